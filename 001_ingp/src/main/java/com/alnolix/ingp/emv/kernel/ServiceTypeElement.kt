/*
 * Encodes a ServiceType as one BCD byte under a tag given as a hex string, and decodes such a byte
 * back to the enum.
 */
package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.bcdToInt
import com.alnolix.ingp.types.toBcd

data class ServiceTypeElement(val serviceType: ServiceType = ServiceType.PURCHASE) : EmvDataElement(TAG.toLong(16)) {
    override fun getValueBytes(): ByteArray {
        // REFUND, with value 4, becomes the single byte 04.
        return serviceType.value.toBcd(1)
    }

    companion object {
        const val TAG = "DF918104"
        const val NAME = "Service Type"
    }
}

fun ByteArray.decodeServiceType(): ServiceType {
    // Out-of-range decoded values are rejected by the range check in toServiceType.
    return bcdToInt().toServiceType()
}
