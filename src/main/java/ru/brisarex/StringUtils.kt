@file:JvmName("StringUtils")

package ru.brisarex

/**
 * A Russian phone number as its digits after the given prefix: "+7 (912) 345-67-89",
 * "8 912 345 67 89" and "9123456789" all give "89123456789" with prefix "8" and "+79123456789"
 * with the default "+7". A text with fewer than 10 digits gives just those digits.
 */
fun String.getRusPhone(prefix: String = "+7"): String {
    val digits = filter { it.isDigit() }
    if (digits.length < 10) return digits
    return prefix + digits.takeLast(10)
}

/**
 * String.format(format, this): 12.6.toString("%.0f") is "13".
 */
fun Double.toString(format: String): String = String.format(format, this)
