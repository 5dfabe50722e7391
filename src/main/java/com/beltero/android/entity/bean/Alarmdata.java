/*
 * Holds one alarm record as twenty-nine fields, all Strings except the int ReportState, each read
 * and written through its own getter and setter. Nothing is parsed, validated or derived: times,
 * identifiers and flags such as IsRelease stay as the text they were set to, and no setter touches
 * more than its own field. Only the implicit default constructor exists, so every String starts
 * null and ReportState starts at 0 until set.
 */
package com.beltero.android.entity.bean;

/**
 * Declares no equals, hashCode or toString, so two alarms with the same values compare unequal and
 * print as the type name with a hash.
 */
public class Alarmdata {
    private String ID;
    private String ServerTime;
    private String DeviceID;
    private String CardNumber;
    private String MsgContent;
    private String ResFrom;
    private String LocationID;
    private String L;
    private String B;
    private String DeviceBindID;
    private String TargetType;
    private String TargetID;
    private String TargetName;
    private String WorkGroupID;
    private String WorkGroupName;
    private String IsRelease;
    private String ReleaseUserID;
    private String ReleaseUserName;
    private String RealSOSType;
    private String ReleaseCause;
    private String ReleaseTime;
    private String DeptID;
    private String DepartmentName;
    private String CoID;
    private String CoName;
    private String SendTime;
    private String SOSType;
    private String Target;
    /**
     * A primitive int, unlike the rest, so it cannot be null; a record whose state was never set
     * reads as 0, indistinguishable from an explicit 0.
     */
    private int ReportState;

    /**
     * Most setters name the parameter exactly like the field, so the this. qualifier is required;
     * without it the assignment would set the parameter to itself and the field would stay null.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getID() {
        return ID;
    }

    public void setReportState(int ReportState) {
        this.ReportState = ReportState;
    }

    public int getReportState() {
        return ReportState;
    }

    /**
     * SOSType is a field separate from RealSOSType, and setting one leaves the other as it was.
     */
    public void setSOSType(String SOSType) {
        this.SOSType = SOSType;
    }

    public String getSOSType() {
        return SOSType;
    }

    public String getServerTime() {
        return ServerTime;
    }

    /**
     * The parameter here differs from the field only in the case of its first letter, and Java
     * names are case-sensitive, so the unqualified assignment already reaches the field
     * ServerTime.
     */
    public void setServerTime(String serverTime) {
        ServerTime = serverTime;
    }

    public String getSendTime() {
        return SendTime;
    }

    /**
     * Uses the same case-difference pattern as setServerTime; SendTime and ServerTime are separate
     * fields and neither is filled from the other.
     */
    public void setSendTime(String sendTime) {
        SendTime = sendTime;
    }

    public void setDeviceID(String DeviceID) {
        this.DeviceID = DeviceID;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setCardNumber(String CardNumber) {
        this.CardNumber = CardNumber;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public void setMsgContent(String MsgContent) {
        this.MsgContent = MsgContent;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public void setResFrom(String ResFrom) {
        this.ResFrom = ResFrom;
    }

    public String getResFrom() {
        return ResFrom;
    }

    public void setLocationID(String LocationID) {
        this.LocationID = LocationID;
    }

    public String getLocationID() {
        return LocationID;
    }

    public void setL(String L) {
        this.L = L;
    }

    public String getL() {
        return L;
    }

    public void setB(String B) {
        this.B = B;
    }

    public String getB() {
        return B;
    }

    public void setDeviceBindID(String DeviceBindID) {
        this.DeviceBindID = DeviceBindID;
    }

    public String getDeviceBindID() {
        return DeviceBindID;
    }

    public void setTargetType(String TargetType) {
        this.TargetType = TargetType;
    }

    public String getTargetType() {
        return TargetType;
    }

    public void setTargetID(String TargetID) {
        this.TargetID = TargetID;
    }

    public String getTargetID() {
        return TargetID;
    }

    public void setTargetName(String TargetName) {
        this.TargetName = TargetName;
    }

    public String getTargetName() {
        return TargetName;
    }

    public void setWorkGroupID(String WorkGroupID) {
        this.WorkGroupID = WorkGroupID;
    }

    public String getWorkGroupID() {
        return WorkGroupID;
    }

    public void setWorkGroupName(String WorkGroupName) {
        this.WorkGroupName = WorkGroupName;
    }

    public String getWorkGroupName() {
        return WorkGroupName;
    }

    /**
     * IsRelease is text, not a boolean, and setting it does not touch ReleaseUserID,
     * ReleaseUserName, ReleaseCause or ReleaseTime, which each need their own call.
     */
    public void setIsRelease(String IsRelease) {
        this.IsRelease = IsRelease;
    }

    public String getIsRelease() {
        return IsRelease;
    }

    public void setReleaseUserID(String ReleaseUserID) {
        this.ReleaseUserID = ReleaseUserID;
    }

    public String getReleaseUserID() {
        return ReleaseUserID;
    }

    public void setReleaseUserName(String ReleaseUserName) {
        this.ReleaseUserName = ReleaseUserName;
    }

    public String getReleaseUserName() {
        return ReleaseUserName;
    }

    public void setRealSOSType(String RealSOSType) {
        this.RealSOSType = RealSOSType;
    }

    public String getRealSOSType() {
        return RealSOSType;
    }

    public void setReleaseCause(String ReleaseCause) {
        this.ReleaseCause = ReleaseCause;
    }

    public String getReleaseCause() {
        return ReleaseCause;
    }

    public void setReleaseTime(String ReleaseTime) {
        this.ReleaseTime = ReleaseTime;
    }

    public String getReleaseTime() {
        return ReleaseTime;
    }

    public void setDeptID(String DeptID) {
        this.DeptID = DeptID;
    }

    public String getDeptID() {
        return DeptID;
    }

    public void setDepartmentName(String DepartmentName) {
        this.DepartmentName = DepartmentName;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setCoID(String CoID) {
        this.CoID = CoID;
    }

    public String getCoID() {
        return CoID;
    }

    public void setCoName(String CoName) {
        this.CoName = CoName;
    }

    public String getCoName() {
        return CoName;
    }

    /**
     * Target is stored apart from TargetType, TargetID and TargetName; none of them is built from
     * or checked against the others.
     */
    public void setTarget(String Target) {
        this.Target = Target;
    }

    public String getTarget() {
        return Target;
    }
}
