/*
 * Holds one record made of year and month, company, department and user identifiers and names, an
 * IsOwn value, thirty-one per-day String values and an int Count. Every field is private and is
 * read or written only through its own getter and setter pair. No setter validates, converts or
 * derives anything. Unlike KaoqinDatadata, every value except Count is a String, so moving data
 * between the two classes needs parsing or formatting by the caller.
 */
package com.beltero.android.entity.bean;

public class KaoqinDataByDatedata {
	
	
	
	/**
	 * Every String field here starts as null and stays null until its setter runs, so code reading
	 * this object must expect null for any value the source did not supply.
	 */
	private String ID ;
    /**
     * Year and month are kept as Strings, so "2" and "02" are stored exactly as given and are not
     * equal; any arithmetic or comparison needs parsing first.
     */
    private String iYear;
    private String iMonth;
    private String CoID;
    private String CoName;
    private String DeptID;
    private String DeptName;
    private String UserID;
    private String UserName;
    /**
     * IsOwn is a free-form String; the class accepts any text, including null or empty.
     */
    private String IsOwn;
    /**
     * Day1 through Day31 give one slot per possible day number, and the class never looks at
     * iMonth, so for a 30-day month Day31 simply stays null unless a caller sets it.
     */
    private String Day1;
    private String Day2;
    private String Day3;
    private String Day4;
    private String Day5;
    private String Day6;
    private String Day7;
    private String Day8;
    private String Day9;
    private String Day10;
    private String Day11;
    private String Day12;
    private String Day13;
    private String Day14;
    private String Day15;
    private String Day16;
    private String Day17;
    private String Day18;
    private String Day19;
    private String Day20;
    private String Day21;
    private String Day22;
    private String Day23;
    private String Day24;
    private String Day25;
    private String Day26;
    private String Day27;
    private String Day28;
    private String Day29;
    private String Day30;
    private String Day31;
    /**
     * Count defaults to 0 and is never computed from the Day fields; it holds only what setCount
     * last stored.
     */
    private int  Count;
    
    
    


