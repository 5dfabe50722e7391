package com.ba.location;

import android.location.Criteria;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Settings handed from Manager to GpsService in the "GpsConfig" intent extra. The Criteria fields
 * feed Criteria in GpsService.setGPSLocation, and minTimeMs and minDistanceM feed
 * requestLocationUpdates.
 */
public class GpsConfig implements Parcelable {

    boolean isNotification = true;

    /**
     * The default is 30 * 1000 = 30000 ms, which is 30 s. Manager.start takes seconds from JS and
     * multiplies them by 1000 before calling the setter.
     */
    long minTimeMs = 30 * 1000; //默认毫秒
    float minDistanceM = 1;         //默认距离
    int accuracy = Criteria.ACCURACY_FINE;
    boolean speedRequired = true; //速度
    boolean costAllowed = false;//费用
    boolean bearingRequired = true; //方位
    boolean altitudeRequired = true;//高度
    int powerRequirement = Criteria.POWER_LOW;

    public GpsConfig() {
    }

    public boolean isNotification() {
        return isNotification;
    }

    public void setNotification(boolean notification) {
        isNotification = notification;
    }

    public long getMinTimeMs() {
        return minTimeMs;
    }

    /**
     * Sets the minimum time interval for notifications, in milliseconds. This field is only used as a hint to conserve power, and actual time between location updates may be greater or lesser than this value.
     *
     * @param minTimeMs
     */
    public void setMinTimeMs(long minTimeMs) {
        this.minTimeMs = minTimeMs;
    }

    public float getMinDistanceM() {
        return minDistanceM;
    }

    /**
     * Sets the minimum distance interval for notifications, in meters. This field is only used as a hint to conserve power, and actual distance between location updates may be greater or lesser than this value.
     *
     * @param minDistanceM
     */
    public void setMinDistanceM(float minDistanceM) {
        this.minDistanceM = minDistanceM;
    }

    public int getAccuracy() {
        return accuracy;
    }

    /**
     * Sets the desired horizontal accuracy (latitude and longitude) (Criteria.ACCURACY_COARSE, Criteria.ACCURACY_FINE)
     *
     * @param accuracy
     */
    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public boolean isSpeedRequired() {
        return speedRequired;
    }

    /**
     * Indicates whether the provider is required to provide speed information, default = true
     *
     * @param speedRequired
     */
    public void setSpeedRequired(boolean speedRequired) {
        this.speedRequired = speedRequired;
    }

    public boolean isCostAllowed() {
        return costAllowed;
    }

    /**
     * Indicates whether the provider is allowed to incur monetary cost.
     *
     * @param costAllowed
     */
    public void setCostAllowed(boolean costAllowed) {
        this.costAllowed = costAllowed;
    }

    public boolean isBearingRequired() {
        return bearingRequired;
    }

    /**
     * Indicates whether the provider is required to provide bearing information, default = true
     *
     * @param bearingRequired
     */
    public void setBearingRequired(boolean bearingRequired) {
        this.bearingRequired = bearingRequired;
    }

    public boolean isAltitudeRequired() {
        return altitudeRequired;
    }

    /**
     * Indicates whether the provider is required to provide altitude information, default = true
     *
     * @param altitudeRequired
     */
    public void setAltitudeRequired(boolean altitudeRequired) {
        this.altitudeRequired = altitudeRequired;
    }

    public int getPowerRequirement() {
        return powerRequirement;
    }

    /**
     * Describes an approximate estimate for the battery power impact. (POWER_LOW, POWER_MEDIUM, POWER_HIGH)
     *
     * @param powerRequirement
     */
    public void setPowerRequirement(int powerRequirement) {
        this.powerRequirement = powerRequirement;
    }


    /**********************  parcelable  **********************/
    protected GpsConfig(Parcel in) {
        // The read order must match writeToParcel exactly: byte, long, float, int, four bytes,
        // int. Changing a field in one place means changing the same position here, in
        // writeToParcel and in readFromParcel.
        isNotification = in.readByte() != 0;
        minTimeMs = in.readLong();
        minDistanceM = in.readFloat();
        accuracy = in.readInt();
        speedRequired = in.readByte() != 0;
        costAllowed = in.readByte() != 0;
        bearingRequired = in.readByte() != 0;
        altitudeRequired = in.readByte() != 0;
        powerRequirement = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean takes one byte, 1 for true and 0 for false. Readers treat any nonzero byte
        // as true.
        dest.writeByte((byte) (isNotification ? 1 : 0));
        dest.writeLong(minTimeMs);
        dest.writeFloat(minDistanceM);
        dest.writeInt(accuracy);
        dest.writeByte((byte) (speedRequired ? 1 : 0));
        dest.writeByte((byte) (costAllowed ? 1 : 0));
        dest.writeByte((byte) (bearingRequired ? 1 : 0));
        dest.writeByte((byte) (altitudeRequired ? 1 : 0));
        dest.writeInt(powerRequirement);
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Overwrites the fields of this existing instance. It uses the same order as the Parcel
     * constructor.
     */
    public void readFromParcel(Parcel source) {
        isNotification = source.readByte() != 0;
        minTimeMs = source.readLong();
        minDistanceM = source.readFloat();
        accuracy = source.readInt();
        speedRequired = source.readByte() != 0;
        costAllowed = source.readByte() != 0;
        bearingRequired = source.readByte() != 0;
        altitudeRequired = source.readByte() != 0;
        powerRequirement = source.readInt();
    }

    /**
     * Required by Parcelable so getParcelableExtra can rebuild the config on the service side.
     */
    public static final Creator<GpsConfig> CREATOR = new Creator<GpsConfig>() {
        @Override
        public GpsConfig createFromParcel(Parcel in) {
            return new GpsConfig(in);
        }

        @Override
        public GpsConfig[] newArray(int size) {
            return new GpsConfig[size];
        }
    };
}
