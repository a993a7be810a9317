package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.toHexString

/**
 * Convert CVM results from its byte array value to hexadecimal string representation
 */
fun ByteArray.toCvmResults(): String = toHexString()
