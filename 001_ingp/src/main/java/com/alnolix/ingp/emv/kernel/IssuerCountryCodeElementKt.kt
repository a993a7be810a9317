package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.bcdToString

/** Convert issuer country code from BCD byte array to string */
fun ByteArray.toIssuerCountryCode(): String = bcdToString()
