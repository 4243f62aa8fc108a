/*
 * Builds and sends the SOS messages when started, for example by the volume-key receiver. onCreate
 * gathers the device id, a GPS fix and a timestamp, then confirmSms picks one of two paths.
 * Without a positive fix it sends a generic alert with the device id. Otherwise getNearestStation
 * matches the fix against a fixed station table, and the message carries the coordinates, station
 * name and number, followed by a map link. Each round with a successful send records the station
 * number and time in DataBase, posts a notification that opens MainActivity, and schedules this
 * service to stop 20 seconds later.
 */
package com.example.mitrapu;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class UpdateService extends Service {
	
	String smtext;
	java.util.Calendar currentTime;
	double latitude,longitude;
	GPSTracker gps;
	TextView status;
	Button btnSms;
	PendingIntent pIntent;
	DataBase db;
	String st,userno;
	int sent=0;
	/**
	 * lat, log and stname are parallel arrays: index i gives the coordinates and name of one
	 * station. mob[i] gives that station's phone number, and only the first mob.length indices are
	 * searched.
	 */
	double lat[]={12.02994777,12.0159269,12.01729509,12.02148965,12.02188746,12.02199547,12.02139572,12.0202938,
			  12.020373536,12.0195085,12.01762139,12.017587036,
		12.01796057,12.01720175,12.0163683,12.0158184,12.01530844246,12.015511476,12.0160074821,12.016277651,
		12.01556622,12.015761285,12.0159101645,12.02205094,12.02160513,12.022116193,12.021843565,12.02260194,12.0238541,12.0266549,
		12.0220399,12.019445058};
	double log[]={79.85084322,79.85840238,79.85579796,79.85650193,79.85692837,79.8576524,79.85766189,79.85528922,
				79.8560868,79.8591105,79.85303549,79.85344561,
				79.85333933,79.8539103,79.855142141,79.8548244,79.85694433,79.85431672,79.85422482,79.85350955,
		79.85326216,79.85256639,79.85580947,79.855466202,79.854204019,79.8536244,79.85304486,79.85256524,79.852383466,
		  79.85084468,79.84812377,79.850742494};
	String mob[]={"04132358065","04132272121","04132271031","04132666356","04132665348","04132600477","04132618066",
		"04132611143","04132292284","04132666321","04132633431","04132699452",
   "04132640132","04132699426","04132699463","04132688435","0413 - 2674313 ","04132677404","04132338876","04132336066",
   "04132337646","04132228067","04132205657","04132234097","04132655142"};
	/**
	 * Slots 0 to 2 hold the friend numbers that receive messages. Slot 3 holds the nearest
	 * station's number, which only appears inside the message text.
	 */
	String[] mobno=new String[5];
	String stname[]={"Tagore Hostel","University Gate 2","Chemistry Department","Indian Bank and Post Office Complex",
			"J N Auditorium","Admin Block","Student Welfare","Library Annexure","Ananda Rangapillai  Library",
			"University Gate 1","Earth Science Departmennt",
		 "Shopping Complex","Directorate of Distance Education","Bio-technology Department","Lecture Hall COmplex",
		"Bio-informatics Department","Department of Computer Science","Canteen 2","Department of Mathematics","Department of Physics",
		"Pollution Control Department","Green Technology Department","School of Life Sciences","DMS",
		"School of Management","Canteen 3","Temple","Mass Com Department","Physical Education Department",
		"Rajiv Gandhi Stadium","Mother Teresa Mess","PU Health Center"};
	String useraddr;
	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	String statnum="";
	String smstime="";
	String deviceId;
	@Override
	public void onCreate() {
		super.onCreate();
		gps = new GPSTracker(this);
		Intent mainAct = new Intent(this,MainActivity.class);
		pIntent = PendingIntent.getActivity(this,0,mainAct,PendingIntent.FLAG_UPDATE_CURRENT);
		
		TelephonyManager mTelephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		if (mTelephony.getDeviceId() != null){
		    deviceId = mTelephony.getDeviceId();
		}
		else{
		    deviceId = android.provider.Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		db=new DataBase(this);
		getdb();
		getLocation();
		getTime();
		confirmSms();
	}
	void getTime()
	{
		currentTime = Calendar.getInstance();
		// The time is captured once per service creation, so every record and log in sendSms
		// carries this moment rather than the moment of sending.
		DataBase.currentTime = df.format(currentTime.getTime());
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
	void confirmSms()
	{
		// The generic alert is chosen only when both coordinates are zero or negative, which
		// includes the default 0.0 left when getLocation has no fix.
		if(latitude<=0&&longitude<=0)
		{
			userdetails();
			smtext = "MITRA SOS ALERT:Please help me im in danger, please contact 100  and my IMEI is"+deviceId;
			sendSms();
			Toast.makeText(getBaseContext(), "Please Enable GPS, Try Again", Toast.LENGTH_LONG).show();
		}
		else 
		{
			// getNearestStation must run before the text is built, because it sets st and
			// mobno[3], which the message reads. userdetails fills only slots 0 to 2, so it leaves
			// slot 3 intact.
			getNearestStation();
			userdetails();
			smtext = "MITRA SOS: Help me, im in trouble. Location lat: "+latitude+" long: "+longitude+" near "+st+"  station, station number: "+mobno[3]+" IMEI: "+deviceId;
			sendSms();
			// Each of the two sendSms calls runs its own round, so full success writes two sms
			// records, posts the notification twice and schedules the stop twice.
			smtext = "TO VIEW MAP OF MY LOCATION GO TO THIS URL: https://www.google.co.in/maps/@"+latitude+","+longitude+",17z?hl=en";
			sendSms();
		}
	}
	void getNearestStation()
	{
		// If no station comes closer than 100.111111, id stays 0 and station 0 is used.
		double sq,min=100.111111,dist=100.111111;
		int id=0;
		double x,y,x1,y1;
		for(int i=0;i<mob.length;i++)
		{
			// Distance is the straight-line difference in degrees, with latitude and longitude
			// weighted equally. For a fix at 12.0300, 79.8508, station 0 gives x = 0.00005223, y =
			// -0.00004322 and a distance of about 0.0000678.
			x=(lat[i]-latitude);
			y=(log[i]-longitude);
			x1=x*x;
			y1=y*y;
			sq=x1+y1;
			dist= Math.sqrt(sq);
			Log.i("dist",String.valueOf(dist));
			if(dist<min)
			{
				min=dist;id=i;
			}
		}
		mobno[3]=mob[id];
		DataBase.statnum = mob[id];
		st=stname[id];
	}
	void sendSms()
	{
			for(int i=0;i<=2;i++)
			{
				try
				{
					SmsManager sms = SmsManager.getDefault();
					sms.sendTextMessage(mobno[i], null, smtext, null,null);
					Toast.makeText(getApplicationContext(), "Message Sending...", Toast.LENGTH_LONG).show();
					// sent stays 1 for the life of this instance once any send succeeded.
					sent=1;
				}
				catch(Exception e)
				{
					Toast.makeText(getApplicationContext(), "Sent Failure", Toast.LENGTH_LONG).show();
					break;
				}
			}
			if(sent==1)
			{
				getdb();
				db.insert_smsDetail(DataBase.statnum,df.format(currentTime.getTime()));
				Log.i("Sms Time",df.format(currentTime.getTime()));
				NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
				        .setSmallIcon(R.drawable.bg)
				        .setContentTitle("Mitra SMS Notification")
				        .setContentText("SMS sent to Your Friends")
				        .setAutoCancel(true)
				        .setContentIntent(pIntent);
				Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				mBuilder.setSound(alarmSound);
				// The nine entries alternate off and on, starting with a 500 ms wait, which gives
				// four 500 ms pulses.
				mBuilder.setVibrate(new long[]{500, 500, 500, 500, 500, 500, 500, 500, 500});
				NotificationManager mNotificationManager =(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				// The fixed id 1 makes a later round replace the earlier notification rather than
				// add a second one.
				mNotificationManager.notify(1, mBuilder.build());
				Handler handler2 = new Handler(); 
			      handler2.postDelayed(new Runnable() { 
			           public void run() { 
			        	   stopService(new Intent(getBaseContext(),UpdateService.class));
			   			} 
			      }, 20000);
			}
	}
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
