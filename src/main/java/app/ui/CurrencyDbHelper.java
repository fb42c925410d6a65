/*
 * SQLiteOpenHelper that creates one of two tables, chosen by the mode passed at construction. Mode
 * 0 builds the chart table of numbered dated rates; any other mode builds the currency table with
 * name, two rates, description, code, symbol and region. On any version change the table is
 * dropped and recreated, so all of its stored rows are lost.
 */
package app.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Currency database helper
 * Manages database schema creation and upgrades
 */
public final class CurrencyDbHelper extends SQLiteOpenHelper {

    /**
     * Fixed per instance; it selects the table for both creation and upgrade.
     */
    public final int mode;

    public CurrencyDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, int mode) {
        super(context, name, factory, version);
        this.mode = mode;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        switch (mode) {
            case 0:
                db.execSQL("create table table_chart (_id integer primary key autoincrement, num integer,date text,rate1 double);");
                break;
            default:
                db.execSQL("create table table_currency (_id integer primary key autoincrement, num integer,name text,rate1 double,rate2 double,description text,code text,symbol text,region integer);");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrade does no migration: every row is discarded and callers must refill the table.
        switch (mode) {
            case 0:
                db.execSQL("drop table table_chart");
                db.execSQL("create table table_chart (_id integer primary key autoincrement, num integer,date text,rate1 double);");
                break;
            default:
                db.execSQL("drop table table_currency");
                db.execSQL("create table table_currency (_id integer primary key autoincrement, num integer,name text,rate1 double,rate2 double,description text,code text,symbol text,region integer);");
        }
    }
}
