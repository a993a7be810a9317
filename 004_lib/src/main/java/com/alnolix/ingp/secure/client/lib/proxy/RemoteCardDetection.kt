/*
 * Adapts the ICardDetection binder to CardDetection, mapping PDetectionResult to DetectionResult
 * with the extension at the end. searchCard turns a RemoteException or IllegalStateException into
 * a result with no card data and UNKNOWN_ERROR instead of throwing, while stopSearch only logs a
 * RemoteException.
 */
package com.alnolix.ingp.secure.client.lib.proxy

import android.os.RemoteException
import com.alnolix.ingp.emv.CardDetection
import com.alnolix.ingp.emv.DetectionError
import com.alnolix.ingp.emv.DetectionResult
import com.alnolix.ingp.secure.api.ICardDetection
import com.alnolix.ingp.secure.api.PDetectionResult
import com.alnolix.ingp.secure.client.lib.common.LogUtils

internal class RemoteCardDetection(private val cardDetectionBinder: ICardDetection) : CardDetection {

	override suspend fun searchCard(
		iccInterface: Boolean,
		clessInterface: Boolean,
		swipeInterface: Boolean,
		timeoutMs: Int
	): DetectionResult {
		try {
			// A plain synchronous binder call: nothing here suspends or switches dispatcher, so it
			// runs on the caller's thread until the remote side returns.
			val result = cardDetectionBinder.searchCard(iccInterface, clessInterface, swipeInterface, timeoutMs)
			return result.toDetectionResult()
		} catch (e: RemoteException) {
			LogUtils.e("startTransaction [RemoteException] $e")
			// All three data fields are null and the message is the enum name, "UNKNOWN_ERROR".
			return DetectionResult(null, null, null, DetectionError.UNKNOWN_ERROR, DetectionError.UNKNOWN_ERROR.name)
		} catch (e: IllegalStateException) {
			LogUtils.e("startTransaction [IllegalStateException] $e")
			return DetectionResult(null, null, null, DetectionError.UNKNOWN_ERROR, DetectionError.UNKNOWN_ERROR.name)
		}
	}

	override fun stopSearch() {
		try {
			// Unlike searchCard, an IllegalStateException raised here is not caught and reaches
			// the caller.
			return cardDetectionBinder.stopSearch()
		} catch (e: RemoteException) {
			LogUtils.e("stopSearch [RemoteException] $e")
		}
	}
}

/**
 * A field-by-field copy in constructor order; no value is checked or mapped.
 */
internal fun PDetectionResult.toDetectionResult() : DetectionResult {
	return DetectionResult(cardDetectedOn, magStripeData, clessCardType, error, errorMessage)
}
