package com.alnolix.ingp.secure.client.lib.proxy

import com.alnolix.ingp.emv.DetectionResult
import com.alnolix.ingp.secure.api.PDetectionResult

internal fun PDetectionResult.toDetectionResult() : DetectionResult {
	return DetectionResult(cardDetectedOn, magStripeData, clessCardType, error, errorMessage)
}
