/*
 * Shows hostel contacts as a list where entry i pairs policeName[i] with the telephone in
 * policeEmail[i] and the mobile in policePhone[i]. Each onResume rebuilds the ClassVO list and
 * hands it to a new Police_Adapter; pressing back finishes the screen and opens MoreInfo.
 */
package com.example.mitrapu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class Hostels extends Activity {
	List<ClassVO> classVoList;
	ListView police_list;
	Police_Adapter adaptor;
	String[] policeName = {"C.V.Raman Hostel","Subramania Bharathiar Hostel",
			"Bharathidasan Hostel","Tagore Hostel","Kamban Hostel",
			"Ilangoadigal Hostel","Valmiki Hostel","Kannadasan Hostel",
			"Kabirdas Hostel","Dr.Sarvapalli Radhakrishnan Hostel",
			"Academic Staff College Hostel","Kalidas Hostel",
			"Maulana Abul Kalam Azad Hostel","Foreigh Student\u2019s Hostel",
			"Hostels (Section Officer)","Yamuna Hostel","Cauvery Hostel",
			"Saraswathy Hostel","Ganga Hostel","Kalpana  Chawla Hostel",
			"Madame Curie Hostel","Mother Teresa Mega Mess","Karaikal Centre (Boys - I)",
			"Karaikal Centre (Boys - II)","Karaikal Centre (Women)","Port Blair (Ladies)" };
	/**
	 * Despite its name, this array holds telephone strings; index i belongs to the hostel at
	 * policeName[i], and "not defined" marks a missing number.
	 */
	String[] policeEmail = { "Telephone: 0413-0000001","Telephone: 0413-0000002",
			"Telephone: not defined","Telephone: 0413-0000003","Telephone: 0413-0000004"
			,"Telephone: 0413-0000005","Telephone: 0413-0000006","Telephone: 0413-0000007",
			"Telephone: 0413-0000008","Telephone: 0413-0000009","Telephone: 0413-0000010","Telephone: 0413-0000011",
			"Telephone: 0413-0000012","Telephone: 0413-0000013","Telephone: not defined"
			,"Telephone: not defined","Telephone: 0413-0000014","Telephone: 0413-0000015",
			"Telephone: 0413-0000016","Telephone: not defined","Telephone: 0413-0000017",
			"Telephone: not defined","Telephone: not defined"
			,"Telephone: not defined","Telephone: not defined","Telephone: not defined" };
	/**
	 * Must stay aligned with policeName; all three arrays hold 26 entries.
	 */
	String[] policePhone = { "Mobile:9000000001","Mobile:9000000002","Mobile:9000000003"
			,"Mobile:9000000004","Mobile:9000000005","Mobile:9000000006","Mobile:9000000007",
			"Mobile:9000000008","Mobile:9000000009","Mobile:9000000010","Mobile:9000000006",
			"Mobile:9000000011","Mobile:9000000012","Mobile:9000000013","Mobile:9000000014"
			,"Mobile:9000000015","Mobile:9000000016","Mobile:9000000017","Mobile:9000000018"
			,"Mobile:9000000019","Mobile:9000000020","Mobile:not defined","Mobile:not defined",
			"Mobile:not defined","Mobile:not defined","Mobile:not defined" };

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

	private void loadGrid() {
		// A fresh list on each resume keeps the 26 entries from being added again when the screen
		// returns to the foreground.
		classVoList = new ArrayList<ClassVO>();
		// The bound comes from policeName.length, so adding a name without adding an entry to both
		// other arrays makes policeEmail[i] or policePhone[i] throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < policeName.length; i++) {
			ClassVO claim = new ClassVO();
			claim.setName(policeName[i]);
			claim.setEmail(policeEmail[i]);
			claim.setPhone(policePhone[i]);
			classVoList.add(claim);
		}
		adaptor = new Police_Adapter(Hostels.this, classVoList);
		police_list.setAdapter(adaptor);
		adaptor.notifyDataSetChanged();

	}


/**
 * super.onBackPressed finishes this activity, and MoreInfo is then started as a new screen.
 */
@Override
public void onBackPressed() {
	super.onBackPressed();
	Intent i = new Intent(Hostels.this,
			MoreInfo.class);
	startActivity(i);
}
}
