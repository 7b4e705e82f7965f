/*
 * Wraps the language table that DatabaseHelper creates. open() must run before any query, insert
 * or delete, since it is what sets the database field, and close() releases the helper. Each row
 * holds a version id, a text key and its translated value. getLanguages looks a key up and falls
 * back to a caller-supplied default.
 */
package com.zalmevel.mblnepal.language;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalmevel.mblnepal.model.LanguageModel;

import java.util.ArrayList;
import java.util.List;

public class DBManager {

	public DatabaseHelper dbHelper;

	public Context context;

	public SQLiteDatabase database;

	public DBManager(Context c) {
		context = c;
	}

	public void close() {
		dbHelper.close();
	}


	/**
	 * Removes the rows of every version but keeps the table itself.
	 */
	public void deleteDB()
	{
		database.execSQL("DELETE FROM LANGUAGES");
	}

	/**
	 * When several rows share the key, the value read last wins; with no match or an empty stored
	 * value the default is returned, and a null stored value makes isEmpty throw, so the catch
	 * returns that null.
	 */
	public String getLanguages(String key,String default_text_value) {

		LanguageModel languageList = new LanguageModel();
		String textName = "";
		String keyName = "";
		List<LanguageModel> languageModelList = new ArrayList<>();
		Cursor cursor = database.rawQuery("SELECT * FROM  LANGUAGES   where textkey=?", new String[]{String.valueOf(key)});

		if (cursor.moveToFirst()){
		do {
			keyName = cursor.getString(cursor.getColumnIndex(DatabaseHelper.TEXTKEY));
			textName = cursor.getString(cursor.getColumnIndex(DatabaseHelper.TEXTVALUE));
			textName = cursor.getString(cursor.getColumnIndex(DatabaseHelper.TEXTVALUE));

			languageList.setTextKey(keyName);
			languageList.setTextValue(textName);

			languageModelList.add(languageList);
		} while (cursor.moveToNext());
		}

		cursor.close();

		try{
			if (textName.isEmpty()){
				textName = default_text_value;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return textName;
	}

	public DBManager open() {
		 dbHelper = new DatabaseHelper(context);
		database = dbHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Adds one row per model, each tagged with the same versionID; the loop runs without a
	 * transaction and the method returns true whatever each insert reports.
	 */
	public boolean insert( List<LanguageModel> languageList, String versionID) {

		for (int i = 0; i < languageList.size(); i++) {


			ContentValues contentValue = new ContentValues();
			contentValue.put(DatabaseHelper.TEXT_ID, versionID);
			contentValue.put(DatabaseHelper.TEXTKEY, languageList.get(i).getTextKey());
			contentValue.put(DatabaseHelper.TEXTVALUE, languageList.get(i).getTextValue());
			database.insert(DatabaseHelper.TABLE_NAME, null, contentValue);
		}

		return true;
	}



}
