/*
 * Holds one record that combines position values (two doubles and several ints), three timestamps
 * kept as Strings, device, card and SIM identifiers, and the target, work group, department and
 * company the record belongs to. Several int codes have a String name field beside them (PosType
 * and PosTypeName, OriginBy and OriginByName, Coordinate and CoordinateName). Each half of a pair
 * is set on its own, and nothing keeps the two in step. All values move only through plain getters
 * and setters, with no validation or conversion.
 */
package com.beltero.android.entity.bean;

public class Locationdata {
	/**
	 * LocationID and the other String fields start as null until set.
	 */
	private String LocationID ;
    /**
     * PosTime, ServerTime and CollectTime are plain Strings that the class never parses, so any
     * format is accepted, and sorting or comparing times needs parsing by the caller.
     */
    private String PosTime;
    /**
     * L and B are doubles that default to 0.0, so an unset pair reads back as 0.0 and 0.0 rather
     * than as missing.
     */
    private double L;
    private double B;
    /**
     * S, O, H and DeltaH are ints that default to 0; the class performs no arithmetic between any
     * of them.
     */
    private int S;
    private int O;
    private int H;
    private int DeltaH;
    /**
     * PosType holds an int code and PosTypeName a separate text; setting one does not update the
     * other.
     */
    private int PosType;
    private String PosTypeName;
    private int OriginBy;
    private String OriginByName;
    private int Coordinate;
    private String CoordinateName;
    private String ServerTime;
    private String CollectTime;
    /**
     * Device, card and SIM identifiers are Strings, so leading zeros and non-digit characters are
     * kept exactly as supplied.
     */
    private String DeviceID;
    private String CardNumber;
    private String SimNumber;
    /**
     * PosTag, EquipType and TargetType are ints with no range check; each reads 0 until set.
     */
    private int PosTag;
    private int EquipType;
    private int TargetType;
    private String TargetID;
    private String TargetName;
    private String WorkGroupID;
    private String WorkGroupName;
    private String DeptID;
    /**
     * The department name here is DepartmentName with accessors getDepartmentName and
     * setDepartmentName, unlike the DeptName accessors of KaoqinDataByDatedata.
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
    /**
     * Any double is stored, including NaN or infinities, because no range check is made.
     */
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
    /**
     * CoID and CoName are set independently, like the other ID and name pairs, so they can
     * disagree.
     */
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
