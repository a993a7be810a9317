package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.checkArgument
import com.alnolix.ingp.types.toBcd

/**
 * Biased Selection Threshold element (DF91810C)
 * BCD 12 digits
 *
 * @param amount threshold value for biased random selection
 */
class BiasedSelectionThresholdElement(
    val amount: Long
) : EmvDataElement(TAG.toLong(16)) {

    init {
        checkArgument("biased selection threshold", amount).inRange(0L, 999999999999L)
    }

    override fun getValueBytes(): ByteArray {
        return amount.toBcd(6)
    }

    companion object {
        const val TAG = "DF91810C"
        const val NAME = "Biased Selection Threshold"
    }
}
