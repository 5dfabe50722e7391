/*
 * Describes one work group as a mutable bean covering its project, the people tied to it with
 * their phones, planned and actual dates, station details, completion, approval, creator and
 * several counts. Each private field has a setter and a getter that store and return the value
 * unchanged. There is no validation, and no setter touches another field, so related values such
 * as an id and its name, or a flag and its time, stay consistent only if callers set both. Dates
 * and times are Strings that are never parsed here. A new instance holds null strings, 0 ints and
 * false booleans.
 */
package com.beltero.android.entity.bean;

public class WorkgropSummarydata {
    /**
     * id and projectid are independent Strings, and nothing here ties a group to a project beyond
     * storing the id.
     */
    private String id;
    private String projectid;
    /**
     * projecttype is an int stored as given, so an unset value reads 0.
     */
    private int  projecttype;
    private String  workgroupname;
    /**
     * chargemanid, chargeman and chargemanphone are three separate fields, so changing the id
     * through setChargemanid leaves the name and phone as they were.
     */
    private String chargemanid;
    private String chargeman;
    private String chargemanphone;
    private String  jobcontent;
    private String  safetyofficerid;
    private String  safetyofficer;
    private String safetyofficerphone;
    private String  safetyprecaution;
    private String  safetyequipment;
    /**
     * plancdrq and plansdrq, like realcdrq and realsdrq further down, are plain Strings, so
     * nothing checks their format or that one comes before the other.
     */
    private String plancdrq;
    private String plansdrq;
    /**
     * The cosafetyofficer fields form a second id, name and phone set beside the safetyofficer
     * ones. They are kept in their own fields, so setting one set never fills the other.
     */
    private String  cosafetyofficerid;
    private String  cosafetyofficer;
    private String  cosafetyofficerphone;
    /**
     * isstationgroup is a boolean here but a String in UesrStatusdata, so moving the value between
     * the two beans needs an explicit conversion.
     */
    private boolean  isstationgroup;
    /**
     * instation, stationid, stationname, stationoperatorid, stationoperator and instationdate are
     * set independently, so setting instation to true does not fill the station details or the
     * date.
     */
    private boolean instation;
    private String  stationid;
    private String  stationname;
    private String  stationoperatorid;
    private String stationoperator;
    private String instationdate;
    /**
     * isusedevice is a boolean while ishavedevice further down is an int. They are separate
     * fields, and no accessor derives one from the other.
     */
    private boolean isusedevice;
    private String stationsigntime;
    /**
     * isfinish and finishtime are separate, so a finished group can carry a null finishtime and an
     * unfinished one can keep an old time.
     */
    private boolean  isfinish;
    private String finishtime;  	
    private String realcdrq;
    private String realsdrq;
    /**
     * isdraft is a boolean but isoutofdate is an int, so the latter may hold any integer and reads
     * 0 when never set.
     */
    private boolean  isdraft;
    private  int isoutofdate;
    private String coid;
    private String deptid;
    /**
     * projectname, projectleadername and projectleadermobile are stored beside projectid, so
     * changing projectid alone leaves them holding their old values.
     */
    private String projectleadername;
    private String  projectleadermobile;
    private String  projectname;
    /**
     * isapproval, ispass and the approver fields are independent. ispass is an int that reads 0
     * when unset, and approvaltime is a String that may stay null even when isapproval is true.
     */
    private boolean isapproval;
    private String  approverid;
    private String approver;
    private String approverphone;
    private String approvaltime;
    private int ispass;
    /**
     * creatorid, creator and createtime are stored as given, and nothing fills createtime
     * automatically.
     */
    private String creatorid;
    private String creator;
    private String createtime;
    /**
     * personnum, carnum, planenum, shipnum and devicenum are ints with no range check, so negative
     * values are kept and an unset count reads 0. No field holds their sum.
     */
    private  int personnum;
    private  int carnum;
    private int planenum;
    private  int shipnum;
    private  int devicenum	;
    /**
     * ishavedevice is not derived from devicenum, so the two can disagree unless the caller sets
     * both; for example, devicenum can be 3 while ishavedevice is 0.
     */
    private  int  ishavedevice;
    private String coname;
    private String deptname;
    
    public void setId(String id) {
		this.id = id;
	}
	public String getId() {
		return id;
	}
	   
	public void setProjectid(String projectid) {
		this.projectid = projectid;
	}
	public String getProjectid() {
		return projectid;
	}
	   
