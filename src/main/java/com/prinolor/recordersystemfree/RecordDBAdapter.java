/*
 * Stores recording entries in one SQLite table through Android's SQLiteOpenHelper and reads them
 * back as lists of ContentValues. Construction only prepares the helper; open() must run first,
 * because it sets the db field that every insert, update, delete and find method uses until
 * close(). The three insert methods differ only in the orientation text they write, and each
 * starts the del_flag column at "0". Each find method runs one query ordered by _id and copies
 * every row into a map of strings keyed by the column constants. When nothing matches, a find
 * method returns null rather than an empty list. The latitude column is also reused as a backup
 * marker: updateBackup writes "1" into it and findAllBackup selects the rows where it is not "1".
 */
package com.prinolor.recordersystemfree;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/** Database adapter for the recorded call entries. */
public class RecordDBAdapter {
	/**
	 * Column names for the Record table; each find method uses them as ContentValues keys, so
	 * callers read results with these constants. The insert and update methods spell the same
	 * names as literals, so renaming a column means changing both places.
	 */
	public static final String KEY_ID = "_id";
	public static final String KEY_PHONENUM = "phone_number";
	public static final String KEY_NAME = "call_name";
	public static final String KEY_ORIENT = "orientation";          // incoming, outgoing or local
	public static final String KEY_FILEPATH = "file_path";
	public static final String KEY_DELFLAG = "del_flag";            // "0" for valid entries
	public static final String KEY_RECORDTIME = "record_time";
	public static final String KEY_RECORDDATETIME = "record_datetime";
	public static final String KEY_RECORDLATITUDE = "latitude";
	public static final String KEY_RECORDLONGITUDE = "longitude";
	
	/**
	 * Projection shared by every find method, in table order; each find method looks up its column
	 * indexes by name, so reordering this array does not change the results.
	 */
	public static final String[] result_columns = new String[] {
		KEY_ID, KEY_PHONENUM, KEY_NAME, KEY_ORIENT, KEY_FILEPATH, KEY_DELFLAG, KEY_RECORDTIME, KEY_RECORDDATETIME, KEY_RECORDLATITUDE, KEY_RECORDLONGITUDE
	};
	
	/**
	 * The database file name and table name are fixed, so every adapter instance in the process
	 * works on the same table.
	 */
	private static final String DATABASE_NAME = "InnerRecord.db";
	private static final String DATABASE_TABLE = "Record";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which drops all
	 * stored entries.
	 */
	private static final int    DATABASE_VERSION = 1;

	/**
	 * All columns except call_name are declared not null, so an insert that leaves one of them out
	 * or passes null fails and insert returns -1. _id is an autoincrement primary key, so ids are
	 * unique and keep increasing, and ordering by _id gives insertion order.
	 */
	private static final String DATABASE_CREATE = "create table " + DATABASE_TABLE
			+ " (" + KEY_ID + " integer primary key autoincrement, " + KEY_PHONENUM + " text not null, "
			+ KEY_NAME + " text, " + KEY_ORIENT + " text not null, " + KEY_FILEPATH + " text not null, "
			+ KEY_DELFLAG + " text not null, " + KEY_RECORDTIME + " text not null, " + KEY_RECORDDATETIME + " text not null,"
			+ KEY_RECORDLATITUDE + " text not null," + KEY_RECORDLONGITUDE + " text not null);";

	/**
	 * The context is kept only to build the helper; db stays null until open() succeeds.
	 */
	private Context ctx = null;
	private MyDbHelper dbHelper;
	private SQLiteDatabase db;
	
