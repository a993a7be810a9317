/*
 * Outcome of a final application selection; every field defaults to null, including error.
 */
package com.alnolix.ingp.emv

import com.alnolix.ingp.types.iso7816.Aid

data class FinalSelectResult(
    val kernelId: KernelId? = null,
    val selectedAid: Aid? = null,
    val candidateAidList: List<CardApplication>? = null,
    val error: EmvError? = null
)
