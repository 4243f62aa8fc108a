/*
 * Screen where the user, after an SOS alert, types a password to send a follow-up text to the
 * three saved friends. onCreate loads the stored password and friend numbers through userinfo, and
 * the button handler checks the typed entry against the stored password. A matching password sends
 * an apology; any other non-empty entry sends a message saying the user is being forced to
 * decline. Both cases then open MainActivity.
 */
package com.example.mitrapu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Decline extends Activity {

    EditText pwd;
    Button sub;
    DataBase db;
    String  cpwd;
    /**
     * Slots 0 to 2 take the friend numbers from the friend table and slot 3 takes
     * DataBase.statnum; sendSms texts slots 0 to 2.
     */
    String[] mobno = new String[5];
    String smtext = "";
   
    int declined = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.decline);
        db = new DataBase(this);
        pwd = (EditText) findViewById(R.id.editPwd_dec);
        sub = (Button) findViewById(R.id.btn_dec);
        sub.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (pwd.getText().toString().trim().length() > 0) {
                    // The comparison ignores case but is not trimmed: "Abc" matches "aBC", but
                    // "abc " does not, even though the empty check above trims.
                    if (cpwd.equalsIgnoreCase(pwd.getText().toString())) {
                        smtext = "MITRA SOS SMS : "
                                + "Sorry Friends by mistake i sent the previous MITRA SOS alert SMS";
                        sendSms();
                        declined = 1;
                        Intent in = new Intent(Decline.this, MainActivity.class);
                        startActivity(in);
                        return;
                    } else {
                        // A wrong password is not rejected. It is sent as a coercion warning, and
                        // the user is still taken to MainActivity below.
                        smtext = "MITRA SOS SMS : "
                                + "Friends They trapped that i have sent you alert SMS "
                                + "so they are compelling me to send Decline SMS";
                        sendSms();
                    }
                    Intent in = new Intent(Decline.this, MainActivity.class);
                    startActivity(in);
                } else {
                    Toast.makeText(getApplicationContext(), "Enter Password",
                            Toast.LENGTH_LONG).show();
                }
            }
        });

        userinfo();
    }

    /**
     * Texts smtext to mobno[0], mobno[1] and mobno[2] in that order, moving i forward only after a
     * send returns; the first exception shows a toast and ends the loop, so the remaining friends
     * get nothing.
     */
    void sendSms() {
        String sAddress = null;
        TelephonyManager mTelephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        if (mTelephony.getDeviceId() != null) {
            sAddress = mTelephony.getDeviceId();
        } else {
            sAddress = Settings.Secure.getString(getApplicationContext()
                    .getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        int i = 0;
        while (i < 3) {
            try {
                SmsManager smsManager = SmsManager.getDefault();
                smsManager.sendTextMessage(mobno[i], null, smtext, null, null);
                Toast.makeText(getApplicationContext(), "Message Sending...",
                        Toast.LENGTH_LONG).show();
                i++;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Keep trying",
                        Toast.LENGTH_LONG).show();
                break;
            }
        }
    }

    /**
     * Runs in onCreate, before any click can reach the handler. cpwd is set from the first
     * userdetail row only if that table has rows, and mobno[0] to mobno[2] are filled only if the
     * friend table has a row.
     */
    void userinfo() {
        getdb();
        Cursor cursor = db.fetchUser();

        if ((cursor.getCount()) > 0) {
            if (cursor.moveToFirst()) {

                cpwd = cursor.getString(cursor.getColumnIndex("pwd"))
                        .toString();
            }
        }
        Cursor c = db.fetchFriend();

        if ((c.getCount()) > 0) {
            if (c.moveToFirst()) {
                mobno[0] = c.getString(c.getColumnIndex("mobno1")).toString();
                mobno[1] = c.getString(c.getColumnIndex("mobno2")).toString();
                mobno[2] = c.getString(c.getColumnIndex("mobno3")).toString();
            }
        }
        mobno[3] = DataBase.statnum;
    }

    void getdb() {
        db.openToWrite();
    }
}