	public void setProjecttype(int projecttype) {
		this.projecttype = projecttype;
	}
	public int getProjecttype() {
		return projecttype;
	}
	   
	public void setWorkgroupname(String workgroupname) {
		this.workgroupname = workgroupname;
	}
	public String getWorkgroupname() {
		return workgroupname;
	}
	   
	public void setChargemanid(String chargemanid) {
		this.chargemanid = chargemanid;
	}
	public String getChargemanid() {
		return chargemanid;
	}
	   
	public void setChargeman(String chargeman) {
		this.chargeman = chargeman;
	}
	public String getChargeman() {
		return chargeman;
	}
	   
	public void setChargemanphone(String chargemanphone) {
		this.chargemanphone = chargemanphone;
	}
	public String getChargemanphone() {
		return chargemanphone;
	}
	   
	public void setJobcontent(String jobcontent) {
		this.jobcontent = jobcontent;
	}
	public String getJobcontent() {
		return jobcontent;
	}
	   
	public void setSafetyofficerid(String safetyofficerid) {
		this.safetyofficerid = safetyofficerid;
	}
	public String getSafetyofficerid() {
		return safetyofficerid;
	}
	   
	public void setSafetyofficer(String safetyofficer) {
		this.safetyofficer = safetyofficer;
	}
	public String getSafetyofficer() {
		return safetyofficer;
	}
	   
	public void setSafetyofficerphone(String safetyofficerphone) {
		this.safetyofficerphone = safetyofficerphone;
	}
	public String getSafetyofficerphone() {
		return safetyofficerphone;
	}
	   
	public void setSafetyprecaution(String safetyprecaution) {
		this.safetyprecaution = safetyprecaution;
	}
	public String getSafetyprecaution() {
		return safetyprecaution;
	}
	   
	public void setSafetyequipment(String safetyequipment) {
		this.safetyequipment = safetyequipment;
	}
	public String getSafetyequipment() {
		return safetyequipment;
	}
	   
	public void setPlancdrq(String plancdrq) {
		this.plancdrq = plancdrq;
	}
	public String getPlancdrq() {
		return plancdrq;
	}
	   
	public void setPlansdrq(String plansdrq) {
		this.plansdrq = plansdrq;
	}
	public String getPlansdrq() {
		return plansdrq;
	}
	   
	public void setCosafetyofficerid(String cosafetyofficerid) {
		this.cosafetyofficerid = cosafetyofficerid;
	}
	public String getCosafetyofficerid() {
		return cosafetyofficerid;
	}
	   
	public void setCosafetyofficer(String cosafetyofficer) {
		this.cosafetyofficer = cosafetyofficer;
	}
	public String getCosafetyofficer() {
		return cosafetyofficer;
	}
	   
	public void setCosafetyofficerphone(String cosafetyofficerphone) {
		this.cosafetyofficerphone = cosafetyofficerphone;
	}
	public String getCosafetyofficerphone() {
		return cosafetyofficerphone;
	}
	   
	public void setIsstationgroup(boolean isstationgroup) {
		this.isstationgroup = isstationgroup;
	}
	public boolean getIsstationgroup() {
		return isstationgroup;
	}
	   
	public void setInstation(boolean instation) {
		this.instation = instation;
	}
	public boolean getInstation() {
		return instation;
	}
	   
	public void setStationid(String stationid) {
		this.stationid = stationid;
	}
	public String getStationid() {
		return stationid;
	}
	   
	public void setStationname(String stationname) {
		this.stationname = stationname;
	}
	public String getStationname() {
		return stationname;
	}
	   
	public void setStationoperatorid(String stationoperatorid) {
		this.stationoperatorid = stationoperatorid;
	}
	public String getStationoperatorid() {
		return stationoperatorid;
	}
	   
	public void setStationoperator(String stationoperator) {
		this.stationoperator = stationoperator;
	}
	public String getStationoperator() {
		return stationoperator;
	}
	   
	public void setInstationdate(String instationdate) {
		this.instationdate = instationdate;
	}
	public String getInstationdate() {
		return instationdate;
	}
	   
	public void setIsusedevice(boolean isusedevice) {
		this.isusedevice = isusedevice;
	}
	public boolean getIsusedevice() {
		return isusedevice;
	}
	   
	public void setStationsigntime(String stationsigntime) {
		this.stationsigntime = stationsigntime;
	}
	public String getStationsigntime() {
		return stationsigntime;
	}
	   
