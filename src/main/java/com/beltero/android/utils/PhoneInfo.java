/*
 * Reads telephony details through TelephonyManager: the line number, an operator name derived from
 * subscriber-ID prefixes, and a text dump of device and SIM properties. The constructor stores
 * both the context and a manager. getPhoneInfo fetches its own manager from that context.
 */
package com.beltero.android.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneInfo {
    private TelephonyManager telephonyManager;
    private String IMSI;
    private Context cxt;

    public PhoneInfo(Context context) {
        cxt = context;
        telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
    }

    public String getNativePhoneNumber() {
        return telephonyManager.getLine1Number();
    }

    public String getProvidersName() {
        // Prefixes are tested in order and an unmatched ID keeps "N/A". A null subscriber ID makes
        // startsWith throw; the catch then also returns "N/A".
        String ProvidersName = "N/A";
        try {
            IMSI = telephonyManager.getSubscriberId();
            if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
                ProvidersName = "中国移动";
            } else if (IMSI.startsWith("46001")) {
                ProvidersName = "中国联通";
            } else if (IMSI.startsWith("46003")) {
                ProvidersName = "中国电信";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ProvidersName;
    }

    public String getPhoneInfo() {
        TelephonyManager tm = (TelephonyManager) cxt
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Each property starts with a newline, so the text begins with a line break and holds one
        // property per line. A null value appears as "null".
        String s = "\nDeviceId(IMEI) = " + tm.getDeviceId();
        String s1 = "\nDeviceSoftwareVersion = " + tm.getDeviceSoftwareVersion();
        String s2 = "\nLine1Number = " + tm.getLine1Number();
        String s3 = "\nNetworkCountryIso = " + tm.getNetworkCountryIso();
        String s4 = "\nNetworkOperator = " + tm.getNetworkOperator();
        String s5 = "\nNetworkOperatorName = " + tm.getNetworkOperatorName();
        String s6 = "\nNetworkType = " + tm.getNetworkType();
        String s7 = "\nPhoneType = " + tm.getPhoneType();
        String s8 = "\nSimCountryIso = " + tm.getSimCountryIso();
        String s9 = "\nSimOperator = " + tm.getSimOperator();
        String s10 = "\nSimOperatorName = " + tm.getSimOperatorName();
        String s11 = "\nSimSerialNumber = " + tm.getSimSerialNumber();
        String s12 = "\nSimState = " + tm.getSimState();
        String s13 = "\nSubscriberId(IMSI) = " + tm.getSubscriberId();
        String s14 = "\nVoiceMailNumber = " + tm.getVoiceMailNumber();
        return (s + s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9+ s10+ s11+ s12
                + s13+ s14);

    }

}
