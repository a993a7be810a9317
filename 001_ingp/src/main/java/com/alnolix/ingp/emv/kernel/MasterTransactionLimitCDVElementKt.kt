package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.bcdToLong

/** Convert transaction limit value from byte array to long */
fun ByteArray.toMasterTransactionLimitCDV(): Long = bcdToLong()
