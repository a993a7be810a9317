package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.toHexString

/**
 * Convert a ByteArray representing a AMEX contactless reader capabilities to a hex string.
 *
 * @receiver The ByteArray to convert.
 * @return A hex string representing the ByteArray.
 */
fun ByteArray.toAmexCtlReaderCapabilities(): String {
    return toHexString()
}
