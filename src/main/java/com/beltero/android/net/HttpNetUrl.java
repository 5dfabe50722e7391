/*
 * Central table of server endpoint addresses, all held as static strings. Final constants point at
 * fixed hosts and are never rebuilt; a few of them are concatenated from HTTPURL once during class
 * initialization. The non-final fields are built from NEW_HTTPURL and rebuilt by SetAPI_URL, which
 * is the only way here to move them to another server at run time. Code that copies one of these
 * strings into its own field keeps the old base after a switch, so reading the field at request
 * time is what lets a switch take effect.
 */
package com.beltero.android.net;

/**
 * Holds only static members, so there is no per-instance state and no need to construct it.
 */
public class HttpNetUrl {
    // 新地址

    public static String NEW_HTTPURL = "http://203.0.113.20:9091/";

    //h5地址
    public static final String H5_NEW_HTTPURL_test = "http://10.8.9.123:80/Areas/webapp";
    /**
     * Evaluated once at class load from NEW_HTTPURL's initial value; it is non-final so SetAPI_URL
     * can recompute it, and assigning NEW_HTTPURL directly without calling that method leaves this
     * and the other derived fields on the previous base.
     */
    public static String H5_NEW_HTTPURL = NEW_HTTPURL + "Areas/webapp";

    /**
     * Final, so it cannot be switched at run time; the switchable base is NEW_HTTPURL, changed
     * through SetAPI_URL.
     */
    public static final String NEW_HTTPURL_test = "http://10.83.23.148:47558/";

    /**
     * Final base ending in a slash, so a relative path can be appended directly; SetAPI_URL does
     * not touch it.
     */
    public static final String NEW_HTTPURL_fujian = "http://files.example/Resource/";

    /**
     * Scheme and host only, with no port, path or trailing slash, so a caller appending a path
     * must start it with '/'.
     */
    public static final String System_HTTPURL = "http://203.0.113.20";
    // 统计部分
    public static final String STATISTICS = "http://203.0.113.10:8181/cgssafetyceshi/getFirstPageCount.do";
    // 历史查询部分
    public static final String GUIJI_INFO = "http://203.0.113.10:8181/cgssafetyceshi/AppgetGpsLocationDaysApp.do";
    // 工作组全局汇总版
    public static final String OVERALL_STATISTICS = "http://203.0.113.10:8181/cgssafetyceshi/getGlobalWorkGroupMessages.do";
    // 工作组单位汇总板块
    public static final String SINGLE_STATISTICS = "http://203.0.113.10:8181/cgssafetyceshi/getDWWorkGroupMessages.do";
    // 工作组待办汇总板块
    public static final String WGBACKLOGURL = "http://203.0.113.10:8181/cgssafetyceshi/Appgetworkgroupbyid.do";
    // 工作组待办审核板块
    public static final String WG_AUDIT = "http://203.0.113.10:8181/cgssafetyceshi/Appconfirm.do";
    // 单位名称版块
    public static final String UINTE_NAME = "http://203.0.113.10:8181/cgssafetyceshi/getDwList.do";
    // 单位检索人员版块
    public static final String MXXXDID = "http://203.0.113.10:8181/cgssafetyceshi/xmxxbInAllCount.do";
    // 项目检索版块
    public static final String COLLECT_JSON = "http://203.0.113.10:8181/cgssafetyceshi/projectid.do";
    // 工作组名称检索版块
    public static final String WORK_NAME = "http://203.0.113.10:8181/cgssafetyceshi/workname.do";
    // 工作人员检索板块
    public static final String SEACHER_INFO = "http://203.0.113.10:8181/cgssafetyceshi/VGpsAllPersonCarPlaneShip.do";
    // 工作人员详细信息板块
    public static final String GEREN_INFO = "http://203.0.113.10:8181/cgssafetyceshi/getViewGpsLocationCpCodemainApp30.do";
    // 地图轨迹板块
    public static final String GPS_CHECK = "http://203.0.113.10:8181/cgssafetyceshi/gpslocation.do";
    // 地图数据标注
    public static final String MARKER_INFO = "http://203.0.113.10:8181/cgssafetyceshi/getViewGpsLocationCpCodemainApp.do";
    //告警信息
    public static final String JieChuWuBaoJing = "http://203.0.113.10:8181/cgssafetyceshi/sosTypeCodeMain.do";
    //周边告警
    public static final String WANNING_INFO = "http://203.0.113.10:8181/cgssafetyceshi/AppgetwarningGpsLocation.do";
    //模糊检索
    public static final String MOHU_SOUSUO = "http://203.0.113.10:8181/cgssafetyceshi/getViewGpsLocationCpCodemainApp301.do";
    //告警短信
    public static final String GPS_duanxin = "http://203.0.113.10:8181/cgssafetyceshi/selectShortMessage.do";
    //告警信息
    public static final String GPS_baojing = "http://203.0.113.10:8181/cgssafetyceshi/Appgetwarninglistbyid.do";
    //告警信息删除操作
    public static final String ALARM_DIALOG = "http://203.0.113.10:8181/cgssafetyceshi/Appgetwarningremove.do";
    //安全信息
    public static final String GPS_pingan = "http://203.0.113.10:8181/cgssafetyceshi/selectSafetyMessages.do";
    //安全信息取消
    public static final String PingAn_Cannle = "http://203.0.113.10:8181/beltero/selectissafe.do";
    //告警信息数据查询
    public static final String ALARMLISTURL = "http://203.0.113.10:8181/cgssafetyceshi/Appgetwarninglistbyid.do";
    //定位签到
    public static final String QianDao = "http://203.0.113.10:8181/beltero/userSignInterface.do";
    //定位签到查询
    public static final String Select_KaoQinList = "http://203.0.113.10:8181/beltero/userSignInterfaceList.do";

