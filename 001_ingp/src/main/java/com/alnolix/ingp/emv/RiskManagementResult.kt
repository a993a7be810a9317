/*
 * Carries a risk-management outcome: card decision, cryptogram or error, all defaulting to null.
 */
package com.alnolix.ingp.emv

data class RiskManagementResult(
    val cardDecision: ActionAnalysisResult? = null,
    val applicationCryptogram: ByteArray? = null,
    val error: EmvError? = null
)
