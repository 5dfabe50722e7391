/*
 * String constants naming the database directory and file, the point-of-interest table PointTab,
 * its attachment table PointFileTab, and the columns of each. DBNAME matches the file name
 * PointOpenHelper opens.
 */
package com.beltero.android.db;

public class Constants {
    /** 数据路径 */
    public static final String NEWSDBPATH = "data/data/com.beltero.android/";
    /** 数据库名称 */
    public static final String DBNAME = "beltero.db";

    /** 兴趣点数据表 */
    public static final String POINTTAB = "PointTab";
    /** 附件数据表 */
    public static final String POINTFILETAB = "PointFileTab";
    /** 表1属性字段 */
    public static final String pointID = "pointID", pointName = "pointName",
            pointBL = "pointBL", pointPers = "pointPers", pointDesc = "pointDesc";
    /** 表2属性字段 */
    public static final String fileName = "fileName", fileType = "fileType",
            fileDesc = "fileDesc", fileWay = "fileWay";

}
