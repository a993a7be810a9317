package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.bcdToString

/**
 * Convert a ByteArray representing a effective date to a string.
 *
 * @receiver The ByteArray to convert.
 * @return A string representing the ByteArray in YYMMDD format.
 */
fun ByteArray.toApplicationEffectiveDate(): String {
    return bcdToString()
}
