/*
 * Defines the single LANGUAGES table and its column names, and has SQLiteOpenHelper create it in
 * the database file the first time it is opened.
 */
package com.zalmevel.mblnepal.language;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	// Table Name
	public static final String TABLE_NAME = "LANGUAGES";

	// Table columns
	public static final String _ID = "id";

	/**
	 * Filled with the versionID passed to DBManager.insert, not with the model's own TextId.
	 */
	public static final String TEXT_ID = "text_id";
	public static final String TEXTKEY = "textkey";
	public static final String TEXTVALUE = "textvalue";

	// Database Information
	public static final String DB_NAME = "ZALMEVEL_LANGUAGE.DB";

	// database version
	public static final int DB_VERSION = 1;

	// Creating table query
	public static final String CREATE_TABLE = "create table " + TABLE_NAME
			+ "(" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + TEXT_ID
			+ " TEXT NOT NULL, " + TEXTKEY + " TEXT NOT NULL, "
			+ TEXTVALUE + " TEXT"
			+ ");";

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE);
	}

	/**
	 * Any version bump drops the table and recreates it empty, so every stored translation is
	 * lost.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

}
