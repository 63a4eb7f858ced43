/*
 * Each call returns a new yyyy-MM-dd formatter set to the device's whole-hour offset: 8 gives
 * GMT+8:00, and -5 gives GMT-5:00 through its own minus sign.
 */
package com.dortevia.application.ui.group

import com.dortevia.application.utils.CommonInsUtil

import java.text.SimpleDateFormat
import java.util.TimeZone

internal object GroupChartsDateFormat : Function0<SimpleDateFormat> {
    override fun invoke(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd").apply {
            timeZone = TimeZone.getTimeZone("GMT" + (if (CommonInsUtil.getCurrDevTimezone() >= 0) "+" + CommonInsUtil.getCurrDevTimezone() else "" + CommonInsUtil.getCurrDevTimezone()) + ":00")
        }
    }
}
