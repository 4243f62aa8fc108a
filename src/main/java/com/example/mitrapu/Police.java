/*
 * Shows a directory of university departments and centres, each with an e-mail line and a
 * telephone line, in a ListView. The entries come from three parallel string arrays. loadGrid zips
 * them index by index into ClassVO objects and hands that list to a fresh Police_Adapter. The list
 * is rebuilt on every onResume rather than once in onCreate. Pressing back starts MoreInfo again,
 * because MoreInfo finished itself when it opened this screen.
 */
package com.example.mitrapu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class Police extends Activity {
	/**
	 * Replaced by a new adapter on each loadGrid call.
	 */
	Police_Adapter adaptor;
	ListView police_list;
	/**
	 * Starts empty in onCreate and is replaced by a freshly built list each time loadGrid runs.
	 */
	List<ClassVO> classVoList;

	/**
	 * Display names for the list rows. Index i here matches index i in policeEmail and
	 * policePhone, and all three arrays hold 52 entries. Inserting or removing a name means
	 * editing the other two arrays at the same position.
	 */
	String[] policeName = { "Department of Tamil",
	        "Centre for Adult and Continuing Education",
	        "Department of Banking Technology",
	        "Department of Commerce",
	        "Department of Commerce - Karaikal Campus",
	        "Department of Economics", "Department of International Business",
	        "Department of Management Studies",
	        "Department of Management Studies - Karaikal Campus",
	        "Department of Tourism Studies", "Department of Mathematics",
	        "Department of Statistics",
	        "Centre for Pollution Control and Environmental Engineering",
	        "Department of Computer Science",
	        "Department of Computer Science- Karaikal Campus",
	        "Department of Electronics Engineering",
	        "Department of Coastal Disaster Management",
	        "Department of Applied Psychology", "Department of Astrophysics",
	        "Department of Chemistry", "Department of Earth Sciences",
	        "Department of Physics", "Centre for Bioinformatics",
	        "Microbiology Programme",
	        "Department of Biochemistry and Molecular Biology",
	        "Department of Biotechnology",
	        "Department of Ecology and Environmental Sciences",
	        "Department of Food Science and Technology",
	        "Department of Ocean Studies and Marine Biology",
	        "Department of French", "Department of Physical Education and Sports",
	        "Centre for Foreign Language", "Department of English",
	        "Department of Hindi", "Department of Philosophy",
	        "Department of Sanskrit", "Escande Chair in Asian Christian Studies",
	        "Department of Performing Arts", "Department of Sociology",
	        "Centre for Study of Social Exclusion & Inclusive Policy",
	        "Centre for European Studies", "Centre for Southern Asia Studies Programme",
	        "Centre for Women's Studies", "Department of Anthropology",
	        "Department of History", "Department of Politics and International Studies",
	        "Department of Social Work", "UMISARC - Centre for South Asian Studies",
	        "Department of Electronic Media and Mass Communication",
	        "Department of Library & Information Science",
	        "Centre for Green Energy Technology",
	        "Centre for Nano Sciences & Technology" };

	/**
	 * Each entry already carries its "e-mail:" label, so the row shows the string unchanged. An
	 * entry with no address holds the text "not defined" in its place. Spacing after the colon
	 * differs between entries and is displayed as written.
	 */
	String[] policeEmail = {
	        "e-mail: dean.tam@pondiuni.edu.in",
	        "e-mail: staff.ace@university.example",
	        "e-mail: head.btm@pondiuni.edu.in",
	        "e-mail: head.com@pondiuni.edu.in",
	        "e-mail: staff1.kcm@university.example",
	        "e-mail: head.eco@pondiuni.edu.in",
	        "e-mail: head.ibm@pondiuni.edu.in",
	        "e-mail: head.dms@pondiuni.edu.in",
	        "e-mail: staff2.kcm@university.example",
	        "e-mail: head.dts@pondiuni.edu.in",
	        "e-mail: head.mat@pondiuni.edu.in",
	        "e-mail:head.sta@pondiuni.edu.in ",
	        "e-mail:staff.pce@university.example",
	        "e-mail:head.csc@pondiuni.edu.in",
	        "e-mail:staff3.kcm@university.example",
	        "e-mail:head.dee@pondiuni.edu.in",
	        "e-mail:not defined",
	        "e-mail:head.psy@pondiuni.edu.in",
	        "e-mail:not defined",
	        "e-mail:staff.che@university.example",
	        "e-mail:head.esc@pondiuni.edu.in",
	        "e-mail:head.phy@pondiuni.edu.in",
	        "e-mail:staff@bic.university.example",
	        "e-mail:staff.mib@university.example",
	        "e-mail:head.bbm@pondiuni.edu.in",
	        "e-mail:head.dbt@pondiuni.edu.in",
	        "e-mail:head.ees@pondiuni.edu.in",
	        "e-mail:head.fst@pondiuni.edu.in",
	        "e-mail:head.omb@pondiuni.edu.in",
	        "e-mail:head.fre@pondiuni.edu.in",
	        "e-mail:head.pes@pondiuni.edu.in", "e-mail:not defined",
	        "e-mail:head.eng@pondiuni.edu.in",
	        "e-mail:staff.hin@university.example",
	        "e-mail:head.phi@pondiuni.edu.in",
	        "e-mail:staff.san@university.example",
	        "e-mail:staff.acs@university.example",
	        "e-mail:dean.spa@pondiuni.edu.in",
	        "e-mail:head.soc@pondiuni.edu.in",
	        "e-mail:staff.sei@university.example", "e-mail:not defined",
	        "e-mail:ugcsasp.pu@gmail.com",
	        "e-mail:staff.cws@university.example",
	        "e-mail:staff.ant@university.example",
	        "e-mail:staff.his@university.example",
	        "e-mail:staff.pol@university.example",
	        "e-mail:head.sws@pondiuni.edu.in",
	        "e-mail:misarc.pu@gmail.com",
	        "e-mail:head.emc@pondiuni.edu.in",
	        "e-mail:staff.lis@university.example",
	        "e-mail:head.get@pondiuni.edu.in", "e-mail:not defined" };

	/**
	 * Follows the same scheme as policeEmail, with a "Telephone:" label and the text "not defined"
	 * where no number exists. Only the index links a phone to its name, so the order must stay in
	 * step with policeName.
	 */
	String[] policePhone = {
	        "Telephone: 0413-2654483",
	        "Telephone: 0413-2654535",
	        "Telephone: 0413-2654651",
	        "Telephone: 0413-2654694",
	        "Telephone:not defined",
	        "Telephone: 0413-2654669",
	        "Telephone: 0413-2654643", "Telephone:not defined",
	        "Telephone:not defined",
	        "Telephone: 0413-2654312",
	        "Telephone: 0413-2654701",
	        "Telephone: 0413-2654390", "Telephone:not defined",
	        "Telephone: 0413-2654838",
	        "Telephone: 04368-225050",
	        "Telephone: 0413-2654992", "Telephone:not defined",
	        "Telephone: 0413-2654688",
	        "Telephone: 0413-2654403",
	        "Telephone: not defined",
	        "Telephone: 0413-2654425",
	        "Telephone: 0413-2654402", "Telephone: 0413-2654589",
	        "Telephone:not defined", "Telephone: 0413-2654421",
	        "Telephone: 0413-2654430",
	        "Telephone: 0413-2654323", "Telephone: 0413-2654625",
	        "Telephone: 03192-262444",
	        "Telephone: 0413-2654353",
	        "Telephone: 0413-2654315",
	        "Telephone: 0413-2654586", "Telephone: 0413-2654837",
	        "Telephone: 0413-2654491",
	        "Telephone: 0413-2654813",
	        "Telephone: 0413-2654359",
	        "Telephone: not defined", "Telephone: 0413-2654800",
	        "Telephone: 0413-2654769",
	        "Telephone: 0413-2654373", "Telephone:not defined",
	        "Telephone: 0413-2654336",
	        "Telephone: 0413-2654463",
	        "Telephone: 0413-2654475",
	        "Telephone: 0413-2654771", "Telephone: 0413-2654772",
	        "Telephone: 0413-2654770", "Telephone: 0413-2654587",
	        "Telephone: 0413-2654678",
	        "Telephone: 0413-2654590",
	        "Telephone: 0413-2654867", "Telephone:not defined" };

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.police_activity);
		
		police_list=(ListView)findViewById(R.id.listData);
		// The ListView gets no adapter here; it stays empty until onResume calls loadGrid.
		classVoList = new ArrayList<ClassVO>();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Building here refreshes the list each time the screen returns to the front, not just on
		// first creation.
		loadGrid();
		
	}
	
	private void loadGrid() {

		 // Starting from a new list on each call keeps repeated resumes from adding duplicate
		 // rows.
		 classVoList = new ArrayList<ClassVO>();
		 
		 // Reads every entry. All three arrays need as many entries as policeName or this throws.
		 for(int i=0;i<policeName.length;i++){
			 
			    ClassVO claim = new ClassVO();
				claim.setName(policeName[i]);
				claim.setEmail(policeEmail[i]);
				claim.setPhone(policePhone[i]);
			
				
				classVoList.add(claim);
		 }

		// A new adapter over the new list is attached on each call, and notifyDataSetChanged then
		// asks the ListView to redraw from it.
		adaptor = new Police_Adapter(Police.this,classVoList);
		police_list.setAdapter(adaptor);
		adaptor.notifyDataSetChanged();

	}
	
	@Override
    public void onBackPressed() {
        // super finishes this screen, and MoreInfo is started again because no instance of it is
        // left in the back stack to return to.
        super.onBackPressed();
        Intent i=new Intent(this,MoreInfo.class);
        startActivity(i);
        
    }
}
