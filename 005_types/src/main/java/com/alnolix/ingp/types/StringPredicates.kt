/*
 * Boolean checks on String contents: digit-only tests, length bounds, and fixed-width date and
 * time formats. Each format check first requires exactly the right number of digits, so the
 * substring and toInt calls that follow only ever get digit text.
 */
package com.alnolix.ingp.types

fun String.isNumeric(): Boolean = all { it.isDigit() }

fun String.isNumeric(size: Int): Boolean = length == size && isNumeric()

fun String.hasLength(minLength: Int, maxLength: Int = minLength) = (minLength <= length && maxLength >= length)

fun String.isYyMm(): Boolean {
    var result = false
    if(isNumeric(4)) {
        // Only the month is checked and the two year digits can be anything, so 2512 passes and
        // 2513 fails.
        if (substring(2, 4).toInt().let { 1 <= it && 12 >= it }) {
            result = true
        }
    }
    return result
}

fun String.isMmDd(): Boolean {
    var result = false
    if(isNumeric(4)) {
        if(substring(0, 2).toInt().let { 1 <= it && 12 >= it }) {
            if (substring(2, 4).toInt().let { 1 <= it && 31 >= it }) {
                result = true
            }
        }
    }
    return result
}

fun String.isYyyyMmDd(): Boolean {
    var result = false
    if(isNumeric(8)) {
        // Month and day are bounded separately, not against each other, so 20240231 passes.
        if(substring(4, 6).toInt().let { 1 <= it && 12 >= it }) {
            if(substring(6, 8).toInt().let { 1 <= it && 31 >= it }) {
                result = true
            }
        }
    }
    return result
}

fun String.isYyMmDd(): Boolean {
    var result = false
    if(isNumeric(6)) {
        if(substring(2, 4).toInt().let { 1 <= it && 12 >= it }) {
            if(substring(4, 6).toInt().let { 1 <= it && 31 >= it }) {
                result = true
            }
        }
    }
    return result
}

fun String.isHhMmSs(): Boolean {
    var result = false
    if(isNumeric(6)) {
        // Hours run from 0 to 23 and minutes and seconds from 0 to 59, so 235959 passes and 240000
        // fails.
        if(substring(0, 2).toInt().let { 0 <= it && 23 >= it }) {
            if(substring(2, 4).toInt().let { 0 <= it && 59 >= it }) {
                if (substring(4, 6).toInt().let { 0 <= it && 59 >= it }) {
                    result = true
                }
            }
        }
    }
    return result
}
