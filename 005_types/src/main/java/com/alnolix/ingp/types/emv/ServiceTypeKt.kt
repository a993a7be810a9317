@file:JvmName("ServiceTypeKt")

package com.alnolix.ingp.types.emv

import com.alnolix.ingp.types.checkArgument

/**
 * Check whether the integer value represents a POS service type, range [0-4]
 */
fun Int.isServiceType(): Boolean =
        this in 0..4

/**
 * Returns the [ServiceType] from the integer value
 *
 * @throws IllegalArgumentException if [ServiceType] doesn't exist
 */
fun Int.toServiceType(): ServiceType {
    checkArgument("service type", this).inRange(0, 4)

    return when(this) {
        0 -> ServiceType.PURCHASE
        1 -> ServiceType.SERVICE
        2 -> ServiceType.CASH
        3 -> ServiceType.CASHBACK
        else -> ServiceType.REFUND
    }
}
