package com.alnolix.ingp.types.emv

import com.alnolix.ingp.types.checkArgument

/**
 * POS Service Type
 *
 * @property value   numeric representation of the service type
 */
enum class ServiceType(val value: Int) {

    /**
     * Purchase transaction
     */
    PURCHASE(0),

    /**
     * Service Transaction
     */
    SERVICE(1),

    /**
     * Cash Withdrawal transaction
     */
    CASH(2),

    /**
     * Cashback Purchase transaction
     */
    CASHBACK(3),

    /**
     * Refund transaction
     */
    REFUND(4)
}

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
    // The range check runs first, so any value outside 0..4 is refused before the mapping below.
    checkArgument("service type", this).inRange(0, 4)

    // The else branch stands for 4 alone, given the range check above.
    return when(this) {
        0 -> ServiceType.PURCHASE
        1 -> ServiceType.SERVICE
        2 -> ServiceType.CASH
        3 -> ServiceType.CASHBACK
        else -> ServiceType.REFUND
    }
}
