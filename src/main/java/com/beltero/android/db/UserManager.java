/*
 * Builds SQL text and hands each statement to a shared DBDao. It covers the attendance tables
 * SignMom and SignSon, the track tables LatLogMain and LatLogTab, the point table PointTab with
 * its PointFileTab attachments, and EnvirTab. Writes go through excuteSql, and reads go through
 * DBDao getters that map rows to entity beans. Most values are embedded as escaped string literals
 * by quote, while several id arguments are concatenated unquoted. The single instance creates
 * SignMom and SignSon on first use; the other tables are only read and written here, so they must
 * exist before these methods run.
 */
package com.beltero.android.db;

import android.content.Context;
import android.database.DatabaseUtils;
import android.util.Log;

import com.beltero.android.entity.EnvirTabBean;
import com.beltero.android.entity.FavBean;
import com.beltero.android.entity.KaoQinChelend;
import com.beltero.android.entity.KaoQinMain;
import com.beltero.android.entity.MyGJDataBean;
import com.beltero.android.entity.MyGJInfoBean;
import com.beltero.android.entity.PointFileTab;

import java.util.List;

public class UserManager {

    /**
     * Single shared instance, created lazily by getUserManager and never reset.
     */
    private static UserManager userManager = null;

    DBDao dbDao;
    Context mContext;

    /**
     * dbDao must be set before the two create calls, since both run their SQL through it. IF NOT
     * EXISTS makes repeat runs leave existing tables and rows untouched.
     */
    private UserManager(Context context) {
        dbDao = DBDao.getDbDao(context);
        creatTableSignMom();
        creatTableSignSon();
        mContext = context;
    }

    /**
     * Only the first call's context reaches the constructor; later calls return the same object
     * whatever context they pass.
     */
    public static UserManager getUserManager(Context context) {
        if (userManager == null) {
            userManager = new UserManager(context);
        }
        return userManager;

    }

