/*
 * Holds one record as plain mutable state. It has a LocationID; PosTime, CollectTime and
 * ServerTime strings; two doubles L and B; ints S, O, H and DeltaH; and a text Direction. It also
 * has several int codes each paired with a text name, device, card and SIM numbers, and the
 * target, work group, dept and Co the record belongs to. Each accessor pair only reads or assigns
 * its field, with no checks or conversions. Related fields stay consistent only if callers set
 * them consistently.
 */
package com.beltero.android.entity.bean;

/**
 * No constructor is declared, so a new instance starts with Strings null, ints 0 and doubles 0.0.
 */
public class GPS_SOSContactdata {

    private String LocationID;
    private String PosTime;
    /**
     * L and B take any double with no range check. An unset value reads 0.0, which a caller cannot
     * tell apart from a stored 0.0.
     */
    private double L;
    private double B;
    /**
     * S and O accept any int, negatives included, and read 0 until set.
     */
    private int S;
    private int O;
    /**
     * Direction is text while H and DeltaH are ints, and no setter derives one of these values
     * from another.
     */
    private String Direction;
    private int H;
    private int DeltaH;

    /**
     * PosType and PosTypeName are stored separately, so setting the code does not update the name.
     * For example, setPosType(2) leaves PosTypeName at its earlier value, or null. The same holds
     * for Coordinate with CoordinateName and OriginBy with OriginByName.
     */
    private int PosType;
    private String PosTypeName;
    private int Coordinate;
    private String CoordinateName;
    private String ServerTime;
    private String CollectTime;
    private String DeviceID;
    /**
     * CardNumber and SimNumber are independent Strings, and nothing checks either against
     * DeviceID.
     */
    private String CardNumber;
    private String SimNumber;
    /**
     * PosTag and EquipType are raw ints with no allowed set of values enforced.
     */
    private int PosTag;
    private int EquipType;
    private int OriginBy;
    private String OriginByName;
    /**
     * TargetType is an int here, while GPS_Messagedata and GPS_Safedata keep their target types as
     * Strings.
     */
    private int TargetType;
    private String TargetID;
    private String TargetName;
    private String WorkGroupID;
    private String WorkGroupName;
    private String DeptID;
    /**
     * DepartmentName pairs with DeptID even though their names differ. Mapping code that matches
     * on a shared "Dept" prefix would miss it.
     */
    private String DepartmentName;
    private String CoID;
    private String CoName;
    public void setLocationID(String LocationID){
        this.LocationID = LocationID;
    }
    public String getLocationID(){
        return this.LocationID;
    }
    public void setPosTime(String PosTime){
        this.PosTime = PosTime;
    }
    public String getPosTime(){
        return this.PosTime;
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
    public void setS(int S){
        this.S = S;
    }
    public int getS(){
        return this.S;
    }
    public void setO(int O){
        this.O = O;
    }
    public int getO(){
        return this.O;
    }
    public void setDirection(String Direction){
        this.Direction = Direction;
    }
    public String getDirection(){
        return this.Direction;
    }
    public void setH(int H){
        this.H = H;
    }
    public int getH(){
        return this.H;
    }
    public void setDeltaH(int DeltaH){
        this.DeltaH = DeltaH;
    }
    public int getDeltaH(){
        return this.DeltaH;
    }
    public void setPosType(int PosType){
        this.PosType = PosType;
    }
    public int getPosType(){
        return this.PosType;
    }
    public void setPosTypeName(String PosTypeName){
        this.PosTypeName = PosTypeName;
    }
    public String getPosTypeName(){
        return this.PosTypeName;
    }
    /**
     * The accessors follow a different order from the field declarations. That order has no effect
     * on behavior, because each pair touches only its own field.
     */
    public void setOriginBy(int OriginBy){
        this.OriginBy = OriginBy;
    }
    public int getOriginBy(){
        return this.OriginBy;
    }
    public void setOriginByName(String OriginByName){
        this.OriginByName = OriginByName;
    }
    public String getOriginByName(){
        return this.OriginByName;
    }
    public void setCoordinate(int Coordinate){
        this.Coordinate = Coordinate;
    }
    public int getCoordinate(){
        return this.Coordinate;
    }
    public void setCoordinateName(String CoordinateName){
        this.CoordinateName = CoordinateName;
    }
    public String getCoordinateName(){
        return this.CoordinateName;
    }
    public void setServerTime(String ServerTime){
        this.ServerTime = ServerTime;
    }
    public String getServerTime(){
        return this.ServerTime;
    }
    public void setCollectTime(String CollectTime){
        this.CollectTime = CollectTime;
    }
    public String getCollectTime(){
        return this.CollectTime;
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
    public void setSimNumber(String SimNumber){
        this.SimNumber = SimNumber;
    }
    public String getSimNumber(){
        return this.SimNumber;
    }
    public void setPosTag(int PosTag){
        this.PosTag = PosTag;
    }
    public int getPosTag(){
        return this.PosTag;
    }
    public void setEquipType(int EquipType){
        this.EquipType = EquipType;
    }
    public int getEquipType(){
        return this.EquipType;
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

}
