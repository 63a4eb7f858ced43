/*
 * Classifies the currently selected device from the model and model type strings held in
 * CommonInsUtil. Each is-check reads those values at call time and compares them case-sensitively,
 * by exact equals or a prefix test. It then stores the outcome in a static flag and returns it, so
 * results follow whatever was last set there. Most checks use the type names declared here, while
 * isDevICan, isDevNetZeroPlus and isDevHaveBatPacks use the model strings. Instances only carry
 * one type name, checked against the allowed names at build time.
 */
package com.dortevia.application.utils;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 设备类型集合管理
 */

public class DevModelType {

    /**
     * @description 保存传进来的设备类型
     */
    public final String devModelType;
    /**
     * With SOURCE retention this annotation serves only build-time lint checks against the five
     * listed names; nothing checks the value at runtime.
     */
    @StringDef({DEV_MODEL_TYPE_NETZERO,DEV_MODEL_TYPE_MINI,DEV_MODEL_TYPE_MINI_YELLOW,DEV_MODEL_TYPE_EMSWithMini_ORMini2_5,DEV_MODEL_TYPE_MEMS})
    @Retention(RetentionPolicy.SOURCE)
    @interface DevModelTypeDef{}//限定设备类型的取值
    public static final String DEV_MODEL_TYPE_NETZERO = "NetZero";
    public static final String DEV_MODEL_TYPE_MINI = "Mini";
    public static final String DEV_MODEL_TYPE_MINI_YELLOW = "Mini_Yellow";
    public static final String DEV_MODEL_TYPE_EMSWithMini_ORMini2_5 = "EMSWithMini_ORMini2_5";//虽然是ems名字，但是实际是Mini或者Mini2.5（模型：PES-AAS1-KS）
    public static final String DEV_MODEL_TYPE_MEMS = "MEMS";

    /**
     * Same values as the matching constants in CommonInsUtil. MODEL_NETZERO_PLUSPCS and
     * MODEL_NETZERO_PREFIX are both "PNZ".
     */
    public static final String MODEL_NETZERO_PLUS = "PNZ-UN0";

    public static final String MODEL_NETZERO_PLUSPCS = "PNZ";
    public static final String MODEL_NETZERO_PREFIX = "PNZ";
    public static final String MODEL_MEMS_PREFIX = "PMS";

    public static final String MODEL_MINI_PREFIX = "PMN";
    public static final String MODEL_ICAN_PREFIX = "PO1";
    public static final String MODEL_MINI_YELLOW = "PMN-ENS2-DF";
    public static final String MODEL_EMS_MINI_OR_MINI2_5 = "PES-AAS1-KS";     //兼容Mini和Mini2.5


    /**
     * The private flags are read only by the method that sets them. The public ones hold the last
     * result computed and do not follow a change of selected device until their method runs again.
     */
    private static boolean devNetZero;
    private static boolean devMEMS;
    private static boolean devMini;
    private static boolean devMiniYellow;
    private static boolean devMini_2_5;
    private static boolean devNZSeries;
    private static boolean devIcan;
    public static boolean devMiniSeries;
    public static boolean devExistCompany;
    public static boolean devHaveBatPacks;

    public static boolean isDevNetZero() {
        // Exact match with "NetZero"; a type of "netzero" or "" gives false.
        if (CommonInsUtil.getCurrDevModelType().equals(DevModelType.DEV_MODEL_TYPE_NETZERO)) {
            devNetZero = true;
        } else {
            devNetZero = false;
        }
            return devNetZero;
    }

    public static boolean isDevICan() {
        // This compares the model, not the model type, against the prefix.
        if (CommonInsUtil.getCurrentDevModel().startsWith(MODEL_ICAN_PREFIX)) {
            devIcan = true;
        } else {
            devIcan = false;
        }
            return devIcan;
    }

