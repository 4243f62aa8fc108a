/*
 * Collects the user's name, mobile number, address, password and three friend numbers, stores them
 * through DataBase, and forwards to MainActivity. When the screen is created it first looks for an
 * existing user row and, if one exists, goes straight to MainActivity, unless an EXIT extra tells
 * it to close. The database is opened with openToWrite before each read or insert.
 */
package com.example.mitrapu;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Register extends Activity {
	EditText edtname,edtmob,edtpwd,edtadress,edtf1,edtf2,edtf3;
	Button rgs;
	DataBase db;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userregister);
		db = new DataBase(this);
		edtname=(EditText) findViewById(R.id.editText1);
		edtmob=(EditText) findViewById(R.id.editText2);
		edtadress=(EditText) findViewById(R.id.editText3);
		edtf1=(EditText) findViewById(R.id.editText4);
		edtf2=(EditText) findViewById(R.id.editText5);
		edtf3=(EditText) findViewById(R.id.editText6);
		edtpwd=(EditText) findViewById(R.id.editPwd);
		rgs=(Button) findViewById(R.id.button1);
		rgs.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Name, password and address need at least one character. The mobile number and
				// each friend number need at least ten, so "98765" (five characters) is rejected
				// with the check-fields toast and nothing is written.
				if(edtname.getText().length() > 0&& edtpwd.getText().length()>0 
						&&edtadress.getText().length()>0 &&edtmob.getText().length()>9
						&& edtf1.getText().length()>9 && edtf2.getText().length()>9 && edtf3.getText().length()>9)
				{
					getdb();
					db.insert_Friend(edtf1.getText().toString().trim(),
							edtf2.getText().toString().trim(),
							edtf3.getText().toString().trim());
					
					// Unlike the friend numbers, address and password, the mobile number and name
					// are stored without trimming.
					db.insert_UserDetail(edtmob.getText().toString(),
							edtname.getText().toString(),
							edtadress.getText().toString().trim(),
							edtpwd.getText().toString().trim());
					Toast.makeText(getApplicationContext(), "Registration Completed", Toast.LENGTH_LONG).show();
					Intent i = new Intent(Register.this,MainActivity.class);
					startActivity(i);
				}
				else
					Toast.makeText(getApplicationContext(), "Please check  All fields", Toast.LENGTH_LONG).show();
			}
		});
		// An EXIT extra of true ends this screen before the registration check runs, so it closes
		// at once instead of forwarding to MainActivity again.
		if(getIntent().getBooleanExtra("EXIT", false)){
	        finish();
	    }
		else
		{
			validateuser();
		}
	}
	void validateuser()
	{
		getdb();
		Cursor c=db.fetchUser();
		if(c.getCount()>0)
		{
			Intent i = new Intent(Register.this,MainActivity.class);
			startActivity(i);
		}
		else
			Toast.makeText(getApplicationContext(), "Please Register Continue this Service", Toast.LENGTH_LONG).show();			
	}
	void getdb()
	{
		db.openToWrite();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
