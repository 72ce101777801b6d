/*
 * Stores Contact records in one SQLite table, contacts, with an integer id primary key and three
 * text columns. Each public method opens the database through the helper, does one insert, update,
 * count or lookup by id, and closes it before returning. values() builds the column map that
 * insert and update share, so its keys must match the names in onCreate and the lookup's column
 * list.
 */
package com.garrazo.pickuplines;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the saved records. The screens only ever write record 1. Nobody closes a handler, so each
 * call closes the database when it is done.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "pickuplines";
	private static final String TABLE_CONTACTS = "contacts";

	public DatabaseHandler(Context context) {
		// Schema version 1 with no cursor factory; onCreate runs only when the database file does
		// not exist yet.
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_CONTACTS + " (id INTEGER PRIMARY KEY, count TEXT,"
				+ " level TEXT, wrong_tracker TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public int getContactsCount() {
		// queryNumEntries returns a long, narrowed here to int.
		int count = (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_CONTACTS);
		close();
		return count;
	}

	public void addContact(Contact contact) {
		// Inserting an id that already exists breaks the primary key; SQLiteDatabase.insert then
		// returns -1 instead of throwing.
		getWritableDatabase().insert(TABLE_CONTACTS, null, values(contact));
		close();
	}

	public void updateContact(Contact contact) {
		// Changes only the row with this id; if there is none, nothing is written.
		getWritableDatabase().update(TABLE_CONTACTS, values(contact), "id = ?",
				new String[] { String.valueOf(contact.id) });
		close();
	}

	/**
	 * Returns the record with this id, or null when there is none.
	 */
	public Contact getContact(int id) {
		Cursor cursor = getReadableDatabase().query(TABLE_CONTACTS,
				new String[] { "count", "level", "wrong_tracker" }, "id = ?",
				new String[] { String.valueOf(id) }, null, null, null);
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			// Column indexes follow the list above: 0 count, 1 level, 2 wrong_tracker.
			return new Contact(id, cursor.getString(0), cursor.getString(1), cursor.getString(2));
		} finally {
			// Runs on the null return too, so the cursor is closed before the database on every
			// path.
			cursor.close();
			close();
		}
	}

	private ContentValues values(Contact contact) {
		ContentValues values = new ContentValues();
		values.put("id", contact.id);
		values.put("count", contact.count);
		values.put("level", contact.level);
		values.put("wrong_tracker", contact.wrong_tracker);
		return values;
	}
}
