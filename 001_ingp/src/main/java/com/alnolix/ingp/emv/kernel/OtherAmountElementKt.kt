package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.bcdToLong

/** Reads a BCD-encoded [ByteArray] as a [Long] */
fun ByteArray.toOtherAmount(): Long {
    return bcdToLong()
}
