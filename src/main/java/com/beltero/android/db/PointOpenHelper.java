/*
 * SQLiteOpenHelper for the beltero.db file at version 1, handed out as one process-wide instance.
 * Its create and upgrade hooks do no schema work. The nested SQL class holds table names and
 * CREATE statements as constants.
 */
package com.beltero.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PointOpenHelper extends SQLiteOpenHelper {

    // 数据库名
    private static final String DATABASE_NAME = "beltero.db";

    // 数据库版本号
    private static final int DATABASE_VERSION = 1;

    /**
     * Shared instance, set on the first getInstance call and never cleared.
     */
    private static PointOpenHelper instance = null;

    public PointOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // 使用单例模式
    public static synchronized PointOpenHelper getInstance(Context context) {
        if (instance == null)
        {
            instance = new PointOpenHelper(context);
        }
        return instance;
    }

    /**
     * Creates no tables when the database file is first made.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Adds a VARCHAR column named deleted to SignSon, and rows already present get NULL in it.
     * ALTER TABLE fails if the column already exists, so this can run only once per database.
     */
    private void upgradeToVersion01(SQLiteDatabase db) {
        String sql1 = "ALTER TABLE SignSon ADD COLUMN deleted VARCHAR";
        db.execSQL(sql1);
    }

	/*-------------------------- 内部 API ------------------------*/

    public class SQL {
        public static final String T_FAVORITE = "favorite";
        public static final String CREATE_TABLE_FAVORITE = "CREATE TABLE IF NOT EXISTS "
                + T_FAVORITE
                + "(id VARCHAR PRIMARY KEY, title VARCHAR, url VARCHAR, createDate VARCHAR )";

        public static final String SignMom = "SignMom";
        public static final String SignSon = "SignSon";

        /**
         * Same SignMom schema that UserManager builds at startup: an autoincrement ID plus text
         * columns for the date, the sign flag, the city flag and the user.
         */
        public static final String sql1 = "create table if not exists "
                + SignMom
                + " (ID integer primary key autoincrement,"
                + "SignDate varchar(256)," + "IsSign varchar(256),"
                + "IsCity varchar(256)," + "UserName varchar(256)" + ")";

        public static final String sql2 = "create table if not exists "
                + SignSon
                + " (ID integer primary key autoincrement,"
                + "DateId varchar(256)," + "Lat varchar(256),"
                + "Log varchar(256)," + "Address varchar(256),"
                + "IsSelect varchar(256),"
                + "UserName varchar(256)" + ")";
    }

}
