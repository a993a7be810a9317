/*
 * Stores a three-digit numeric service code and packs it as BCD digits; toServiceCode decodes BCD
 * bytes back into the digit string.
 */
package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.bcdBytes
import com.alnolix.ingp.types.bcdToString
import com.alnolix.ingp.types.checkArgument

class ServiceCodeElement(val value: String) : EmvDataElement(TAG) {
    init {
        // isNumeric with expectedLength 3 runs before getValueBytes, so bcdBytes only ever gets
        // three decimal digits.
        checkArgument("service code", value).isNumeric(expectedLength = 3)
    }

    override fun getValueBytes(): ByteArray {
        return value.bcdBytes()
    }

    companion object {
        const val TAG = 0x5F30L
        const val NAME = "Service Code"
    }
}

/** Decodes the BCD-encoded service code EMV field. */
fun ByteArray.toServiceCode(): String = bcdToString()
