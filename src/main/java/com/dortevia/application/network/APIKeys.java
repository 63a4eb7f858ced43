/*
 * Holds the string keys used in request and reply maps, each constant's value equal to its own
 * name, plus two checks that a received map belongs to the device currently selected in
 * CommonInsUtil. Both checks compare the DevCode and DevId values against the same getCurrentDevId
 * result, so a map may identify the device with either key.
 */
package com.dortevia.application.network;

import com.dortevia.application.utils.CommonInsUtil;

import java.util.HashMap;

public class APIKeys {

    /**
     * Each key is the literal name of its constant, so a map filled with APIKeys.Soc and one
     * filled with "Soc" hold the same entry.
     */
    public static final String MobileUpLimit = "MobileUpLimit";
    public static final String GridChargeCurr = "GridChargeCurr";
    public static final String PackCurrent = "PackCurrent";
    public static final String PackVolt = "PackVolt";
    public static final String SysMaxVolt = "SysMaxVolt";
    public static final String Current = "Current";
    public static final String Cycles = "Cycles";
    public static final String Power = "Power";
    public static final String Volt = "Volt";
    public static final String Spec = "Spec";
    public static final String Soh = "Soh";
    public static final String Soc = "Soc";
    public static final String DevId = "DevId";
    public static final String Update = "Update";
    public static final String Version = "Version";

    public static final String C = "C";
    public static final String M = "M";
    public static final String Y = "Y";
    public static final String P = "P";
    public static final String A = "A";
    public static final String W = "W";
    public static final String T = "T";
    public static final String S = "S";
    public static final String Alarm = "Alarm";
    public static final String Grid = "Grid";
    public static final String Solar = "Solar";
    public static final String Generator = "Generator";
    public static final String From = "From";
    public static final String Home = "Home";
    public static final String Battery = "Battery";
    public static final String Load = "Load";
    public static final String Subtotal = "Subtotal";
    public static final String Total = "Total";
    public static final String Members = "Members";
    public static final String Url = "Url";
    public static final String Msg = "Msg";
    public static final String ComFault = "ComFault";
    public static final String Force = "Force";
    public static final String Cmd = "Cmd";
    public static final String Status = "Status";
    public static final String DevCode = "DevCode";
    /**
     * DevSN and DevSn differ only in case and are distinct map keys; the first check below accepts
     * either spelling.
     */
    public static final String DevSN = "DevSN";
    public static final String DevSn = "DevSn";
    public static final String Size = "Size";
    public static final String Gen = "Gen";
    public static final String Addr = "Addr";
    public static final String ChW = "ChW";
    public static final String ChM = "ChM";
    public static final String ChT = "ChT";
    public static final String ChY = "ChY";
    public static final String NormalChgCurr = "NormalChgCurr";
    public static final String NormalDisCurr = "NormalDisCurr";
    public static final String GridCurr = "GridCurr";
    public static final String Cap = "Cap";
    public static final String Log = "Log";
    public static final String Md5 = "Md5";

    public APIKeys() {}

    /**
     * Returns true only when all of these hold: Cmd is present, at least one of DevCode or DevId
     * is present, each of those present equals the current device id, and DevSN or DevSn is
     * present. For example a map with Cmd, DevId equal to the current id and DevSN passes, while
     * the same map without DevSN, or with DevCode set to another id, fails.
     */
    public static boolean isRequisiteElementsContainAndCorrect(HashMap<String, Object> tarMap) {
        if (!tarMap.containsKey(Cmd)) {
            return false;
        } else if (tarMap.containsKey(DevCode) && !tarMap.get(DevCode).equals(CommonInsUtil.getCurrentDevId())) {
            return false;
        } else if (tarMap.containsKey(DevId) && !tarMap.get(DevId).equals(CommonInsUtil.getCurrentDevId())) {
            return false;
        } else if (!tarMap.containsKey(DevCode) && !tarMap.containsKey(DevId)) {
            return false;
        } else {
            return tarMap.containsKey(DevSn) || tarMap.containsKey(DevSN);
        }
    }

    /**
     * Checks only the id keys: each of DevCode and DevId that is present must equal the current
     * device id, and a map with neither key passes, unlike the stricter check above.
     */
    public static boolean isIDOrCodeCorrect(HashMap<String, Object> tarMap) {
        if (tarMap.containsKey(DevCode) && !tarMap.get(DevCode).equals(CommonInsUtil.getCurrentDevId())) {
            return false;
        } else {
            return !tarMap.containsKey(DevId) || tarMap.get(DevId).equals(CommonInsUtil.getCurrentDevId());
        }
    }

}
