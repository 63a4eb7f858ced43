package com.dortevia.application.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 限制位数的 input filter，只允许数字，小数点，负号
 */

public class DecimalDigitsInputFilterUtil implements InputFilter {
    /**
     * 都可以带负号
     */
    Pattern mPattern;

    /**
     *
     * @param digits                总长度
     * @param decimalDigits         小数点后的位数
     */
    public DecimalDigitsInputFilterUtil(int digits, int decimalDigits) {
        // Digit counts below 1 skip the numeric patterns entirely.
        if (digits < 1) {
            mPattern = Pattern.compile(".?");//只匹配空串或单个字符，只能输入首个字符
            return;
        }

        // The pattern is matched against the text as it would be after the new input, so each
        // bound equals the limit. Example: digits 3 gives "[0-9]{0,3}", so typing stops after
        // 3 digits.
        if (decimalDigits == 0 && digits >= 1) {
            mPattern = Pattern.compile("(-?)[0-9]{0," + digits + "}");
        } else {
            // Example: digits 5 and decimalDigits 2 allows up to 5 integer digits, then up to 2
            // decimal digits. The "||" adds an empty alternative, so an
            // empty field always matches.
            mPattern = Pattern.compile("(-?)[0-9]{0," + digits + "}+((\\.[0-9]{0," + decimalDigits + "})?)||(\\.)?");
        }
    }

    /**
     * @param source    新输入的字符串
     * @param start     新输入的字符串起始下标
     * @param end       新输入的字符串终点下标
     * @param dest      输入之前文本框内容
     * @param dstart    输入位置起始下标
     * @param dend      输入位置终点下标
     * @return          若为""表示不能输入，null表示接受输入
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // The content that would result from this edit is checked. The edit is refused when that
        // text breaks the pattern.
        CharSequence result = new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString());
        Matcher matcher = mPattern.matcher(result);
        if (!matcher.matches()) {
            return "";
        }
        return null;
    }
}
