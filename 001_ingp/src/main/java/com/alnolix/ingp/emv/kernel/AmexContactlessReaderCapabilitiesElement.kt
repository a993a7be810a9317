package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.checkArgument
import com.alnolix.ingp.types.hexToByteArray

/**
 * The AmexContactlessReaderCapabilitiesElement represents the AMEX contactless reader capabilities data object.
 *
 * @param capabilies The AMEX contactless reader capabilities (hex string, 1 byte length).
 */
class AmexContactlessReaderCapabilitiesElement(val capabilies: String) :
        EmvDataElement(TAG) {
    override fun getValueBytes() = capabilies.hexToByteArray()

    init {
        checkArgument("amex contactless reader capabilities", capabilies).isHexString(1)
    }

    companion object {
        /** The AMEX contactless reader capabilities data object tag. */
        const val TAG = 0x9F6DL

        /** The AMEX contactless reader capabilities data object name. */
        const val NAME = "AMEX Contactless Reader Capabilities"
    }
}
