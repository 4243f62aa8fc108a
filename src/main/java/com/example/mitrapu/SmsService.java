/*
 * Sends the text held in MainActivity.smtext to the three stored friend numbers in three rounds:
 * at creation, after 20 seconds and after 40 seconds. The service stops itself after the last
 * round. The friend numbers come from the first fetchFriend row and are cached in mobno before the
 * first round, so later rounds reuse them without querying again.
 */
package com.example.mitrapu;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.Toast;

public class SmsService extends Service {
	DataBase db;
	GPSTracker gps;
	String st;
	double latitude=0.0,longitude=0.0;
	String useraddr,userno;
	/**
	 * Only indices 0 to 2 are filled and sent to, and an entry stays null when no friend row
	 * exists.
	 */
	String mobno[]=new String[5];
	@Override
	public void onCreate() {
		super.onCreate();
		gps=new GPSTracker(this);
		db=new DataBase(this);
		getdb();
		getLocation();
		userdetails();
		sendSms();
		Handler handler = new Handler(); 
	      // Both runnables are posted from onCreate to a Handler on the service's main thread. The
	      // later rounds therefore run on that thread, 20 and 40 seconds after creation, and the
	      // second runnable also stops the service.
	      handler.postDelayed(new Runnable() { 
	           public void run() { 
	        	   sendSms();
	           } 
	      }, 20000);
	      Handler handler1 = new Handler(); 
		      handler1.postDelayed(new Runnable() { 
		           public void run() { 
		        	   sendSms();
		        	   stopService(new Intent(getBaseContext(),SmsService.class));
		           } 
		      }, 40000);
	}
	void getdb()
	{
		db.openToWrite();
	}
	void getLocation()
	{
		if(gps.canGetLocation())
		{
			latitude=gps.getLatitude();
			longitude=gps.getLongitude();
		}
		else
		{
			gps.serviceshowSettingsAlert();
			stopService(new Intent(getBaseContext(),UpdateService.class));
		}
	}
	void userdetails()
	{
		getdb();
		Cursor cursor = db.fetchUser();
		if(cursor.getCount()>0)
		{
			// Only the first user row and the first friend row are read, and the three mobno
			// columns are taken from that one friend row.
			if(cursor.moveToFirst())
			{
				useraddr=cursor.getString(cursor.getColumnIndex("address")).toString();
			}
		}
		Cursor c=db.fetchFriend();
		if(c.getCount()>0)
		{
			if(c.moveToFirst())
			{
				mobno[0]=(c.getString(c.getColumnIndex("mobno1"))).toString();
				mobno[1]=(c.getString(c.getColumnIndex("mobno2"))).toString();
				mobno[2]=(c.getString(c.getColumnIndex("mobno3"))).toString();
			}
		}
	}
	void sendSms()
	{
		String deviceId;
				TelephonyManager mTelephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				// The telephony device id is preferred, and the Secure ANDROID_ID is used when
				// that id is null.
				if (mTelephony.getDeviceId() != null){
				    deviceId = mTelephony.getDeviceId();
				}
				else{
				    deviceId = android.provider.Settings.Secure.getString(getApplicationContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
				}
			// mobno[0] to mobno[2] receive messages here. The first exception skips the rest of
			// the round.
			for(int i=0;i<=2;i++)
			{
				try
				{
					SmsManager sms = SmsManager.getDefault();
					sms.sendTextMessage(mobno[i], null, MainActivity.smtext, null,null);
					Toast.makeText(getApplicationContext(), "Message Sending...", Toast.LENGTH_LONG).show();
				}
				catch(Exception e)
				{
					Toast.makeText(getApplicationContext(), "Sent Failure", Toast.LENGTH_LONG).show();
					break;
				}
			}
	}
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}


}
