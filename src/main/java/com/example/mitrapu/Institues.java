/*
 * Lists three women's support contacts from parallel arrays, rebuilt into ClassVO items and bound
 * through Police_Adapter on every resume; pressing back finishes the screen and opens MoreInfo.
 */
package com.example.mitrapu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class Institues extends Activity {
	List<ClassVO> classVoList;
	ListView police_list;
	Police_Adapter adaptor;
	String[] policeName = { "Rajiv Gandhi Women & Children Hospital",
			"PUDUCHERRY WOMEN'S COMMISSION", "Women family councelling" };
	/**
	 * Holds address text, not email addresses, for the entry at the same index in policeName.
	 */
	String[] policeEmail = { "Ellaipillaichavady", "Natesan Nagar",
			"Addr: No.24, JN St" };
	String[] policePhone = { "+(91)-413-2205066", "Phone No. 0413-2205153",
			"Family Welfare" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.police_activity);
		police_list = (ListView) findViewById(R.id.listData);
		classVoList = new ArrayList<ClassVO>();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent i = new Intent(Institues.this,
				MoreInfo.class);
		startActivity(i);
	}

	@Override
	protected void onResume() {
		super.onResume();

		loadGrid();
	}

	private void loadGrid() {
		classVoList = new ArrayList<ClassVO>();
		// The bound is fixed at 2, so all three arrays need at least three entries, and any extra
		// entries are ignored.
		for (int i = 0; i <= 2; i++) {
			ClassVO claim = new ClassVO();
			claim.setName(policeName[i]);
			claim.setEmail(policeEmail[i]);
			claim.setPhone(policePhone[i]);
			classVoList.add(claim);
		}
		adaptor = new Police_Adapter(Institues.this, classVoList);
		police_list.setAdapter(adaptor);
		adaptor.notifyDataSetChanged();

	}
}
