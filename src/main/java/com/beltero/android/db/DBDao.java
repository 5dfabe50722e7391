package com.beltero.android.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.beltero.android.entity.EnvirTabBean;
import com.beltero.android.entity.FavBean;
import com.beltero.android.entity.KaoQinChelend;
import com.beltero.android.entity.KaoQinMain;
import com.beltero.android.entity.MyGJDataBean;
import com.beltero.android.entity.MyGJInfoBean;
import com.beltero.android.entity.PointFileTab;
import com.beltero.android.interfaces.InterfaceDB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 本地数据库（beltero.db）的读写：执行UserManager拼好的SQL，把查询结果转成实体
 */
public class DBDao implements InterfaceDB {

    private static DBDao dbDao = null;

    private SQLiteDatabase db;

    private DBDao(Context context) {
        db = PointOpenHelper.getInstance(context).getWritableDatabase();
        // 兴趣点表
        excuteSql("create table if not exists " + Constants.POINTTAB + " (ID integer primary key autoincrement,"
                + "pointName varchar(256),pointJD varchar(256),pointWD varchar(256),pointPers varchar(256),"
                + "pointDesc varchar(256),pointAddDate varchar(256),pointUpDate varchar(256))");
        // 兴趣点附件表
        excuteSql("create table if not exists " + Constants.POINTFILETAB + " (ID integer primary key autoincrement,"
                + "fileName varchar(256),pointID varchar(256),fileType varchar(256),fileDesc varchar(256),"
                + "fileWay varchar(256))");
        // 轨迹主表
        excuteSql("create table if not exists LatLogMain (ID integer primary key autoincrement,"
                + "FILEPATH varchar(256),TIME varchar(256),LAT varchar(256),LOG varchar(256),INTIME varchar(256))");
        // 轨迹点表
        excuteSql("create table if not exists LatLogTab ("
                + "Latdute varchar(256),Logdute varchar(256),Time varchar(256),MainID varchar(256))");
        // 环境地点收藏表
        excuteSql("create table if not exists EnvirTab ("
                + "Time varchar(256),Latdute varchar(256),Logdute varchar(256))");
    }

    public static synchronized DBDao getDbDao(Context context) {
        if (dbDao == null) {
            dbDao = new DBDao(context.getApplicationContext());
        }
        return dbDao;
    }

    @Override
    public void excuteSql(String sql) {
        db.execSQL(sql);
    }

    /**
     * 查询，每行一个Map（列名 → 值，按列的顺序）
     */
    @Override
    public List<HashMap<String, String>> queryData(String sql) {
        List<HashMap<String, String>> list = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, null);
        try {
            while (cursor.moveToNext()) {
                HashMap<String, String> row = new LinkedHashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                list.add(row);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    @Override
    public void executeSqlByBatch(List<String> sqlList) {
        db.beginTransaction();
        try {
            for (String sql : sqlList) {
                db.execSQL(sql);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<KaoQinMain> getSignMom(String sql) {
        List<KaoQinMain> list = new ArrayList<>();
        for (HashMap<String, String> row : queryData(sql)) {
            list.add(new KaoQinMain(Integer.parseInt(row.get("ID")), row.get("SignDate"), row.get("IsSign"),
                    row.get("IsCity")));
        }
        return list;
    }

    public List<KaoQinChelend> getSignSon(String sql) {
        List<KaoQinChelend> list = new ArrayList<>();
        for (HashMap<String, String> row : queryData(sql)) {
            KaoQinChelend chelend = new KaoQinChelend();
            chelend.setId(Integer.parseInt(row.get("ID")));
            chelend.setDateId(row.get("DateId"));
            chelend.setLat(row.get("Lat"));
            chelend.setLog(row.get("Log"));
            chelend.setAddress(row.get("Address"));
            chelend.setIsSelect(row.get("IsSelect"));
            list.add(chelend);
        }
        return list;
    }

    public List<MyGJInfoBean> getLatLogList(String sql) {
        List<MyGJInfoBean> list = new ArrayList<>();
        for (HashMap<String, String> row : queryData(sql)) {
            list.add(new MyGJInfoBean(Integer.parseInt(row.get("ID")), row.get("FILEPATH"), row.get("TIME")));
        }
        return list;
    }

    public List<MyGJDataBean> getLatLogTabList(String sql) {
        List<MyGJDataBean> list = new ArrayList<>();
        for (HashMap<String, String> row : queryData(sql)) {
            list.add(new MyGJDataBean(row.get("Latdute"), row.get("Logdute"), row.get("Time"), row.get("MainID")));
        }
        return list;
    }

    /**
     * 查询结果第一行第一列（自增序号），表里从没有过数据时为 "0"
     */
    public String getPointTabLastId(String sql) {
        List<HashMap<String, String>> rows = queryData(sql);
        if (rows.isEmpty()) {
            return "0";
        }
        return rows.get(0).values().iterator().next();
    }

    public List<FavBean> getFavList(String sql) {
        List<FavBean> list = new ArrayList<>();
        for (HashMap<String, String> row : queryData(sql)) {
            list.add(new FavBean(row.get("ID"), row.get("pointName"), row.get("pointJD"), row.get("pointWD"),
                    row.get("pointPers"), row.get("pointDesc"), row.get("pointAddDate"), row.get("pointUpDate")));
        }
        return list;
    }

    /**
     * 第一条兴趣点，没有时为null
     */
    public FavBean getPointTabListByName(String sql) {
        List<FavBean> list = getFavList(sql);
        return list.isEmpty() ? null : list.get(0);
    }

    public List<PointFileTab> getPointFileTabList(String sql) {
        List<PointFileTab> list = new ArrayList<>();
        for (HashMap<String, String> row : queryData(sql)) {
            list.add(new PointFileTab(row.get("ID"), row.get("fileName"), row.get("pointID"), row.get("fileType"),
                    row.get("fileDesc"), row.get("fileWay")));
        }
        return list;
    }

    public List<String> getPointFileTypeList(String sql) {
        List<String> list = new ArrayList<>();
        for (HashMap<String, String> row : queryData(sql)) {
            list.add(row.get("fileType"));
        }
        return list;
    }

    public List<EnvirTabBean> getEnvirAllinfo(String sql) {
        List<EnvirTabBean> list = new ArrayList<>();
        for (HashMap<String, String> row : queryData(sql)) {
            list.add(new EnvirTabBean(row.get("Time"), Double.parseDouble(row.get("Latdute")),
                    Double.parseDouble(row.get("Logdute"))));
        }
        return list;
    }
}
