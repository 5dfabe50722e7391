/*
 * Describes one tracked unit for a Baidu map cluster layer: position, name, status strings and a
 * types code are stored as text, and the ClusterItem methods turn them into map output.
 * getPosition parses latitude and logitude into a LatLng once and caches it, while
 * getBitmapDescriptor inflates marker_layout with the stored Context, so a Context must be set
 * before a marker view is built. getAnime reports isWaring, and getBitmapDescriptors supplies the
 * three warning frames. Equality rests on name alone.
 */
package com.beltero.android.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.beltero.android.R;
import com.beltero.android.activity.FgmtManage.MapFgmt;
import com.beltero.android.clusterutil.clustering.ClusterItem;

import java.io.Serializable;
import java.util.ArrayList;

public class MarkerInfo implements ClusterItem, Serializable {
    private String name;
    private String velocity;
    private String stuat;
    private String orientation;
    private String address;
    private String latitude;
    private String logitude;
    private String date;
    private String time;
    private String unit;
    private String workGroup;
    private String types;

    private String latitudeold;
    private String logitudeold;
    private String xmid;
    private String bdSimId;
    private String coid;
    /**
     * Defaults to false and is the value getAnime reports.
     */
    private boolean isWaring = false;

    /**
     * Used only by getMarkerInfoView to inflate the layout and decode drawables; the no-arg,
     * LatLng and twelve-string constructors leave it null.
     */
    private Context context;

    /**
     * Cache for getPosition, set directly by the LatLng constructor or built on the first call
     * from latitude and logitude.
     */
    private LatLng mPosition;

    public MarkerInfo() {
    }

    public MarkerInfo(Context context){
        this.context =context;
    }

    public MarkerInfo(LatLng position) {
        mPosition = position;
    }

