package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.emv.TerminalType
import com.alnolix.ingp.types.toBcd

data class TerminalTypeElement(val terminalType: TerminalType) : EmvDataElement(TAG) {
    override fun getValueBytes(): ByteArray {
        return terminalType.value.toBcd(1)
    }

    companion object {
        const val TAG = 0x9F35L
        const val NAME = "Terminal Type"
    }
}
