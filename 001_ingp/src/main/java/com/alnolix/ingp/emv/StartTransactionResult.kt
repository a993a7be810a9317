/*
 * Holds a transaction start outcome: error, text, kernel status and candidate applications, all
 * nullable.
 */
package com.alnolix.ingp.emv

data class StartTransactionResult(
    val error: EmvError? = null,
    val text: String? = null,
    val kernelStatus: Int? = null,
    val candidateAidList: List<CardApplication>? = null
    )