    public static boolean isDevNetZeroPlus(){
        // Only the full model "PNZ-UN0" matches, so other "PNZ" models give false. Unlike the
        // other checks, no flag is kept.
        if (CommonInsUtil.getCurrentDevModel().equals(DevModelType.MODEL_NETZERO_PLUS)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isDevMEMS() {
        if (CommonInsUtil.getCurrDevModelType().equals(DevModelType.DEV_MODEL_TYPE_MEMS)) {
            devMEMS = true;
        } else {
            devMEMS = false;
        }
            return devMEMS;
    }

    public static boolean isDevMini() {
        if (CommonInsUtil.getCurrDevModelType().equals(DevModelType.DEV_MODEL_TYPE_MINI)) {
            devMini = true;
        } else {
                devMini = false;
            }
            return devMini;
        }

    public static boolean isDevMini_2_5() {
        if (CommonInsUtil.getCurrDevModelType().equals(DevModelType.DEV_MODEL_TYPE_EMSWithMini_ORMini2_5)) {
            devMini_2_5 = true;
        } else {
            devMini_2_5 = false;
        }
            return devMini_2_5;
        }

    public static boolean isDevMiniYellow() {
        if (CommonInsUtil.getCurrDevModelType().equals(DevModelType.DEV_MODEL_TYPE_MINI_YELLOW)) {
            devMiniYellow = true;
        }else{
            devMiniYellow = false;
        }
            return devMiniYellow;
        }

    public static boolean isDevNZSeries() {
        // True for the NetZero and MEMS type names only.
        if (CommonInsUtil.getCurrDevModelType().equals(DevModelType.DEV_MODEL_TYPE_NETZERO) ||
                CommonInsUtil.getCurrDevModelType().equals(DevModelType.DEV_MODEL_TYPE_MEMS)) {
            devNZSeries = true;
        } else {
            devNZSeries = false;
        }
        return devNZSeries;
    }

    public static boolean isDevMiniSeries() {
        // True for the three Mini type names, including the one whose name starts with EMS.
        if (CommonInsUtil.getCurrDevModelType().equals(DevModelType.DEV_MODEL_TYPE_MINI) ||
                CommonInsUtil.getCurrDevModelType().equals(DevModelType.DEV_MODEL_TYPE_MINI_YELLOW) ||
                CommonInsUtil.getCurrDevModelType().equals(DevModelType.DEV_MODEL_TYPE_EMSWithMini_ORMini2_5)) {
            devMiniSeries = true;
        } else {
            devMiniSeries = false;
        }
        return devMiniSeries;
    }

    public static boolean isDevExistCompany() {
        // True for any of the five declared type names, so any other value, including the initial
        // "", gives false.
        if (CommonInsUtil.getCurrDevModelType().equals(DevModelType.DEV_MODEL_TYPE_NETZERO) ||
                CommonInsUtil.getCurrDevModelType().equals(DevModelType.DEV_MODEL_TYPE_MEMS) ||
                CommonInsUtil.getCurrDevModelType().equals(DevModelType.DEV_MODEL_TYPE_MINI) ||
                CommonInsUtil.getCurrDevModelType().equals(DevModelType.DEV_MODEL_TYPE_MINI_YELLOW) ||
                CommonInsUtil.getCurrDevModelType().equals(DevModelType.DEV_MODEL_TYPE_EMSWithMini_ORMini2_5)) {
            devExistCompany = true;
        } else {
            devExistCompany = false;
        }
        return devExistCompany;
    }

    /**
     * 判断设备中是否有电池包
     */
    public static boolean isDevHaveBatPacks() {
        // These checks match exact model strings, not type names. The flag is recomputed on
        // every call for the currently selected device.
        if (CommonInsUtil.getCurrentDevModel().equals(DevModelType.MODEL_EMS_MINI_OR_MINI2_5) ||
                CommonInsUtil.getCurrentDevModel().equals(DevModelType.MODEL_MINI_YELLOW) ||
                CommonInsUtil.getCurrentDevModel().equals(DevModelType.MODEL_MINI_PREFIX+"-ENS2-HF")) {
            // The third model is built from the prefix as "PMN-ENS2-HF". For example,
            // "PMN-ENS2-DF" matches the second check, while any other "PMN" model matches none.
            devHaveBatPacks = true;
        } else {
            devHaveBatPacks = false;
        }
        return devHaveBatPacks;
    }

    /**
     * 构造函数使用有注解的这个限制参数，不能使用其他类型的参数
     */
    public DevModelType(@DevModelType.DevModelTypeDef String devModelType) {
        // Stores the name as given, with no runtime check.
        this.devModelType = devModelType;
    }


}
