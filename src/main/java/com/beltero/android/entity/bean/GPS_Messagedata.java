/*
 * Holds one message record as plain mutable state: a message ID, the message Content, SendTime and
 * ServerTime, a ResFrom value, and two matching groups of eleven fields for the sending side and
 * the receiving side. Each group holds device ID, card number, target type, ID and name, and work
 * group, dept and Co ID and name. Every field is a String, and each accessor pair only reads or
 * assigns its own field. Values therefore pass through exactly as given, with no parsing, trimming
 * or validation, and nothing ties one field to another.
 */
package com.beltero.android.entity.bean;

/**
 * The class declares no constructor and no initializers, so a new instance starts with all
 * twenty-seven fields null. Code that reads fields before filling them must cope with null.
 */
public class GPS_Messagedata {

    private String ID;
    /**
     * IDs and numbers are kept as text, so values with leading zeros or non-digit characters
     * survive unchanged. Equality checks on them need equals, not ==.
     */
    private String SendDeviceID;
    private String SendCardNumber;
    /**
     * SendTime and ServerTime are separate Strings with no format enforced. Nothing here compares
     * or orders them, so any time arithmetic must parse them first and handle text that does not
     * parse.
     */
    private String SendTime;
    private String Content;
    /**
     * SendTargetType is text, while GPS_SOSContactdata and GPS_baopingandata hold TargetType as an
     * int. Comparing across these types needs a conversion, for example the String "1" against the
     * int 1.
     */
    private String SendTargetType;
    private String SendTargetID;
    private String SendTargetName;
    private String ServerTime;
    private String SendWorkGroupID;
    private String SendWorkGroupName;
    private String SendDeptID;
    private String SendDeptName;
    private String SendCoID;
    private String SendCoName;
    /**
     * Each receive-side field mirrors a send-side field with the prefix swapped, for example
     * SendDeptName and ReceiveDeptName. Code copying one side to the other can therefore map SendX
     * to ReceiveX for all eleven pairs. SendTime has no receive-side counterpart.
     */
    private String ReceiveDeviceID;
    private String ReceiveCardNumber;
    private String ReceiveTargetType;
    private String ReceiveTargetID;
    private String ReceiveTargetName;
    private String ReceiveWorkGroupID;
    private String ReceiveWorkGroupName;
    private String ReceiveDeptID;
    private String ReceiveDeptName;
    private String ReceiveCoID;
    private String ReceiveCoName;
    private String ResFrom;
    /**
     * Each setter stores its argument unchanged, null or empty included, and overwrites the
     * earlier value. For example, setID("a") followed by setID("b") leaves getID() returning "b".
     */
    public void setID(String ID){
        this.ID = ID;
    }
    public String getID(){
        return this.ID;
    }
    public void setSendDeviceID(String SendDeviceID){
        this.SendDeviceID = SendDeviceID;
    }
    public String getSendDeviceID(){
        return this.SendDeviceID;
    }
    public void setSendCardNumber(String SendCardNumber){
        this.SendCardNumber = SendCardNumber;
    }
    public String getSendCardNumber(){
        return this.SendCardNumber;
    }
    public void setSendTime(String SendTime){
        this.SendTime = SendTime;
    }
    public String getSendTime(){
        return this.SendTime;
    }
    /**
     * Content has no length limit or encoding step here, and it reads null until set.
     */
    public void setContent(String Content){
        this.Content = Content;
    }
    public String getContent(){
        return this.Content;
    }
    public void setSendTargetType(String SendTargetType){
        this.SendTargetType = SendTargetType;
    }
    public String getSendTargetType(){
        return this.SendTargetType;
    }
    public void setSendTargetID(String SendTargetID){
        this.SendTargetID = SendTargetID;
    }
    public String getSendTargetID(){
        return this.SendTargetID;
    }
    public void setSendTargetName(String SendTargetName){
        this.SendTargetName = SendTargetName;
    }
    public String getSendTargetName(){
        return this.SendTargetName;
    }
    public void setServerTime(String ServerTime){
        this.ServerTime = ServerTime;
    }
    public String getServerTime(){
        return this.ServerTime;
    }
    public void setSendWorkGroupID(String SendWorkGroupID){
        this.SendWorkGroupID = SendWorkGroupID;
    }
    public String getSendWorkGroupID(){
        return this.SendWorkGroupID;
    }
    public void setSendWorkGroupName(String SendWorkGroupName){
        this.SendWorkGroupName = SendWorkGroupName;
    }
    public String getSendWorkGroupName(){
        return this.SendWorkGroupName;
    }
    public void setSendDeptID(String SendDeptID){
        this.SendDeptID = SendDeptID;
    }
    public String getSendDeptID(){
        return this.SendDeptID;
    }
    public void setSendDeptName(String SendDeptName){
        this.SendDeptName = SendDeptName;
    }
    public String getSendDeptName(){
        return this.SendDeptName;
    }
    public void setSendCoID(String SendCoID){
        this.SendCoID = SendCoID;
    }
    public String getSendCoID(){
        return this.SendCoID;
    }
    public void setSendCoName(String SendCoName){
        this.SendCoName = SendCoName;
    }
    public String getSendCoName(){
        return this.SendCoName;
    }
    public void setReceiveDeviceID(String ReceiveDeviceID){
        this.ReceiveDeviceID = ReceiveDeviceID;
    }
    public String getReceiveDeviceID(){
        return this.ReceiveDeviceID;
    }
    public void setReceiveCardNumber(String ReceiveCardNumber){
        this.ReceiveCardNumber = ReceiveCardNumber;
    }
    public String getReceiveCardNumber(){
        return this.ReceiveCardNumber;
    }
    public void setReceiveTargetType(String ReceiveTargetType){
        this.ReceiveTargetType = ReceiveTargetType;
    }
    public String getReceiveTargetType(){
        return this.ReceiveTargetType;
    }
    public void setReceiveTargetID(String ReceiveTargetID){
        this.ReceiveTargetID = ReceiveTargetID;
    }
    public String getReceiveTargetID(){
        return this.ReceiveTargetID;
    }
    public void setReceiveTargetName(String ReceiveTargetName){
        this.ReceiveTargetName = ReceiveTargetName;
    }
    public String getReceiveTargetName(){
        return this.ReceiveTargetName;
    }
    public void setReceiveWorkGroupID(String ReceiveWorkGroupID){
        this.ReceiveWorkGroupID = ReceiveWorkGroupID;
    }
    public String getReceiveWorkGroupID(){
        return this.ReceiveWorkGroupID;
    }
    public void setReceiveWorkGroupName(String ReceiveWorkGroupName){
        this.ReceiveWorkGroupName = ReceiveWorkGroupName;
    }
    public String getReceiveWorkGroupName(){
        return this.ReceiveWorkGroupName;
    }
    public void setReceiveDeptID(String ReceiveDeptID){
        this.ReceiveDeptID = ReceiveDeptID;
    }
    public String getReceiveDeptID(){
        return this.ReceiveDeptID;
    }
    public void setReceiveDeptName(String ReceiveDeptName){
        this.ReceiveDeptName = ReceiveDeptName;
    }
    public String getReceiveDeptName(){
        return this.ReceiveDeptName;
    }
    public void setReceiveCoID(String ReceiveCoID){
        this.ReceiveCoID = ReceiveCoID;
    }
    public String getReceiveCoID(){
        return this.ReceiveCoID;
    }
    public void setReceiveCoName(String ReceiveCoName){
        this.ReceiveCoName = ReceiveCoName;
    }
    public String getReceiveCoName(){
        return this.ReceiveCoName;
    }
    /**
     * ResFrom is copied in and out as-is. A field of the same name and type also appears in
     * GPS_Safedata and GPS_baopingandata, so it can be copied between them directly.
     */
    public void setResFrom(String ResFrom){
        this.ResFrom = ResFrom;
    }
    public String getResFrom(){
        return this.ResFrom;
    }

}
