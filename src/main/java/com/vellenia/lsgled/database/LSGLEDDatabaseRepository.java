/*
 * Keeps saved lamps and groups in two SQLite tables and maps their rows to DeviceInfo and
 * DeviceGroup. getInstance hands out one shared helper, and every read or write opens the database
 * on the calling thread. Lamps are keyed by address. Groups are keyed by an autoincrement id that
 * insert writes back onto the group, so later update and delete calls reach the same row. A
 * group's members stay the JSON text held in group_device, stored and returned as is.
 */
package com.vellenia.lsgled.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved lamps (keyed by address) and groups (keyed by a generated id). Every call runs at once on
 * the caller's thread, since the screens use the results straight away.
 */
public class LSGLEDDatabaseRepository extends SQLiteOpenHelper {

    private static final String TAG = "LSGLEDDatabaseRepository";
    private static final String DB_NAME = "lsgled.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_DEVICE = "device_info";
    private static final String TABLE_GROUP = "device_group";
    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static LSGLEDDatabaseRepository instance;

    private LSGLEDDatabaseRepository(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static LSGLEDDatabaseRepository getInstance(Context context) {
        if (null == instance) {
            // The application context is used so the shared helper holds no reference to the
            // activity that first asked for it.
            instance = new LSGLEDDatabaseRepository(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // address is the primary key. Inserting an address already saved breaks the constraint, so
        // SQLiteDatabase.insert returns -1 instead of adding a second row.
        db.execSQL("CREATE TABLE " + TABLE_DEVICE + " (address TEXT PRIMARY KEY, name TEXT, alias TEXT)");
        // AUTOINCREMENT keeps SQLite from giving a deleted group's id to a new group.
        db.execSQL("CREATE TABLE " + TABLE_GROUP + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, group_device TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<DeviceInfo> getAllDeviceInfo() {
        List<DeviceInfo> list = new ArrayList<>();
        // Sorting by rowid returns lamps in the order they were inserted. The column indexes read
        // below follow this projection: 0 name, 1 address, 2 alias.
        try (Cursor cursor = getReadableDatabase().query(TABLE_DEVICE, new String[]{"name", "address", "alias"},
                null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                DeviceInfo info = new DeviceInfo(cursor.getString(0), cursor.getString(1));
                // Needed because the constructor sets the alias to the name, and a renamed lamp
                // must show its stored alias.
                info.setAlias(cursor.getString(2));
                list.add(info);
            }
        }
        return list;
    }

    public List<DeviceGroup> getAllDeviceGroup() {
        List<DeviceGroup> list = new ArrayList<>();
        // Sorting by id lists groups in the order they were created.
        try (Cursor cursor = getReadableDatabase().query(TABLE_GROUP, new String[]{"id", "name", "group_device"},
                null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                DeviceGroup group = new DeviceGroup();
                group.setId(cursor.getInt(0));
                group.setName(cursor.getString(1));
                group.setGroup_device(cursor.getString(2));
                list.add(group);
            }
        }
        return list;
    }

    public void insert(DeviceInfo info) {
        Log.e(TAG, "===insert: " + info);
        getWritableDatabase().insert(TABLE_DEVICE, null, values(info));
    }

    public void insert(DeviceGroup group) {
        Log.e(TAG, "===insert: " + group);
        // insert returns the new rowid, or -1 on failure. Without setting it back, the group keeps
        // id 0 and a later update or delete would match no row.
        group.setId((int) getWritableDatabase().insert(TABLE_GROUP, null, values(group)));
    }

    public void update(DeviceInfo info) {
        Log.e(TAG, "===update: " + info);
        // Matches on address only. A lamp that was never inserted is not added here, and the
        // update just changes zero rows.
        getWritableDatabase().update(TABLE_DEVICE, values(info), "address = ?", new String[]{info.getAddress()});
    }

    public void update(DeviceGroup group) {
        Log.e(TAG, "===update: " + group);
        // id is passed as a string argument because the where-clause arguments are strings.
        getWritableDatabase().update(TABLE_GROUP, values(group), "id = ?", new String[]{String.valueOf(group.getId())});
    }

    public void delete(String address) {
        Log.e(TAG, "===delete: " + address);
        getWritableDatabase().delete(TABLE_DEVICE, "address = ?", new String[]{address});
    }

    public void delete(int id) {
        Log.e(TAG, "===delete: " + id);
        getWritableDatabase().delete(TABLE_GROUP, "id = ?", new String[]{String.valueOf(id)});
    }

    private ContentValues values(DeviceInfo info) {
        ContentValues values = new ContentValues();
        values.put("name", info.getName());
        // Writing the address on update rewrites the key with the same value, so the row it
        // matched stays put.
        values.put("address", info.getAddress());
        values.put("alias", info.getAlias());
        return values;
    }

    /**
     * id is left out so SQLite assigns it on insert and an update keeps the row's existing id.
     */
    private ContentValues values(DeviceGroup group) {
        ContentValues values = new ContentValues();
        values.put("name", group.getName());
        values.put("group_device", group.getGroup_device());
        return values;
    }
}