    /* 地质灾害点环境分析 */
    public static final String HUANJINGFENXI = "http://203.0.113.10:8181/cgssafetyws/QueryProcess?";

    /* 地灾防治项目环境分析 */
    public static final String new_huanjingfenxi = "http://203.0.113.30:8011/api/services/app/map/GetLayerAttrByLayerPtFFS?layerID=f3c004b1-61b6-47d4-ab83-1c4f673e1885%2C1f872119-cdd6-4613-9394-70e30f6cfc54%2C14eb68db-737f-4003-a007-9e4c2225d0e5%2Cf9bd5246-3318-4c27-b088-089f19cc5f49";
    // 调格地灾防治项目环境分析
    public static final String new_huanjingfenxi_JD = "http://203.0.113.30:8011/api/services/app/map/GetLayerAttrByLayerPtFFSJD?layerID=86d7962c-0a5a-4f63-9dc8-6ff5dd328c66,da4e6c2e-eb31-4150-a301-f44ba917d8a0";

    // 获取当前人员签到数据
    public static final String GetQianDaoData = "http://203.0.113.10:8181/cgssafetyceshi/getPersonSafeAndSign.do";
    // GPS 考勤签到
    public static final String Select_KaoQinList1 = "http://203.0.113.10:8181/beltero/userSignOfCity.do";
    // 机构签到统计
    public static final String CheckWorkAttendanceWithMonth = "http://203.0.113.10:8181/beltero/signOfMonth.do";
    // 签到审核
    public static final String Select_Shenhe = "http://203.0.113.10:8181/beltero/userSignExamine.do";
    // PDA 地理信息调用
    public static final String GIS_HUANJINGFENGXI = "http://203.0.113.10:8181/cgssafetyceshi/getGisInfoByPos.do";

    /**
     * Like the fixed constants above it, this ends in '.do' with no '?', so a caller adding query
     * parameters has to supply the '?' itself.
     */
    public static final String Collect_QUERY = "http://203.0.113.10:8181/cgssafetyceshi/Appselectdequeuebycheck.do";

