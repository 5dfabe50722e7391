/*
 * Carries one file record as seventeen fields, sixteen Strings plus the int F_DownloadCount, and
 * makes it Parcelable. writeToParcel writes the fields in declaration order, and the Parcel
 * constructor, reached through CREATOR, reads them back in exactly that order, so the two
 * sequences must stay in step. The getters and setters only store and return values, with no
 * checks.
 */
package com.beltero.android.entity.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FilesEntity implements Parcelable {
    private String F_Id;
    private String F_FileName;
    private String F_FilePath;
    private String F_FileSize;
    private String F_FileExtensions;
    private String F_FileType;
    private int F_DownloadCount;
    private String F_CreateDate;
    private String F_CreateUserId;
    private String F_CreateUserName;
    private String F_ModifyDate;
    private String F_ModifyUserId;
    private String F_ModifyUserName;
    private String F_KeyValueID;
    private String ModuleType;
    private String Description;
    private String Sort;


    /**
     * Reads the fields by position, because a Parcel has no field names, so the seventh read must
     * be readInt to match writeInt for F_DownloadCount. Swapping or dropping a line here without
     * the same change in writeToParcel shifts every later value, for instance handing
     * F_CreateDate's data to a different field.
     */
    protected FilesEntity(Parcel in) {
        F_Id = in.readString();
        F_FileName = in.readString();
        F_FilePath = in.readString();
        F_FileSize = in.readString();
        F_FileExtensions = in.readString();
        F_FileType = in.readString();
        // This is the one int in the sequence, so it cannot be null, and an unset count travels as
        // 0.
        F_DownloadCount = in.readInt();
        F_CreateDate = in.readString();
        F_CreateUserId = in.readString();
        F_CreateUserName = in.readString();
        F_ModifyDate = in.readString();
        F_ModifyUserId = in.readString();
        F_ModifyUserName = in.readString();
        F_KeyValueID = in.readString();
        ModuleType = in.readString();
        Description = in.readString();
        Sort = in.readString();
    }

    /**
     * The flags argument is not used, and every call writes the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel's readString in the constructor returns null for a String written as null, so
        // unset fields survive the round trip as null.
        dest.writeString(F_Id);
        dest.writeString(F_FileName);
        dest.writeString(F_FilePath);
        dest.writeString(F_FileSize);
        dest.writeString(F_FileExtensions);
        dest.writeString(F_FileType);
        dest.writeInt(F_DownloadCount);
        dest.writeString(F_CreateDate);
        dest.writeString(F_CreateUserId);
        dest.writeString(F_CreateUserName);
        dest.writeString(F_ModifyDate);
        dest.writeString(F_ModifyUserId);
        dest.writeString(F_ModifyUserName);
        dest.writeString(F_KeyValueID);
        dest.writeString(ModuleType);
        dest.writeString(Description);
        dest.writeString(Sort);
    }

    /**
     * Returns 0, declaring no file descriptors among the written contents, since only Strings and
     * an int are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android requires this public static field named CREATOR to rebuild instances. The only
     * declared constructor is protected, so CREATOR is how code outside this package and its
     * subclasses obtains a FilesEntity.
     */
    public static final Creator<FilesEntity> CREATOR = new Creator<FilesEntity>() {
        @Override
        public FilesEntity createFromParcel(Parcel in) {
            return new FilesEntity(in);
        }

        // Returns an array of the requested size whose slots all start null.
        @Override
        public FilesEntity[] newArray(int size) {
            return new FilesEntity[size];
        }
    };

    public void setF_Id(String F_Id) {
        this.F_Id = F_Id;
    }

    public String getF_Id() {
        return F_Id;
    }

    public void setF_FileName(String F_FileName) {
        this.F_FileName = F_FileName;
    }

    public String getF_FileName() {
        return F_FileName;
    }

    public void setF_FilePath(String F_FilePath) {
        this.F_FilePath = F_FilePath;
    }

    public String getF_FilePath() {
        return F_FilePath;
    }

    public void setF_FileSize(String F_FileSize) {
        this.F_FileSize = F_FileSize;
    }

    public String getF_FileSize() {
        return F_FileSize;
    }

    public void setF_FileExtensions(String F_FileExtensions) {
        this.F_FileExtensions = F_FileExtensions;
    }

    public String getF_FileExtensions() {
        return F_FileExtensions;
    }

    public void setF_FileType(String F_FileType) {
        this.F_FileType = F_FileType;
    }

    public String getF_FileType() {
        return F_FileType;
    }

    /**
     * Accepts any int, including negatives; nothing here checks the count.
     */
    public void setF_DownloadCount(int F_DownloadCount) {
        this.F_DownloadCount = F_DownloadCount;
    }

    public int getF_DownloadCount() {
        return F_DownloadCount;
    }

    public void setF_CreateDate(String F_CreateDate) {
        this.F_CreateDate = F_CreateDate;
    }

    public String getF_CreateDate() {
        return F_CreateDate;
    }

    public void setF_CreateUserId(String F_CreateUserId) {
        this.F_CreateUserId = F_CreateUserId;
    }

    public String getF_CreateUserId() {
        return F_CreateUserId;
    }

    public void setF_CreateUserName(String F_CreateUserName) {
        this.F_CreateUserName = F_CreateUserName;
    }

    public String getF_CreateUserName() {
        return F_CreateUserName;
    }

    public void setF_ModifyDate(String F_ModifyDate) {
        this.F_ModifyDate = F_ModifyDate;
    }

    public String getF_ModifyDate() {
        return F_ModifyDate;
    }

    public void setF_ModifyUserId(String F_ModifyUserId) {
        this.F_ModifyUserId = F_ModifyUserId;
    }

    public String getF_ModifyUserId() {
        return F_ModifyUserId;
    }

    public void setF_ModifyUserName(String F_ModifyUserName) {
        this.F_ModifyUserName = F_ModifyUserName;
    }

    public String getF_ModifyUserName() {
        return F_ModifyUserName;
    }

    public void setF_KeyValueID(String F_KeyValueID) {
        this.F_KeyValueID = F_KeyValueID;
    }

    public String getF_KeyValueID() {
        return F_KeyValueID;
    }

    public void setModuleType(String ModuleType) {
        this.ModuleType = ModuleType;
    }

    public String getModuleType() {
        return ModuleType;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getDescription() {
        return Description;
    }

    /**
     * Sort is a String, so any ordering done on it as text puts "10" before "9".
     */
    public void setSort(String Sort) {
        this.Sort = Sort;
    }

    public String getSort() {
        return Sort;
    }
}
