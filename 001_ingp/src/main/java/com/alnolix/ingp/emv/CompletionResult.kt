/*
 * Completion outcome with card decision, cryptogram, script result or error, each null by default.
 */
package com.alnolix.ingp.emv

data class CompletionResult(
    val cardDecision: ActionAnalysisResult? = null,
    val applicationCryptogram: ByteArray? = null,
    val scriptResult: ByteArray? = null,
    val error: EmvError? = null
)