    public static final String Collect_PROVINCE = "http://203.0.113.10:8181/cgssafetyceshi/getSelectRegionProvinceAll.do";

    public static final String Collect_CITY = "http://203.0.113.10:8181/cgssafetyceshi/getSelectRegionCitysByProCode.do";

    public static final String Countent_Info = "http://203.0.113.10:8181/beltero/selectStatistics.do";

    public static final String CheckWorkAttendanceWithMonth1 = "http://203.0.113.10:8181/beltero/signOfMonthofcity.do";

    public static final String CheckWorkAttendanceWithMonth2 = "http://203.0.113.10:8181/beltero/signOfMonthOfCityOfStatus.do";

    /**
     * Fixed-host version check; new_Vesr_UPDATE is the switchable counterpart and ends in
     * 'versionNumber=' to take the caller's version value.
     */
    public static final String Vesr_UPDATE = "http://203.0.113.10:8181/cgssafetyceshi/updateVersion.do";

    /**
     * Base for LOGININFACEURL and GetAllOfUnitePeopleChecke below; all three are final and built
     * at class init, so they keep this host after SetAPI_URL runs.
     */
    public static final String HTTPURL = "http://203.0.113.10:8181/beltero/";

    /**
     * Same host and port as HTTPURL with a different path segment; the trailing slash lets
     * relative names be appended as they are.
     */
    public static final String HTTPURL1 = "http://203.0.113.10:8181/cgssafetyceshi/";

    /**
     * HTT and GetContunetForSheng hold identical strings but are separate constants, so code using
     * one is unaffected by edits to the other.
     */
    public static final String HTT = "http://192.168.1.135:8080/beltero/";

    public static final String GetContunetForSheng = "http://192.168.1.135:8080/beltero/";

    /**
     * Built by direct concatenation, so it depends on HTTPURL's trailing slash: HTTPURL +
     * 'Applogin.do' gives the path followed by 'Applogin.do' with exactly one separator.
     */
    public static final String LOGININFACEURL = HTTPURL + "Applogin.do";


    public static final String GetAllOfUnitePeopleChecke = HTTPURL + "userSignOfMap.do";

