/*
 * Holds one organisation record as a mutable bean, with a getter and setter for each private field
 * that only returns or assigns the value. Nearly every field is a String, including dates, phone
 * numbers, layer, sort code and the delete and enabled marks; only Type and Ordinal are ints and
 * IsDeleted is a boolean. No constructor sets defaults, so a fresh instance has null strings, zero
 * ints and false. F_ParentId refers to another record by id, but the class only stores that text
 * and never resolves or checks it.
 */
package com.beltero.android.entity.bean;

public class Organizedata {

	private String F_OrganizeId ;
	private String F_Category ;
	/**
	 * The parent link is plain text: null, empty and self-referencing values are all stored alike,
	 * so code that builds a tree from these records must guard against missing parents and loops
	 * itself.
	 */
	private String F_ParentId ;
	private String F_EnCode ;
	private String F_ShortName ;
	private String F_FullName ;
	private String F_Nature ;
	private String F_OuterPhone ;
	private String F_InnerPhone ;
	private String F_Fax ;
	private String F_Postalcode ;
	private String F_Email ;
	private String F_ManagerId ;
	private String F_Manager ;
	private String F_ProvinceId ;
	private String F_CityId ;
	private String F_CountyId ;
	private String F_Address ;
	private String F_WebAddress ;
	private String F_FoundedTime ;
	private String F_BusinessScope ;
	/**
	 * F_Layer is text, so a depth comparison needs the caller to parse it first.
	 */
	private String F_Layer ;
	/**
	 * F_SortCode is a String, so ordering by it is lexical: "10" sorts before "9" unless the
	 * caller parses the value as a number.
	 */
	private String F_SortCode ;
	/**
	 * F_DeleteMark and F_EnabledMark are strings kept apart from the boolean IsDeleted below; no
	 * setter derives or updates one from another, so the three can disagree.
	 */
	private String F_DeleteMark ;
	private String F_EnabledMark ;
	private String F_Description ;
	/**
	 * Create and modify dates are unparsed text, so their format and time zone are whatever the
	 * supplier of the value used.
	 */
	private String F_CreateDate ;
	private String F_CreateUserId ;
	private String F_CreateUserName ;
	private String F_ModifyDate ;
	private String F_ModifyUserId ;
	private String F_ModifyUserName ;
	/**
	 * Type and Ordinal read 0 when never set, the same as an explicit 0, while SubType next to
	 * them is a String that reads null.
	 */
	private int Type;
	private String SubType ;
	private int Ordinal;
	private String AreaCode ;
	/**
	 * IsDeleted defaults to false, so a record built without a call to setIsDeleted reads as not
	 * deleted.
	 */
	private boolean IsDeleted;
	/**
	 * DeleteTime is independent text; setIsDeleted neither fills nor clears it.
	 */
	private String DeleteTime ;

	public void setF_OrganizeId(String F_OrganizeId) {
		this.F_OrganizeId = F_OrganizeId;
	}

	public String getF_OrganizeId() {
		return this.F_OrganizeId;
	}

	public void setF_Category(String F_Category) {
		this.F_Category = F_Category;
	}

	public String getF_Category() {
		return this.F_Category;
	}

	public void setF_ParentId(String F_ParentId) {
		this.F_ParentId = F_ParentId;
	}

	public String getF_ParentId() {
		return this.F_ParentId;
	}

	public void setF_EnCode(String F_EnCode) {
		this.F_EnCode = F_EnCode;
	}

	public String getF_EnCode() {
		return this.F_EnCode;
	}

	public void setF_ShortName(String F_ShortName) {
		this.F_ShortName = F_ShortName;
	}

	public String getF_ShortName() {
		return this.F_ShortName;
	}

	public void setF_FullName(String F_FullName) {
		this.F_FullName = F_FullName;
	}

	public String getF_FullName() {
		return this.F_FullName;
	}

	public void setF_Nature(String F_Nature) {
		this.F_Nature = F_Nature;
	}

	public String getF_Nature() {
		return this.F_Nature;
	}

	public void setF_OuterPhone(String F_OuterPhone) {
		this.F_OuterPhone = F_OuterPhone;
	}

	public String getF_OuterPhone() {
		return this.F_OuterPhone;
	}

	public void setF_InnerPhone(String F_InnerPhone) {
		this.F_InnerPhone = F_InnerPhone;
	}

	public String getF_InnerPhone() {
		return this.F_InnerPhone;
	}

	public void setF_Fax(String F_Fax) {
		this.F_Fax = F_Fax;
	}

	public String getF_Fax() {
		return this.F_Fax;
	}

	public void setF_Postalcode(String F_Postalcode) {
		this.F_Postalcode = F_Postalcode;
	}

	public String getF_Postalcode() {
		return this.F_Postalcode;
	}

	public void setF_Email(String F_Email) {
		this.F_Email = F_Email;
	}

