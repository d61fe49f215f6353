/*
 * Manages a SQLite database holding one table, tb_userinfo, which has an autoincrement id and text
 * columns for a user's uid, name and avatar.
 */
package com.dalvirex.qm.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UserInfoSQLiteHelper extends SQLiteOpenHelper {

	public UserInfoSQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		//id,uid,name,avatar
		db.execSQL("create table if not exists tb_userinfo(_id integer primary key autoincrement, "
				+ "userUid  varchar(30),"
				+ "userName varchar(30),"
				+ "userAvatar varchar(200))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	@Override
	public void onOpen(SQLiteDatabase db) {
		// The same create-if-not-exists statement runs on every open, so the table is present even
		// in a database file created without it.
		super.onOpen(db);
		//id,uid,name,avatar
		db.execSQL("create table if not exists tb_userinfo(_id integer primary key autoincrement, "
				+ "userUid  varchar(30),"
				+ "userName varchar(30),"
				+ "userAvatar varchar(200))");
	}

}
