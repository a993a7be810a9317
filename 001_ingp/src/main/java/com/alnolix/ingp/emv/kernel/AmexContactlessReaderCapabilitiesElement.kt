package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.checkArgument
import com.alnolix.ingp.types.hexToByteArray
import com.alnolix.ingp.types.toHexString

/**
 * The AmexContactlessReaderCapabilitiesElement represents the AMEX contactless reader capabilities data object.
 *
 * @param capabilities The AMEX contactless reader capabilities (hex string, 1 byte length).
 */
class AmexContactlessReaderCapabilitiesElement(val capabilities: String) :
        EmvDataElement(TAG) {
    override fun getValueBytes() = capabilities.hexToByteArray()

    /**
     * Checked once at construction. The value must be hex for exactly 1 byte, which is 2 hex
     * characters, before getValueBytes decodes it.
     */
    init {
        checkArgument("amex contactless reader capabilities", capabilities).isHexString(1)
    }

    companion object {
        /** The AMEX contactless reader capabilities data object tag. */
        const val TAG = 0x9F6DL

        /** The AMEX contactless reader capabilities data object name. */
        const val NAME = "AMEX Contactless Reader Capabilities"
    }
}

/**
 * Convert a ByteArray representing a AMEX contactless reader capabilities to a hex string.
 *
 * @receiver The ByteArray to convert.
 * @return A hex string representing the ByteArray.
 */
fun ByteArray.toAmexCtlReaderCapabilities(): String {
    // There is no length check here. The result may fail the 1-byte check if passed back into the
    // constructor.
    return toHexString()
}
