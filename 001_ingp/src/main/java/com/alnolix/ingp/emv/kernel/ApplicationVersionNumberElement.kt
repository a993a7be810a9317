package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.checkArgument
import com.alnolix.ingp.types.hexToByteArray

/**
 * Application Version Number element (TAG = 9F09)
 *
 * @param version hexadecimal string representing 2 bytes of the version number assigned by the payment system
 */
class ApplicationVersionNumberElement(val version: String) : EmvDataElement(TAG) {

    init {
        checkArgument("application version number", version).isHexString(2)
    }

    override fun getValueBytes(): ByteArray {
        return version.hexToByteArray()
    }

    companion object {
        const val TAG = 0x9F09L
        const val NAME = "Application Version Number (Terminal)"
    }
}
