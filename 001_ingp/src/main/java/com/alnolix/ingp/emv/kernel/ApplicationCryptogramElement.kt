package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.checkArgument
import com.alnolix.ingp.types.hexToByteArray
import com.alnolix.ingp.types.toHexString

/**
 * The ApplicationCryptogramElement represents the application cryptogram data object.
 *
 * @param value The application cryptogram value (hex string, 8 bytes length).
 */
data class ApplicationCryptogramElement(val value: String) :
        EmvDataElement(TAG) {
    override fun getValueBytes() = value.hexToByteArray()

    /**
     * Anything other than 8 bytes of hex is rejected. That means exactly 16 hex characters.
     */
    init {
        checkArgument("application cryptogram", value).isHexString(8)
    }

    companion object {
        /** The application cryptogram data object tag. */
        const val TAG = 0x9F26L

        /** The application cryptogram data object name. */
        const val NAME = "Application Cryptogram"
    }
}

/**
 * Convert a ByteArray representing an application cryptogram to a hex string.
 *
 * @receiver The ByteArray to convert.
 * @return A hex string representing the ByteArray.
 */
fun ByteArray.toApplicationCryptogram(): String {
    // The bytes are returned as hex unchecked. The 8-byte rule applies only when the element is
    // built.
    return toHexString()
}
