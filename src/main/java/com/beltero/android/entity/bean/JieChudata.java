/*
 * Holds one item record of nineteen fields: id, code, value and name strings, an int sort code, a
 * description, a parent id, creation and modification strings, lookup strings, a default marker
 * and two int marks. Each accessor stores or returns its field directly with no checks, and dates,
 * user ids and names stay raw strings. Unset ints read 0 and unset strings null.
 */
package com.beltero.android.entity.bean;

/**
 * No equals, hashCode or compareTo, so sorting by f_sortcode or finding duplicates by id is left
 * to callers.
 */
public class JieChudata {

    private String f_itemdetailid;
    private String f_itemid;
    private String f_itemcode;
    private String f_itemvalue;
    private String f_itemname;
    /**
     * Int sort key; ties and negative values are allowed, and nothing here orders records by it.
     */
    private int f_sortcode;
    private String f_description;
    /**
     * Stored as given; nothing checks that it matches the id of any other record.
     */
    private String f_parentid;
    /**
     * Create and modify fields are independent strings; setting one group never touches the other.
     */
    private String f_createdate;
    private String f_createuserid;
    private String f_createusername;
    private String f_modifydate;
    private String f_modifyuserid;
    private String f_modifyusername;
    private String f_quickquery;
    private String f_simplespelling;
    /**
     * A String, unlike the int marks below, so it holds whatever text was set.
     */
    private String f_isdefault;
    /**
     * Both marks read 0 until set; this class never reads or filters on them.
     */
    private int f_deletemark;
    private int f_enabledmark;

    public void setF_itemdetailid(String f_itemdetailid) {
        this.f_itemdetailid = f_itemdetailid;
    }

    public String getF_itemdetailid() {
        return f_itemdetailid;
    }

    public void setF_itemid(String f_itemid) {
        this.f_itemid = f_itemid;
    }

    public String getF_itemid() {
        return f_itemid;
    }

    public void setF_itemcode(String f_itemcode) {
        this.f_itemcode = f_itemcode;
    }

    public String getF_itemcode() {
        return f_itemcode;
    }

    public void setF_itemvalue(String f_itemvalue) {
        this.f_itemvalue = f_itemvalue;
    }

    public String getF_itemvalue() {
        return f_itemvalue;
    }

    public void setF_itemname(String f_itemname) {
        this.f_itemname = f_itemname;
    }

    public String getF_itemname() {
        return f_itemname;
    }

    public void setF_sortcode(int f_sortcode) {
        this.f_sortcode = f_sortcode;
    }

    public int getF_sortcode() {
        return f_sortcode;
    }

    public void setF_description(String f_description) {
        this.f_description = f_description;
    }

    public String getF_description() {
        return f_description;
    }

    public void setF_parentid(String f_parentid) {
        this.f_parentid = f_parentid;
    }

    public String getF_parentid() {
        return f_parentid;
    }

    public void setF_createdate(String f_createdate) {
        this.f_createdate = f_createdate;
    }

    public String getF_createdate() {
        return f_createdate;
    }

    public void setF_createuserid(String f_createuserid) {
        this.f_createuserid = f_createuserid;
    }

    public String getF_createuserid() {
        return f_createuserid;
    }

    public void setF_createusername(String f_createusername) {
        this.f_createusername = f_createusername;
    }

    public String getF_createusername() {
        return f_createusername;
    }

    public void setF_modifydate(String f_modifydate) {
        this.f_modifydate = f_modifydate;
    }

    public String getF_modifydate() {
        return f_modifydate;
    }

    public void setF_modifyuserid(String f_modifyuserid) {
        this.f_modifyuserid = f_modifyuserid;
    }

    public String getF_modifyuserid() {
        return f_modifyuserid;
    }

    public void setF_modifyusername(String f_modifyusername) {
        this.f_modifyusername = f_modifyusername;
    }

    public String getF_modifyusername() {
        return f_modifyusername;
    }

    public void setF_quickquery(String f_quickquery) {
        this.f_quickquery = f_quickquery;
    }

    public String getF_quickquery() {
        return f_quickquery;
    }

    public void setF_simplespelling(String f_simplespelling) {
        this.f_simplespelling = f_simplespelling;
    }

    public String getF_simplespelling() {
        return f_simplespelling;
    }

    public void setF_isdefault(String f_isdefault) {
        this.f_isdefault = f_isdefault;
    }

    public String getF_isdefault() {
        return f_isdefault;
    }

    public void setF_deletemark(int f_deletemark) {
        this.f_deletemark = f_deletemark;
    }

    public int getF_deletemark() {
        return f_deletemark;
    }

    public void setF_enabledmark(int f_enabledmark) {
        this.f_enabledmark = f_enabledmark;
    }

    public int getF_enabledmark() {
        return f_enabledmark;
    }
}
