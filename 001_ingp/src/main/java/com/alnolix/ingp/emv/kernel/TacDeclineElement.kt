/*
 * Holds the denial terminal action code as a checked hex string, sent as raw bytes and decoded
 * back to hex.
 */
package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.checkArgument
import com.alnolix.ingp.types.hexToByteArray
import com.alnolix.ingp.types.toHexString

class TacDeclineElement(val value: String) : EmvDataElement(TAG.toLong(16)) {
    init {
        // Input that fails the hex and length check never reaches hexToByteArray.
        checkArgument("terminal action code", value).isHexString(expectedLength = 5)
    }

    override fun getValueBytes(): ByteArray {
        return value.hexToByteArray()
    }

    companion object {
        const val TAG = "DF918111"
        const val NAME = "Terminal Action Code - Denial"
    }
}

/**
 * The result is the hex text of whatever bytes are given, and its length is not checked again
 * here.
 */
fun ByteArray.decodeTacDecline(): String = toHexString()
