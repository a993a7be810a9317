package com.alnolix.ingp.emv.kernel

enum class ServiceType(val value: Int) {
    PURCHASE(0x00),
    SERVICE(0x01),
    CASH(0x02),
    CASHBACK(0x03),
    REFUND(0x04)
}
