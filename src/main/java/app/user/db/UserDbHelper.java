/*
 * Manages the local SQLite store for user records in tb_user inside db_user. Each data method
 * opens the database, runs one query, insert or delete, and closes the database before returning.
 * The single-column getters return the first matching row's value, or an empty string when nothing
 * matches. getUsers maps every matching row through User.fromCursor. selection and selectionArgs
 * go straight to SQLiteDatabase.query, so a null selection matches all rows.
 */
package app.user.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class UserDbHelper extends SQLiteOpenHelper {

    private static final String TABLE_NAME = "tb_user";
    /**
     * A higher version than the stored one makes onUpgrade drop and recreate the table, so every
     * stored user is lost.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "db_user";

	public UserDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

    /**
     * Reads only the first row's mobile, even when the selection matches several rows.
     */
    public String getMobile(String selection, String[] selectionArgs) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_NAME, new String[]{User.MOBILE}, selection, selectionArgs, null, null, null);

        // With no matching row the result stays empty; a matching row whose mobile is NULL yields
        // null instead.
        String res = "";
        if (cursor.moveToFirst())
            res = cursor.getString(cursor.getColumnIndex(User.MOBILE));

        cursor.close();
        if (db.isOpen())
            db.close();

        return res;
    }

    /**
     * Builds a one-element list from the arguments without touching the database; userId stays at
     * its default of 0.
     */
    public List<User> buildUserList(String sui, String mobile, String email, String token){
        List<User> output = new ArrayList<>();

        User user = new User();
        user.setServerUserId(sui);
        user.setMobile(mobile);
        user.setEmail(email);
        user.setToken(token);
        output.add(user);

        return output;
    }

    public void insertUser(User obj){
        SQLiteDatabase db = this.getWritableDatabase();
        // insert returns -1 on failure instead of throwing, and that result is only logged.
        long recordId = db.insert(TABLE_NAME, null, obj.toContentValues());
        Log.i("UserDbHelper", recordId == -1 ? "data insertion failed . (item : " + obj.toString() + ")" : "data inserted with id : " + recordId);
        if (db.isOpen())
            db.close();
    }

    public String getServerUserId(String selection, String[] selectionArgs) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_NAME, new String[]{User.SERVER_USER_ID}, selection, selectionArgs, null, null, null);

        // With no matching row the result stays empty; a matching row whose serverUserId is NULL
        // yields null.
        String res = "";
        if (cursor.moveToFirst())
            res = cursor.getString(cursor.getColumnIndex(User.SERVER_USER_ID));

        cursor.close();
        if (db.isOpen())
            db.close();

        return res;
    }

    public String getToken(String selection, String[] selectionArgs) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_NAME, new String[]{User.TOKEN}, selection, selectionArgs, null, null, null);

        // With no matching row the result stays empty; a matching row whose token is NULL yields
        // null.
        String res = "";
        if (cursor.moveToFirst())
            res = cursor.getString(cursor.getColumnIndex(User.TOKEN));

        cursor.close();
        if (db.isOpen())
            db.close();

        return res;
    }

    public List<User> getUsers(String selection, String[] selectionArgs){
        SQLiteDatabase db = this.getReadableDatabase();

        List<User> output = new ArrayList<>();

        Cursor cursor = db.query(TABLE_NAME,
                new String[]{User.USER_ID, User.SERVER_USER_ID, User.MOBILE, User.EMAIL, User.TOKEN},
                selection,
                selectionArgs,
                null,null,null);

        // moveToFirst returns false for an empty result, so no rows means an empty list rather
        // than null.
        if(cursor.moveToFirst()) {
            do {
                User user = User.fromCursor(cursor);
                output.add(user);

            } while (cursor.moveToNext());
        }
        cursor.close();
        if(db.isOpen())
            db.close();

        return output;
    }

    public void deleteAllUsers(){
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row, and delete returns how many rows were removed.
        int recordsAffected = db.delete(TABLE_NAME,null,null);
        Log.i("UserDbHelper", recordsAffected + " rows deleted .");
        if (db.isOpen())
            db.close();
    }

	@Override
	public void onCreate(SQLiteDatabase db) {
        // The column names here must match the User constants; AUTOINCREMENT lets SQLite assign
        // userId when an insert gives none.
        db.execSQL("CREATE TABLE IF NOT EXISTS 'tb_user' ( 'userId' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 'serverUserId' TEXT, 'mobile' TEXT, 'email' TEXT, 'token' TEXT )");
        Log.i("UserDbHelper", "table created");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change discards all rows, and onCreate then builds an empty table again.
		db.execSQL("DROP TABLE IF EXISTS " + "tb_user");
        Log.i("UserDbHelper", "table dropped");
        onCreate(db);
	}

}
