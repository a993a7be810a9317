/*
 * Encodes an online result flag as a one-byte EMV data element; the hex tag string is parsed to a
 * Long for the base class.
 */
package com.alnolix.ingp.emv.kernel

class OnlineStatusElement(val isOnlineResult: Boolean) : EmvDataElement(TAG.toLong(16)) {
    override fun getValueBytes(): ByteArray {
        // True is written as 0 and false as 1, so any reader of this byte must use the same
        // mapping.
        val byte = if (isOnlineResult) 0.toByte() else 1.toByte()
        return byteArrayOf(byte)
    }

    companion object {
        const val TAG = "DF918109"
        const val NAME = "Online Communication Status"
    }
}
