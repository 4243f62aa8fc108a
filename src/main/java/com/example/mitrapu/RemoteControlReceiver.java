/*
 * Watches volume-change broadcasts and starts UpdateService once the volume keeps changing for
 * about two seconds. The static flag, counter and timer carry state between separate onReceive
 * calls and the timer thread. onReceive only raises the flag, while each timer tick reads the flag
 * and then clears it.
 */
package com.example.mitrapu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class RemoteControlReceiver extends BroadcastReceiver {
	Context c;
	final int MAX_ITERATION=10;
	public static boolean sIsReceived;
	public static int i;
	public static boolean sIsAppWorkFinished = true;
	public static Timer sTimer = null;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
	    c=context;
		if(intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION"))
		{
			Log.d("onReceive", "sIsReceived >> " + sIsReceived);
			sIsReceived = true;
			
			// Counts 200 ms ticks with continued volume changes; enough of them in a row starts the alert
			if(sTimer == null && sIsAppWorkFinished){
				sTimer = new Timer();
				sTimer.schedule(new TimerTask() {
					
					@Override
					public void run() {
						// Ticks start with no delay and repeat every 200 ms, so ten ticks in a row
						// that each saw a fresh volume change give i = 10, about two seconds. A
						// single tick with no new change cancels the timer and zeroes i, and the
						// next broadcast then starts counting from scratch.
						if(sIsReceived){
							i++;
							Log.d("onReceive", "if i >> " + i);
						}else{
							cancel();
							sTimer.cancel();
							sTimer.purge();
							sTimer = null;
							Log.d("onReceive", "else i >> " + i);
							i = 0;
						}
						
						if(i >= MAX_ITERATION){
							c.startService(new Intent(c, UpdateService.class));
							Log.d("onReceive", "MAX_ITERATION >> " + MAX_ITERATION);
							cancel();
							sTimer.cancel();
							sTimer.purge();
							sTimer = null;
							i = 0;
						}
						sIsReceived = false;
					}
				}, 0, 200);
			}
		}			
	}
}