	public void setID(String ID){
		this.ID = ID;
	}
	public String getID(){
		return this.ID;
	}
	/**
	 * The accessor names capitalise the field name, so setIYear and getIYear spell it IYear while
	 * the field is iYear; anything that matches by accessor name sees the capitalised form.
	 */
	public void setIYear(String iYear){
		this.iYear = iYear;
	}
	public String getIYear(){
		return this.iYear;
	}
	public void setIMonth(String iMonth){
		this.iMonth = iMonth;
	}
	public String getIMonth(){
		return this.iMonth;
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
	public void setDeptID(String DeptID){
		this.DeptID = DeptID;
	}
	public String getDeptID(){
		return this.DeptID;
	}
	public void setDeptName(String DeptName){
		this.DeptName = DeptName;
	}
	public String getDeptName(){
		return this.DeptName;
	}
	public void setUserID(String UserID){
		this.UserID = UserID;
	}
	public String getUserID(){
		return this.UserID;
	}
	public void setUserName(String UserName){
		this.UserName = UserName;
	}
	public String getUserName(){
		return this.UserName;
	}
	
	public void setIsOwn(String IsOwn){
		this.IsOwn = IsOwn;
	}
	public String getIsOwn(){
		return this.IsOwn;
	}
	/**
	 * Each DayN setter stores the String reference as given, with no trimming and no check for
	 * null or empty, and the matching getter returns that same reference.
	 */
	public void setDay1(String Day1){
		this.Day1 = Day1;
	}
	public String getDay1(){
		return this.Day1;
	}
	public void setDay2(String Day2){
		this.Day2 = Day2;
	}
	public String getDay2(){
		return this.Day2;
	}
	public void setDay3(String Day3){
		this.Day3 = Day3;
	}
	public String getDay3(){
		return this.Day3;
	}
	public void setDay4(String Day4){
		this.Day4 = Day4;
	}
	public String getDay4(){
		return this.Day4;
	}
	public void setDay5(String Day5){
		this.Day5 = Day5;
	}
	public String getDay5(){
		return this.Day5;
	}
	public void setDay6(String Day6){
		this.Day6 = Day6;
	}
	public String getDay6(){
		return this.Day6;
	}
	public void setDay7(String Day7){
		this.Day7 = Day7;
	}
	public String getDay7(){
		return this.Day7;
	}
	public void setDay8(String Day8){
		this.Day8 = Day8;
	}
	public String getDay8(){
		return this.Day8;
	}
	public void setDay9(String Day9){
		this.Day9 = Day9;
	}
	public String getDay9(){
		return this.Day9;
	}
	public void setDay10(String Day10){
		this.Day10 = Day10;
	}
	public String getDay10(){
		return this.Day10;
	}
	public void setDay11(String Day11){
		this.Day11 = Day11;
	}
	public String getDay11(){
		return this.Day11;
	}
	public void setDay12(String Day12){
		this.Day12 = Day12;
	}
	public String getDay12(){
		return this.Day12;
	}
	public void setDay13(String Day13){
		this.Day13 = Day13;
	}
	public String getDay13(){
		return this.Day13;
	}
	public void setDay14(String Day14){
		this.Day14 = Day14;
	}
	public String getDay14(){
		return this.Day14;
	}
	public void setDay15(String Day15){
		this.Day15 = Day15;
	}
	public String getDay15(){
		return this.Day15;
	}
	public void setDay16(String Day16){
		this.Day16 = Day16;
	}
	public String getDay16(){
		return this.Day16;
	}
	public void setDay17(String Day17){
		this.Day17 = Day17;
	}
	public String getDay17(){
		return this.Day17;
	}
	public void setDay18(String Day18){
		this.Day18 = Day18;
	}
	public String getDay18(){
		return this.Day18;
	}
	public void setDay19(String Day19){
		this.Day19 = Day19;
	}
	public String getDay19(){
		return this.Day19;
	}
	public void setDay20(String Day20){
		this.Day20 = Day20;
	}
	public String getDay20(){
		return this.Day20;
	}
	public void setDay21(String Day21){
		this.Day21 = Day21;
	}
	public String getDay21(){
		return this.Day21;
	}
	public void setDay22(String Day22){
		this.Day22 = Day22;
	}
	public String getDay22(){
		return this.Day22;
	}
	public void setDay23(String Day23){
		this.Day23 = Day23;
	}
	public String getDay23(){
		return this.Day23;
	}
	public void setDay24(String Day24){
		this.Day24 = Day24;
	}
	public String getDay24(){
		return this.Day24;
	}
	public void setDay25(String Day25){
		this.Day25 = Day25;
	}
	public String getDay25(){
		return this.Day25;
	}
	public void setDay26(String Day26){
		this.Day26 = Day26;
	}
	public String getDay26(){
		return this.Day26;
	}
	public void setDay27(String Day27){
		this.Day27 = Day27;
	}
	public String getDay27(){
		return this.Day27;
	}
	public void setDay28(String Day28){
		this.Day28 = Day28;
	}
	public String getDay28(){
		return this.Day28;
	}
	public void setDay29(String Day29){
		this.Day29 = Day29;
	}
	public String getDay29(){
		return this.Day29;
	}
	public void setDay30(String Day30){
		this.Day30 = Day30;
	}
	public String getDay30(){
		return this.Day30;
	}
	public void setDay31(String Day31){
		this.Day31 = Day31;
	}
	public String getDay31(){
		return this.Day31;
	}
	/**
	 * Any int is accepted, including negatives, and nothing checks it against how many Day fields
	 * hold values.
	 */
	public void setCount(int Count){
		this.Count = Count;
	}
	public int getCount(){
		return this.Count;
	}

}
