/*
 * Formatting and small view helpers with no shared state: model-code mapping, unit scaling of
 * energy and power numbers, precision rounding, number checks, keyboard hiding and bitmap scaling.
 * The scaled branches of the unit formatters all round through getNoMoreThanTwoDigits.
 */
package com.dortevia.application.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.regex.Pattern

class UIHelp {

    /**
     * Order matters: the exact "PMN-ENS2-DF" test must come before the "PMN" prefix test, and any
     * unmatched code gives NetZero.
     */
    fun getModelTypeForOld(model: String):String{
        var modelType: String
        if (model.startsWith("PNZ")) {
            modelType = "NetZero"
        } else if (model.startsWith("PNZ")) {
            modelType = "NetZero"
        }else if (model.startsWith("PO1")) {
            modelType = "NetZero"
        }else if (model.startsWith("PMS")) {
            modelType = "MEMS"
        }else if (model == "PMN-ENS2-DF") {
            modelType = "Mini_Yellow"
        } else if (model.startsWith("PMN")) {
            modelType = "Mini"
        }else if (model == "PES-AAS1-KS") {
            modelType = "EMSWithMini_ORMini2_5"
        } else{
            modelType = "NetZero"
        }

        return modelType
    }

    /**
     * Values from -999 to 999 keep their own text plus " Wh"; above 999999 they are divided by a
     * million, otherwise by a thousand. Example: 1500 gives "1.5 kWh", 1234567 gives "1.23 MWh".
     */
    fun parseWh(pw: Number): String {
        var pwString = ""
        if (pw.toLong() <= 999 && pw.toLong() >= -999) {
            pwString = "${pw} Wh"
        } else if (pw.toLong() > 999999) {
            val a = pw.toLong() / 1000000.toDouble()
            pwString = "${getNoMoreThanTwoDigits(a)} " + "MWh"
        } else {
            val a = pw.toLong() / 1000.toDouble()
            pwString = "${getNoMoreThanTwoDigits(a)} " + "kWh"
        }
        return pwString
    }

    /**
     * Empty text gives "0 Wh"; text that toLong cannot parse, such as "1.5", throws
     * NumberFormatException.
     */
    fun parseWh(pw: String): String {
        var resultString = ""
        if (pw.isEmpty()) {
            resultString = "0 Wh"
        } else if (pw.toLong() <= 999 && pw.toLong() >= -999) {
            resultString = "${pw} Wh"
        } else if (pw.toLong() > 999999) {
            val a = pw.toLong() / 1000000.toDouble()
            resultString = "${getNoMoreThanTwoDigits(a)} " + "MWh"
        } else {
            val a = pw.toLong() / 1000.toDouble()
            resultString = "${getNoMoreThanTwoDigits(a)} " + "kWh"
        }
        return resultString
    }

    /**
     * Same thresholds as parseWh, with W, kW and MW units; 25000 gives "25 kW".
     */
    fun parseW(pw: Number): String {
        var pwString = ""
        if (pw.toLong() <= 999 && pw.toLong() >= -999) {
            pwString = "${pw} W"
        } else if (pw.toLong() > 999999) {
            val a = pw.toLong() / 1000000.toDouble()
            pwString = "${getNoMoreThanTwoDigits(a)} " + "MW"
        } else {
            val a = pw.toLong() / 1000.toDouble()
            pwString = "${getNoMoreThanTwoDigits(a)} " + "kW"
        }
        return pwString
    }

    /**
     * FLOOR rounds toward negative infinity, so 1.239 gives "1.23" and -1.239 gives "-1.24";
     * unused "#" places are dropped, so 2.0 prints as "2".
     */
    private fun getNoMoreThanTwoDigits(number: Double): String {
        val decimalFormat = DecimalFormat("0.##") // 最多保留2位小数
        decimalFormat.roundingMode = RoundingMode.FLOOR //取舍规则
        return decimalFormat.format(number)
    }


    /**
     * Multipliers are matched by exact Float equality, and unknown ones give zero decimals;
     * HALF_UP then keeps the chosen scale, so 12.3456 with 0.01 gives "12.35" and 5.0 with 0.1
     * gives "5.0".
     */
    fun parseDigits(number: Double, muptiple: Float): String {
        var newNumber: String
        //0.0833，0.01，0.001
        var  digits = 1 //小数点保留位数
        if (muptiple == 1f) {
            digits = 0
        } else if (muptiple == 0.1f) {
            digits = 1
        } else if (muptiple == 0.01f) {
            digits = 2
        } else if (muptiple == 0.001f) {
            digits = 3
        } else if (muptiple == 0.0833f) {
            digits = 1
        } else {
            digits = 0
        }
        val decimal: BigDecimal = BigDecimal(number)
            .setScale(digits, RoundingMode.HALF_UP)
        newNumber = decimal.toString()
        return newNumber
    }

    /**
     * Accepts "-0.5" and "12" but rejects leading zeros ("007"), bare dots ("1.", ".5"), exponents
     * and empty text.
     */
    fun isNumer(str: String): Boolean {
        val pattern =
            Pattern.compile("^[-\\+]?(0|[1-9]\\d*)(\\.\\d+)?$") // 判断是否为数字的正则表达式
        val match = pattern.matcher(str)
        if (match.matches() == false) {
            return false
        } else {
            return true
        }
    }

    /**
     * HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly.
     */
    fun hideInput(context: Context, view: View) {
        val imm: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Width and height scale independently, so a 200x100 bitmap zoomed to 100x100 uses factors 0.5
     * and 1.0 and changes its aspect ratio.
     */
    fun zoomBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        val matrix = Matrix()
        val scaleWidht = width.toFloat() / bitmapWidth
        val scaleHeight = height.toFloat() / bitmapHeight
        matrix.postScale(scaleWidht, scaleHeight)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true)
    }
}
