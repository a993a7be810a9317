/*
 * Enumerates eleven transaction kinds as bare constants with no data or behaviour.
 */
package com.alnolix.ingp.types.emv

/**
 * Declaration order sets each constant's ordinal, so reordering changes those values.
 */
enum class TransactionType {
    PURCHASE,
    PRE_AUTH,
    WITHDRAWAL,
    DEBIT_ADJUST,
    CASH,
    REFUND,
    CREDIT_ADJUST,
    BALANCE_INQUIRY,
    ACCOUNT_TRANSFER,
    SETTLEMENT_REQUEST,
    SETTLEMENT_UPLOAD_FINISHED
}
