/*
 * Formats a Long as a short string with a k, M, G, T, P or E suffix, showing one decimal only when
 * the scaled value is below 10 and that decimal is nonzero. Negatives get a leading minus through
 * recursion, and the suffix map is refilled on every call before lookup.
 */
package com.caldatec.app.util

import java.util.NavigableMap
import java.util.TreeMap

object NumberFormatter {

    private val suffixes: NavigableMap<Long, String> = TreeMap()

    fun formatNumber(value: Long): String {
        suffixes[1000L] = "k"
        suffixes[1000000L] = "M"
        suffixes[1000000000L] = "G"
        suffixes[1000000000000L] = "T"
        suffixes[1000000000000000L] = "P"
        suffixes[1000000000000000000L] = "E"

        // Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
        if (value == Long.MIN_VALUE) return formatNumber(Long.MIN_VALUE + 1)
        if (value < 0) return "-" + formatNumber(-value)
        if (value < 1000) return value.toString()  //deal with easy case

        val e = suffixes.floorEntry(value)
        val divideBy = e.key
        val suffix = e.value

        // For example, 1500 gives 1500/100 = 15, which prints 1.5k, while 15000 gives 150, which
        // prints 15k.
        val truncated = value / (divideBy / 10) //the number part of the output times 10
        val hasDecimal = truncated < 100 && truncated / 10.0 != (truncated / 10).toDouble()
        return if (hasDecimal) (truncated / 10.0).toString() + suffix else (truncated / 10).toString() + suffix
    }
}
