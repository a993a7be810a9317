package com.alnolix.ingp.types

import kotlin.math.abs

/**
 * Hex Data formatting
 */

fun ByteArray.toHexString(bytesPerGroup: Int = 0, groupsPerLine: Int = 0, lowerCase: Boolean = false): String {
    val haveGroups = bytesPerGroup > 0
    // Line breaks need grouping too; a newline replaces the group space at each line start.
    val haveLines = haveGroups && groupsPerLine > 0
    val bytesPerLine = bytesPerGroup * groupsPerLine

    fun sep(index: Int) =
            when {
                index == 0 -> ""
                haveLines && index % bytesPerLine == 0 -> "\n"
                haveGroups && index % bytesPerGroup == 0 -> " "
                else -> ""
            }

    fun hex(b: Byte) =
            b.u8_ToInt().let { it + 0x100 }.toString(16).substring(1)
                    .let { if (lowerCase) it else it.uppercase() }

    return foldIndexed(StringBuilder()) { index, sb, b -> sb.append(sep(index)).append(hex(b)) }.toString()
}

fun Int.toHexString(size: Int = 0): String =
        abs(this).toString(16).uppercase().trimDigits(size)


/**
 * Whitespace is allowed between pairs but never inside one.
 */
private val REGEX_HEX_OR_SPACES = Regex("\\s*(?:[\\da-fA-F]{2}\\s*)*")

/**
 * True if the string contains nothing but pairs of hex digits and whitespace.
 */
fun String.isHexOrSpaces() = REGEX_HEX_OR_SPACES.matches(this)


private val REGEX_HEX_ONLY = Regex("(?:[\\da-fA-F]{2})*")

/**
 * True if the string consists only of an even number of hex digits
 */
fun String.isHexOnly() = REGEX_HEX_ONLY.matches(this)


// Remove all non-hex characters from string

fun Char.isHex() = ('0' <= this && '9' >= this) ||
        ('A' <= this && 'F' >= this) || ('a' <= this && 'f' >= this)

fun String.filterHex() = filter { it.isHex() }

/**
 * Non-hex characters are removed first; an odd trailing digit is ignored because the length is
 * halved.
 */
fun String.hexToByteArray() = filterHex().let { hs ->
    ByteArray(hs.length / 2) {
        hs.substring(it * 2, it * 2 + 2).toInt(16).toByte()
    }
}

fun String.hexStringLength() = filter { it.isHex() }.length / 2
