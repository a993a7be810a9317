package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.checkArgument
import com.alnolix.ingp.types.hexToByteArray

class TerminalInterchangeProfileElement(val profile: String) : EmvDataElement(TAG) {
    init {
        checkArgument("terminal interchange profile", profile).isHexString(3)
    }

    override fun getValueBytes(): ByteArray {
        return profile.hexToByteArray()
    }

    companion object {
        const val TAG = 0xDF918408L
        const val NAME = "Terminal Interchange Profile"
    }
}
