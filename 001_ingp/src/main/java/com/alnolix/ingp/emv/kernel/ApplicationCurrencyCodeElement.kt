package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.bcdBytes
import com.alnolix.ingp.types.bcdToString
import com.alnolix.ingp.types.checkArgument

/**
 * The ApplicationCurrencyCodeElement represents the application currency code data object.
 *
 * @param value The application currency code value. Must be a 3 digits string.
 */
data class ApplicationCurrencyCodeElement(val value: String) :
        EmvDataElement(TAG) {
    override fun getValueBytes() = value.bcdBytes()

    /**
     * Exactly 3 numeric digits are required, so bcdBytes never sees a non-digit character.
     */
    init {
        checkArgument("application currency code", value).isNumeric(3)
    }

    companion object {
        /** The application currency code data object tag. */
        const val TAG = 0x9F42L

        /** The application currency code data object name. */
        const val NAME = "Application Currency Code"
    }
}

/**
 * Convert a ByteArray representing an application currency code to a string.
 *
 * @receiver The ByteArray to convert.
 * @return A string representing the ByteArray.
 */
fun ByteArray.toApplicationCurrencyCode(): String {
    // Unlike the hex decoders, this one reads BCD. It returns the digits without checking that
    // there are 3.
    return bcdToString()
}
