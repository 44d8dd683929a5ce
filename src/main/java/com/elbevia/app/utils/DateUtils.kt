/*
 * Date formatting and arithmetic for shop-facing text. The display helpers read
 * DSCShop.getShopCode(): "uk" and "au" get day-before-month order and every other code gets
 * month-before-day order. The remaining helpers build ISO-8601 UTC strings, measure gaps in days
 * or hours, and project the next shipping date from a FrequencyStopGap.
 */
package com.elbevia.app.utils

import com.elbevia.app.shop.DSCShop
import com.elbevia.app.shop.response.FrequencyStopGap
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Hours

object DateUtils {

    /**
     * A new formatter is built on each call, and the literal 'Z' is valid only because the zone is
     * fixed to UTC.
     */
    @JvmStatic
    fun buildIso8601Format(): DateFormat {
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
    }

    @JvmStatic
    fun toIso8601(date: Date): String {
        return buildIso8601Format().format(date)
    }

    /**
     * substring(0, 3) shortens the month name, so day 5 of January gives "5 Jan" for uk and au and
     * "Jan 5" otherwise.
     */
    @JvmStatic
    fun getShortDate(time: DateTime?): String =
        when (DSCShop.getShopCode()) {
            "au",
            "uk" -> {
                "${time?.dayOfMonth()?.getAsText(Locale.ENGLISH)} ${time?.monthOfYear()?.getAsText(Locale.ENGLISH)?.substring(0, 3)}"
            }
            else -> {
                "${time?.monthOfYear()?.getAsText(Locale.US)?.substring(0, 3)} ${time?.dayOfMonth()?.getAsText(Locale.US)}"
            }
        }

    /**
     * Returns "" for null; with withSuffix set, day 21 becomes "21st", and withYear appends the
     * year after the month.
     */
    @JvmStatic
    fun getDayMonthDate(time: DateTime?, withYear: Boolean = false, withSuffix: Boolean = false): String {
        if (time == null) return ""

        var day = time.dayOfMonth().asText
        if (withSuffix) {
            day += getDayOfMonthSuffix(time.dayOfMonth().get())
        }

        return when (DSCShop.getShopCode()) {
            "uk",
            "au" -> {
                "$day ${time.monthOfYear().getAsText(Locale.ENGLISH)} ${addYearToDate(time, withYear)}"
            }
            else -> {
                "${time.monthOfYear().getAsText(Locale.US)} $day ${addYearToDate(time, withYear)}"
            }
        }
    }

    private fun addYearToDate(time: DateTime, withYear: Boolean) = if (withYear) time.year.toString() else ""

    /**
     * 11, 12 and 13 are not listed, so they get "th".
     */
    private fun getDayOfMonthSuffix(n: Int): String {
        return when (n) {
            1, 21, 31 -> "st"
            2, 22 -> "nd"
            3, 23 -> "rd"
            else -> "th"
        }
    }

    /**
     * Converting to LocalDate ignores time of day, and abs makes argument order irrelevant.
     */
    @JvmStatic
    fun getDiffInDays(from: DateTime, to: DateTime): Int {
        return Math.abs(Days.daysBetween(from.toLocalDate(), to.toLocalDate()).days)
    }

    /**
     * Joda truncates to whole hours, and a past timestamp gives a negative count, so it also
     * returns true.
     */
    fun isLessThan24HoursAway(futureTimeStamp: Date?): Boolean = Hours.hoursBetween(DateTime.now(), DateTime(futureTimeStamp)).hours < 24

    /**
     * A null or unrecognised unit adds 14 days; a null baseDate yields null.
     */
    @JvmStatic
    fun getNextShippingDate(baseDate: DateTime?, gap: FrequencyStopGap?): DateTime? = when (gap?.unit) {
        "month" -> baseDate?.plusMonths(gap.number)
        "week" -> baseDate?.plusWeeks(gap.number)
        "day" -> baseDate?.plusDays(gap.number)
        else -> baseDate?.plusDays(14)
    }
}
