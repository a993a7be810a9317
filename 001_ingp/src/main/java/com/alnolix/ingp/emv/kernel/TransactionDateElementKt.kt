package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.bcdToString

fun ByteArray.toTransactionDate() = bcdToString()
