/*
 * Holds one row of the tb_user table and converts it in both directions. fromCursor reads a row by
 * column name into a new object, and toContentValues writes all five fields back for an insert.
 * The static column names are shared with UserDbHelper and must match the table it creates.
 */
package app.user.db;

import android.content.ContentValues;
import android.database.Cursor;

public class User {
	public static final String USER_ID = "userId"; // integer primary key
	public static final String SERVER_USER_ID = "serverUserId"; // text
	public static final String MOBILE = "mobile"; // text
	public static final String EMAIL = "email"; // text
	public static final String TOKEN = "token"; // text


	private int userId;
	private String serverUserId;
	private String mobile;
	private String email;
	private String token;



	/**
	 * The cursor must already be on a row and include all five columns; getColumnIndex returns -1
	 * for a missing column, and the getter then fails.
	 */
	public static User fromCursor(Cursor cursor){
		User user = new User();
		user.setUserId(cursor.getInt(cursor.getColumnIndex(USER_ID)));
		user.setServerUserId(cursor.getString(cursor.getColumnIndex(SERVER_USER_ID)));
		user.setMobile(cursor.getString(cursor.getColumnIndex(MOBILE)));
		user.setEmail(cursor.getString(cursor.getColumnIndex(EMAIL)));
		user.setToken(cursor.getString(cursor.getColumnIndex(TOKEN)));
		return user;
	}
	public ContentValues toContentValues(){
		ContentValues cv = new ContentValues();
		cv.put(USER_ID, this.userId);
		cv.put(SERVER_USER_ID, this.serverUserId);
		cv.put(MOBILE, this.mobile);
		cv.put(EMAIL, this.email);
		cv.put(TOKEN, this.token);
		return cv;
	}


	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setServerUserId(String serverUserId) {
		this.serverUserId = serverUserId;
	}

	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public String toString(){
		// Fields are joined by newlines, and a null field prints as null; UserDbHelper uses this
		// text in its insert log.
		return userId + "\n" +
				serverUserId + "\n" +
				mobile + "\n" +
				email + "\n" +
				token;
	}


}
