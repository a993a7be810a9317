/*
 * Checks a named String value against rules for length, hex content, digits and date or time
 * formats, and calls fail for each rule it breaks. The date and time checks delegate to the String
 * predicates. Most checks return the value, so a field can be checked and assigned in one
 * expression; hasLength and the plain isHexString return nothing.
 */
package com.alnolix.ingp.types

abstract class StringChecker(name: String, value: String) : Checker<String>(name, value) {

    /**
     * Leaving out maxLength turns the range into a single exact length, so hasLength(4) accepts
     * only four characters.
     */
    fun hasLength(minLength: Int, maxLength: Int = minLength) {
        if(!(minLength <= value.length && maxLength >= value.length)) {
            fail("$name should have length in [$minLength, $maxLength] - found ${value.length}")
        }
    }

    fun isHexString() {
        if(!value.isHexOrSpaces()) {
            fail("$name should be a hexadecimal string - found \"$value\"")
        }
    }

    /**
     * Checks the hex format first and then passes hexStringLength of the value to the given length
     * rule; the overloads below supply that rule.
     */
    fun isHexString(checkLength: (Int) -> Unit): String {
        isHexString()
        checkLength(value.hexStringLength())
        return value
    }

    fun isHexString(expectedLength: Int): String = isHexString {
        if(it != expectedLength) {
            fail("$name should encode $expectedLength bytes - found $it")
        }
    }

    fun isHexString(minBytes: Int, maxBytes: Int): String = isHexString {
        if(!(minBytes <= it && maxBytes >= it)) {
            fail("$name should encode [$minBytes, $maxBytes] bytes - found $it")
        }
    }

    /**
     * The length must equal one of the listed values, so an empty list rejects every length.
     */
    fun isHexString(allowedLengths: List<Int>): String = isHexString {
        if(allowedLengths.contains(it).not()) {
            fail("$name should encode one of $allowedLengths bytes - found $it")
        }
    }

    fun isYyyyMmDd(): String = value.apply {
        if(!value.isYyyyMmDd()) {
            fail("$name must be in YYYYMMDD format - found \"$value\"")
        }
    }

    fun isYyMmDd(): String = value.apply {
        if(!value.isYyMmDd()) {
            fail("$name must be in YYMMDD format - found \"$value\"")
        }
    }

    fun isHhMmSs(): String = value.apply {
        if(!value.isHhMmSs()) {
            fail("$name must be in HHMMSS format - found \"$value\"")
        }
    }

    fun isYyMm(): String = value.apply {
        if(!value.isYyMm()) {
            fail("$name must be in YYMM format - found \"$value\"")
        }
    }

    fun isMmDd(): String = value.apply {
        if(!value.isMmDd()) {
            fail("$name must be in MMDD format - found \"$value\"")
        }
    }

    /**
     * An empty value passes, because all is true when there are no characters.
     */
    fun isNumeric(): String = value.apply {
        if(value.all { c -> c.isDigit() }.not()) {
            fail("$name must a number - found \"$value\"")
        }
    }

    fun isNumeric(expectedLength: Int): String {
        isNumeric()
        if(value.length != expectedLength) {
            fail("$name must a number with $expectedLength digits - found ${value.length}")
        }
        return value
    }
}
