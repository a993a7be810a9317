package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.checkArgument
import com.alnolix.ingp.types.hexToByteArray
import com.alnolix.ingp.types.toHexString

/**
 * The AmexEnhancedContactlessReaderCapabilitiesElement represents the AMEX enhanced contactless reader capabilities data object.
 *
 * @param capabilities The AMEX enhanced contactless reader capabilities (hex string, 4 bytes length).
 */
class AmexEnhancedContactlessReaderCapabilitiesElement(val capabilities: String) :
        EmvDataElement(TAG) {
    override fun getValueBytes() = capabilities.hexToByteArray()

    /**
     * The value must be hex for exactly 4 bytes, which is 8 hex characters. It is checked once at
     * construction so getValueBytes never decodes an unchecked string.
     */
    init {
        checkArgument("amex enhanced contactless reader capabilities", capabilities).isHexString(4)
    }

    companion object {
        /** The AMEX enhanced contactless reader capabilities data object tag. */
        const val TAG = 0x9F6EL

        /** The AMEX enhanced contactless reader capabilities data object name. */
        const val NAME = "AMEX Enhanced Contactless Reader Capabilities"
    }
}

/**
 * Convert a ByteArray representing a AMEX enhanced contactless reader capabilities to a hex string.
 *
 * @receiver The ByteArray to convert.
 * @return A hex string representing the ByteArray.
 */
fun ByteArray.toAmexEnhancedCtlReaderCapabilities(): String {
    // A byte array of any size converts here. Only the constructor enforces the 4-byte length.
    return toHexString()
}
