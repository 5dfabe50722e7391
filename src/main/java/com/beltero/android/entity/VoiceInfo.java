/*
 * Carries three values for one voice entry through plain accessors, with no checks or conversion.
 */
package com.beltero.android.entity;

public class VoiceInfo {

    /**
     * This is a boxed Integer, so it may be null, and unboxing it to int before setCurrTime has
     * run throws NullPointerException.
     */
    Integer currTime;  //当前音频点
    String voiceTime;  //语音时间
    String voiceName;

    public Integer getCurrTime() {
        return currTime;
    }

    public void setCurrTime(Integer currTime) {
        this.currTime = currTime;
    }

    public String getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(String voiceTime) {
        this.voiceTime = voiceTime;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }
}