    /**
     * Parameter order differs from field order: logitude comes before latitude, and adress fills
     * address. Context, mPosition and the old and id fields stay unset, so setContext is needed
     * before a marker view can be built.
     */
    public MarkerInfo(String name, String workGroup, String time, String unit, String date, String logitude, String latitude, String adress, String orientation, String stuat, String velocity,String type) {
        this.name = name;
        this.workGroup = workGroup;
        this.time = time;
        this.unit = unit;
        this.date = date;
        this.logitude = logitude;
        this.latitude = latitude;
        this.address = adress;
        this.orientation = orientation;
        this.stuat = stuat;
        this.velocity = velocity;
        this.types=type;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getLatitudeold() {
        return latitudeold;
    }

    public void setLatitudeold(String latitudeold) {
        this.latitudeold = latitudeold;
    }

    public String getLogitudeold() {
        return logitudeold;
    }

    public void setLogitudeold(String logitudeold) {
        this.logitudeold = logitudeold;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getWorkGroup() {
        return workGroup;
    }

    public void setWorkGroup(String workGroup) {
        this.workGroup = workGroup;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLogitude() {
        return logitude;
    }

    public void setLogitude(String logitude) {
        this.logitude = logitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getStuat() {
        return stuat;
    }

    public void setStuat(String stuat) {
        this.stuat = stuat;
    }

    public String getVelocity() {
        return velocity;
    }

    public void setVelocity(String velocity) {
        this.velocity = velocity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the same field as getTypes.
     */
    public String getType(){
        return types;
    }

    public String getXmid() {
        return xmid;
    }

    public void setXmid(String xmid) {
        this.xmid = xmid;
    }

    public String getBdSimId() {
        return bdSimId;
    }

    public void setBdSimId(String bdSimId) {
        this.bdSimId = bdSimId;
    }

    public String getCoid() {
        return coid;
    }

    public void setCoid(String coid) {
        this.coid = coid;
    }

    @Override
    public String toString() {
        return "MarkerInfo{" +
                "name='" + name + '\'' +
                ", velocity='" + velocity + '\'' +
                ", stuat='" + stuat + '\'' +
                ", orientation='" + orientation + '\'' +
                ", address='" + address + '\'' +
                ", latitude='" + latitude + '\'' +
                ", logitude='" + logitude + '\'' +
                ", date='" + date + '\'' +
                ", time='" + time + '\'' +
                ", unit='" + unit + '\'' +
                ", workGroup='" + workGroup + '\'' +
                ", type='" + types +'\''+
                '}';
    }

    /**
     * Only name is compared: two markers with the same name are equal whatever their positions,
     * two null names also match, and a null or non-MarkerInfo argument gives false.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof MarkerInfo && (((MarkerInfo) o).name == null ? this.name == null : ((MarkerInfo) o).name.equals(this.name));
    }

    public boolean isWaring() {
        return isWaring;
    }

    public void setWaring(boolean waring) {
        isWaring = waring;
    }

    /**
     * Built lazily: the first call with both strings present parses them, e.g. latitude "39.9" and
     * logitude "116.4" give LatLng(39.9, 116.4). Non-numeric text throws NumberFormatException; if
     * either string is null, null is returned and parsing is tried again next call. Once cached,
     * later setLatitude or setLogitude calls no longer change the result.
     */
    @Override
    public LatLng getPosition() {
        if (mPosition == null && latitude != null && logitude != null) {
            mPosition = new LatLng(
                    Double.valueOf(latitude),
                    Double.valueOf(logitude)

            );  // 将MarkerInfo中的经纬度转换成LatLng的实体类
        }
        return mPosition;
    }

    /**
     * Inflates a fresh view on each call and renders it to a descriptor, so label visibility and
     * icon reflect state at the moment of the call.
     */
    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        return BitmapDescriptorFactory.fromView(getMarkerInfoView());
    }

    @Override
    public boolean getAnime() {
        return isWaring;
    }

    /**
     * Builds a new list of the three warning drawables in a fixed order on every call.
     */
    @Override
    public ArrayList<BitmapDescriptor> getBitmapDescriptors() {
        ArrayList<BitmapDescriptor> giflist = new ArrayList<>();
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.warning0));
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.warning1));
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.warning11));
        return giflist;
    }


    /**
     * 自定义覆盖物
     */
    private View getMarkerInfoView() {
        // Requires a non-null context; with a null parent the inflated root view itself is
        // returned.
        View v = LayoutInflater.from(context).inflate(R.layout.marker_layout, null);
        TextView tv_marker = (TextView) v.findViewById(R.id.tv_macker_name);

        ImageView iv_marker = (ImageView) v.findViewById(R.id.iv_marker_pic);
        // RGB_565 drops alpha and uses two bytes per pixel, and inSampleSize 2 decodes at half
        // width and half height, a quarter of the pixels.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inSampleSize = 2;
        tv_marker.setTextSize(10);
        tv_marker.setText(this.name);
        // Reads biaozhu from the shared MapFgmt.mapFgmt instance; GONE also removes the label's
        // space from the layout.
        if (MapFgmt.mapFgmt.biaozhu) {
            tv_marker.setVisibility(View.VISIBLE);
        } else {
            tv_marker.setVisibility(View.GONE);
        }
        // Only "1" to "4" set an icon, each paired with the normal label background; null or any
        // other code leaves image and label as the layout defines them.
        if (types!=null) {
            if (types.equals("1")) {

                iv_marker.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.man2, opt));
                tv_marker.setBackgroundResource(R.color.normal);
            } else if (types.equals("2")) {
                iv_marker.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.yueye, opt));
                tv_marker.setBackgroundResource(R.color.normal);
            } else if (types.equals("3")) {
                iv_marker.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.boat2, opt));
                tv_marker.setBackgroundResource(R.color.normal);
            }
            else if (types.equals("4")) {
                iv_marker.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.airplane, opt));
                tv_marker.setBackgroundResource(R.color.normal);
            }
        }

        return v;
    }
}
