/*
 * Stores the app's data in a SQLite database named "friend" with three tables: three friend phone
 * numbers, the user's details, and one SMS status and time row. Callers first open the connection
 * with openToRead or openToWrite, and then the fetch and insert methods all work through the
 * shared db field. The friend and smsdetail inserts clear their table first, so each keeps one
 * row, while userdetail rows add up. Static fields carry values across screens, such as statnum,
 * which Decline reads.
 */
package com.example.mitrapu;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DataBase extends SQLiteOpenHelper {
	Context context;
	static String dbname = "friend";
	static int dbversion = 1;
	/**
	 * Only openToRead, openToWrite and closeDB set this, and it stays null until one of them runs,
	 * so every fetch and insert depends on an open call made first.
	 */
	SQLiteDatabase db;
	public static String smsTime, currentTime;
	/**
	 * Static and shared across the app; it holds a single space until other code assigns it.
	 */
	public static String statnum = " ";

	public DataBase(Context context) {
		super(context, dbname, null, dbversion);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS friend "
				+ "(mobno1 TEXT NOT NULL, mobno2 TEXT NOT NULL, "
				+ "mobno3 TEXT NOT NULL)");

		db.execSQL("CREATE TABLE IF NOT EXISTS userdetail "
				+ "(userno TEXT NOT NULL, username TEXT, "
				+ "address TEXT, pwd TEXT)");

		db.execSQL("CREATE TABLE IF NOT EXISTS smsdetail "
				+ "(statnum TEXT , smstime TEXT)");
	}

	/**
	 * Runs when dbversion rises above the stored version; it drops and rebuilds every table, so
	 * all saved rows are lost.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS friend");
		db.execSQL("DROP TABLE IF EXISTS userdetail");
		db.execSQL("DROP TABLE IF EXISTS smsdetail");

		onCreate(db);
	}

	public void openToRead() {
		closeDB();
		db = this.getReadableDatabase();
		Log.i("DataBase", "Database Opened");
	}

	public void openToWrite() {
		closeDB();
		db = this.getWritableDatabase();
		Log.i("DataBase", "Database Opened");
	}

	/**
	 * Gets the helper's writable connection and closes it if it is open, so the open methods then
	 * hand out a freshly opened connection.
	 */
	public void closeDB() {
		db = this.getWritableDatabase();
		if (db != null && db.isOpen()) {
			db.close();
			Log.i("DataBase", "Database Closed");
		}
	}

	/**
	 * The returned cursor is unread and still open; the caller moves through it and closes it.
	 */
	public Cursor fetchUser() {
		String query = "SELECT * FROM userdetail";
		Cursor c = db.rawQuery(query, null);
		return c;
	}

	public Cursor fetchFriend() {
		String query = "SELECT * FROM friend";
		Cursor c = db.rawQuery(query, null);
		return c;
	}

	public Cursor fetchSmsdetail() {
		String query = "SELECT * FROM smsdetail";
		Cursor c = db.rawQuery(query, null);
		return c;
	}
	
	public boolean insert_UserDetail(String userno, String name,
			String address, String pwd) {
		String strusername = "username";
		String struserno = "userno";
		String straddress = "address";
		String strpwd = "pwd";

		ContentValues values = new ContentValues();
		values.put(struserno, userno);
		values.put(strusername, name);
		values.put(straddress, address);
		values.put(strpwd, pwd);

		// insert returns the new row id, or -1 on failure, so ack > 0 means the row was written.
		long ack = db.insert("userdetail", null, values);
		if (ack > 0) {
			Log.i("userdetail", "inserted userdetail" + userno);
		} else {
			Log.i("userdetail", "failed userdetail" + userno);
		}
		return ack > 0;
	}

	public boolean insert_smsDetail(String statnum, String smstime) {
		// Clearing first keeps at most one smsdetail row: after two calls, only the second pair
		// remains.
		db.delete("smsdetail", null, null);
		String strstatnum = "statnum";
		String strsmstime = "smstime";

		ContentValues values = new ContentValues();
		values.put(strstatnum, statnum);
		values.put(strsmstime, smstime);

		long ack = db.insert("smsdetail", null, values);
		if (ack > 0) {
			Log.i("smsdetail", "inserted userdetail");
		} else {
			Log.i("smsdetail", "failed to insert userdetail");
		}
		return ack > 0;
	}

	public boolean insert_Friend(String mob1, String mob2, String mob3) {
		// Same clear-then-insert pattern: only the latest three numbers remain, and fetchFriend
		// reads them back as the first row.
		db.delete("friend", null, null);
		String strmob1 = "mobno1";
		String strmob2 = "mobno2";
		String strmob3 = "mobno3";

		ContentValues values = new ContentValues();
		values.put(strmob1, mob1);
		values.put(strmob2, mob2);
		values.put(strmob3, mob3);

		long ack = db.insert("friend", null, values);
		if (ack > 0) {
			Log.i("friend", "inserted friend detail" + mob1);
		} else {
			Log.i("friend", "failed to insert friend" + mob1);
		}
		return ack > 0;
	}
}
