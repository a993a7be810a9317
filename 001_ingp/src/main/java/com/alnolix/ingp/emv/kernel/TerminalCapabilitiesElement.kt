package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.checkArgument
import com.alnolix.ingp.types.hexToByteArray
import com.alnolix.ingp.types.toHexString

/**
 * Terminal Capabilities element (TAG = 9F33)
 * 
 * @param capabilities hexadecimal string representing 3 bytes describing the terminal processing options and capabilities
 */
class TerminalCapabilitiesElement(
    val capabilities: String
) : EmvDataElement(TAG) {
    
    init {
        // Exactly 3 bytes, written as 6 hex characters, are required.
        checkArgument("terminal capabilities", capabilities).isHexString(3)
    }

    override fun getValueBytes(): ByteArray {
        return capabilities.hexToByteArray()
    }

    companion object {
        /**
         * The tag is given directly as a Long literal rather than parsed from a hex string.
         */
        const val TAG = 0x9F33L
        const val NAME = "Terminal Capabilities"
    }
}

fun ByteArray.toTerminalCapabilities() = this.toHexString()
