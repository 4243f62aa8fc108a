/*
 * Shows a fixed list of five emergency and warden contacts. Each resume rebuilds ClassVO items
 * from three parallel arrays and binds them to the list through Police_Adapter; pressing back
 * finishes the screen and opens MoreInfo.
 */
package com.example.mitrapu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class HelpLines extends Activity {
	List<ClassVO> classVoList;
	ListView police_list;
	Police_Adapter adaptor;
	String[] policeName = { "Mens Hostel Chief Warden:Dr.A.Sample",
			"Wommen's Hostel Chief Warden:Dr.B.Example", "Fire",
			"Police", "Ambulance" };
	String[] policeEmail = { "warden.men@mail.example",
			"warden.women@mail.example", "All India", "All India", "All India" };
	String[] policePhone = { "mobile:9000000101", "mobile:9000000102",
			"Phone-101", "Phone-100", "Phone-108" };
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.police_activity);
		police_list = (ListView) findViewById(R.id.listData);
		classVoList = new ArrayList<ClassVO>();
	}

	@Override
	protected void onResume() {
		super.onResume();

		loadGrid();
	}

	/**
	 * super.onBackPressed finishes this activity first, and MoreInfo is then started as a new
	 * screen.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent i = new Intent(HelpLines.this,
				MoreInfo.class);
		startActivity(i);
	}

	private void loadGrid() {
		classVoList = new ArrayList<ClassVO>();
		// The bound is fixed at indices 0 to 4, so each of the three arrays must keep at least
		// five entries in matching order.
		for (int i = 0; i <= 4; i++) {
			ClassVO claim = new ClassVO();
			claim.setName(policeName[i]);
			claim.setEmail(policeEmail[i]);
			claim.setPhone(policePhone[i]);
			classVoList.add(claim);
		}
		adaptor = new Police_Adapter(HelpLines.this, classVoList);
		police_list.setAdapter(adaptor);
		adaptor.notifyDataSetChanged();
	}
}
