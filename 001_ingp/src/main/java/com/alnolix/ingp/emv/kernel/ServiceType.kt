/*
 * Maps the integer codes 0 through 4 to service types, with a range test and a checked converter
 * that share the same bounds.
 */
package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.checkArgument

enum class ServiceType(val value: Int) {
    PURCHASE(0x00),
    SERVICE(0x01),
    CASH(0x02),
    CASHBACK(0x03),
    REFUND(0x04)
}

fun Int.isServiceType() = this in 0x00..0x04

fun Int.toServiceType(): ServiceType {
    // The check has to come first, because the else branch would otherwise turn any value, such as
    // 7, into REFUND.
    checkArgument("service type", this).inRange(0x00, 0x04)

    // For example, 3 maps to CASHBACK, and only 4 reaches the else branch.
    return when (this) {
        0x00 -> ServiceType.PURCHASE
        0x01 -> ServiceType.SERVICE
        0x02 -> ServiceType.CASH
        0x03 -> ServiceType.CASHBACK
        else -> ServiceType.REFUND
    }
}
