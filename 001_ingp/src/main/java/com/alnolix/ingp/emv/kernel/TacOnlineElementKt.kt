package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.toHexString

/**
 * Decode TAC Online Element bytes to hex string
 * 
 * @return Hexadecimal string representation of the TAC Online
 */
fun ByteArray.decodeTacOnline(): String {
    return this.toHexString()
}
