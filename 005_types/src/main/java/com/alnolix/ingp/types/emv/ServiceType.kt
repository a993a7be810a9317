package com.alnolix.ingp.types.emv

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