    // 以下地址随 SetAPI_URL 切换服务器时更新
    public static String new_GetAlarmList = NEW_HTTPURL + "APP_gps_AlarmSafe/AppGetAlarmList?reportState=1";
    /**
     * Non-final endpoints in this block are recomputed by SetAPI_URL with the same suffix, so a
     * field added here needs a matching assignment there or it keeps the first base after a
     * switch. This one ends in '?', so the caller appends its query pairs straight after it.
     */
    public static String new_AlarmRemove = NEW_HTTPURL + "APP_gps_AlarmSafe/AppAlarmRemove?";
    public static String new_GetOrganize = NEW_HTTPURL + "Organize/AppGetDwList";
    public static String new_MARKER_INFO = NEW_HTTPURL + "Position/GetLastLocationList";
    public static String new_Statistics_RealtimeByCo_Numbers = NEW_HTTPURL + "Statistics/APPGetView_Statistics_RealtimeByCo_NumbersByCoIDList";
    public static String new_USERSIGN = NEW_HTTPURL + "UserSign/AddAPP_UserSign";
    public static String new_GetSignMonth = NEW_HTTPURL + "UserSign/AppGetSignMonth";
    public static String new_GetAllOfUnitePeopleMapSign = NEW_HTTPURL + "UserSign/AppGetMapSign";
    public static String new_GUIJI_INFO = NEW_HTTPURL + "Position/GetLocationList";
    /**
     * Ends in 'versionNumber=', so the caller appends the bare version value, e.g. this string +
     * '12'.
     */
    public static String new_Vesr_UPDATE = NEW_HTTPURL + "APP_Versions/AppVersioncheck?source=android&versionNumber=";
    public static String new_LOGININ = NEW_HTTPURL + "APP_User/Applogin";
    public static String new_GPS_duanxin = NEW_HTTPURL + "/SMS/AppGetMessageList?";
    /**
     * new_GPS_baojing and new_GPS_pingan resolve to the same address and SetAPI_URL rebuilds both
     * identically; any difference between the two requests comes only from what the caller appends
     * after 'queryJson='.
     */
    public static String new_GPS_baojing = NEW_HTTPURL + "/APP_gps_AlarmSafe/GetPageListJson?queryJson=";
    public static String new_GPS_pingan = NEW_HTTPURL + "/APP_gps_AlarmSafe/GetPageListJson?queryJson=";
    //SOS联系人
    public static String new_GPS_SOSContact = NEW_HTTPURL + "Position/GetLocationList?";
    //周边告警
    public static String new_WANNING_INFO = NEW_HTTPURL + "APP_gps_AlarmSafe/Getgps_AlarmSafeMessage";
    //告警信息
    public static String new_JieChuWuBaoJing = NEW_HTTPURL + "APP_gps_AlarmSafe/AppGetDataitemdetailType?ItemCode=baojing";
    /**
     * Ends in '?', so the caller supplies whole query pairs; the three fields below end in '='
     * instead and take the bare value directly.
     */
    public static String new_SEACHER_INFO = NEW_HTTPURL + "Position/GetSearchListAndCoID?";
    public static String UesrInFieldWork = NEW_HTTPURL + "APP_User/UesrInFieldWork?UserID=";
    public static String new_UserStuas = NEW_HTTPURL + "APP_User/UesrStatus?UserID=";
    public static String new_InFieldWorkGroup = NEW_HTTPURL + "Statistics/APPGetView_Statistics_RealtimeByWorkgroup?CoID=";
    /**
     * A complete fixed address not built from NEW_HTTPURL; SetAPI_URL leaves it unchanged, so it
     * does not follow a server switch.
     */
    public static String new_USERSIGN_test = "http://10.83.23.148:47558/UserSign/AddAPP_UserSign_GeocoderReverse";
    public static String new_UpLoadLog = NEW_HTTPURL + "APP_User/Applogin_supplement_Nonetwork?";
    public static String new_SearchAttenceBydate = NEW_HTTPURL + "OtherSystem/GetFieldData?";
    //考勤 人力资源
    public static String new_SearchAttence = NEW_HTTPURL + "APP_workgroup/AppSearchBasicAttenceByTargetName?";
    public static String new_SearchAttenceDetail = NEW_HTTPURL + "APP_workgroup/AppSearchBasicAttenceByUserID?";
    //工作组汇总
    public static String new_WorkgroupSummary = NEW_HTTPURL + "APP_workgroup/AppWorkGroupQuery?";
    //检查记录
    public static String new_CheckRecordGroup = NEW_HTTPURL + "APP_workgroup/AppManageCheckRecordGroup?TargetID=&LiaisonsID=";
    //查看单个工作组检查记录
    public static String new_CheckRecordGroupDataById = NEW_HTTPURL + "APP_workgroup/AppManageCheckRecordGroupDataById?CheckRecordId=";
    //查询附件
    public static String new_GetFilesByKeyValueID = NEW_HTTPURL + "/Utility/GetFilesByKeyValueID?keyValueID=";
    //查询带队人员
    public static String new_AppManageGetPserson = NEW_HTTPURL + "/APP_workgroup/AppManageGetPserson?keyword=";
    //新增工作组检查记录
    public static String new_CheckRecordGroupSave = NEW_HTTPURL + "/APP_workgroup/APPAddCheckRecordGroupData";
    public static String new_uploadimage = NEW_HTTPURL + "Utility/UploadFile?";
    /**
     * Ends in 'fileId=', so the caller appends only the file's id value.
     */
    public static String new_RemoveFile = NEW_HTTPURL + "Utility/RemoveFile?fileId=";

