/*
 * Builds a label pairing a relative day (today through three days ago, otherwise a yyyy/MM/dd
 * date) with a part-of-day word, using the Context's string resources and the device's default
 * time zone.
 */
package com.privovio.datingvoice.util

import android.content.Context
import com.privovio.datingvoice.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.ceil

/**
 * Calendar Util
 *
 */
object CalendarUtil {
    /**
     * 顯示 今天/昨天/前天  ex: 今天 清晨
     * 超過3天顯示日期 yyyy/MM/dd
     * 今天/昨天/前天 清晨 -> 0 ~ 5時
     * 今天/昨天/前天 早上 -> 6 ~ 12
     * 今天/昨天/前天 下午 -> 13 ~ 18
     * 今天/昨天/前天 晚上 -> 19 ~ 次日0 (超過0表隔天)
     * @param time Timestamp
     * @param context Context
     * @return 時間
     */
    fun formatPostTimeToString(time: Long, context: Context): String {
        // Counts days from today's local midnight, so days follow calendar boundaries rather than
        // the current moment.
        val now = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        // Rounding up gives calendar days: 10:00 today gives -0.42, rounded to 0 (today), and
        // 15:00 yesterday gives 0.375, rounded to 1 (yesterday).
        val datePhrase =
            ceil((now - time).toDouble() / (1000 * 60 * 60 * 24).toDouble()).toInt().let {
                when (it) {
                    0 -> context.getString(R.string.today)
                    1 -> context.getString(R.string.yesterday)
                    2 -> context.getString(R.string.two_days_ago)
                    3 -> context.getString(R.string.three_days_ago)
                    else -> SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(time)
                }
            }
        val calendar = Calendar.getInstance().apply {
            timeInMillis = time
        }
        // The ranges overlap and the first match wins, so hour 5 is early morning and hour 12 is
        // morning.
        val timePh = when (calendar.get(Calendar.HOUR_OF_DAY)) {
            in 0 until 6 -> context.getString(R.string.early_morning)
            in 5 until 13 -> context.getString(R.string.morning)
            in 12 until 19 -> context.getString(R.string.afternoon)
            else -> context.getString(R.string.night)
        }
        return "$datePhrase $timePh"
    }
}
