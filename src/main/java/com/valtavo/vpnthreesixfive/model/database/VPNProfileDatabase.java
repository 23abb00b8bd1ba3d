/*
 * Keeps three SQLite tables through SQLiteOpenHelper: recent servers read back as ServerListModel,
 * imported profiles found by name, credentials and server IP, and the package names of excluded
 * apps read back as AppsListModel. Each method opens the database on every call, and each read
 * closes its cursor before returning. Writes are single inserts or deletes with no transaction, so
 * replacing the recent pair takes emptyVPNRecentTable first and then addVPNRecent; otherwise the
 * older rows keep coming back.
 */
package com.valtavo.vpnthreesixfive.model.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valtavo.vpnthreesixfive.model.AppsListModel;
import com.valtavo.vpnthreesixfive.model.ServerListModel;
import com.valtavo.vpnthreesixfive.model.VPNProfileModelClasss;

import java.util.ArrayList;

/**
 * The app's local store: the recent servers (the current one first, the previous one second),
 * the imported OpenVPN profiles and the apps left outside the tunnel.
 */
public class VPNProfileDatabase extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "vpn_profiles.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which drops every table, so all stored
     * rows are lost.
     */
    public static final int DATABASE_VERSION = 1;

    public static final String TABLE_RECENT = "vpn_recent";
    public static final String TABLE_PROFILES = "vpn_profiles";
    public static final String TABLE_DISALLOWED_APPS = "disallowed_apps";

    // The main screen keeps the current and the previous server.
    public static final int MAX_RECENT = 2;

    public VPNProfileDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created; queries below refer to these column
        // names as literals, so a renamed column must change in both places.
        db.execSQL("CREATE TABLE " + TABLE_RECENT + " (id INTEGER PRIMARY KEY AUTOINCREMENT, server_name TEXT,"
                + " server_ip TEXT, flag_url TEXT, group_name TEXT, port_ikev2 TEXT, port_openvpn TEXT, type TEXT,"
                + " ovpn TEXT, pem TEXT, server_file_path TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_PROFILES + " (id INTEGER PRIMARY KEY AUTOINCREMENT, filepath TEXT,"
                + " filename TEXT, profilename TEXT, username TEXT, password TEXT, flag TEXT, server_ip TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_DISALLOWED_APPS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, pkg_name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops all three tables and recreates them empty, with no migration, so recent servers,
        // profiles and excluded apps are all discarded.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECENT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PROFILES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DISALLOWED_APPS);
        onCreate(db);
    }

    // Recent servers

    public ArrayList<ServerListModel> getAllVPNRecent() {
        ArrayList<ServerListModel> list = new ArrayList<>();
        // Sorts by id ascending and limits to MAX_RECENT, so the two oldest rows return. For
        // example, with rows 1 to 4 present, only rows 1 and 2 are read, which is why the table is
        // emptied before a new pair is stored.
        Cursor cursor = getReadableDatabase().query(TABLE_RECENT, null, null, null, null, null, "id", String.valueOf(MAX_RECENT));
        // Starting before the first row, this loop yields an empty list for an empty table.
        while (cursor.moveToNext()) {
            ServerListModel model = new ServerListModel();
            model.setServerName(text(cursor, "server_name"));
            model.setServerIP(text(cursor, "server_ip"));
            model.setFlagURL(text(cursor, "flag_url"));
            model.setGroupName(text(cursor, "group_name"));
            model.setServerPort_IKEV2(text(cursor, "port_ikev2"));
            model.setServerPort_OpenVPN(text(cursor, "port_openvpn"));
            model.setType(text(cursor, "type"));
            model.setOVPN(text(cursor, "ovpn"));
            model.setPem(text(cursor, "pem"));
            model.setServerFilePath(text(cursor, "server_file_path"));
            list.add(model);
        }
        cursor.close();
        return list;
    }

    /**
     * Stores the list in its order; only the first two entries are kept.
     */
    public void addVPNRecent(ArrayList<ServerListModel> servers) {
        SQLiteDatabase db = getWritableDatabase();
        // Stops at the list size or at MAX_RECENT, whichever comes first: a list of three inserts
        // entries 0 and 1, and an empty list inserts nothing.
        for (int i = 0; i < servers.size() && i < MAX_RECENT; i++) {
            ServerListModel model = servers.get(i);
            ContentValues values = new ContentValues();
            values.put("server_name", model.getServerName());
            values.put("server_ip", model.getServerIP());
            values.put("flag_url", model.getFlagURL());
            values.put("group_name", model.getGroupName());
            values.put("port_ikev2", model.getServerPort_IKEV2());
            values.put("port_openvpn", model.getServerPort_OpenVPN());
            values.put("type", model.getType());
            values.put("ovpn", model.getOVPN());
            values.put("pem", model.getPem());
            values.put("server_file_path", model.getServerFilePath());
            db.insert(TABLE_RECENT, null, values);
        }
    }

    public void emptyVPNRecentTable() {
        // AUTOINCREMENT never reuses deleted ids, so rows added after this still sort by id in
        // insertion order.
        getWritableDatabase().delete(TABLE_RECENT, null, null);
    }

    // Imported OpenVPN profiles

    public boolean checkProfile(String profileName, String username, String password, String serverIp) {
        // All four values must match exactly; SQLite's default comparison is case-sensitive, so
        // "Home" and "home" count as different profiles.
        Cursor cursor = getReadableDatabase().query(TABLE_PROFILES, new String[]{"id"},
                "profilename = ? AND username = ? AND password = ? AND server_ip = ?",
                new String[]{profileName, username, password, serverIp}, null, null, null);
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    /**
     * Inserts without any duplicate check; checkProfile is the way to ask whether the same profile
     * is already stored.
     */
    public void addVpnProfile(VPNProfileModelClasss profile) {
        ContentValues values = new ContentValues();
        values.put("filepath", profile.getFilepath());
        values.put("filename", profile.getFilename());
        values.put("profilename", profile.getProfilename());
        values.put("username", profile.getUsername());
        values.put("password", profile.getPassword());
        values.put("flag", profile.getFlag());
        values.put("server_ip", profile.getServerIP());
        getWritableDatabase().insert(TABLE_PROFILES, null, values);
    }

    /**
     * The id of the stored profile with the same name, credentials and server, as text; "" when
     * there is none.
     */
    public String getProfileID(VPNProfileModelClasss profile) {
        String id = "";
        // Uses the same four-value match as checkProfile, but newest id first with a limit of 1,
        // so among duplicates the most recent row is returned.
        Cursor cursor = getReadableDatabase().query(TABLE_PROFILES, new String[]{"id"},
                "profilename = ? AND username = ? AND password = ? AND server_ip = ?",
                new String[]{profile.getProfilename(), profile.getUsername(), profile.getPassword(), profile.getServerIP()},
                null, null, "id DESC", "1");
        if (cursor.moveToFirst()) {
            // Column 0 is the only requested column, id; the number becomes decimal text, so 7
            // becomes "7".
            id = String.valueOf(cursor.getLong(0));
        }
        cursor.close();
        return id;
    }

    // Apps left outside the tunnel

    public void addDisallowedApps(ArrayList<AppsListModel> apps) {
        // Each app becomes its own insert with no duplicate check; checkPkgExists is how a caller
        // avoids adding a package twice.
        for (AppsListModel app : apps) {
            addDisallowedApps(app);
        }
    }

    public void addDisallowedApps(AppsListModel app) {
        ContentValues values = new ContentValues();
        values.put("pkg_name", app.getPkgName());
        getWritableDatabase().insert(TABLE_DISALLOWED_APPS, null, values);
    }

    public ArrayList<AppsListModel> getDisallowedApps() {
        ArrayList<AppsListModel> list = new ArrayList<>();
        // Ordered by id, so apps come back in the order they were added.
        Cursor cursor = getReadableDatabase().query(TABLE_DISALLOWED_APPS, null, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            AppsListModel app = new AppsListModel();
            // getColumnIndexOrThrow throws IllegalArgumentException if the column name is not in
            // the cursor.
            app.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
            app.setPkgName(text(cursor, "pkg_name"));
            list.add(app);
        }
        cursor.close();
        return list;
    }

    public boolean checkPkgExists(String pkgName) {
        // Exact, case-sensitive match on the package name.
        Cursor cursor = getReadableDatabase().query(TABLE_DISALLOWED_APPS, new String[]{"id"}, "pkg_name = ?",
                new String[]{pkgName}, null, null, null);
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    public void removeFromDisallowedList(AppsListModel app) {
        // Deletes by package name rather than by id, so every row holding that package goes,
        // duplicates included.
        getWritableDatabase().delete(TABLE_DISALLOWED_APPS, "pkg_name = ?", new String[]{app.getPkgName()});
    }

    public void emptyAppListTable() {
        getWritableDatabase().delete(TABLE_DISALLOWED_APPS, null, null);
    }

    /**
     * Turns SQL NULL into "" so the model setters never receive null from a stored row; a
     * misspelled column name throws IllegalArgumentException.
     */
    private static String text(Cursor cursor, String column) {
        String value = cursor.getString(cursor.getColumnIndexOrThrow(column));
        return value != null ? value : "";
    }
}
