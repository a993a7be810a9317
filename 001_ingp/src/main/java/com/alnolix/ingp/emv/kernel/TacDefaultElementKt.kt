package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.toHexString

fun ByteArray.decodeTacDefault(): String = toHexString()
