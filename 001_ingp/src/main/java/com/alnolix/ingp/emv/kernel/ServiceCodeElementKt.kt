package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.bcdToString

/** Decodes the BCD-encoded service code EMV field. */
fun ByteArray.toServiceCode(): String = bcdToString()
