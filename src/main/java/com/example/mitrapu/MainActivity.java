/*
 * Runs the SOS screen: a long press on the SMS button refreshes the GPS position and asks for
 * confirmation. It then picks the nearest entry from built-in tables of named places and texts up
 * to three saved contacts through SmsManager, recording the send time through DataBase. onResume
 * refreshes the location, opens the database and loads the last stored SMS time, which the Decline
 * menu item compares with the current time. Many values pass through shared fields rather than
 * parameters: smtext feeds sendSms, mobno holds recipients and the station number, and DataBase's
 * static currentTime and statnum carry the time and station between methods.
 */
package com.example.mitrapu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MainActivity extends Activity{
	/**
	 * Listens for the volume-change broadcast; registered in onCreate and unregistered in
	 * onDestroy.
	 */
	RemoteControlReceiver myReceiver;
	DataBase db;
	TextView status;
	/**
	 * Device id from TelephonyManager, or the Settings.Secure ANDROID_ID when that returns null;
	 * appended to the SOS texts.
	 */
	String deviceId;
	Button  btnSms;
	Calendar currentTime;
	
	/**
	 * Body of the next message: confirmSms sets it and sendSms reads it, so each assignment has to
	 * come right before its sendSms call.
	 */
	static String smtext;
	String userno,useraddr;
	
	GPSTracker gps;
	/**
	 * Last fix from GPSTracker; both keep their previous values, 0.0 at first, when no fix is
	 * available.
	 */
	double longitude,latitude;
	
	/**
	 * lat, log and stname are parallel by index, so position i gives one place's latitude,
	 * longitude and name, and mob[i] its phone number. getNearestStation only checks indices below
	 * mob.length.
	 */
	double lat[]={12.02994777,12.0159269,12.01729509,12.02148965,12.02188746,
			12.02199547,12.02139572,12.0202938,12.020373536,12.0195085,12.01762139,12.017587036,12.01796057,
			12.01720175,12.0163683,12.0158184,12.01530844246,12.015511476,12.0160074821,12.016277651,
			12.01556622,12.015761285,12.0159101645,12.02205094,12.02160513,12.022116193,12.021843565,
			12.02260194,12.0238541,12.0266549,12.0220399,12.019445058};
	
	double log[]={79.85084322,79.85840238,79.85579796,79.85650193,79.85692837,
			79.8576524,79.85766189,79.85528922,79.8560868, 79.8591105, 79.85303549,79.85344561,79.85333933,
			79.8539103,79.855142141, 79.8548244,79.85694433,79.85431672,79.85422482,79.85350955,
			79.85326216,79.85256639,79.85580947,79.855466202,79.854204019,79.8536244,79.85304486,
			79.85256524, 79.852383466,79.85084468,79.84812377,79.850742494};
	
	String mob[]={"04132358065","04132272121", "04132271031","04132666356","04132665348",
			"04132600477","04132618066","04132611143","04132292284", "04132666321",
			"04132633431","04132699452","04132640132", "04132699426", "04132699463",
			"04132688435", "04132674313 ", "04132677404", "04132338876", "04132336066",
			"04132337646", "04132228067", "04132205657", "04132234097", "04132655142"};
	
	/**
	 * Slots 0 to 2 hold the friend numbers read by userdetails and are the only SMS recipients.
	 * Slot 3 holds the nearest station number set by getNearestStation.
	 */
	String mobno[]=new String[5];
	
	String stname[]={"Tagore Hostel", "University Gate 2", "Chemistry Department", "Indian Bank and Post Office Complex",
			"J N Auditorium", "Admin Block", "Student Welfare", "Library Annexure",
	"Ananda Rangapillai  Library","University Gate 1", "Earth Science Departmennt", "Shopping Complex",
			"Directorate of Distance Education", "Bio-technology Department","Lecture Hall COmplex",
			"Bio-informatics Department", "Department of Computer Science","Canteen 2",
	"Department of Mathematics","Department of Physics", "Pollution Control Department","Green Technology Department",
			"School of Life Sciences", "DMS","School of Management", "Canteen 3",
			"Temple", "Mass Com Department","Physical Education Department", "Rajiv Gandhi Stadium",
	"Mother Teresa Mess", "PU Health Center"};
	
	/**
	 * Name of the nearest place from the last getNearestStation call, placed in the SOS text.
	 */
	String st;
	
	 /**
	  * Date and time of day. Both the stored SMS time and the decline check use this pattern.
	  */
	 SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
     String statnum="";
     /**
      * Send time of the last stored SMS row as "yyyy-MM-dd HH:mm:ss" text, loaded by getSmsDetails
      * and parsed by the decline check.
      */
     String smstime="";
     
    	@Override
    	protected void onCreate(Bundle savedInstanceState) {
    		
    		super.onCreate(savedInstanceState);
    		
    		setContentView(R.layout.activity_main);
    		TelephonyManager mTelephony = (TelephonyManager) 
                     this.getSystemService(Context.TELEPHONY_SERVICE);
                       if (mTelephony.getDeviceId() != null){ 
                       deviceId = mTelephony.getDeviceId(); 
             } else {
                  deviceId = Settings.Secure.getString(
             getApplicationContext().getContentResolver(), 
            Settings.Secure.ANDROID_ID); 
                       }
    		
    		
    		db = new DataBase(this);
    		status=(TextView)findViewById(R.id.textView1);
    		btnSms=(Button)findViewById(R.id.btn_sms); 
    		myReceiver = new RemoteControlReceiver();
    		// Paired with the unregisterReceiver call in onDestroy, so the receiver lives exactly
    		// as long as this activity.
    		registerReceiver(myReceiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
    		
    		
    		// long press refreshes the location and asks before sending the SOS
    		 btnSms.setOnLongClickListener(new View.OnLongClickListener() {
                 @Override
                 public boolean onLongClick(View v) {
                	 
                	 getLocation();
                	confirmSms();
                   
                	 // Returning true consumes the long press, so no ordinary click is dispatched
                	 // after it.
                	 return true;
                 }
             }); 
    		 

    	}
    		
    	@Override
    	protected void onResume() {
    	
    		super.onResume();
    		// The database is opened before getSmsDetails reads from it.
    		getLocation();
    		getdb();
    		getSmsDetails();
    		getTime();
    	}
    	
    	/**
    	 * Sets currentTime to now; sendSms relies on this field right after calling it to stamp
    	 * the stored row.
    	 */
    	void getTime(){
    		
    		currentTime=Calendar.getInstance();
    		
    		// Stored as "yyyy-MM-dd HH:mm:ss" text in a static field of DataBase, which the decline check
    		// parses back.
    		DataBase.currentTime=df.format(currentTime.getTime());

    	}

    	
    	/**
    	 * Opens the database for writing; userdetails and getSmsDetails call it before each query,
    	 * so it runs repeatedly.
    	 */
    	void getdb(){
    		db.openToWrite();
    	}

    		

    /**
     * Builds a new GPSTracker on every call. When no fix is possible it shows the settings alert
     * and leaves latitude and longitude unchanged.
     */
    void getLocation(){
    	gps = new GPSTracker(MainActivity.this);
		
    	// check if GPS enabled     
    	if(gps.canGetLocation()){
    		
    		latitude = gps.getLatitude();
    		longitude = gps.getLongitude();
    		
    	 }else{
 		   
    		 // can't get location
    		 // GPS or Network is not enabled
    		 // Ask user to enable GPS/network in settings
    		 gps.showSettingsAlert();
    	 }
    }

    /**
     * Reads only the first row of each query. With no friend row, mobno[0] to mobno[2] keep their
     * earlier values, which are null before any read.
     */
    void userdetails(){
    	
    	getdb();
	    Cursor cursor = db.fetchUser();
	    	if (cursor.getCount()>0) {
	    		if (cursor.moveToFirst()) {
	    			useraddr=cursor.getString(cursor.getColumnIndex("address")).toString();
	    			
	    		}
	    	
	    	}
	    	
	    Cursor c = db.fetchFriend();
	    
	    	if (c.getCount()>0) {
	    		if (c.moveToFirst()) {
	    			mobno[0]=c.getString(c.getColumnIndex("mobno1")).toString();
	    			mobno[1]=c.getString(c.getColumnIndex("mobno2")).toString();
	    			mobno[2]=c.getString(c.getColumnIndex("mobno3")).toString();
	    		}
	    	}
    }
	
	/**
	 * Nothing is sent until the user taps YES; NO only dismisses the dialog.
	 */
	void confirmSms(){
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
	 
			builder.setTitle("Confirm");
			builder.setMessage("Are you sure?");
	 
		builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
	 
			public void onClick(DialogInterface dialog, int which) {
							
							// The location counts as known unless both coordinates are zero or
							// below. The initial 0.0, 0.0 takes the fallback branch, while 12.02,
							// 79.85 takes the located branch.
							if(!(latitude<=0 && longitude<=0)){
								// Runs first because it sets st and mobno[3] for the text below
								// and DataBase.statnum, which sendSms stores.
								getNearestStation();
								
								userdetails();
								smtext = "MITRA SOS: Help me, im in trouble. Location lat: "+latitude+" long: "+longitude+" near "
										+st+"  station, station number: "+mobno[3]+" IMEI: "+deviceId;
								// The located path sends two separate messages, so each recipient
								// gets two texts and two rows are stored.
								sendSms();
								
								smtext = "TO VIEW MAP OF MY LOCATION GO TO THIS URL: https://www.google.co.in/maps/@"+latitude+","+longitude+",14z?hl=en";
								sendSms();
				     			}else{
				     				// getNearestStation is not called on this path, so the row
				     				// sendSms stores carries whatever DataBase.statnum last held.
				     				userdetails();
				     				smtext="Please help me im in danger and could not receive my location please contact 100 " +
				     						" and my IMEI is"+deviceId;
				     				sendSms();
				     				}
							
					}
					});
	 
				builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
	 
					public void onClick(DialogInterface dialog, int which) {
						
						dialog.dismiss();
					}
				});
	 
				AlertDialog alert = builder.create();
				alert.show();
			}
	
	/**
	 * Linear scan using straight-line distance in degrees, the square root of the squared latitude
	 * and longitude differences. A degree of longitude counts the same as a degree of latitude. At
	 * exactly 12.02148965, 79.85650193, index 3 has distance 0 and wins, so st becomes "Indian
	 * Bank and Post Office Complex".
	 */
	void getNearestStation(){
				
		// Starting bound: any place closer than 100.111111 degrees replaces it, and if none does,
		// num stays 0.
		double dist=100.111111;
		
		int i;
     	double dist1,dist2;
     	int num=0;
     			for(i=0;i<mob.length;i++){
     					dist1=lat[i]-latitude;
     					dist2=log[i]-longitude;
     					
     					dist1=dist1*dist1;
     					dist2=dist2*dist2;
     					
     					dist2=dist1+dist2;
     					
     					dist2=Math.sqrt(dist2);
     					Log.i("dist",String.valueOf(dist2));
     					
     					// Strict less-than keeps the earlier index when two distances tie.
     					if(dist2<dist){
     						dist=dist2;
     						num=i;
     							}
     			}
     			
     			mobno[3]=mob[num];
     			
     			// Stored in DataBase's static field so sendSms can save it with the send time.
     			DataBase.statnum=mobno[3];
     			
     			st=stname[num];
     
     }
	
	void sendSms(){
		
		// Each message goes to mobno[0] to mobno[2]. An exception stops the loop, so a failing
		// number also skips the ones after it.
		for (int i = 0; i < 3; i++) {
			try {
			      SmsManager sms = SmsManager.getDefault();
			      sms.sendTextMessage(mobno[i], null, smtext, null,
			              null);
			     Toast.makeText(getApplicationContext(), "Message Sending...", Toast.LENGTH_LONG).show();
		     }
		     catch (Exception e) {
		    	Toast.makeText(getApplicationContext(), "Sent Failure", Toast.LENGTH_LONG).show();
		    	break;
		    }
		}
		
		// The row is written whether or not sending failed, with the moment of sending.
		getTime();
		db.insert_smsDetail(DataBase.statnum,df.format(currentTime.getTime()));
		Log.i("Sms Time",df.format(currentTime.getTime()));
	}
	
	/**
	 * Loads smstime from the first row of fetchSmsdetail; with no rows, smstime keeps its earlier
	 * value.
	 */
	void getSmsDetails(){
		    	
    	getdb();
    	
    	Cursor c1 = db.fetchSmsdetail();
    	
    	if (c1.getCount()>0) {
    		if (c1.moveToFirst()) {
    			smstime=c1.getString(c1.getColumnIndex("smstime")).toString();
    			
    		}
    	}
    	
		
	}
	
	@Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this activity first. Register is then started with
        // CLEAR_TOP, which drops activities above an existing Register in the task, and with the
        // EXIT extra set to true.
        Intent intent = new Intent(MainActivity.this,Register.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT", true);
        startActivity(intent);       
    }
 
    @Override
    protected void onDestroy() {
          // Get the remote control's receiver unregistered
    	
        if (null != myReceiver) {
            // Nulling the field makes a later onDestroy skip the unregister call.
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        super.onDestroy();
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		boolean result=true;
		
		int id = item.getItemId();
		if (id == R.id.action_update) {
			Intent i=new Intent(this,UpdateInfo.class);
			startActivity(i);
			
		}
		else if (id == R.id.action_more) {
			Intent i=new Intent(this,MoreInfo.class);
			startActivity(i);
			
		}
		
		else {
			if (id == R.id.action_decline) {
			
			 try {
		    	 // Both refresh before comparing: getSmsDetails reloads the last send time and
		    	 // getTime writes the current time into DataBase.currentTime.
		    	 getSmsDetails();
		    	 getTime();
		    	
		    	 Log.i("Current Time", DataBase.currentTime);
		    	 
			        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			        Date nowTime = format.parse(DataBase.currentTime);
			        Date smsTime = format.parse(smstime);
			        
			       Log.i("SMS Time", smsTime.toString());
			        Log.i("Now Time", nowTime.toString());
			       
			       	long diff=0;
			       	
			       // declining is only offered within three minutes of the last SOS
			       if((nowTime != null) && (smsTime != null)){
			    	   // For example, an SMS at 10:00:00 checked at 10:02:30 the same day gives 150000 ms,
			    	   // which is under 180000, so Decline opens.
			    	   diff = (nowTime.getTime() - smsTime.getTime());
			    	   
			       if(diff < 3 * 60 * 1000){
			    	   Intent i=new Intent(this,Decline.class);
					   startActivity(i);
					   // Returns early so the superclass handler is skipped once Decline opens.
					   return result;
			       		}
			       	}
			       	}
			       catch (Exception e) {
			    }
			
			}
			// Reached for any item other than update or more, including Decline when three minutes
			// or more have passed or after an exception in the try block was swallowed.
			result=super.onOptionsItemSelected(item);
		}

		return result;
	}

}
