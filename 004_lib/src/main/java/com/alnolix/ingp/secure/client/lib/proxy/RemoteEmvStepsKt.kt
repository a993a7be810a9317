package com.alnolix.ingp.secure.client.lib.proxy

import com.alnolix.ingp.emv.FinalSelectResult
import com.alnolix.ingp.secure.api.PFinalSelectResult

internal fun PFinalSelectResult.toFinalSelectionResult(): FinalSelectResult {
	return FinalSelectResult(kernelId,aid, candidateAidList , emvError )
}
