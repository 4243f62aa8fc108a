/*
 * Shows the three stored friend numbers for editing and saves the edited set through insert_Friend
 * before returning to MainActivity. The fields are prefilled from the first fetchFriend row during
 * onCreate, after the click listener is attached. All three numbers must be at least ten
 * characters long before anything is written.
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

public class UpdateInfo extends Activity {
	EditText num1,num2,num3;
	DataBase db;
	Button btn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updateinfo);
		db=new DataBase(this);
		num1=(EditText) findViewById(R.id.editNum1);
		num2=(EditText) findViewById(R.id.editNum2);
		num3=(EditText) findViewById(R.id.editNum3);
		btn=(Button) findViewById(R.id.button1);
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Each length must exceed 9, so a ten-digit number passes, while a nine-digit one
				// shows the invalid-number toast and writes nothing.
				if(num1.getText().length()>9&&num2.getText().length()>9&&num3.getText().length()>9)
				{
					updateinfo();
					Toast.makeText(getApplicationContext(), "Information Updated", Toast.LENGTH_LONG).show();
					Intent i=new Intent(UpdateInfo.this,MainActivity.class);
					startActivity(i);
				}
				
				else
				{
					Toast.makeText(getApplicationContext(), "Please Update Valid Mobile Number", Toast.LENGTH_LONG).show();
				}
			}
		});
		friends();
	}
	void friends()
	{
		getdb();
		Cursor c=db.fetchFriend();
		if(c.getCount()>0)
		{
			if(c.moveToFirst())
			{
				num1.setText((c.getString(c.getColumnIndex("mobno1"))).toString());
				num2.setText((c.getString(c.getColumnIndex("mobno2"))).toString());
				num3.setText((c.getString(c.getColumnIndex("mobno3"))).toString());
			}
		}
	}
	void updateinfo()
	{
		getdb();
		// Values are passed exactly as typed, without trimming, so surrounding spaces count toward
		// the length check and are stored with the number.
		db.insert_Friend(num1.getText().toString(),
				num2.getText().toString(),
				num3.getText().toString());
	}
	void getdb()
	{
		db.openToWrite();
	}
}
