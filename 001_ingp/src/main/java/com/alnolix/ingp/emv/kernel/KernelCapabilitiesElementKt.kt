package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.toHexString

/** Convert kernel capabilities from byte array to hexadecimal string */
fun ByteArray.toKernelCapabilities(): String = toHexString()
