package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.checkArgument
import com.alnolix.ingp.types.hexToByteArray
import com.alnolix.ingp.types.toHexString

/**
 * The AdditionalTerminalCapabilitiesElement represents the Additional terminal capabilities data object.
 *
 * @param capabilities The Additional terminal capabilities (hex string, 5 bytes length).
 */
class AdditionalTerminalCapabilitiesElement(val capabilities: String) :
        EmvDataElement(TAG) {
    override fun getValueBytes() = capabilities.hexToByteArray()

    /**
     * Validated at construction, so getValueBytes can decode without checking again. The value
     * must be hex for exactly 5 bytes, which is 10 hex characters.
     */
    init {
        checkArgument("additional terminal capabilities", capabilities).isHexString(5)
    }

    companion object {
        /** The Additional terminal capabilities data object tag. */
        const val TAG = 0x9F40L

        /** The Additional terminal capabilities data object name. */
        const val NAME = "Additional Terminal Capabilities"
    }
}

/**
 * Convert a ByteArray representing a EMV additional terminal capabilities to a hex string.
 *
 * @receiver The ByteArray to convert.
 * @return A hex string representing the ByteArray.
 */
fun ByteArray.toAdditionalTerminalCapabilities(): String {
    // There is no length check here. Only the constructor enforces 5 bytes, so any byte count
    // converts.
    return toHexString()
}
