package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.bcdToString

/**
 * Convert a ByteArray representing an application currency code to a string.
 *
 * @receiver The ByteArray to convert.
 * @return A string representing the ByteArray.
 */
fun ByteArray.toApplicationCurrencyCode(): String {
    return bcdToString()
}
