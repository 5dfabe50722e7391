/*
 * Describes one file tied to a point by pointID, with name, type, description and fileWay strings
 * plus an ID, and implements Parcelable so instances can be passed in Intents or Bundles. Writing
 * and reading go through writeToParcel and the Parcel constructor, which must handle the same six
 * fields in the same order.
 */
package com.beltero.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PointFileTab implements Parcelable{

    private String ID;
    private String fileName;
    private String pointID;
    private String fileType;
    private String fileDesc;
    private String fileWay;

    public PointFileTab() {
    }

    /**
     * Leaves ID null; writeString and readString carry that null through a parcel unchanged.
     */
    public PointFileTab(String fileName, String pointID, String fileType, String fileDesc, String fileWay) {
        this.fileName = fileName;
        this.pointID = pointID;
        this.fileType = fileType;
        this.fileDesc = fileDesc;
        this.fileWay = fileWay;
    }

    public PointFileTab(String ID, String fileName, String pointID, String fileType, String fileDesc, String fileWay) {
        this.ID = ID;
        this.fileName = fileName;
        this.pointID = pointID;
        this.fileType = fileType;
        this.fileDesc = fileDesc;
        this.fileWay = fileWay;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPointID() {
        return pointID;
    }

    public void setPointID(String pointID) {
        this.pointID = pointID;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileDesc() {
        return fileDesc;
    }

    public void setFileDesc(String fileDesc) {
        this.fileDesc = fileDesc;
    }

    public String getFileWay() {
        return fileWay;
    }

    public void setFileWay(String fileWay) {
        this.fileWay = fileWay;
    }

    @Override
    public String toString() {
        return "PointFileTab{" +
                "ID='" + ID + '\'' +
                ", fileName='" + fileName + '\'' +
                ", pointID='" + pointID + '\'' +
                ", fileType='" + fileType + '\'' +
                ", fileDesc='" + fileDesc + '\'' +
                ", fileWay='" + fileWay + '\'' +
                '}';
    }

    /**
     * Reads fields in the order writeToParcel wrote them: ID, fileName, pointID, fileType,
     * fileDesc, fileWay; swapping any two in one method but not the other puts values into the
     * wrong fields.
     */
    protected PointFileTab(Parcel in) {
        ID = in.readString();
        fileName = in.readString();
        pointID = in.readString();
        fileType = in.readString();
        fileDesc = in.readString();
        fileWay = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<PointFileTab> CREATOR = new Creator<PointFileTab>() {
        @Override
        public PointFileTab createFromParcel(Parcel in) {
            return new PointFileTab(in);
        }

        @Override
        public PointFileTab[] newArray(int size) {
            return new PointFileTab[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors.
        return 0;
    }

    /**
     * Flags are ignored; any change to this order must be mirrored in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(fileName);
        dest.writeString(pointID);
        dest.writeString(fileType);
        dest.writeString(fileDesc);
        dest.writeString(fileWay);
    }
}