    /**
     * Turns any value into an escaped SQL string literal via String.valueOf. For example, 3.5
     * becomes '3.5', a null argument becomes the text 'null' rather than SQL NULL, and it's
     * becomes 'it''s'.
     */
    private static String quote(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     *
     * 创建表1的方法
     *
     */
    public void creatTableSignMom() {
        // Same columns as PointOpenHelper.SQL.sql1; every column besides ID is text.
        String sql1 = "create table if not exists SignMom (ID integer primary key autoincrement,"
                + "SignDate varchar(256)," + "IsSign varchar(256)," +

                "IsCity varchar(256)," + "UserName varchar(256)" + ")";
        dbDao.excuteSql(sql1);
    }

    /**
     *
     * 创建表2的方法
     *
     */
    public void creatTableSignSon() {
        // DateId holds the day text that the SignSon queries below match against.
        String sql2 = "create table if not exists SignSon (ID integer primary key autoincrement,"
                + "DateId varchar(256),"
                + "Lat varchar(256),"
                + "Log varchar(256),"
                + "Address varchar(256),"
                + "IsSelect varchar(256),"
                + "UserName varchar(256)" + ")";
        dbDao.excuteSql(sql2);
    }

    /**
     *
     * 在表格1中精准查询所需之时间
     *
     */
    public List<KaoQinMain> selectTableSignMomForTime(String time) {

        // Exact match on SignDate with no user filter, so rows of every UserName are returned.
        String sql = "SELECT * FROM SignMom WHERE " + "SignDate = " + quote(time);
        List<KaoQinMain> list = dbDao.getSignMom(sql);
        return list;
    }

    /**
     *
     * 在表格1中精准查询所需之时间 且判断用户名
     *
     */
    public List<KaoQinMain> selectTableSignMomForTime(String time, String username) {
        // Both conditions must hold, and rows saved without a user name have UserName NULL, so
        // they never match.
        String sql = "SELECT * FROM SignMom WHERE " + "SignDate = " + quote(time) + " AND UserName = " + quote(username);
        List<KaoQinMain> list = dbDao.getSignMom(sql);
        return list;
    }

    /**
     *
     * 在表格1中模糊查询所需之时间
     *
     */
    public List<KaoQinMain> selectTableSignMomAboutTime(String time) {

        // Substring match: a time of abc becomes '%abc%', so any SignDate containing it matches,
        // and a % or _ inside time also acts as a wildcard.
        String sql = "SELECT * FROM SignMom WHERE " + "SignDate LIKE "
                + quote("%" + time + "%");
        List<KaoQinMain> list = dbDao.getSignMom(sql);
        return list;
    }

    /**
     *
     * 在表格1中模糊查询所需之时间 以及判断用户名
     *
     */
    public List<KaoQinMain> selectTableSignMomAboutTime(String time, String userName) {

        // Same substring rule as the one-argument form, narrowed to one user.
        String sql = "SELECT * FROM SignMom WHERE " + "SignDate LIKE "
                + quote("%" + time + "%") + " AND UserName = " + quote(userName);
        List<KaoQinMain> list = dbDao.getSignMom(sql);
        return list;
    }

    /**
     * 模糊查询方法，返回值true 或者 false
     */
    public Boolean selectTableSignMomAboutTimeBackBoole(String time) {
        // Runs the full row query and only checks whether the list is non-empty.
        String sql = "SELECT * FROM SignMom WHERE " + "SignDate LIKE "
                + quote("%" + time + "%");
        List<KaoQinMain> list = dbDao.getSignMom(sql);
        // A null list from DBDao counts the same as no rows.
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 查询表2中指定日期的考勤信息
     */
    public List<KaoQinChelend> selectTableSingSon(String date) {
        // DateId substring match, so a shorter date text also catches every longer DateId that
        // contains it.
        String sql = "select * from SignSon where DateId like " + quote("%" + date
                + "%");
        List<KaoQinChelend> list = dbDao.getSignSon(sql);
        return list;
    }

    /**
     * 查询表2中该用户指定日期的考勤信息
     */
    public List<KaoQinChelend> selectTableSingSon(String date, String username) {
        Log.e("shan", date);
        String sql = "select * from SignSon where DateId like " + quote("%" + date + "%") + " AND UserName = " + quote(username);
        List<KaoQinChelend> list = dbDao.getSignSon(sql);
        return list;
    }

    /**
     * 判断表2中是否存在该日期专门的数据
     */
    public Boolean selectTableSingSonBackBoole(String date) {
        String sql = "select * from SignSon where DateId like " + quote("%" + date
                + "%");
        List<KaoQinChelend> list = dbDao.getSignSon(sql);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     *
     * 向表格1中增加一条数据
     *
     */
    public void setOneDataToTableSignMom(String SignDate, String IsSign,
                                         String IsCity) {
        // UserName stays NULL, so this row never matches the queries that filter on a user name.
        String sql = "INSERT INTO SignMom(SignDate,IsSign,IsCity)"
                + " VALUES ( " + quote(SignDate) + "," + quote(IsSign) + ","
                + quote(IsCity) + ")";

        dbDao.excuteSql(sql);

    }

    /**
     * 添加一条数据到表1 (含用户名)
     */
    public void setOneDataToTableSignMom(String SignDate, String IsSign,
                                         String IsCity, String userName) {
        String sql = "INSERT INTO SignMom(SignDate,IsSign,IsCity,UserName)"
                + " VALUES ( " + quote(SignDate) + "," + quote(IsSign) + ","
                + quote(IsCity) + "," + quote(userName) + ")";

        dbDao.excuteSql(sql);
    }

    /**
     *
     * 向表格1中增加一天的考勤信息
     *
     */
    public void setOneDataToTableSignMom(String SignDate, String IsSign) {
        // Both IsCity and UserName are left NULL.
        String sql = "INSERT INTO SignMom(SignDate,IsSign)" + " VALUES ( "
                + quote(SignDate) + "," + quote(IsSign) + ")";
        dbDao.excuteSql(sql);
    }

    /**
     *
     * 向表格2中增加一条数据
     *
     */
    public void setOneDateToableSignSon(String DateId, String Lat, String Log,
                                        String Adderss, String IsSelect) {

        // Values go in column order DateId, Lat, Log, Address, IsSelect, with coordinates as text;
        // UserName stays NULL.
        String sql = "INSERT INTO SignSon (DateId,Lat,Log,Address,IsSelect)"
                + " VALUES (" + quote(DateId) + "," + quote(Lat) + "," + quote(Log) + ","
                + quote(Adderss) + "," + quote(IsSelect) + ")";
        dbDao.excuteSql(sql);
    }

    /**
     *
     * 向表格2中增加一条数据 (同时存储用户名)
     *
     */
    public void setOneDateToableSignSon(String DateId, String Lat, String Log,
                                        String Adderss, String IsSelect, String username) {

        String sql = "INSERT INTO SignSon (DateId,Lat,Log,Address,IsSelect,UserName)"
                + " VALUES (" + quote(DateId) + "," + quote(Lat) + "," + quote(Log) + ","
                + quote(Adderss) + "," + quote(IsSelect) + "," + quote(username) + ")";
        dbDao.excuteSql(sql);
    }

    /**
     *
     * 对表格1进行更改Data的方法,更改指定一条数据的IsSign属性
     *
     */
    public void upDataSignMom(String time, String value) {
        // Changes IsSign on every SignMom row with exactly that SignDate, for all users at once.
        String sql = "update SignMom set IsSign = " + quote(value)
                + " where SignDate = " + quote(time);
        dbDao.excuteSql(sql);
    }

    /**
     *
     * 更改表格2 指定日期 所有地点数据的IsSelect
     *
     */
    public void upDataIsSelsectFromSignSonWithTime(String time, String value) {
        // Uses exact DateId equality, unlike the LIKE matching of the SignSon queries, so the
        // value must equal the stored DateId in full.
        String sql = "update SignSon  set IsSelect = " + quote(value)
                + " where DateId = " + quote(time);
        dbDao.excuteSql(sql);
    }

    /**
     *
     * 删除表格1中指定月份之前的所有数据
     *
     */
    public void delectSignMomTabForMonth(String month) {
        // Deletes rows whose SignDate sorts before month as text. The comparison runs character by
        // character, so it follows date order only when both values use the same fixed-width
        // layout.
        String sql = "DELETE FROM SignMom WHERE SignDate < " + quote(month);
        dbDao.excuteSql(sql);
    }

    /**
     *
     * 删除表格2中指定月份之前的所有数据
     *
     */
    public void delectSigSonTabForMonth(String month) {
        // Same text-order cutoff, applied to SignSon's DateId.
        String sql = "DELETE FROM SignSon WHERE DateId < " + quote(month);
        dbDao.excuteSql(sql);
    }

    /*************************************** ★★★★★★分割线★★★★★★ *****************************************************/


    /**
     * 添加兴趣点
     */
    public void setFav(String pointName, String pointLongtude, String latitude, String measureName, String pointmiao, String addtime, String updata)
    {
        // Arguments map by position: pointLongtude to pointJD, latitude to pointWD, measureName to
        // pointPers and pointmiao to pointDesc.
        String sql = "INSERT INTO PointTab(pointName,pointJD,pointWD,pointPers,pointDesc,pointAddDate,pointUpDate) " +
                "VALUES(" + quote(pointName) + "," + quote(pointLongtude) + "," + quote(latitude) + "," + quote(measureName) + "," + quote(pointmiao) + "," + quote(addtime) + "," + quote(updata) + ")";
        dbDao.excuteSql(sql);
    }

    /**
     * 改变兴趣点
     */
    public void modifyFav(FavBean favBean)
    {
        // Rewrites every editable column of one row and leaves pointAddDate as stored. The id is
        // appended unquoted.
        String sql = "update PointTab set pointName=" + quote(favBean.getPointName()) + "," +
                "pointJD=" + quote(favBean.getPointJD()) + "," +
                "pointWD=" + quote(favBean.getPointWD()) + "," +
                "pointPers=" + quote(favBean.getMeasureName()) + "," +
                "pointDesc=" + quote(favBean.getPointmiao()) + "," +
                "pointUpDate=" + quote(favBean.getPointUpDate()) +
                " WHERE ID=" + favBean.getId();
        dbDao.excuteSql(sql);
    }

    /**
     * 修改附件
     */
    public void modifyPointFileTab(final PointFileTab pointfiletab)
    {
        // Updates the four descriptive columns of one attachment by ID; pointID is untouched, so
        // the file stays with its point.
        String sql = "update PointFileTab set fileName=" + quote(pointfiletab.getFileName()) + "," +
                "fileType=" + quote(pointfiletab.getFileType()) + "," +
                "fileDesc=" + quote(pointfiletab.getFileDesc()) + "," +
                "fileWay=" + quote(pointfiletab.getFileWay()) +
                " WHERE ID=" + pointfiletab.getID();
        dbDao.excuteSql(sql);
    }

    /**
     * 添加经纬主记录
     */
    public void addLatLogMain(String FILEPATH, String TIME, Double LAT, Double LOG, Integer INTIME)
    {
        // All five values are sent as quoted text literals, for example LAT 30.5 as '30.5' and
        // INTIME 12 as '12'.
        String sql = "INSERT INTO LatLogMain(FILEPATH,TIME,LAT,LOG,INTIME) " +
                "VALUES(" + quote(FILEPATH) + "," + quote(TIME) + "," + quote(LAT) + "," + quote(LOG) + "," + quote(INTIME) + ")";
        dbDao.excuteSql(sql);
    }

    /**
     * 添加经纬主记录
     */
    public void addLatLogMain(String FILEPATH, String TIME, Double LAT, Double LOG)
    {
        // INTIME is left to the column's default.
        String sql = "INSERT INTO LatLogMain(FILEPATH,TIME,LAT,LOG) " +
                "VALUES(" + quote(FILEPATH) + "," + quote(TIME) + "," + quote(LAT) + "," + quote(LOG) + ")";
        dbDao.excuteSql(sql);
    }

    /**
     * 添加经纬主记录
     */
    public void addLatLogMain(String FILEPATH, String TIME)
    {
        // Only the path and time are set; coordinates and INTIME are left to their defaults.
        String sql = "INSERT INTO LatLogMain(FILEPATH,TIME) " +
                "VALUES(" + quote(FILEPATH) + "," + quote(TIME) + ")";
        dbDao.excuteSql(sql);
    }

    /**
     * 删除经纬信息
     */
    public void deleteLatLogMainByTime(String TIME)
    {
        // Removes every main record whose TIME equals the argument exactly; LatLogTab rows
        // pointing at it through MainID are not touched here.
        String sql = "DELETE FROM LatLogMain WHERE " +
                "TIME = " + quote(TIME);
        dbDao.excuteSql(sql);
    }

    /**
     * 获取本地经纬信息
     */
    public List<MyGJInfoBean> getLatLogMain()
    {
        String sql = "SELECT * FROM LatLogMain";
        List<MyGJInfoBean> list = dbDao.getLatLogList(sql);
        return list;
    }

    /**
     * 获取本地经纬信息
     */
    public List<MyGJInfoBean> getLatLogMain(String time)
    {
        String sql = "SELECT * FROM LatLogMain WHERE TIME = " + quote(time);
        List<MyGJInfoBean> list = dbDao.getLatLogList(sql);
        return list;
    }

    /**
     * 获取本地经纬信息
     */
    public List<MyGJInfoBean> getLatLogMain(String timestar, String timeend)
    {
        // Strict bounds, so rows with INTIME equal to timestar or timeend are excluded.
        String sql = "SELECT * FROM LatLogMain WHERE " +
                "INTIME > " + quote(timestar) + " " +
                "AND " +
                "INTIME < " + quote(timeend);
        List<MyGJInfoBean> list = dbDao.getLatLogList(sql);
        return list;
    }

    /**
     * 获取经纬主表最后一条记录的ID
     */
    public String getLatLogMainId()
    {
        // Reads the AUTOINCREMENT counter that SQLite keeps in sqlite_sequence, which is the
        // largest ID ever issued for LatLogMain. After deletions, that ID may no longer belong to
        // an existing row.
        String sql = "SELECT seq FROM sqlite_sequence WHERE name='LatLogMain'";
        return dbDao.getPointTabLastId(sql);
    }

    /**
     * 重置经纬主表的自增序号
     */
    public void setsqlite_sequence_LatLogMain()
    {
        // Stores '0' as the counter so that new IDs can start again from 1 once the table is
        // empty; SQLite still picks an ID above any remaining row's.
        String sql = "UPDATE sqlite_sequence SET seq = '0' WHERE name = 'LatLogMain'";
        dbDao.excuteSql(sql);
    }

    /**
     * 重置兴趣点表的自增序号
     */
    public void setsqlite_sequence_PointTab()
    {
        // Same counter reset for PointTab; it must run after deleteAllPointTab for IDs to restart
        // at 1.
        String sql = "UPDATE sqlite_sequence SET seq = '0' WHERE name = 'PointTab'";
        dbDao.excuteSql(sql);
    }
    /**
     * 删除所有经纬记录
     */
    public void delectallMain()
    {
        // Clears LatLogMain only; LatLogTab rows remain until delectallLatLogTab runs.
        String sql = "DELETE FROM LatLogMain";
        dbDao.excuteSql(sql);
    }

    /**
     * 添加经纬记录
     */
    public void addLatLogTab(Double Latdute, Double Logdute, String Time, int MainID)
    {
        // MainID is sent as quoted text, so 7 becomes '7'.
        String sql = "INSERT INTO LatLogTab(Latdute,Logdute,Time,MainID)" +
                " VALUES(" + quote(Latdute) + "," + quote(Logdute) + "," + quote(Time) + "," + quote(MainID) + ")";
        dbDao.excuteSql(sql);
    }

    /**
     * 获取经纬信息
     */
    public List<MyGJDataBean> getLatLogTabListBytime(String timestar,String timeend)
    {
        // Both bounds get ':00' appended, so 08:30 becomes '08:30:00'. The comparison is strict
        // and uses text order.
        String sql = "SELECT * FROM LatLogTab WHERE " +
                    "Time > " + quote(timestar + ":00") + " " +
                    "AND " +
                    "Time < " + quote(timeend + ":00");
        List<MyGJDataBean> list = dbDao.getLatLogTabList(sql);
        return list;
    }

    /**
     * 获取经纬信息
     */
    public List<MyGJDataBean> getLatLogTabListBydate(String date)
    {
        // Returns rows whose Time sorts strictly after date as text, with no upper bound.
        String sql = "SELECT * FROM LatLogTab WHERE " +
                "Time > " + quote(date);
        List<MyGJDataBean> list = dbDao.getLatLogTabList(sql);
        return list;
    }

    /**
     * 获取本地经纬信息
     */
    public List<MyGJDataBean> getLatLogTab()
    {
        String sql = "SELECT * FROM LatLogTab";
        List<MyGJDataBean> list = dbDao.getLatLogTabList(sql);
        return list;
    }

    /**
     * 获取本地经纬信息
     */
    public List<MyGJDataBean> getLatLogTabByMainID(String mainid)
    {
        // mainid is appended unquoted, so it must be plain numeric text.
        String sql = "SELECT * FROM LatLogTab WHERE MainID=" + mainid;
        List<MyGJDataBean> list = dbDao.getLatLogTabList(sql);
        return  list;
    }

    /**
     * 删除所有经纬信息
     */
    public void delectallLatLogTab()
    {
        String sql = "DELETE FROM LatLogTab";
        dbDao.excuteSql(sql);
    }

    /*************************************** ★★★★★★分割线★★★★★★ *****************************************************/

    /**
     * 获取本地兴趣点信息
     */
    public List<FavBean> getFav()
    {
        String sql = "SELECT * FROM PointTab";
        List<FavBean> list = dbDao.getFavList(sql);
        return list;
    }

    /**
     * 删除所有兴趣点
     */
    public void deleteAllPointTab()
    {
        // Attachments in PointFileTab are not removed by this statement.
        String sql = "DELETE FROM PointTab";
        dbDao.excuteSql(sql);
    }

    /**
     * 获取兴趣点表最后一条记录的ID
     */
    public String getFavLastId()
    {
        // Largest ID ever issued for PointTab, read from sqlite_sequence; after deletions it can
        // be higher than any existing row's ID.
        String sql = "SELECT seq FROM sqlite_sequence WHERE name='PointTab'";
        return dbDao.getPointTabLastId(sql);
    }

    /*************************************** ★★★★★★分割线★★★★★★ *****************************************************/

    /**
     * 添加附件
     */
    public void addPointFileTab(final PointFileTab pointfiletab)
    {
        // pointID ties the attachment to its PointTab row.
        String sql = "INSERT INTO PointFileTab(fileName,pointID,fileType,fileDesc,fileWay) " +
                "VALUES(" + quote(pointfiletab.getFileName()) + "," + quote(pointfiletab.getPointID()) + "," + quote(pointfiletab.getFileType()) + "," + quote(pointfiletab.getFileDesc()) + "," + quote(pointfiletab.getFileWay()) + ")";
        dbDao.excuteSql(sql);
    }

    /**
     * 根据ID获取附件信息
     */
    public List<PointFileTab> getPointFileTabById(String pointID)
    {
        // pointID is concatenated unquoted here, unlike getPointFileTabByPointIdWithFileType,
        // which quotes it.
        String sql = "SELECT * FROM PointFileTab WHERE pointID=" + pointID;
        List<PointFileTab> list = dbDao.getPointFileTabList(sql);
        return list;
    }

    /**
     * 根据兴趣点ID获取附件类型
     */
    public List<String> getPointFileTypeById(String pointID)
    {
        // Returns only the fileType text, one entry per attachment row, so repeated types appear
        // repeatedly.
        String sql = "SELECT fileType FROM PointFileTab WHERE pointID=" + pointID;
        List<String> list = dbDao.getPointFileTypeList(sql);
        return list;
    }

    /**
     * 根据兴趣点名字获取兴趣点信息
     */
    public FavBean getPointTabByName(String pointName)
    {
        // Exact name match; DBDao turns the result into a single FavBean.
        String sql = "SELECT * FROM PointTab WHERE pointName=" + quote(pointName);
        return dbDao.getPointTabListByName(sql);
    }

    /**
     * 根据ID删除兴趣点信息
     */
    public void deletePointTabById(String ID)
    {
        // The point row is deleted first, then its attachments by pointID; both statements use the
        // same unquoted ID.
        String sql = "DELETE FROM PointTab WHERE ID=" + ID;
        String sql1 = "DELETE FROM PointFileTab WHERE pointID=" + ID;
        dbDao.excuteSql(sql);
        dbDao.excuteSql(sql1);
    }

    /**
     * 根据ID查询兴趣点信息
     */
    public FavBean selectPointTabById(String ID)
    {
        // PointFileTab after PointTab is only a table alias here, so this query reads PointTab
        // alone.
        String sql = "SELECT * FROM PointTab PointFileTab WHERE ID=" + ID;
        // With no matching row, get(0) on the empty list throws IndexOutOfBoundsException.
        return dbDao.getFavList(sql).get(0);
    }

    /**
     * 根据兴趣点ID和文件类型获取附件
     */
    public List<PointFileTab> getPointFileTabByPointIdWithFileType(String pointID,String FileType)
    {
        // Both values are quoted, so pointID is compared as text against the stored column.
        String sql = "SELECT * FROM PointFileTab WHERE pointID=" + quote(pointID) + " and fileType=" + quote(FileType);
        List<PointFileTab> list = dbDao.getPointFileTabList(sql);
        return list;
    }

    public void deletePointTabByFileWay(String FileWay,String ID)
    {
        // Both the file path and the row ID must match, so one attachment is removed only when the
        // two agree.
        String sql = "DELETE FROM PointFileTab WHERE fileWay=" + quote(FileWay) + " AND ID=" + quote(ID);
        dbDao.excuteSql(sql);
        // Logged once excuteSql returns, so a delete that matched no rows logs the same message.
        Log.e("UserManager", FileWay+"===删除成功");
    }

    public List<EnvirTabBean> getEnvirTabAllInfo()
    {
        String sql = "SELECT * FROM EnvirTab";
        return dbDao.getEnvirAllinfo(sql);
    }

    /**
     * Only the time and coordinates are stored, with the doubles sent as quoted text.
     */
    public void addEnvirInfoToTab(String Time, Double Latdute, Double Logdute)
    {
        String sql = "INSERT INTO EnvirTab(Time,Latdute,Logdute) VALUES(" + quote(Time) + "," + quote(Latdute) + "," + quote(Logdute) + ")";
        dbDao.excuteSql(sql);
    }

    public void delectEnvirInfoById(String ID)
    {
        // The argument is matched against the Time column, so callers pass the record's Time
        // value, not a row ID.
        String sql = "DELETE FROM EnvirTab WHERE Time =" + quote(ID);
        dbDao.excuteSql(sql);
    }
}
