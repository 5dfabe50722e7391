/*
 * Holds the fields of one position record as a flat mutable object: coordinates, speed, height,
 * three time strings, the device and SIM that produced it, and the target, work group, department
 * and unit it belongs to. Each field is reached only through its own setter and getter, which
 * store and return the value unchanged, with no validation, conversion or cross-field check.
 * Fields never set keep Java defaults: 0 for ints, 0.0 for the doubles and null for strings.
 * Several facts are split into a numeric code plus a name string that are set separately, so
 * callers must set both halves to keep them in step.
 */
package com.beltero.android.entity.bean;

/**
 * No constructor is declared, so instances come from the implicit no-argument one and are filled
 * field by field. There is no equals or hashCode, so two records with equal fields are still
 * distinct map keys.
 */
public class Guijidata {
    /**
     * 经度
     */
    private double L;
    /**
     * 纬度
     */
    private double B;
    /**
     * 速度
     */
    private int S;
    /**
     * Has no comment of its own; this class only stores and returns whatever int the setter gets,
     * default 0.
     */
    private int O;
    /**
     * 方向角
     */
    private String Direction;
    /**
     * 高度
     */
    private int H;
    /**
     * Kept apart from H; nothing here derives it from H or from any other record, so the value set
     * is returned as is.
     */
    private int DeltaH;
    /**
     * 定位类型
     */
    private int PosType;
    /**
     * Text half of PosType; setPosType does not touch it, so after setPosType(2) this still holds
     * whatever name was set before, or null.
     */
    private String PosTypeName;
    /**
     * 坐标来源
     */
    private int OriginBy;
    /**
     * Text half of OriginBy, set separately and never updated by setOriginBy.
     */
    private String OriginByName;
    /**
     * Int flag with no paired name field; reads 0 until setPosTag is called.
     */
    private int PosTag;
    /**
     * 坐标
     */
    private int Coordinate;
    /**
     * Text half of Coordinate; the two can disagree if only one setter is called.
     */
    private String CoordinateName;
    /**
     * 定位器id
     */
    private String LocationID;
    /**
     * 设备id
     */
    private String DeviceID;
    /**
     * 卡号
     */
    private String CardNumber;
    /**
     * 手机号
     */
    private String SimNumber;
    /**
     * 定位时间
     */
    private String PosTime;
    /**
     * 服务器时间
     */
    private String ServerTime;
    /**
     * 采集时间
     */
    private String CollectTime;
    /**
     * 定位设备类型
     */
    private int EquipType;
    /**
     * 设备目标类型
     */
    private int TargetType;
    /**
     * 设备目标id
     */
    private String TargetID;
    /**
     * 设备目标名称
     */
    private String TargetName;
    /**
     * 工作组id
     */
    private String WorkGroupID;
    /**
     * 工作组名称
     */
    private String WorkGroupName;
    /**
     * 部门id
     */
    private String DeptID;
    /**
     * 部门名称
     */
    private String DepartmentName;
    /**
     * 单位id
     */
    private String CoID;
    /**
     * 单位名称
     */
    private String CoName;

    public void setLocationID(String LocationID) {
        this.LocationID = LocationID;
    }

    public String getLocationID() {
        return LocationID;
    }

    /**
     * Times are raw strings: no format is enforced, and nothing compares PosTime, ServerTime and
     * CollectTime, so their order is whatever the values carry.
     */
    public void setPosTime(String PosTime) {
        this.PosTime = PosTime;
    }

    public String getPosTime() {
        return PosTime;
    }

    /**
     * No range check, so any double, NaN included, is stored and returned by getL unchanged.
     */
    public void setL(double L) {
        this.L = L;
    }

    public double getL() {
        return L;
    }

    public void setB(double B) {
        this.B = B;
    }

    public double getB() {
        return B;
    }

    /**
     * Held as an int, so a fractional value must be converted by the caller before it is set.
     */
    public void setS(int S) {
        this.S = S;
    }

    public int getS() {
        return S;
    }

    public void setO(int O) {
        this.O = O;
    }

    public int getO() {
        return O;
    }

    /**
     * A String, unlike the numeric fields around it, so the value arrives as text and is neither
     * parsed nor checked here.
     */
    public void setDirection(String Direction) {
        this.Direction = Direction;
    }

    public String getDirection() {
        return Direction;
    }

    public void setH(int H) {
        this.H = H;
    }

    public int getH() {
        return H;
    }

    public void setDeltaH(int DeltaH) {
        this.DeltaH = DeltaH;
    }

    public int getDeltaH() {
        return DeltaH;
    }

    public void setPosType(int PosType) {
        this.PosType = PosType;
    }

    public int getPosType() {
        return PosType;
    }

    public void setPosTypeName(String PosTypeName) {
        this.PosTypeName = PosTypeName;
    }

    public String getPosTypeName() {
        return PosTypeName;
    }

    public void setOriginBy(int OriginBy) {
        this.OriginBy = OriginBy;
    }

    public int getOriginBy() {
        return OriginBy;
    }

    public void setOriginByName(String OriginByName) {
        this.OriginByName = OriginByName;
    }

    public String getOriginByName() {
        return OriginByName;
    }

    public void setCoordinate(int Coordinate) {
        this.Coordinate = Coordinate;
    }

    public int getCoordinate() {
        return Coordinate;
    }

    public void setCoordinateName(String CoordinateName) {
        this.CoordinateName = CoordinateName;
    }

    public String getCoordinateName() {
        return CoordinateName;
    }

    public void setServerTime(String ServerTime) {
        this.ServerTime = ServerTime;
    }

    public String getServerTime() {
        return ServerTime;
    }

    public void setCollectTime(String CollectTime) {
        this.CollectTime = CollectTime;
    }

    public String getCollectTime() {
        return CollectTime;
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

    /**
     * CardNumber and SimNumber are independent strings; setting one never fills or checks the
     * other.
     */
    public void setSimNumber(String SimNumber) {
        this.SimNumber = SimNumber;
    }

    public String getSimNumber() {
        return SimNumber;
    }

    public void setPosTag(int PosTag) {
        this.PosTag = PosTag;
    }

    public int getPosTag() {
        return PosTag;
    }

    /**
     * EquipType and TargetType are bare int codes with no name field in this class.
     */
    public void setEquipType(int EquipType) {
        this.EquipType = EquipType;
    }

    public int getEquipType() {
        return EquipType;
    }

    public void setTargetType(int TargetType) {
        this.TargetType = TargetType;
    }

    public int getTargetType() {
        return TargetType;
    }

    /**
     * TargetID, WorkGroupID, DeptID and CoID each pair with a name string; as with the code
     * fields, each half has its own setter, so an id and its name can drift apart.
     */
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
}
