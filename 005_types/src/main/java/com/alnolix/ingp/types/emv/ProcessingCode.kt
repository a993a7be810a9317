/*
 * Converts TransactionType values to two-digit codes and back. Each code listed in the encoder
 * appears again in the decoder, so decoding an encoded value returns the same type.
 */
package com.alnolix.ingp.types.emv

/**
 * Encode Tag9 value that identifies the type of transaction trying to be performed
 *
 * @return String eq. to the Tag9
 */
internal fun TransactionType.encoded(): String {
    // This when is returned with no else branch, so each TransactionType case must be listed here
    // or the code will not compile.
    return when (this) {
        TransactionType.PURCHASE -> "00"
        TransactionType.WITHDRAWAL -> "01"
        TransactionType.DEBIT_ADJUST -> "02"
        TransactionType.CASH -> "17"
        TransactionType.REFUND -> "20"
        TransactionType.CREDIT_ADJUST -> "23"
        TransactionType.PRE_AUTH -> "30"
        TransactionType.BALANCE_INQUIRY -> "31"
        TransactionType.ACCOUNT_TRANSFER -> "40"
        TransactionType.SETTLEMENT_REQUEST -> "92"
        TransactionType.SETTLEMENT_UPLOAD_FINISHED -> "96"
    }
}


/**
 * Decode Tag 9h (Transaction Type)
 */
internal fun String.toEmvTransactionType(): TransactionType {
    // Unlisted input, such as "99" or an empty string, falls to PURCHASE, the same result as "00",
    // so a caller cannot tell the two apart.
    return when (this) {
        "00" -> TransactionType.PURCHASE

        "01" -> TransactionType.WITHDRAWAL
        "02" -> TransactionType.DEBIT_ADJUST
        "17" -> TransactionType.CASH
        "20" -> TransactionType.REFUND
        "23" -> TransactionType.CREDIT_ADJUST
        "30" -> TransactionType.PRE_AUTH
        "31" -> TransactionType.BALANCE_INQUIRY
        "40" -> TransactionType.ACCOUNT_TRANSFER
        "92" -> TransactionType.SETTLEMENT_REQUEST
        "96" -> TransactionType.SETTLEMENT_UPLOAD_FINISHED
        else -> TransactionType.PURCHASE
    }
}
