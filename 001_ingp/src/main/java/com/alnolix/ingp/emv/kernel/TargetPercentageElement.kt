/*
 * Holds a percentage checked at construction under tag DF91810D, writes it as one BCD byte and
 * reads it back with bcdToInt.
 */
package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.bcdToInt
import com.alnolix.ingp.types.checkArgument
import com.alnolix.ingp.types.toBcd

/**
 * Target Percentage element (DF91810D)
 * BCD 0-99
 * 
 * @param pct percentage value (0-99)
 */
class TargetPercentageElement(
    val pct: Int
) : EmvDataElement(TAG.toLong(16)) {

    init {
        // A value such as 100 would need three BCD digits, more than the single byte written
        // below.
        checkArgument("percentage", pct).inRange(0, 99)
    }

    override fun getValueBytes(): ByteArray {
        return pct.toBcd(1)
    }

    companion object {
        const val TAG = "DF91810D"
        const val NAME = "Target Percentage"
    }
}

fun ByteArray.decodeTargetPercentage(): Int {
    return this.bcdToInt()
}
