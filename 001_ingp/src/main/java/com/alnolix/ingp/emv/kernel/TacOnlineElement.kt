package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.checkArgument
import com.alnolix.ingp.types.hexToByteArray
import com.alnolix.ingp.types.toHexString

/**
 * TAC Online Element (TAG=DF918112) - Terminal Action Code - Online
 * 
 * @param value Hexadecimal string representing 5 bytes of the TAC Online
 */
class TacOnlineElement(
    val value: String
) : EmvDataElement(TAG.toLong(16)) {
    
    /**
     * The value must be exactly 5 bytes, written as 10 hex characters, or construction fails.
     */
    init {  checkArgument("terminal action code", value).isHexString(5) }

    override fun getValueBytes(): ByteArray {
        return value.hexToByteArray()
    }

    companion object {
        /**
         * Kept as a hex string and parsed to a Long for the tag; 0xDF918112 fits in a Long.
         */
        const val TAG = "DF918112"
        const val NAME = "Terminal Action Code - Online"
    }
}

/**
 * Decode TAC Online Element bytes to hex string
 * 
 * @return Hexadecimal string representation of the TAC Online
 */
fun ByteArray.decodeTacOnline(): String {
    // Returns whatever bytes it is given as hex, without checking for the 5-byte length.
    return this.toHexString()
}
