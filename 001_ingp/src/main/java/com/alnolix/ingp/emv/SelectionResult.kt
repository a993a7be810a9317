/*
 * Holds candidate applications from selection or an error; both default to null.
 */
package com.alnolix.ingp.emv

data class SelectionResult(
    val candidateAidList: List<CardApplication>? = null,
    val error: EmvError? = null
)
