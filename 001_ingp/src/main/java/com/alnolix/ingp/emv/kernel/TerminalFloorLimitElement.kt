package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.checkArgument
import com.alnolix.ingp.types.hexToByteArray

/**
 * Terminal Floor Limit element (TAG = 9F1B)
 *
 * @param limit hexadecimal string representing 4 bytes of the floor limit
 */
class TerminalFloorLimitElement(
    val limit: String
) : EmvDataElement(TAG) {

    init {
        checkArgument("terminal floor limit", limit).isHexString(4)
    }

    override fun getValueBytes(): ByteArray {
        return limit.hexToByteArray()
    }

    companion object {
        const val TAG = 0x9F1BL
        const val NAME = "Terminal Floor Limit"
    }
}