	public RecordDBAdapter(Context _ctx) {
		this.ctx = _ctx;
		// No database work happens here; the file and table are created lazily on the first
		// open().
		dbHelper = new MyDbHelper(this.ctx, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
    /** Opens the database for writing. */
    public RecordDBAdapter open() throws SQLException {  
        // On first use this creates the file and runs MyDbHelper.onCreate, and it can throw if the
        // database cannot be opened. Returning this allows the call new
        // RecordDBAdapter(ctx).open() to be chained.
        db = dbHelper.getWritableDatabase();  
        return this;  
    }  
      
    /** Closes the database. */
    public void close() {  
        // This needs a prior open(); otherwise db is still null. After close, every other method
        // needs a fresh open() before it can use db again.
        db.close();  
    }  
    
    /** Inserts an incoming call record.
     * @param phone_num       phone number
     * @param call_name       contact name
     * @param file_path       path of the recording file
     * @param record_time     recording time
     * @param record_datetime recording date and time
     * @param latitude        latitude
     * @param longitude       longitude */
    public long insertIncomingEntry(String phone_num, String call_name, String file_path, String record_time, String record_datetime, String latitude, String longitude)  {
    	// Fills all ten columns except _id, which SQLite assigns; a null latitude or longitude
    	// would break the not null rule and make the insert fail.
    	ContentValues contentValues = new ContentValues();
    	contentValues.put("phone_number", phone_num);
    	contentValues.put("call_name", call_name);
    	// The orientation text is what findValidIncoming matches on, so the literal must stay
    	// identical to the one in that query.
    	contentValues.put("orientation", "incoming");
    	contentValues.put("file_path", file_path);
    	// New entries start with del_flag "0", which is the value findValidAll selects on.
    	contentValues.put("del_flag", "0");
    	contentValues.put("record_time", record_time);
    	contentValues.put("record_datetime", record_datetime);
    	contentValues.put("latitude", latitude);
    	contentValues.put("longitude", longitude);
    	// Returns the new row id, or -1 when the insert fails, for example on a null required
    	// column.
    	return db.insert(DATABASE_TABLE, null, contentValues);
    }
    
    /**
     * Overwrites the del_flag column of one row with the given text and returns how many rows
     * changed: 1 when the id exists, 0 when it does not. Only rows whose flag ends up as 0 stay
     * visible to findValidAll.
     */
    public int updateDescEntry(long _rowIndex, String desc) {  
        ContentValues values = new ContentValues();
        values.put("del_flag", desc);
        // The id is a long concatenated directly into the where clause, so it always forms a
        // numeric comparison on the primary key.
        return db.update(DATABASE_TABLE, values, KEY_ID + "=" + _rowIndex, null);
    }
    
    /**
     * Deletes the row permanently rather than flagging it. The result is true only when a row with
     * that id existed, since delete returns the count of removed rows.
     */
    public boolean removeEntry(long _rowIndex) {  
    	return db.delete(DATABASE_TABLE, KEY_ID + "=" + _rowIndex, null) > 0;  
    }
    
    /** Inserts an outgoing call record.
     * @param phone_num       phone number
     * @param call_name       contact name
     * @param file_path       path of the recording file
     * @param record_time     recording time
     * @param record_datetime recording date and time
     * @param latitude        latitude
     * @param longitude       longitude */
    public long insertOutgoingEntry(String phone_num, String call_name, String file_path, String record_time, String record_datetime, String latitude, String longitude)  {
    	// Same layout as insertIncomingEntry; only the orientation value differs.
    	ContentValues contentValues = new ContentValues();
    	contentValues.put("phone_number", phone_num);
    	contentValues.put("call_name", call_name);
    	// Must match the literal in findValidOutgoing.
    	contentValues.put("orientation", "outgoing");
    	contentValues.put("file_path", file_path);
    	contentValues.put("del_flag", "0");
    	contentValues.put("record_time", record_time);
    	contentValues.put("record_datetime", record_datetime);
    	contentValues.put("latitude", latitude);
    	contentValues.put("longitude", longitude);
    	// Returns the new row id, or -1 on failure.
    	return db.insert(DATABASE_TABLE, null, contentValues);
    }
    
    /** Inserts a local recording.
     * @param phone_num       phone number
     * @param call_name       contact name
     * @param file_path       path of the recording file
     * @param record_time     recording time
     * @param record_datetime recording date and time
     * @param latitude        latitude
     * @param longitude       longitude */
    public long insertLocalEntry(String phone_num, String call_name, String file_path, String record_time, String record_datetime, String latitude, String longitude){
    	// Same layout as the other two insert methods; only the orientation value differs.
    	ContentValues contentValues = new ContentValues();
    	contentValues.put("phone_number", phone_num);
    	contentValues.put("call_name", call_name);
    	// Must match the literal in findValidLocal.
    	contentValues.put("orientation", "local");
    	contentValues.put("file_path", file_path);
    	contentValues.put("del_flag", "0");
    	contentValues.put("record_time", record_time);
    	contentValues.put("record_datetime", record_datetime);
        contentValues.put("latitude", latitude);
        contentValues.put("longitude", longitude);
    	// Returns the new row id, or -1 on failure.
    	return db.insert(DATABASE_TABLE, null, contentValues);
    }
    
    /**
     * Returns every row, flagged or not, in ascending _id order, or null when the table is empty.
     */
    public ArrayList<ContentValues> findAll() {  
        ArrayList<ContentValues> results = null;  
        // The null selection means no filter is applied, so rows with any del_flag value are
        // included.
        Cursor cursor = db.query(DATABASE_TABLE, result_columns,  
                null, null, null, null, KEY_ID);  
        // Guards against a missing cursor; in that case the result is null, the same as for an
        // empty table.
        if (cursor == null)  
            return null;  
        // For zero rows the method falls through, closes the cursor and returns null, so callers
        // must test for null rather than an empty list.
        if (cursor.getCount() > 0) {  
            results = new ArrayList<ContentValues>();  
            // Indexes are resolved once before the loop; getColumnIndexOrThrow throws if a name in
            // result_columns were missing from the projection.
            int colID = cursor.getColumnIndexOrThrow(KEY_ID);  
            int colPhoneNum = cursor.getColumnIndexOrThrow(KEY_PHONENUM);  
            int colName = cursor.getColumnIndexOrThrow(KEY_NAME);  
            int colOrient = cursor.getColumnIndexOrThrow(KEY_ORIENT); 
            int colFilePath = cursor.getColumnIndexOrThrow(KEY_FILEPATH); 
            int colFlag = cursor.getColumnIndexOrThrow(KEY_DELFLAG);  
            int colTime = cursor.getColumnIndexOrThrow(KEY_RECORDTIME);
            int colDateTime = cursor.getColumnIndexOrThrow(KEY_RECORDDATETIME);
            int colLatitude = cursor.getColumnIndexOrThrow(KEY_RECORDLATITUDE);
            int colLongitude = cursor.getColumnIndexOrThrow(KEY_RECORDLONGITUDE);
            // moveToNext starts from the position before the first row, so the first call lands on
            // row one and the loop ends after the last row.
            while (cursor.moveToNext()) {  
                ContentValues values = new ContentValues();  
                // The integer id is stored as its decimal text, so every value in the map is a
                // String; a row with _id 42 gives "42" under KEY_ID.
                values.put(KEY_ID, Integer.toString(cursor.getInt(colID)));  
                values.put(KEY_PHONENUM, cursor.getString(colPhoneNum));
                values.put(KEY_NAME, cursor.getString(colName));
                values.put(KEY_ORIENT, cursor.getString(colOrient));
                values.put(KEY_FILEPATH, cursor.getString(colFilePath));
                values.put(KEY_DELFLAG, cursor.getString(colFlag)); 
                values.put(KEY_RECORDTIME, cursor.getString(colTime));
                values.put(KEY_RECORDDATETIME, cursor.getString(colDateTime));
                values.put(KEY_RECORDLATITUDE, cursor.getString(colLatitude));
                values.put(KEY_RECORDLONGITUDE, cursor.getString(colLongitude));
                results.add(values);
            }  
            // The cursor is closed once all rows have been copied; the returned ContentValues do
            // not depend on it.
            cursor.close();  
            return results;  
        }
        
        // This is the close for the zero-row path.
        cursor.close();
        return null;
    }

    /** Returns all records with the given contact name.
     * @param strPhoneName        contact name
     */
    public ArrayList<ContentValues> findAllByName(String strPhoneName) {  
        // The ? placeholder means the name is bound as an argument rather than spliced into the
        // SQL, so quotes in a name cannot alter the statement.
        String where = KEY_NAME + "=?";
        ArrayList<ContentValues> results = null;  
        // String.valueOf turns a null name into the text "null", so a null argument matches only
        // rows whose name is literally that text; rows with a SQL NULL name are never returned.
        Cursor cursor = db.query(DATABASE_TABLE, result_columns,  
                where, new String[] { String.valueOf(strPhoneName) }, null, null, KEY_ID);  
        if (cursor == null)  
            return null;  
        if (cursor.getCount() > 0) {  
            results = new ArrayList<ContentValues>();  
            int colID = cursor.getColumnIndexOrThrow(KEY_ID);  
            int colPhoneNum = cursor.getColumnIndexOrThrow(KEY_PHONENUM);  
            int colName = cursor.getColumnIndexOrThrow(KEY_NAME);  
            int colOrient = cursor.getColumnIndexOrThrow(KEY_ORIENT); 
            int colFilePath = cursor.getColumnIndexOrThrow(KEY_FILEPATH); 
            int colFlag = cursor.getColumnIndexOrThrow(KEY_DELFLAG);  
            int colTime = cursor.getColumnIndexOrThrow(KEY_RECORDTIME);
            int colDateTime = cursor.getColumnIndexOrThrow(KEY_RECORDDATETIME);
            int colLatitude = cursor.getColumnIndexOrThrow(KEY_RECORDLATITUDE);
            int colLongitude = cursor.getColumnIndexOrThrow(KEY_RECORDLONGITUDE);
            while (cursor.moveToNext()) {  
                ContentValues values = new ContentValues();  
                values.put(KEY_ID, Integer.toString(cursor.getInt(colID)));  
                values.put(KEY_PHONENUM, cursor.getString(colPhoneNum));
                values.put(KEY_NAME, cursor.getString(colName));
                values.put(KEY_ORIENT, cursor.getString(colOrient));
                values.put(KEY_FILEPATH, cursor.getString(colFilePath));
                values.put(KEY_DELFLAG, cursor.getString(colFlag)); 
                values.put(KEY_RECORDTIME, cursor.getString(colTime));
                values.put(KEY_RECORDDATETIME, cursor.getString(colDateTime));
                values.put(KEY_RECORDLATITUDE, cursor.getString(colLatitude));
                values.put(KEY_RECORDLONGITUDE, cursor.getString(colLongitude));
                results.add(values);
            }  
            // Closes the cursor on the path that found rows.
            cursor.close();  
            return results;  
        }
        
        // Closes the cursor when no row matched.
        cursor.close();
        return null;
    }

    /** Marks a record as backed up; the latitude column holds the backup flag "1".
     * @param _rowIndex        row id
     */
    public int updateBackup(long _rowIndex) {  
        ContentValues values = new ContentValues();
        // The marker value "1" must stay equal to the literal compared in findAllBackup.
        values.put("latitude", "1");
        return db.update(DATABASE_TABLE, values, KEY_ID + "=" + _rowIndex, null);
    }

    /** Returns all records not yet marked as backed up.
     */
    public ArrayList<ContentValues> findAllBackup() {
    	// Because latitude is declared not null, every row has a value here: rows holding the text
    	// "1" are excluded and any other value is returned.
    	String where = "latitude<> '1'";
    	ArrayList<ContentValues> results = null;  
        Cursor cursor = db.query(DATABASE_TABLE, result_columns,  
                where, null, null, null, KEY_ID);  
        if (cursor == null)  
            return null;  
        if (cursor.getCount() > 0) {  
            results = new ArrayList<ContentValues>();  
            int colID = cursor.getColumnIndexOrThrow(KEY_ID);  
            int colPhoneNum = cursor.getColumnIndexOrThrow(KEY_PHONENUM);  
            int colName = cursor.getColumnIndexOrThrow(KEY_NAME);  
            int colOrient = cursor.getColumnIndexOrThrow(KEY_ORIENT); 
            int colFilePath = cursor.getColumnIndexOrThrow(KEY_FILEPATH); 
            int colFlag = cursor.getColumnIndexOrThrow(KEY_DELFLAG);  
            int colTime = cursor.getColumnIndexOrThrow(KEY_RECORDTIME);
            int colDateTime = cursor.getColumnIndexOrThrow(KEY_RECORDDATETIME);
            int colLatitude = cursor.getColumnIndexOrThrow(KEY_RECORDLATITUDE);
            int colLongitude = cursor.getColumnIndexOrThrow(KEY_RECORDLONGITUDE);
            while (cursor.moveToNext()) {  
                ContentValues values = new ContentValues();  
                values.put(KEY_ID, Integer.toString(cursor.getInt(colID)));  
                values.put(KEY_PHONENUM, cursor.getString(colPhoneNum));
                values.put(KEY_NAME, cursor.getString(colName));
                values.put(KEY_ORIENT, cursor.getString(colOrient));
                values.put(KEY_FILEPATH, cursor.getString(colFilePath));
                values.put(KEY_DELFLAG, cursor.getString(colFlag)); 
                values.put(KEY_RECORDTIME, cursor.getString(colTime));
                values.put(KEY_RECORDDATETIME, cursor.getString(colDateTime));
                values.put(KEY_RECORDLATITUDE, cursor.getString(colLatitude));
                values.put(KEY_RECORDLONGITUDE, cursor.getString(colLongitude));
                results.add(values);
            }  
            // Closes the cursor after the rows have been copied.
            cursor.close();  
            return results;  
        }
        
        // Closes the cursor when every row was filtered out.
        cursor.close();
        return null;
    }

    /** Returns all records with the given phone number.
     * @param strPhoneNum        phone number
     */
    public ArrayList<ContentValues> findAllByNumber(String strPhoneNum) {  
        // A bound argument, like findAllByName, so the number is never parsed as SQL.
        String where = KEY_PHONENUM + "=?";
        ArrayList<ContentValues> results = null;  
        // A null number becomes the text "null" through String.valueOf, and since phone_number is
        // not null it can only match rows storing that text.
        Cursor cursor = db.query(DATABASE_TABLE, result_columns,  
                where, new String[] { String.valueOf(strPhoneNum) }, null, null, KEY_ID);  
        if (cursor == null)  
            return null;  
        if (cursor.getCount() > 0) {  
            results = new ArrayList<ContentValues>();  
            int colID = cursor.getColumnIndexOrThrow(KEY_ID);  
            int colPhoneNum = cursor.getColumnIndexOrThrow(KEY_PHONENUM);  
            int colName = cursor.getColumnIndexOrThrow(KEY_NAME);  
            int colOrient = cursor.getColumnIndexOrThrow(KEY_ORIENT); 
            int colFilePath = cursor.getColumnIndexOrThrow(KEY_FILEPATH); 
            int colFlag = cursor.getColumnIndexOrThrow(KEY_DELFLAG);  
            int colTime = cursor.getColumnIndexOrThrow(KEY_RECORDTIME);
            int colDateTime = cursor.getColumnIndexOrThrow(KEY_RECORDDATETIME);
            int colLatitude = cursor.getColumnIndexOrThrow(KEY_RECORDLATITUDE);
            int colLongitude = cursor.getColumnIndexOrThrow(KEY_RECORDLONGITUDE);
            while (cursor.moveToNext()) {  
                ContentValues values = new ContentValues();  
                values.put(KEY_ID, Integer.toString(cursor.getInt(colID)));  
                values.put(KEY_PHONENUM, cursor.getString(colPhoneNum));
                values.put(KEY_NAME, cursor.getString(colName));
                values.put(KEY_ORIENT, cursor.getString(colOrient));
                values.put(KEY_FILEPATH, cursor.getString(colFilePath));
                values.put(KEY_DELFLAG, cursor.getString(colFlag)); 
                values.put(KEY_RECORDTIME, cursor.getString(colTime));
                values.put(KEY_RECORDDATETIME, cursor.getString(colDateTime));
                values.put(KEY_RECORDLATITUDE, cursor.getString(colLatitude));
                values.put(KEY_RECORDLONGITUDE, cursor.getString(colLongitude));
                results.add(values);
            }  
            cursor.close();  
            return results;  
        }
        
        cursor.close();
        return null;
    }

    /** Returns the record with the given id.
     * @param strID        row id
     */
    public ArrayList<ContentValues> findAllByID(String strID) {  
        // The id arrives as a string and is bound as an argument; callers can pass back the KEY_ID
        // value that the find methods return.
        String where = KEY_ID + "=?";
        ArrayList<ContentValues> results = null;  
        // Ordering by _id has no effect on a single-row result but keeps the call shape the same
        // as the other finders.
        Cursor cursor = db.query(DATABASE_TABLE, result_columns,  
                where, new String[] { String.valueOf(strID) }, null, null, KEY_ID);  
        if (cursor == null)  
            return null;  
        if (cursor.getCount() > 0) {  
            results = new ArrayList<ContentValues>();  
            int colID = cursor.getColumnIndexOrThrow(KEY_ID);  
            int colPhoneNum = cursor.getColumnIndexOrThrow(KEY_PHONENUM);  
            int colName = cursor.getColumnIndexOrThrow(KEY_NAME);  
            int colOrient = cursor.getColumnIndexOrThrow(KEY_ORIENT); 
            int colFilePath = cursor.getColumnIndexOrThrow(KEY_FILEPATH); 
            int colFlag = cursor.getColumnIndexOrThrow(KEY_DELFLAG);  
            int colTime = cursor.getColumnIndexOrThrow(KEY_RECORDTIME);
            int colDateTime = cursor.getColumnIndexOrThrow(KEY_RECORDDATETIME);
            int colLatitude = cursor.getColumnIndexOrThrow(KEY_RECORDLATITUDE);
            int colLongitude = cursor.getColumnIndexOrThrow(KEY_RECORDLONGITUDE);
            while (cursor.moveToNext()) {  
                ContentValues values = new ContentValues();  
                values.put(KEY_ID, Integer.toString(cursor.getInt(colID)));  
                values.put(KEY_PHONENUM, cursor.getString(colPhoneNum));
                values.put(KEY_NAME, cursor.getString(colName));
                values.put(KEY_ORIENT, cursor.getString(colOrient));
                values.put(KEY_FILEPATH, cursor.getString(colFilePath));
                values.put(KEY_DELFLAG, cursor.getString(colFlag)); 
                values.put(KEY_RECORDTIME, cursor.getString(colTime));
                values.put(KEY_RECORDDATETIME, cursor.getString(colDateTime));
                values.put(KEY_RECORDLATITUDE, cursor.getString(colLatitude));
                values.put(KEY_RECORDLONGITUDE, cursor.getString(colLongitude));
                results.add(values);
            }  
            cursor.close();  
            return results;  
        }
        
        cursor.close();
        return null;
    }
    
    /** Returns all records whose delete flag is 0.
     */
    public ArrayList<ContentValues> findValidAll() {  
        // The comparison value is written into the SQL text with no bound argument; every insert
        // method stores "0" here, and updateDescEntry is the only method shown that changes it.
        String where = KEY_DELFLAG + "= 0";
        ArrayList<ContentValues> results = null;  
        Cursor cursor = db.query(DATABASE_TABLE, result_columns,  
                where, null, null, null, KEY_ID);  
        if (cursor == null)  
            return null;  
        if (cursor.getCount() > 0) {  
            results = new ArrayList<ContentValues>();  
            int colID = cursor.getColumnIndexOrThrow(KEY_ID);  
            int colPhoneNum = cursor.getColumnIndexOrThrow(KEY_PHONENUM);  
            int colName = cursor.getColumnIndexOrThrow(KEY_NAME);  
            int colOrient = cursor.getColumnIndexOrThrow(KEY_ORIENT); 
            int colFilePath = cursor.getColumnIndexOrThrow(KEY_FILEPATH); 
            int colFlag = cursor.getColumnIndexOrThrow(KEY_DELFLAG);  
            int colTime = cursor.getColumnIndexOrThrow(KEY_RECORDTIME);
            int colDateTime = cursor.getColumnIndexOrThrow(KEY_RECORDDATETIME);
            int colLatitude = cursor.getColumnIndexOrThrow(KEY_RECORDLATITUDE);
            int colLongitude = cursor.getColumnIndexOrThrow(KEY_RECORDLONGITUDE);
            while (cursor.moveToNext()) {  
                ContentValues values = new ContentValues();  
                values.put(KEY_ID, Integer.toString(cursor.getInt(colID)));  
                values.put(KEY_PHONENUM, cursor.getString(colPhoneNum));
                values.put(KEY_NAME, cursor.getString(colName));
                values.put(KEY_ORIENT, cursor.getString(colOrient));
                values.put(KEY_FILEPATH, cursor.getString(colFilePath));
                values.put(KEY_DELFLAG, cursor.getString(colFlag)); 
                values.put(KEY_RECORDTIME, cursor.getString(colTime));
                values.put(KEY_RECORDDATETIME, cursor.getString(colDateTime));
                values.put(KEY_RECORDLATITUDE, cursor.getString(colLatitude));
                values.put(KEY_RECORDLONGITUDE, cursor.getString(colLongitude));
                results.add(values);
            }  
            cursor.close();  
            return results;  
        }
        
        cursor.close();
        return null;
    }

    /** Returns all incoming call records.
     */
    public ArrayList<ContentValues> findValidIncoming() {  
        // The literal must match the text written by insertIncomingEntry.
        String where = KEY_ORIENT + "='incoming'";
        ArrayList<ContentValues> results = null;  
        Cursor cursor = db.query(DATABASE_TABLE, result_columns,  
                where, null, null, null, KEY_ID);  
        if (cursor == null)  
            return null;  
        if (cursor.getCount() > 0) {  
            results = new ArrayList<ContentValues>();  
            int colID = cursor.getColumnIndexOrThrow(KEY_ID);  
            int colPhoneNum = cursor.getColumnIndexOrThrow(KEY_PHONENUM);  
            int colName = cursor.getColumnIndexOrThrow(KEY_NAME);  
            int colOrient = cursor.getColumnIndexOrThrow(KEY_ORIENT); 
            int colFilePath = cursor.getColumnIndexOrThrow(KEY_FILEPATH); 
            int colFlag = cursor.getColumnIndexOrThrow(KEY_DELFLAG);  
            int colTime = cursor.getColumnIndexOrThrow(KEY_RECORDTIME);
            int colDateTime = cursor.getColumnIndexOrThrow(KEY_RECORDDATETIME);
            int colLatitude = cursor.getColumnIndexOrThrow(KEY_RECORDLATITUDE);
            int colLongitude = cursor.getColumnIndexOrThrow(KEY_RECORDLONGITUDE);
            while (cursor.moveToNext()) {  
                ContentValues values = new ContentValues();  
                values.put(KEY_ID, Integer.toString(cursor.getInt(colID)));  
                values.put(KEY_PHONENUM, cursor.getString(colPhoneNum));
                values.put(KEY_NAME, cursor.getString(colName));
                values.put(KEY_ORIENT, cursor.getString(colOrient));
                values.put(KEY_FILEPATH, cursor.getString(colFilePath));
                values.put(KEY_DELFLAG, cursor.getString(colFlag)); 
                values.put(KEY_RECORDTIME, cursor.getString(colTime));
                values.put(KEY_RECORDDATETIME, cursor.getString(colDateTime));
                values.put(KEY_RECORDLATITUDE, cursor.getString(colLatitude));
                values.put(KEY_RECORDLONGITUDE, cursor.getString(colLongitude));
                results.add(values);
            }  
            cursor.close();  
            return results;  
        }
        
        cursor.close();
        return null;
    }

    /** Returns all local recordings.
     */
    public ArrayList<ContentValues> findValidLocal() {  
        // The literal must match the text written by insertLocalEntry.
        String where = KEY_ORIENT + "='local'";
        ArrayList<ContentValues> results = null;  
        Cursor cursor = db.query(DATABASE_TABLE, result_columns,  
                where, null, null, null, KEY_ID);  
        if (cursor == null)  
            return null;  
        if (cursor.getCount() > 0) {  
            results = new ArrayList<ContentValues>();  
            int colID = cursor.getColumnIndexOrThrow(KEY_ID);  
            int colPhoneNum = cursor.getColumnIndexOrThrow(KEY_PHONENUM);  
            int colName = cursor.getColumnIndexOrThrow(KEY_NAME);  
            int colOrient = cursor.getColumnIndexOrThrow(KEY_ORIENT); 
            int colFilePath = cursor.getColumnIndexOrThrow(KEY_FILEPATH); 
            int colFlag = cursor.getColumnIndexOrThrow(KEY_DELFLAG);  
            int colTime = cursor.getColumnIndexOrThrow(KEY_RECORDTIME);
            int colDateTime = cursor.getColumnIndexOrThrow(KEY_RECORDDATETIME);
            int colLatitude = cursor.getColumnIndexOrThrow(KEY_RECORDLATITUDE);
            int colLongitude = cursor.getColumnIndexOrThrow(KEY_RECORDLONGITUDE);
            while (cursor.moveToNext()) {  
                ContentValues values = new ContentValues();  
                values.put(KEY_ID, Integer.toString(cursor.getInt(colID)));  
                values.put(KEY_PHONENUM, cursor.getString(colPhoneNum));
                values.put(KEY_NAME, cursor.getString(colName));
                values.put(KEY_ORIENT, cursor.getString(colOrient));
                values.put(KEY_FILEPATH, cursor.getString(colFilePath));
                values.put(KEY_DELFLAG, cursor.getString(colFlag)); 
                values.put(KEY_RECORDTIME, cursor.getString(colTime));
                values.put(KEY_RECORDDATETIME, cursor.getString(colDateTime));
                values.put(KEY_RECORDLATITUDE, cursor.getString(colLatitude));
                values.put(KEY_RECORDLONGITUDE, cursor.getString(colLongitude));
                results.add(values);
            }  
            cursor.close();  
            return results;  
        }
        
        cursor.close();
        return null;
    }

    /** Returns all outgoing call records.
     */
    public ArrayList<ContentValues> findValidOutgoing() {  
        // The literal must match the text written by insertOutgoingEntry.
        String where = KEY_ORIENT + "='outgoing'";
        ArrayList<ContentValues> results = null;  
        Cursor cursor = db.query(DATABASE_TABLE, result_columns,  
                where, null, null, null, KEY_ID);  
        if (cursor == null)  
            return null;  
        if (cursor.getCount() > 0) {  
            results = new ArrayList<ContentValues>();  
            int colID = cursor.getColumnIndexOrThrow(KEY_ID);  
            int colPhoneNum = cursor.getColumnIndexOrThrow(KEY_PHONENUM);  
            int colName = cursor.getColumnIndexOrThrow(KEY_NAME);  
            int colOrient = cursor.getColumnIndexOrThrow(KEY_ORIENT); 
            int colFilePath = cursor.getColumnIndexOrThrow(KEY_FILEPATH); 
            int colFlag = cursor.getColumnIndexOrThrow(KEY_DELFLAG);  
            int colTime = cursor.getColumnIndexOrThrow(KEY_RECORDTIME);
            int colDateTime = cursor.getColumnIndexOrThrow(KEY_RECORDDATETIME);
            int colLatitude = cursor.getColumnIndexOrThrow(KEY_RECORDLATITUDE);
            int colLongitude = cursor.getColumnIndexOrThrow(KEY_RECORDLONGITUDE);
            while (cursor.moveToNext()) {  
                ContentValues values = new ContentValues();  
                values.put(KEY_ID, Integer.toString(cursor.getInt(colID)));  
                values.put(KEY_PHONENUM, cursor.getString(colPhoneNum));
                values.put(KEY_NAME, cursor.getString(colName));
                values.put(KEY_ORIENT, cursor.getString(colOrient));
                values.put(KEY_FILEPATH, cursor.getString(colFilePath));
                values.put(KEY_DELFLAG, cursor.getString(colFlag)); 
                values.put(KEY_RECORDTIME, cursor.getString(colTime));
                values.put(KEY_RECORDDATETIME, cursor.getString(colDateTime));
                values.put(KEY_RECORDLATITUDE, cursor.getString(colLatitude));
                values.put(KEY_RECORDLONGITUDE, cursor.getString(colLongitude));
                results.add(values);
            }  
            cursor.close();  
            return results;  
        }
        
        cursor.close();
        return null;
    }
    
	/**
	 * Owns creation and version handling of the database file. It is static and nested, so it
	 * holds no reference to the adapter and reads only the static schema constants.
	 */
	private static class MyDbHelper extends SQLiteOpenHelper {

		public MyDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
		int version) {
			// The factory is passed as null from the adapter, so the default cursor type is used.
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase _db) {
			// Runs once, when the file has no table yet, inside the helper's own transaction.
			_db.execSQL(DATABASE_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase _db, int _oldVersion, int _newVersion) {
			// Any version change drops the table with all its entries and recreates it empty
			// through onCreate; IF EXISTS keeps this from failing when the table is already
			// absent.
			_db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			onCreate(_db);
		}
	}
}
