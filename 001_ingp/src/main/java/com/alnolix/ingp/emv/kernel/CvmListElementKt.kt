package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.toHexString

/**
 * Convert CVM list value from byte array to hexadecimal string
 */
fun ByteArray.toCvmList() = toHexString()
