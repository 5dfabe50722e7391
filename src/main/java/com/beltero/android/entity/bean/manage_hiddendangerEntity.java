package com.beltero.android.entity.bean;

/**
 * 隐患（CheckRecordGroupDatabean.hiddenDangerdata），编辑后整体以 JSON 送回 strManageDanger
 * TypeId 为隐患类型 "1"～"8"；FoundDate、AppointneatenTime 为 "yyyy-MM-dd…" 文本
 */
public class manage_hiddendangerEntity {
    private String ID;
    private String TypeId;
    private String Subject;
    private String Address;
    private String FeatureInfo;
    private String TempPreventive;
    private int DirectEconomicLoss;
    private int IndirectEconomicLoss;
    private int CasualtiesNumber;
    private String FoundDate;
    private String AppointneatenTime;
    private String RectificationSuggest;
    private String Chargeman;
    private String ChargemanMobile;
    private String ChargemanID;
    private String CoID;
    private String Description;

    public String getID() {
        return ID;
    }

    public String getTypeId() {
        return TypeId;
    }

    public void setTypeId(String TypeId) {
        this.TypeId = TypeId;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String Subject) {
        this.Subject = Subject;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getFeatureInfo() {
        return FeatureInfo;
    }

    public void setFeatureInfo(String FeatureInfo) {
        this.FeatureInfo = FeatureInfo;
    }

    public String getTempPreventive() {
        return TempPreventive;
    }

    public void setTempPreventive(String TempPreventive) {
        this.TempPreventive = TempPreventive;
    }

    public int getDirectEconomicLoss() {
        return DirectEconomicLoss;
    }

    public void setDirectEconomicLoss(int DirectEconomicLoss) {
        this.DirectEconomicLoss = DirectEconomicLoss;
    }

    public int getIndirectEconomicLoss() {
        return IndirectEconomicLoss;
    }

    public void setIndirectEconomicLoss(int IndirectEconomicLoss) {
        this.IndirectEconomicLoss = IndirectEconomicLoss;
    }

    public int getCasualtiesNumber() {
        return CasualtiesNumber;
    }

    public void setCasualtiesNumber(int CasualtiesNumber) {
        this.CasualtiesNumber = CasualtiesNumber;
    }

    public String getFoundDate() {
        return FoundDate;
    }

    public void setFoundDate(String FoundDate) {
        this.FoundDate = FoundDate;
    }

    public String getAppointneatenTime() {
        return AppointneatenTime;
    }

    public void setAppointneatenTime(String AppointneatenTime) {
        this.AppointneatenTime = AppointneatenTime;
    }

    public String getRectificationSuggest() {
        return RectificationSuggest;
    }

    public void setRectificationSuggest(String RectificationSuggest) {
        this.RectificationSuggest = RectificationSuggest;
    }

    public String getChargeman() {
        return Chargeman;
    }

    public void setChargeman(String Chargeman) {
        this.Chargeman = Chargeman;
    }

    public String getChargemanMobile() {
        return ChargemanMobile;
    }

    public void setChargemanMobile(String ChargemanMobile) {
        this.ChargemanMobile = ChargemanMobile;
    }

    public void setChargemanID(String ChargemanID) {
        this.ChargemanID = ChargemanID;
    }

    public void setCoID(String CoID) {
        this.CoID = CoID;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }
}
