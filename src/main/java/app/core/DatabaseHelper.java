/*
 * Defines the app's local SQLite schema in doorapp.db: onCreate creates four tables, and any
 * version change drops all of them and recreates them empty.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper
{
    public DatabaseHelper(Context context)
    {
        // Raising version 23 makes SQLiteOpenHelper call onUpgrade on existing installs, which
        // discards all stored rows.
        super(context, "doorapp.db", null, 23);
    }

    public final void onCreate(SQLiteDatabase db)
    {
        try
        {
            // A throwing statement ends the try block, so later tables are not created and the
            // caller sees no exception.
            db.execSQL("create table device(id integer primary key autoincrement, DId text not null, name string not null, role string not null);");
            db.execSQL("create table groups(id integer primary key autoincrement, name string not null, remote_id integer not null, role string not null, kind string, description string);");
            db.execSQL("create table user_groups(id integer primary key autoincrement, role string not null, user_id integer, group_id integer, start_date text not null, end_date text not null, user_name text not null, remote_id integer not null, start_time text, end_time text, days text, permanent integer, label text, invite integer, manage_cards integer, obs text, url text);");
            db.execSQL("create table user(id integer primary key autoincrement, name string not null,remote_id integer not null);");
        }
        catch (Exception e)
        {}
    }

    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        try
        {
            // Tables are dropped before onCreate runs so the create statements do not hit existing
            // tables.
            db.execSQL("DROP TABLE IF EXISTS device");
            db.execSQL("DROP TABLE IF EXISTS groups");
            db.execSQL("DROP TABLE IF EXISTS user_groups");
            db.execSQL("DROP TABLE IF EXISTS user");
            onCreate(db);
        }
        catch (Exception e)
        {

        }
    }
}
