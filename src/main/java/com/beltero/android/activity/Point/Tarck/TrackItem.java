/*
 * Holds one row of the track list: track_time is the day name taken from a saved file name, and id
 * is its 1-based position in the folder listing. Items order by track_time as plain strings.
 */
package com.beltero.android.activity.Point.Tarck;

public class TrackItem implements Comparable<TrackItem>{
        String track_tv_name;

    public String getTrack_tv_name() {
        return track_tv_name;
    }

    public void setTrack_tv_name(String track_tv_name) {
        this.track_tv_name = track_tv_name;
    }
    public String getTrack_time() {
           return track_time;
       }

       public void setTrack_time(String track_time) {
           this.track_time = track_time;
       }

       String track_time;//时间

       public String getTrack_tv_guanlian() {
           return track_tv_guanlian;
       }

       public void setTrack_tv_guanlian(String track_tv_guanlian) {
           this.track_tv_guanlian = track_tv_guanlian;
       }

       String track_tv_guanlian;

    public String getTrack_time_day() {
        return track_time_day;
    }

    public void setTrack_time_day(String track_time_day) {
        this.track_time_day = track_time_day;
    }

    String track_time_day;//时间


    String cid;     //任务的id	追踪,关联使用
    String id;     //序号

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int compareTo(TrackItem another) {
        // Plain string comparison of track_time; both items need a non-null track_time or this
        // throws NullPointerException. For zero-padded yyyy年MM月dd日 names this matches date order.
        return this.getTrack_time().compareTo(another.getTrack_time());
    }
}