    /**
     * Switches the endpoints derived from NEW_HTTPURL to a new base. Each line concatenates the
     * argument with a fixed suffix, so the argument needs a trailing slash: passing 'X/' gives
     * 'X/Areas/webapp' for H5_NEW_HTTPURL, while 'X' would give 'XAreas/webapp'. Final constants
     * and new_USERSIGN_test are not touched. A null argument is concatenated as the text 'null'
     * rather than throwing.
     */
    public static void SetAPI_URL(String URL) {
        // Must run first: every assignment below reads NEW_HTTPURL, so moving this line down would
        // build the earlier fields from the old base.
        HttpNetUrl.NEW_HTTPURL = URL;
        // Reassigned because the class-load value was computed from the previous base; a Java
        // string built by concatenation does not track later changes to NEW_HTTPURL.
        H5_NEW_HTTPURL = HttpNetUrl.NEW_HTTPURL + "Areas/webapp";
        HttpNetUrl.new_GetAlarmList = HttpNetUrl.NEW_HTTPURL + "APP_gps_AlarmSafe/AppGetAlarmList?reportState=1";
        HttpNetUrl.new_AlarmRemove = HttpNetUrl.NEW_HTTPURL + "APP_gps_AlarmSafe/AppAlarmRemove?";
        HttpNetUrl.new_GetOrganize = HttpNetUrl.NEW_HTTPURL + "Organize/AppGetDwList";
        HttpNetUrl.new_MARKER_INFO = HttpNetUrl.NEW_HTTPURL + "Position/GetLastLocationList";
        HttpNetUrl.new_Statistics_RealtimeByCo_Numbers = HttpNetUrl.NEW_HTTPURL + "Statistics/APPGetView_Statistics_RealtimeByCo_NumbersByCoIDList";
        HttpNetUrl.new_USERSIGN = HttpNetUrl.NEW_HTTPURL + "UserSign/AddAPP_UserSign";
        HttpNetUrl.new_GetSignMonth = HttpNetUrl.NEW_HTTPURL + "UserSign/AppGetSignMonth";
        HttpNetUrl.new_GetAllOfUnitePeopleMapSign = HttpNetUrl.NEW_HTTPURL + "UserSign/AppGetMapSign";

        HttpNetUrl.new_GUIJI_INFO = HttpNetUrl.NEW_HTTPURL + "Position/GetLocationList";

        HttpNetUrl.new_Vesr_UPDATE = HttpNetUrl.NEW_HTTPURL + "APP_Versions/AppVersioncheck?source=android&versionNumber=";
        HttpNetUrl.new_LOGININ = HttpNetUrl.NEW_HTTPURL + "APP_User/Applogin";

        HttpNetUrl.new_GPS_duanxin = HttpNetUrl.NEW_HTTPURL + "/SMS/AppGetMessageList?";
        HttpNetUrl.new_GPS_baojing = HttpNetUrl.NEW_HTTPURL + "/APP_gps_AlarmSafe/GetPageListJson?queryJson=";
        HttpNetUrl.new_GPS_pingan = HttpNetUrl.NEW_HTTPURL + "/APP_gps_AlarmSafe/GetPageListJson?queryJson=";
        //SOS联系人
        HttpNetUrl.new_GPS_SOSContact = HttpNetUrl.NEW_HTTPURL + "Position/GetLocationList?";
        //周边告警
        HttpNetUrl.new_WANNING_INFO = HttpNetUrl.NEW_HTTPURL + "APP_gps_AlarmSafe/Getgps_AlarmSafeMessage";
        //告警信息
        HttpNetUrl.new_JieChuWuBaoJing = HttpNetUrl.NEW_HTTPURL + "APP_gps_AlarmSafe/AppGetDataitemdetailType?ItemCode=baojing";

        HttpNetUrl.new_SEACHER_INFO = HttpNetUrl.NEW_HTTPURL + "Position/GetSearchListAndCoID?";
        HttpNetUrl.UesrInFieldWork = HttpNetUrl.NEW_HTTPURL + "APP_User/UesrInFieldWork?UserID=";
        HttpNetUrl.new_UserStuas = HttpNetUrl.NEW_HTTPURL + "APP_User/UesrStatus?UserID=";
        HttpNetUrl.new_InFieldWorkGroup = HttpNetUrl.NEW_HTTPURL + "Statistics/APPGetView_Statistics_RealtimeByWorkgroup?CoID=";


        HttpNetUrl.new_UpLoadLog = HttpNetUrl.NEW_HTTPURL + "APP_User/Applogin_supplement_Nonetwork?";
        HttpNetUrl.new_SearchAttenceBydate = HttpNetUrl.NEW_HTTPURL + "OtherSystem/GetFieldData?";
        // new_SafeMessageBydate and new_GetPersonalUserSignIndex are declared after this method,
        // but their static initializers run during class initialization, before any outside caller
        // reaches this method, so these assignments are not undone by them.
        HttpNetUrl.new_SafeMessageBydate = HttpNetUrl.NEW_HTTPURL + "APP_gps_AlarmSafe/Getgps_SafeMessageBydate?";
        HttpNetUrl.new_GetPersonalUserSignIndex = HttpNetUrl.NEW_HTTPURL + "/Personal/GetPersonalUserSignIndex";
        //考勤 人力资源
        HttpNetUrl.new_SearchAttence = HttpNetUrl.NEW_HTTPURL + "APP_workgroup/AppSearchBasicAttenceByTargetName?";
        HttpNetUrl.new_SearchAttenceDetail = HttpNetUrl.NEW_HTTPURL + "APP_workgroup/AppSearchBasicAttenceByUserID?";

        //工作组汇总
        HttpNetUrl.new_WorkgroupSummary = HttpNetUrl.NEW_HTTPURL + "APP_workgroup/AppWorkGroupQuery?";
        //检查记录
        HttpNetUrl.new_CheckRecordGroup = HttpNetUrl.NEW_HTTPURL + "APP_workgroup/AppManageCheckRecordGroup?TargetID=&LiaisonsID=";
        //查看单个工作组检查记录
        HttpNetUrl.new_CheckRecordGroupDataById = HttpNetUrl.NEW_HTTPURL + "APP_workgroup/AppManageCheckRecordGroupDataById?CheckRecordId=";
        //查询附件
        HttpNetUrl.new_GetFilesByKeyValueID = HttpNetUrl.NEW_HTTPURL + "/Utility/GetFilesByKeyValueID?keyValueID=";
        //查询带队人员
        HttpNetUrl.new_AppManageGetPserson = HttpNetUrl.NEW_HTTPURL + "/APP_workgroup/AppManageGetPserson?keyword=";
        //新增工作组检查记录
        HttpNetUrl.new_CheckRecordGroupSave = HttpNetUrl.NEW_HTTPURL + "/APP_workgroup/APPAddCheckRecordGroupData";
        // Keeps the declaration's suffix exactly, including the trailing '?', so upload requests
        // built after a switch use the same parameter format as before.
        HttpNetUrl.new_uploadimage = HttpNetUrl.NEW_HTTPURL + "Utility/UploadFile?";
        HttpNetUrl.new_RemoveFile = HttpNetUrl.NEW_HTTPURL + "Utility/RemoveFile?fileId=";

    }


    /*
    * 安全信息按日期查询
    * */
    public static String new_SafeMessageBydate = HttpNetUrl.NEW_HTTPURL + "APP_gps_AlarmSafe/Getgps_SafeMessageBydate?";


    /**
     * 通过传递user ID获取当前user的考勤记录
     */
    public static String new_GetPersonalUserSignIndex = HttpNetUrl.NEW_HTTPURL + "/Personal/GetPersonalUserSignIndex";

}
