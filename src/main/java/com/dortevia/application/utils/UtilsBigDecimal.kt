package com.dortevia.application.utils

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.jvm.JvmStatic

/**
 * 小数相加减乘除工具类
 *
 *
 */
object UtilsBigDecimal {

    /** 默认保留小数位数  */
    const val DECIMAL_POINT_NUMBER = 2

    /**
     * 两数相加
     *
     * @param d1 操作数1
     * @param d2 操作数2
     * @return d1 + d2
     */
    @JvmStatic
    fun add(d1: Double, d2: Double): Double {
        // BigDecimal(Double) uses the exact binary value. NaN or infinite inputs throw
        // NumberFormatException. Results are rounded HALF_UP to 2 places.
        return BigDecimal(d1).add(BigDecimal(d2)).setScale(DECIMAL_POINT_NUMBER, RoundingMode.HALF_UP).toDouble()
    }

    /**
     * 两数相减
     *
     * @param d1 操作数1
     * @param d2 操作数2
     * @return d1 - d2
     */
    @JvmStatic
    fun sub(d1: Double, d2: Double): Double {
        return BigDecimal(d1).subtract(BigDecimal(d2)).setScale(DECIMAL_POINT_NUMBER, RoundingMode.HALF_UP).toDouble()
    }

    /**
     * 两数相乘
     *
     * @param d1 操作数1
     * @param d2 操作数2
     * @param decimalPoint 小数点后位数
     * @return d1 * d2
     */
    @JvmStatic
    fun mul(d1: Double, d2: Double, decimalPoint: Int): Double {
        // decimalPoint sets the scale. A negative value rounds to tens, hundreds and so on.
        return BigDecimal(d1).multiply(BigDecimal(d2)).setScale(decimalPoint, RoundingMode.HALF_UP).toDouble()
    }

    /**
     * 两数相除
     *
     * @param d1 操作数1
     * @param d2 操作数2
     * @return d1 / d2
     */
    @JvmStatic
    fun div(d1: Double, d2: Double): Double {
        // A d2 of 0.0 throws ArithmeticException. The quotient is rounded HALF_UP to 2 places, so
        // 1/3 gives 0.33.
        return BigDecimal(d1).divide(BigDecimal(d2), DECIMAL_POINT_NUMBER, RoundingMode.HALF_UP).toDouble()
    }
}
