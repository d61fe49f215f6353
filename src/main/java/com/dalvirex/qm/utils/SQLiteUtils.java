/*
 * Static helpers that add, read and delete rows of the tb_userinfo table, whose rows hold userUid,
 * userName, userAvatar and an _id key. Every method opens the database per call from one helper
 * that MyApp supplies.
 */
package com.dalvirex.qm.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalvirex.qm.MyApp;
import com.dalvirex.qm.bean.EntityFriend;

import java.util.List;

public class SQLiteUtils {

    /**
     * Read once when the class is first loaded, so MyApp must have created its helper before any
     * method here runs.
     */
    private static SQLiteOpenHelper helper = MyApp.getHelper();

    /**
     * Appends one row; SQLiteDatabase.insert returns -1 instead of throwing when the insert fails,
     * and this method discards that result.
     */
    public static void addDataToDB(String userUid, String userName,
                                   String userAvatar) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.rawQuery("select * from tb_userinfo where userUid =?",
                new String[]{userUid}).close();
        ContentValues values = new ContentValues();
        values.put("userUid", userUid);
        values.put("userName", userName);
        values.put("userAvatar", userAvatar);
        db.insert("tb_userinfo", null, values);
    }

    /**
     * Fills the caller's list in place and returns that same list: existing items are cleared
     * first, a null userUid loads every row, and a non-null one loads only the rows with that uid.
     * A null list skips the query and returns null.
     */
    public static List<EntityFriend> getDataFromDB(List<EntityFriend> friends, String userUid) {
        if (friends != null) {
            friends.clear();
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor cursor;
            if (userUid != null) {
                cursor = db.rawQuery(
                        "select * from tb_userinfo where userUid = ?",
                        new String[]{userUid});
            } else {
                cursor = db.rawQuery("select * from tb_userinfo", null);
            }
            while (cursor.moveToNext()) {
                String uid = cursor.getString(cursor.getColumnIndex("userUid"));
                String userName = cursor.getString(cursor
                        .getColumnIndex("userName"));
                String userAvatar = cursor.getString(cursor
                        .getColumnIndex("userAvatar"));
                int _id = cursor.getInt(cursor.getColumnIndex("_id"));
                EntityFriend entity = new EntityFriend(uid, userName, userAvatar, _id);
                friends.add(entity);
            }
            cursor.close();
        } else {
            friends = null;
        }
        return friends;
    }

    /**
     * A non-null userUid removes only that user's rows; null empties the whole table.
     */
    public static void deleteDbData(String userUid) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (userUid != null) {
            db.delete("tb_userinfo", "userUid = ?", new String[]{userUid});

        } else {
            // Clearing every row and then setting the table's sqlite_sequence counter to 0 makes
            // the next AUTOINCREMENT insert get _id 1 again.
            db.execSQL("delete from tb_userinfo");
            // 把自动增长的字段置为0
            db.execSQL("update sqlite_sequence set seq = 0 where name = 'tb_userinfo' ");
        }
    }
}
