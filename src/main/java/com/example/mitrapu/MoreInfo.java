/*
 * Shows four tappable panels, each starting the Police, HelpLines, Institues or Hostels activity
 * and then finishing this one, so this screen leaves the back stack.
 */
package com.example.mitrapu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class MoreInfo extends Activity{
	
	LinearLayout police,helplines,institutes,hostels;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moreinfo);
		
		police=(LinearLayout)findViewById(R.id.ln_police);
		helplines=(LinearLayout)findViewById(R.id.ln_help);
		institutes=(LinearLayout)findViewById(R.id.ln_instit);
		hostels=(LinearLayout)findViewById(R.id.ln_hostel);
		
		police.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent policeInt = new Intent(MoreInfo.this, Police.class);
				startActivity(policeInt);
				// Because this activity finishes here, a back press in the opened screen has
				// nothing to return to. Police handles this by starting MoreInfo again in its
				// onBackPressed.
				finish();
			}
		});
		
		helplines.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent policeInt = new Intent(MoreInfo.this, HelpLines.class);
				startActivity(policeInt);
				finish();
			}
		});
		
		institutes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent policeInt = new Intent(MoreInfo.this, Institues.class);
				startActivity(policeInt);
				finish();
			}
		});
	
		hostels.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent policeInt = new Intent(MoreInfo.this, Hostels.class);
				startActivity(policeInt);
				finish();
			}
		});
		
	}
}
