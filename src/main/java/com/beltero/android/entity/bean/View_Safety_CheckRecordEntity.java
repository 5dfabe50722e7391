/*
 * Holds one record as a mutable bean covering identifiers, target, dates, people, text, approval
 * state and two counts. Each private field is exposed through a setter and a getter that store and
 * return the value unchanged. Dates and times are kept as Strings, so the class does no parsing
 * and any format check or comparison falls to the caller. Sorting these values as text matches
 * time order only if every value uses one fixed layout. No constructor, equals or hashCode is
 * declared, so new instances start with null strings, zero ints and false, and they compare by
 * identity.
 */
package com.beltero.android.entity.bean;

public class View_Safety_CheckRecordEntity {

	/**
	 * hiddendangerNumber and questionNumber are ints with no range check, so negative counts are
	 * stored as given and an unset count reads 0.
	 */
	private int hiddendangerNumber;
	private int questionNumber ;
	/**
	 * oID and ID are separate fields, reached through setOID/getOID and setID/getID, so a value
	 * written to one never shows up in the other.
	 */
	private String oID ;
	private String ID ;
	private int CheckGradeID ;
	private String TargetID ;
	private String Organization ;
	private String TargetName ;
	private String BeginDate ;
	private String EndDate ;
	private String ChargemanID ;
	private String Chargeman ;
	private String Member ;
	private String LiaisonsID ;
	private String Liaisons ;
	private String Summary ;
	private String Description ;
	private String CreatorID ;
	private String Creator ;
	private String CreatorDeptId ;
	private String CreatorDeptName ;
	public void setCreatorDeptId(String creatorDeptId) {
		// The parameter starts with a lowercase letter, so the bare name CreatorDeptId refers to
		// the field. If the parameter were renamed to match the field, this line would assign the
		// parameter to itself and leave the field unchanged. The same holds in setCreatorDeptName.
		CreatorDeptId = creatorDeptId;
	}
	public String getCreatorDeptId() {
		return CreatorDeptId;
	}
	public void setCreatorDeptName(String creatorDeptName) {
		CreatorDeptName = creatorDeptName;
	}
	public String getCreatorDeptName() {
		return CreatorDeptName;
	}
	private String CreateTime ;
	/**
	 * IsApprove is a primitive boolean, so a record that was never given an approval state reads
	 * false, the same as one explicitly set to false, while Approver and ApproveTime stay null.
	 */
	private boolean IsApprove ;
	private String Approver ;
	private String ApproveTime ;
	private String liaisonsmobile ;
	public void setID(String ID) {
		this.ID = ID;
	}
	public String getID() {
		return ID;
	}
	
	public void setCheckGradeID(int CheckGradeID) {
		this.CheckGradeID = CheckGradeID;
	}
	public int getCheckGradeID() {
		return CheckGradeID;
	}
	   
	public void setTargetID(String TargetID) {
		this.TargetID = TargetID;
	}
	public String getTargetID() {
		return TargetID;
	}
	   
	public void setOrganization(String Organization) {
		this.Organization = Organization;
	}
	public String getOrganization() {
		return Organization;
	}
	   
	public void setTargetName(String TargetName) {
		this.TargetName = TargetName;
	}
	public String getTargetName() {
		return TargetName;
	}
	   
	public void setBeginDate(String BeginDate) {
		this.BeginDate = BeginDate;
	}
	public String getBeginDate() {
		return BeginDate;
	}
	   
	public void setEndDate(String EndDate) {
		this.EndDate = EndDate;
	}
	public String getEndDate() {
		return EndDate;
	}
	   
	public void setChargemanID(String ChargemanID) {
		this.ChargemanID = ChargemanID;
	}
	public String getChargemanID() {
		return ChargemanID;
	}
	   
	public void setChargeman(String Chargeman) {
		this.Chargeman = Chargeman;
	}
	public String getChargeman() {
		return Chargeman;
	}
	   
	public void setMember(String Member) {
		this.Member = Member;
	}
	public String getMember() {
		return Member;
	}
	   
	public void setLiaisonsID(String LiaisonsID) {
		this.LiaisonsID = LiaisonsID;
	}
	public String getLiaisonsID() {
		return LiaisonsID;
	}
	   
	public void setLiaisons(String Liaisons) {
		this.Liaisons = Liaisons;
	}
	public String getLiaisons() {
		return Liaisons;
	}
	   
	public void setSummary(String Summary) {
		this.Summary = Summary;
	}
	public String getSummary() {
		return Summary;
	}
	   
	public void setDescription(String Description) {
		this.Description = Description;
	}
	public String getDescription() {
		return Description;
	}
	   
	public void setCreatorID(String CreatorID) {
		this.CreatorID = CreatorID;
	}
	public String getCreatorID() {
		return CreatorID;
	}
	   
	public void setCreator(String Creator) {
		this.Creator = Creator;
	}
	public String getCreator() {
		return Creator;
	}
	   
	public void setCreateTime(String CreateTime) {
		this.CreateTime = CreateTime;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	   
	public void setIsApprove(boolean IsApprove) {
		this.IsApprove = IsApprove;
	}
	public boolean getIsApprove() {
		return IsApprove;
	}
	   
	public void setApprover(String Approver) {
		this.Approver = Approver;
	}
	public String getApprover() {
		return Approver;
	}
	   
	public void setApproveTime(String ApproveTime) {
		this.ApproveTime = ApproveTime;
	}
	public String getApproveTime() {
		return ApproveTime;
	}
	public void setOID(String oID) {
		this.oID = oID;
	}
	public String getOID() {
		return oID;
	}
	public void setHiddendangerNumber(int hiddendangerNumber) {
		this.hiddendangerNumber = hiddendangerNumber;
	}
	public int getHiddendangerNumber() {
		return hiddendangerNumber;
	}
	public void setQuestionNumber(int questionNumber) {
		this.questionNumber = questionNumber;
	}
	public int getQuestionNumber() {
		return questionNumber;
	}
	public void setLiaisonsmobile(String liaisonsmobile) {
		this.liaisonsmobile = liaisonsmobile;
	}
	public String getLiaisonsmobile() {
		return liaisonsmobile;
	}
}
