/*
 * Holds one record as plain mutable state, with the same field names as GPS_Safedata plus InField,
 * ReportAddr and InFieldCode. The fields cover an ID, report state, SOS type codes, send and
 * server times, device and card, message text, and a LocationID with two doubles L and B. They
 * also cover the target, work group, dept and Co the record belongs to, and release details. Each
 * accessor pair only reads or assigns its own field, with no checks or conversions. TargetType is
 * an int here rather than a String, so copying to or from GPS_Safedata needs a conversion for that
 * one field.
 */
package com.beltero.android.entity.bean;

/**
 * No constructor is declared, so a new instance starts with Strings null, ints 0, doubles 0.0 and
 * both booleans false.
 */
public class GPS_baopingandata {

    private String ID;
    /**
     * ReportState accepts any int and reads 0 until set.
     */
    private int ReportState;
    /**
     * SOSType holds text and RealSOSType holds an int. Neither setter touches the other field.
     */
    private String SOSType;
    private String ServerTime;
    private String SendTime;
    private String DeviceID;
    private String CardNumber;
    private String MsgContent;
    private String ResFrom;
    private String LocationID;
    /**
     * L and B have no range check. An unset value reads 0.0, indistinguishable from a stored 0.0.
     */
    private double L;
    private double B;
    private String DeviceBindID;
    private String TargetID;
    /**
     * Being an int, TargetType reads 0 when never set, unlike the String form in GPS_Safedata,
     * which reads null. A copy from an unset GPS_Safedata must therefore decide what 0 means.
     */
    private int TargetType;
    private String TargetName;
    private String WorkGroupID;
    private String WorkGroupName;
    /**
     * IsRelease is independent of ReleaseUserID, ReleaseUserName, ReleaseCause and ReleaseTime, so
     * callers must set the flag and those fields together to keep them in step.
     */
    private boolean IsRelease;
    private String ReleaseUserID;
    private String ReleaseUserName;
    private int RealSOSType;
    private String ReleaseCause;
    private String ReleaseTime;
    private String DeptID;
    private String DepartmentName;
    private String CoID;
    private String CoName;
    /**
     * Target is stored apart from TargetID and TargetName, and no setter updates it from them.
     */
    private String Target;
    /**
     * InField and InFieldCode are set independently. InField reads false until set, even when an
     * InFieldCode is stored.
     */
    private boolean InField;
    /**
     * ReportAddr is free text with no link to L and B, so changing the coordinates leaves the
     * address as it was.
     */
    private String ReportAddr;
    private String InFieldCode;
    public void setID(String ID){
        this.ID = ID;
    }
    public String getID(){
        return this.ID;
    }
    /**
     * Each setter stores its argument unchanged and overwrites any earlier value. For example,
     * setReportState(1) then setReportState(3) leaves getReportState() returning 3.
     */
    public void setReportState(int ReportState){
        this.ReportState = ReportState;
    }
    public int getReportState(){
        return this.ReportState;
    }
    public void setSOSType(String SOSType){
        this.SOSType = SOSType;
    }
    public String getSOSType(){
        return this.SOSType;
    }
    public void setServerTime(String ServerTime){
        this.ServerTime = ServerTime;
    }
    public String getServerTime(){
        return this.ServerTime;
    }
    public void setSendTime(String SendTime){
        this.SendTime = SendTime;
    }
    public String getSendTime(){
        return this.SendTime;
    }
    public void setDeviceID(String DeviceID){
        this.DeviceID = DeviceID;
    }
    public String getDeviceID(){
        return this.DeviceID;
    }
    public void setCardNumber(String CardNumber){
        this.CardNumber = CardNumber;
    }
    public String getCardNumber(){
        return this.CardNumber;
    }
    public void setMsgContent(String MsgContent){
        this.MsgContent = MsgContent;
    }
    public String getMsgContent(){
        return this.MsgContent;
    }
    public void setResFrom(String ResFrom){
        this.ResFrom = ResFrom;
    }
    public String getResFrom(){
        return this.ResFrom;
    }
    public void setLocationID(String LocationID){
        this.LocationID = LocationID;
    }
    public String getLocationID(){
        return this.LocationID;
    }
    public void setL(double L){
        this.L = L;
    }
    public double getL(){
        return this.L;
    }
    public void setB(double B){
        this.B = B;
    }
    public double getB(){
        return this.B;
    }
    public void setDeviceBindID(String DeviceBindID){
        this.DeviceBindID = DeviceBindID;
    }
    public String getDeviceBindID(){
        return this.DeviceBindID;
    }
    public void setTargetType(int TargetType){
        this.TargetType = TargetType;
    }
    public int getTargetType(){
        return this.TargetType;
    }
    public void setTargetID(String TargetID){
        this.TargetID = TargetID;
    }
    public String getTargetID(){
        return this.TargetID;
    }
    public void setTargetName(String TargetName){
        this.TargetName = TargetName;
    }
    public String getTargetName(){
        return this.TargetName;
    }
    public void setWorkGroupID(String WorkGroupID){
        this.WorkGroupID = WorkGroupID;
    }
    public String getWorkGroupID(){
        return this.WorkGroupID;
    }
    public void setWorkGroupName(String WorkGroupName){
        this.WorkGroupName = WorkGroupName;
    }
    public String getWorkGroupName(){
        return this.WorkGroupName;
    }
    public void setIsRelease(boolean IsRelease){
        this.IsRelease = IsRelease;
    }
    public boolean getIsRelease(){
        return this.IsRelease;
    }
    public void setReleaseUserID(String ReleaseUserID){
        this.ReleaseUserID = ReleaseUserID;
    }
    public String getReleaseUserID(){
        return this.ReleaseUserID;
    }
    public void setReleaseUserName(String ReleaseUserName){
        this.ReleaseUserName = ReleaseUserName;
    }
    public String getReleaseUserName(){
        return this.ReleaseUserName;
    }
    public void setRealSOSType(int RealSOSType){
        this.RealSOSType = RealSOSType;
    }
    public int getRealSOSType(){
        return this.RealSOSType;
    }
    public void setReleaseCause(String ReleaseCause){
        this.ReleaseCause = ReleaseCause;
    }
    public String getReleaseCause(){
        return this.ReleaseCause;
    }
    public void setReleaseTime(String ReleaseTime){
        this.ReleaseTime = ReleaseTime;
    }
    public String getReleaseTime(){
        return this.ReleaseTime;
    }
    public void setDeptID(String DeptID){
        this.DeptID = DeptID;
    }
    public String getDeptID(){
        return this.DeptID;
    }
    public void setDepartmentName(String DepartmentName){
        this.DepartmentName = DepartmentName;
    }
    public String getDepartmentName(){
        return this.DepartmentName;
    }
    public void setCoID(String CoID){
        this.CoID = CoID;
    }
    public String getCoID(){
        return this.CoID;
    }
    public void setCoName(String CoName){
        this.CoName = CoName;
    }
    public String getCoName(){
        return this.CoName;
    }
    public void setTarget(String Target){
        this.Target = Target;
    }
    public String getTarget(){
        return this.Target;
    }
    /**
     * The boolean accessors use a get prefix, so callers invoke getInField() and getIsRelease()
     * rather than an is-prefixed form.
     */
    public void setInField(boolean InField){
        this.InField = InField;
    }
    public boolean getInField(){
        return this.InField;
    }
    public void setReportAddr(String ReportAddr){
        this.ReportAddr = ReportAddr;
    }
    public String getReportAddr(){
        return this.ReportAddr;
    }
    /**
     * InFieldCode accepts any text, null or empty included, with no check against InField.
     */
    public void setInFieldCode(String InFieldCode){
        this.InFieldCode = InFieldCode;
    }
    public String getInFieldCode(){
        return this.InFieldCode;
    }

}
