/*
 * One KaoQin record: an int ID plus SignDate, IsSign and IsCity strings, all filled by the single
 * constructor and open to change later through setters.
 */
package com.beltero.android.entity;

public class KaoQinMain {
    private int ID;
    private String SignDate;
    private String IsSign;
    private String IsCity;

    /**
     * No checks run, so null or empty strings go straight into the fields.
     */
    public KaoQinMain(int ID, String signDate, String isSign, String isCity) {
        this.ID = ID;
        SignDate = signDate;
        IsSign = isSign;
        IsCity = isCity;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getSignDate() {
        return SignDate;
    }

    public void setSignDate(String signDate) {
        SignDate = signDate;
    }

    public String getIsSign() {
        return IsSign;
    }

    public void setIsSign(String isSign) {
        IsSign = isSign;
    }

    public String getIsCity() {
        return IsCity;
    }

    public void setIsCity(String isCity) {
        IsCity = isCity;
    }
}