	public String getF_Email() {
		return this.F_Email;
	}

	public void setF_ManagerId(String F_ManagerId) {
		this.F_ManagerId = F_ManagerId;
	}

	public String getF_ManagerId() {
		return this.F_ManagerId;
	}

	public void setF_Manager(String F_Manager) {
		this.F_Manager = F_Manager;
	}

	public String getF_Manager() {
		return this.F_Manager;
	}

	public void setF_ProvinceId(String F_ProvinceId) {
		this.F_ProvinceId = F_ProvinceId;
	}

	public String getF_ProvinceId() {
		return this.F_ProvinceId;
	}

	public void setF_CityId(String F_CityId) {
		this.F_CityId = F_CityId;
	}

	public String getF_CityId() {
		return this.F_CityId;
	}

	public void setF_CountyId(String F_CountyId) {
		this.F_CountyId = F_CountyId;
	}

	public String getF_CountyId() {
		return this.F_CountyId;
	}

	public void setF_Address(String F_Address) {
		this.F_Address = F_Address;
	}

	public String getF_Address() {
		return this.F_Address;
	}

	public void setF_WebAddress(String F_WebAddress) {
		this.F_WebAddress = F_WebAddress;
	}

	public String getF_WebAddress() {
		return this.F_WebAddress;
	}

	public void setF_FoundedTime(String F_FoundedTime) {
		this.F_FoundedTime = F_FoundedTime;
	}

	public String getF_FoundedTime() {
		return this.F_FoundedTime;
	}

	public void setF_BusinessScope(String F_BusinessScope) {
		this.F_BusinessScope = F_BusinessScope;
	}

	public String getF_BusinessScope() {
		return this.F_BusinessScope;
	}

	public void setF_Layer(String F_Layer) {
		this.F_Layer = F_Layer;
	}

	public String getF_Layer() {
		return this.F_Layer;
	}

	public void setF_SortCode(String F_SortCode) {
		this.F_SortCode = F_SortCode;
	}

	public String getF_SortCode() {
		return this.F_SortCode;
	}

	public void setF_DeleteMark(String F_DeleteMark) {
		this.F_DeleteMark = F_DeleteMark;
	}

	public String getF_DeleteMark() {
		return this.F_DeleteMark;
	}

	public void setF_EnabledMark(String F_EnabledMark) {
		this.F_EnabledMark = F_EnabledMark;
	}

	public String getF_EnabledMark() {
		return this.F_EnabledMark;
	}

	public void setF_Description(String F_Description) {
		this.F_Description = F_Description;
	}

	public String getF_Description() {
		return this.F_Description;
	}

	public void setF_CreateDate(String F_CreateDate) {
		this.F_CreateDate = F_CreateDate;
	}

	public String getF_CreateDate() {
		return this.F_CreateDate;
	}

	public void setF_CreateUserId(String F_CreateUserId) {
		this.F_CreateUserId = F_CreateUserId;
	}

	public String getF_CreateUserId() {
		return this.F_CreateUserId;
	}

	public void setF_CreateUserName(String F_CreateUserName) {
		this.F_CreateUserName = F_CreateUserName;
	}

	public String getF_CreateUserName() {
		return this.F_CreateUserName;
	}

	public void setF_ModifyDate(String F_ModifyDate) {
		this.F_ModifyDate = F_ModifyDate;
	}

	public String getF_ModifyDate() {
		return this.F_ModifyDate;
	}

	public void setF_ModifyUserId(String F_ModifyUserId) {
		this.F_ModifyUserId = F_ModifyUserId;
	}

	public String getF_ModifyUserId() {
		return this.F_ModifyUserId;
	}

	public void setF_ModifyUserName(String F_ModifyUserName) {
		this.F_ModifyUserName = F_ModifyUserName;
	}

	public String getF_ModifyUserName() {
		return this.F_ModifyUserName;
	}

	public void setType(int Type) {
		this.Type = Type;
	}

	public int getType() {
		return this.Type;
	}

	public void setSubType(String SubType) {
		this.SubType = SubType;
	}

	public String getSubType() {
		return this.SubType;
	}

	public void setOrdinal(int Ordinal) {
		this.Ordinal = Ordinal;
	}

	public int getOrdinal() {
		return this.Ordinal;
	}

	public void setAreaCode(String AreaCode) {
		this.AreaCode = AreaCode;
	}

	public String getAreaCode() {
		return this.AreaCode;
	}

	public void setIsDeleted(boolean IsDeleted) {
		this.IsDeleted = IsDeleted;
	}

	/**
	 * Returns false both when the flag was never set and when it was set to false.
	 */
	public boolean getIsDeleted() {
		return this.IsDeleted;
	}

	public void setDeleteTime(String DeleteTime) {
		this.DeleteTime = DeleteTime;
	}

	public String getDeleteTime() {
		return this.DeleteTime;
	}

}
