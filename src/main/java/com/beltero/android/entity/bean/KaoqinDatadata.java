/*
 * Holds one record with the same layout as KaoqinDataByDatedata but with typed values: year,
 * month, the isown value and the thirty-one day values are ints, and only the identifiers and
 * names are Strings. There is no Count field. Each field is reachable only through a plain getter
 * and setter pair that stores or returns the value unchanged. No range, calendar or consistency
 * checks are made anywhere.
 */
package com.beltero.android.entity.bean;

public class KaoqinDatadata {
	
	/**
	 * The id, company, department and user fields are Strings and start as null; every other field
	 * is a primitive int and starts at 0.
	 */
	private String id ;
	  /**
	   * Year and month are plain ints with no range check, so a month of 13 or 0 is stored as
	   * given; values taken from KaoqinDataByDatedata's String fields must be parsed before being
	   * set here.
	   */
	  private int iyear;
	  private int imonth;
	  private String coid;
	  private String coname;
	  private String deptid;
	  private String deptname;
	  private String userid;
	  private String username;
	  /**
	   * isown is an int with no restriction to particular values; it reads 0 until set.
	   */
	  private int isown;
	  /**
	   * Because an int day defaults to 0, a day that was never set and a day explicitly set to 0
	   * read back the same, and this object alone cannot tell them apart.
	   */
	  private int day1;
	  private int day2;
	  private int day3;
	  private int day4;
	  private int day5;
	  private int day6;
	  private int day7;
	  private int day8;
	  private int day9;
	  private int day10;
	  private int day11;
	  private int day12;
	  private int day13;
	  private int day14;
	  private int day15;
	  private int day16;
	  private int day17;
	  private int day18;
	  private int day19;
	  private int day20;
	  private int day21;
	  private int day22;
	  private int day23;
	  private int day24;
	  private int day25;
	  private int day26;
	  private int day27;
	  private int day28;
	  private int day29;
	  private int day30;
	  /**
	   * The day31 slot exists for every month; for a month with fewer days it keeps 0 unless a
	   * caller writes it.
	   */
	  private int day31;
	  
	  
	public void setId(String id){
		this.id = id;
	}
	public String getId(){
		return this.id;
	}
	public void setIyear(int iyear){
		this.iyear = iyear;
	}
	public int getIyear(){
		return this.iyear;
	}
	public void setImonth(int imonth){
		this.imonth = imonth;
	}
	public int getImonth(){
		return this.imonth;
	}
	public void setCoid(String coid){
		this.coid = coid;
	}
	public String getCoid(){
		return this.coid;
	}
	public void setConame(String coname){
		this.coname = coname;
	}
	public String getConame(){
		return this.coname;
	}
	public void setDeptid(String deptid){
		this.deptid = deptid;
	}
	public String getDeptid(){
		return this.deptid;
	}
	public void setDeptname(String deptname){
		this.deptname = deptname;
	}
	public String getDeptname(){
		return this.deptname;
	}
	public void setUserid(String userid){
		this.userid = userid;
	}
	public String getUserid(){
		return this.userid;
	}
	public void setUsername(String username){
		this.username = username;
	}
	public String getUsername(){
		return this.username;
	}
	/**
	 * The setter stores any int as given; nothing limits it to a fixed set of values.
	 */
	public void setIsown(int isown){
		this.isown = isown;
	}
	public int getIsown(){
		return this.isown;
	}
	/**
	 * Each dayN setter takes any int, negatives included, and the matching getter returns it
	 * unchanged.
	 */
	public void setDay1(int day1){
		this.day1 = day1;
	}
	public int getDay1(){
		return this.day1;
	}
	public void setDay2(int day2){
		this.day2 = day2;
	}
	public int getDay2(){
		return this.day2;
	}
	public void setDay3(int day3){
		this.day3 = day3;
	}
	public int getDay3(){
		return this.day3;
	}
	public void setDay4(int day4){
		this.day4 = day4;
	}
	public int getDay4(){
		return this.day4;
	}
	public void setDay5(int day5){
		this.day5 = day5;
	}
	public int getDay5(){
		return this.day5;
	}
	public void setDay6(int day6){
		this.day6 = day6;
	}
	public int getDay6(){
		return this.day6;
	}
	public void setDay7(int day7){
		this.day7 = day7;
	}
	public int getDay7(){
		return this.day7;
	}
	public void setDay8(int day8){
		this.day8 = day8;
	}
	public int getDay8(){
		return this.day8;
	}
	public void setDay9(int day9){
		this.day9 = day9;
	}
	public int getDay9(){
		return this.day9;
	}
	public void setDay10(int day10){
		this.day10 = day10;
	}
	public int getDay10(){
		return this.day10;
	}
	public void setDay11(int day11){
		this.day11 = day11;
	}
	public int getDay11(){
		return this.day11;
	}
	public void setDay12(int day12){
		this.day12 = day12;
	}
	public int getDay12(){
		return this.day12;
	}
	public void setDay13(int day13){
		this.day13 = day13;
	}
	public int getDay13(){
		return this.day13;
	}
	public void setDay14(int day14){
		this.day14 = day14;
	}
	public int getDay14(){
		return this.day14;
	}
	public void setDay15(int day15){
		this.day15 = day15;
	}
	public int getDay15(){
		return this.day15;
	}
	public void setDay16(int day16){
		this.day16 = day16;
	}
	public int getDay16(){
		return this.day16;
	}
	public void setDay17(int day17){
		this.day17 = day17;
	}
	public int getDay17(){
		return this.day17;
	}
	public void setDay18(int day18){
		this.day18 = day18;
	}
	public int getDay18(){
		return this.day18;
	}
	public void setDay19(int day19){
		this.day19 = day19;
	}
	public int getDay19(){
		return this.day19;
	}
	public void setDay20(int day20){
		this.day20 = day20;
	}
	public int getDay20(){
		return this.day20;
	}
	public void setDay21(int day21){
		this.day21 = day21;
	}
	public int getDay21(){
		return this.day21;
	}
	public void setDay22(int day22){
		this.day22 = day22;
	}
	public int getDay22(){
		return this.day22;
	}
	public void setDay23(int day23){
		this.day23 = day23;
	}
	public int getDay23(){
		return this.day23;
	}
	public void setDay24(int day24){
		this.day24 = day24;
	}
	public int getDay24(){
		return this.day24;
	}
	public void setDay25(int day25){
		this.day25 = day25;
	}
	public int getDay25(){
		return this.day25;
	}
	public void setDay26(int day26){
		this.day26 = day26;
	}
	public int getDay26(){
		return this.day26;
	}
	public void setDay27(int day27){
		this.day27 = day27;
	}
	public int getDay27(){
		return this.day27;
	}
	public void setDay28(int day28){
		this.day28 = day28;
	}
	public int getDay28(){
		return this.day28;
	}
	public void setDay29(int day29){
		this.day29 = day29;
	}
	public int getDay29(){
		return this.day29;
	}
	public void setDay30(int day30){
		this.day30 = day30;
	}
	public int getDay30(){
		return this.day30;
	}
	/**
	 * day31 is written the same way as every other day, whatever imonth holds.
	 */
	public void setDay31(int day31){
		this.day31 = day31;
	}
	public int getDay31(){
		return this.day31;
	}
	

}
