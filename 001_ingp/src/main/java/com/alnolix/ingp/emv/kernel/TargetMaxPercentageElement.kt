/*
 * Wraps a whole percentage as a one-byte BCD EMV data element under tag DF91810E and decodes such
 * bytes back to an Int.
 */
package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.bcdToInt
import com.alnolix.ingp.types.checkArgument
import com.alnolix.ingp.types.toBcd

/**
 * Target Max Percentage element (DF91810E)
 * BCD 0-99
 * 
 * @param pct percentage value (0-99)
 */
class TargetMaxPercentageElement(
    val pct: Int
) : EmvDataElement(TAG.toLong(16)) {

    init {
        checkArgument("percentage", pct).inRange(0, 99)
    }

    override fun getValueBytes(): ByteArray {
        // Two BCD digits fill one byte, so 45 encodes as 0x45.
        return pct.toBcd(1)
    }

    companion object {
        const val TAG = "DF91810E"
        const val NAME = "Target Max Percentage"
    }
}

fun ByteArray.decodeTargetMaxPercentage(): Int {
    return this.bcdToInt()
}
