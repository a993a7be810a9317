/*
 * Wraps a single-digit PIN try counter as a BCD data element and decodes such bytes back to an
 * Int.
 */
package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.bcdToInt
import com.alnolix.ingp.types.checkArgument
import com.alnolix.ingp.types.toBcd

data class PinTryCounterElement(val value: Int) : EmvDataElement(TAG) {
    init {
        // The range check limits the counter to one decimal digit, 0 to 9.
        checkArgument("PinTry Counter", value).inRange(0, 9)
    }

    override fun getValueBytes(): ByteArray {
        return value.toBcd()
    }

    companion object {
        const val TAG = 0x9F17L
        const val NAME = "PinTry Counter"
    }
}

fun ByteArray.toPinTryCounter(): Int {
    return bcdToInt()
}
