/*
 * Holds the other amount as a 12-digit BCD data element, with a matching decoder that turns the
 * bytes back into a Long.
 */
package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.bcdToLong
import com.alnolix.ingp.types.checkArgument
import com.alnolix.ingp.types.toBcd

class OtherAmountElement(val amount: Long) : EmvDataElement(TAG) {
    init {
        // The upper bound is twelve nines because six BCD bytes hold exactly twelve decimal
        // digits.
        checkArgument("amount", amount).inRange(0L, 999999999999L)
    }

    override fun getValueBytes(): ByteArray {
        // For example, 1500 becomes the six bytes 00 00 00 00 15 00.
        return amount.toBcd(6)
    }

    companion object {
        const val TAG = 0x9F03L
        const val NAME = "Amount, Other (Numeric)"
    }
}

/** Reads a BCD-encoded [ByteArray] as a [Long] */
fun ByteArray.toOtherAmount(): Long {
    return bcdToLong()
}