	public void setIsfinish(boolean isfinish) {
		this.isfinish = isfinish;
	}
	public boolean getIsfinish() {
		return isfinish;
	}
	   
	public void setFinishtime(String finishtime) {
		this.finishtime = finishtime;
	}
	public String getFinishtime() {
		return finishtime;
	}
	   
	public void setRealcdrq(String realcdrq) {
		this.realcdrq = realcdrq;
	}
	public String getRealcdrq() {
		return realcdrq;
	}
	   
	public void setRealsdrq(String realsdrq) {
		this.realsdrq = realsdrq;
	}
	public String getRealsdrq() {
		return realsdrq;
	}
	   
	public void setIsdraft(boolean isdraft) {
		this.isdraft = isdraft;
	}
	public boolean getIsdraft() {
		return isdraft;
	}
	   
	public void setIsoutofdate(int isoutofdate) {
		this.isoutofdate = isoutofdate;
	}
	public int getIsoutofdate() {
		return isoutofdate;
	}
	   
	public void setCoid(String coid) {
		this.coid = coid;
	}
	public String getCoid() {
		return coid;
	}
	   
	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}
	public String getDeptid() {
		return deptid;
	}
	   
	public void setProjectleadername(String projectleadername) {
		this.projectleadername = projectleadername;
	}
	public String getProjectleadername() {
		return projectleadername;
	}
	   
	public void setProjectleadermobile(String projectleadermobile) {
		this.projectleadermobile = projectleadermobile;
	}
	public String getProjectleadermobile() {
		return projectleadermobile;
	}
	   
	public void setProjectname(String projectname) {
		this.projectname = projectname;
	}
	public String getProjectname() {
		return projectname;
	}
	   
	public void setIsapproval(boolean isapproval) {
		this.isapproval = isapproval;
	}
	public boolean getIsapproval() {
		return isapproval;
	}
	   
	public void setApproverid(String approverid) {
		this.approverid = approverid;
	}
	public String getApproverid() {
		return approverid;
	}
	   
	public void setApprover(String approver) {
		this.approver = approver;
	}
	public String getApprover() {
		return approver;
	}
	   
	public void setApproverphone(String approverphone) {
		this.approverphone = approverphone;
	}
	public String getApproverphone() {
		return approverphone;
	}
	   
	public void setApprovaltime(String approvaltime) {
		this.approvaltime = approvaltime;
	}
	public String getApprovaltime() {
		return approvaltime;
	}
	   
	public void setIspass(int ispass) {
		this.ispass = ispass;
	}
	public int getIspass() {
		return ispass;
	}
	   
	public void setCreatorid(String creatorid) {
		this.creatorid = creatorid;
	}
	public String getCreatorid() {
		return creatorid;
	}
	   
	public void setCreator(String creator) {
		this.creator = creator;
	}
	public String getCreator() {
		return creator;
	}
	   
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getCreatetime() {
		return createtime;
	}
	   
	public void setPersonnum(int personnum) {
		this.personnum = personnum;
	}
	public int getPersonnum() {
		return personnum;
	}
	   
	public void setCarnum(int carnum) {
		this.carnum = carnum;
	}
	public int getCarnum() {
		return carnum;
	}
	   
	public void setPlanenum(int planenum) {
		this.planenum = planenum;
	}
	public int getPlanenum() {
		return planenum;
	}
	   
	public void setShipnum(int shipnum) {
		this.shipnum = shipnum;
	}
	public int getShipnum() {
		return shipnum;
	}
	   
	public void setDevicenum(int devicenum) {
		this.devicenum = devicenum;
	}
	public int getDevicenum() {
		return devicenum;
	}
	   
	public void setIshavedevice(int ishavedevice) {
		this.ishavedevice = ishavedevice;
	}
	public int getIshavedevice() {
		return ishavedevice;
	}
	   
	public void setConame(String coname) {
		this.coname = coname;
	}
	public String getConame() {
		return coname;
	}
	   
	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}
	public String getDeptname() {
		return deptname;
	}
	/**
	 * workgroupstatus is declared after the other accessors but behaves like every other field: a
	 * String that stays null until setWorkgroupstatus is called.
	 */
	private String workgroupstatus;
	 public String getWorkgroupstatus() {
		return workgroupstatus;
	}
	public void setWorkgroupstatus(String workgroupstatus) {
		this.workgroupstatus = workgroupstatus;
	}
}
