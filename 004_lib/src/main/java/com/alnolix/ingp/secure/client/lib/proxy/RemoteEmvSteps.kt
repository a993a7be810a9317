/*
 * Adapts an IEmvSteps binder to the EmvSteps interface, so EMV kernel steps run in another process
 * are used like local calls. Each property getter queries the binder afresh and turns the returned
 * P* parcel types into domain types such as Pan, Aid or Track2EquivalentData. Each step method
 * first converts domain arguments into P* parcelables, then calls the binder, then maps the reply
 * back into the matching result class. startSelection, startTransaction, stopTransaction,
 * finalSelect and completion catch RemoteException and IllegalStateException, log them, and report
 * SYSTEM_ERROR or STATE_ERROR; the other steps let those exceptions reach the caller. The only
 * state held is the binder reference.
 */
package com.alnolix.ingp.secure.client.lib.proxy

import android.os.RemoteException

import com.alnolix.ingp.emv.ActionAnalysisResult
import com.alnolix.ingp.emv.CompletionResult
import com.alnolix.ingp.emv.CvmResult
import com.alnolix.ingp.emv.EmvError
import com.alnolix.ingp.emv.EmvSteps
import com.alnolix.ingp.emv.FinalSelectResult
import com.alnolix.ingp.emv.PinEntryStatus
import com.alnolix.ingp.emv.RiskManagementResult
import com.alnolix.ingp.emv.SelectionResult
import com.alnolix.ingp.emv.StartTransactionResult
import com.alnolix.ingp.emv.TapForScriptsResult
import com.alnolix.ingp.emv.UpdateTransactionDataResult
import com.alnolix.ingp.secure.api.IEmvSteps
import com.alnolix.ingp.secure.api.PAid
import com.alnolix.ingp.secure.api.PAmount
import com.alnolix.ingp.secure.api.PFinalSelectResult
import com.alnolix.ingp.secure.api.PPinEntryStatus
import com.alnolix.ingp.secure.api.PPinVerifyResult
import com.alnolix.ingp.secure.api.PTagValue
import com.alnolix.ingp.secure.client.lib.common.LogUtils
import com.alnolix.ingp.types.Amount
import com.alnolix.ingp.types.ber.TagValue
import com.alnolix.ingp.types.ber.TagValues
import com.alnolix.ingp.types.emv.PinVerifyResult
import com.alnolix.ingp.types.emv.PosEntryMode
import com.alnolix.ingp.types.emv.Track2EquivalentData
import com.alnolix.ingp.types.iso7812.Pan
import com.alnolix.ingp.types.iso7816.Aid
import com.alnolix.ingp.types.toHexString

/**
 * Wraps the binder given at construction; nothing is cached, so reading the same property twice
 * makes two binder calls and may see different values if the kernel state moved on.
 */
internal class RemoteEmvSteps(private val emvStepsBinder: IEmvSteps) : EmvSteps {

    /**
     * Yields null when the binder returns no PAN parcel or the parcel's value is null; otherwise a
     * new Pan is built from that value.
     */
    override val pan: Pan?
        get() = emvStepsBinder.pan?.value?.let { Pan(it) }

    override val cardholderName: String?
        get() = emvStepsBinder.cardholderName

    override val track2EquivalentData: Track2EquivalentData?
        get() {
            // Builds the result only when PAN, expiration date, service code and discretionary
            // data are all present. If the binder returns a parcel with any of them null, a
            // warning is logged and null is returned. If the binder returns no parcel at all, null
            // is returned with no log.
            emvStepsBinder.track2EquivalentData?.let { pTrack2EquivalentData ->
                val pan = pTrack2EquivalentData.pan?.value
                val expirationDate = pTrack2EquivalentData.expirationDate
                val serviceCode = pTrack2EquivalentData.serviceCode
                val discretionaryData = pTrack2EquivalentData.discretionaryData
                if (pan != null && discretionaryData != null) {
                    if (expirationDate != null && serviceCode != null) {
                        return Track2EquivalentData(
                            Pan(pan),
                            expirationDate,
                            serviceCode,
                            discretionaryData
                        )
                    }
                }
                LogUtils.w("[NullPointException] Pan or ExpirationDate or ServiceCode or DiscretionaryData is null")
            }
            return null
        }

    override val applicationPreferredName: String?
        get() = emvStepsBinder.applicationPreferredName

    override val applicationLabelName: String?
        get() = emvStepsBinder.applicationLabelName

    override val panSequenceNumber: Byte?
        get() = emvStepsBinder.panSequenceNumber?.toByte()

    override val serviceCode: String?
        get() = emvStepsBinder.serviceCode

    override val panExpiryDate: String?
        get() = emvStepsBinder.panExpiryDate

    override val tvr: ByteArray?
        get() = emvStepsBinder.tvr

    override val tsi: ByteArray?
        get() = emvStepsBinder.tsi

    override val pinTryCounter: Byte?
        get() = emvStepsBinder.pinTryCounter?.toByte()

    /**
     * toIntOrNull parses decimal text and gives null rather than throwing on non-numeric input, so
     * "0978" becomes 978 and "" becomes null.
     */
    override val applicationCurrencyCode: Int?
        get() = emvStepsBinder.applicationCurrencyCode?.toIntOrNull()

    override val issuerCountryCode: String?
        get() = emvStepsBinder.issuerCountryCode

    override val posEntryMode: PosEntryMode?
        get() = emvStepsBinder.posEntryMode?.posEntryMode

    override val applicationExpirationDate: String?
        get() = emvStepsBinder.applicationExpirationDate

    override val cvmList: ByteArray?
        get() = emvStepsBinder.cvmList

    override val cvmResults: ByteArray?
        get() = emvStepsBinder.cvmResults

    override val terminalActionAnalysisResult: ActionAnalysisResult?
        get() = emvStepsBinder.terminalActionAnalysisResult?.actionAnalysisResult

    override val cardActionAnalysisResult: ActionAnalysisResult?
        get() = emvStepsBinder.cardActionAnalysisResult?.actionAnalysisResult

    override val applicationCryptogram: ByteArray?
        get() = emvStepsBinder.applicationCryptogram

    /**
     * Parsed as decimal like the currency code, so "80" becomes 80 while text containing hex
     * letters such as "4A" becomes null.
     */
    override val cid: Int?
        get() = emvStepsBinder.cid?.toIntOrNull()

    override val transactionDate: String?
        get() = emvStepsBinder.transactionDate

    override val transactionTime: String?
        get() = emvStepsBinder.transactionTime

    /**
     * The Aid is rebuilt from the parcel's input field, not from a value field as PAid is built
     * elsewhere in this class.
     */
    override val selectedAid: Aid?
        get() = emvStepsBinder.selectedAid?.let { Aid(it.input) }

    /**
     * Tags cross the binder as decimal strings, so 0x9F02 is sent as "40706". Entries whose value
     * comes back null are dropped, so the returned TagValues can hold fewer entries than were
     * requested.
     */
    override fun getTagsFromKernel(tags: List<Long>): TagValues {
        val strTags: List<String> = tags.map { it.toString() }
        val pTagValues = emvStepsBinder.getTagsFromKernel(strTags)
        val tagValueList: MutableList<TagValue> = mutableListOf()
        pTagValues.forEach {
            if (it.value != null) {
                tagValueList.add(TagValue(it.tag, it.value!!))
            }
        }
        return TagValues(tagValueList)
    }

    /**
     * Unlike the list form, the tag is passed as a Long and the raw bytes are returned unchanged,
     * null included.
     */
    override fun getTagFromKernel(tag: Long): ByteArray? {
        return emvStepsBinder.getTagFromKernel(tag)
    }

    /**
     * No exception handling here, so a RemoteException from the binder reaches the caller.
     */
    override fun addTagsToKernel(tags: List<TagValue>) {
        emvStepsBinder.addTagsToKernel(tags.map { PTagValue(it.tag, it.valueBytes) })
    }

    /**
     * A binder failure becomes SYSTEM_ERROR and an IllegalStateException becomes STATE_ERROR, so
     * callers get an error result instead of an exception.
     */
    override suspend fun startSelection(): SelectionResult {
        return try {
            emvStepsBinder.startSelection().selectionResult
        } catch (e: RemoteException) {
            LogUtils.e("startSelection [RemoteException] $e")
            SelectionResult(error = EmvError.SYSTEM_ERROR)
        } catch (e: IllegalStateException) {
            LogUtils.e("startSelection [IllegalStateException] $e")
            SelectionResult(error = EmvError.STATE_ERROR)
        }
    }

    override suspend fun startTransaction(
        amount: Amount,
        transactionType: String,
        date: String,
        time: String,
        sequenceCounter: Int,
        otherAmount: Amount?,
        additionalData: List<TagValue>?,
        aidForReselect: Aid?
    ): StartTransactionResult {
        // Additional tag data is converted before the try block, so the catches below only cover
        // the amount conversions and the binder call.
        val pAdditionalData = additionalData?.map { PTagValue(it.tag, it.valueBytes) }

        return try {

            val pAmount = amount.let {
                PAmount(it.value, it.decimalShift, it.currencyCode)
            }

            val pOtherAmount = otherAmount?.let {
                PAmount(it.value, it.decimalShift, it.currencyCode)
            }

            val pAidForReselect = aidForReselect?.let {
                PAid(it.value)
            }

            val startTransactionResult = emvStepsBinder.startTransaction(
                pAmount,
                transactionType,
                date,
                time,
                sequenceCounter,
                pOtherAmount,
                pAdditionalData,
                pAidForReselect
            )

            // Only error, text, kernel status and candidate AID list are copied from the reply
            // into the domain result.
            StartTransactionResult(
                startTransactionResult.error,
                startTransactionResult.text,
                startTransactionResult.kernelStatus,
                startTransactionResult.candidateAidList
            )
        } catch (e: RemoteException) {
            LogUtils.e("startTransaction [RemoteException] $e")
            StartTransactionResult(EmvError.SYSTEM_ERROR)
        } catch (e: IllegalStateException) {
            LogUtils.e("startTransaction [IllegalStateException] $e")
            StartTransactionResult(EmvError.STATE_ERROR)
        }
    }

    /**
     * Failures are only logged; the caller gets no signal that stopping the transaction did not
     * reach the kernel.
     */
    override suspend fun stopTransaction() {
        try {
            emvStepsBinder.stopTransaction()
        } catch (e: RemoteException) {
            LogUtils.e("stopTransaction [RemoteException] $e")
        } catch (e: IllegalStateException) {
            LogUtils.e("stopTransaction [IllegalStateException] $e")
        }
    }

    /**
     * No try block: RemoteException and IllegalStateException propagate. Only a reply whose inner
     * result is null is turned into SYSTEM_ERROR.
     */
    override suspend fun updateTransactionData(
        amount: Amount,
        otherAmount: Amount?,
        additionalData: List<TagValue>?
    ): UpdateTransactionDataResult {
        val pAmount = PAmount(amount.value, amount.decimalShift, amount.currencyCode)
        val pOtherAmount = otherAmount?.let {
            PAmount(it.value, it.decimalShift, it.currencyCode)
        }
        val pAdditionalData = additionalData?.map {
            PTagValue(it.tag, it.valueBytes)
        }
        val updateTransactionDataResult =
            emvStepsBinder.updateTransactionData(pAmount, pOtherAmount, pAdditionalData)

        return updateTransactionDataResult.updateTransactionDataResult ?: run {
            LogUtils.e("[NullPointException] UpdateTransactionDataResult is null")
            UpdateTransactionDataResult(error = EmvError.SYSTEM_ERROR)
        }
    }

    /**
     * The timeout crosses the binder as text, so 30 is sent as "30" and a null timeout stays null.
     * The reply is not checked for null, and no exceptions are caught.
     */
    override suspend fun tapForScripts(detectionTimeout: Int?): TapForScriptsResult {
        val tapForScriptsResult = emvStepsBinder.tapForScripts(detectionTimeout?.toString())
        return TapForScriptsResult(tapForScriptsResult.scriptResult, tapForScriptsResult.emvError)
    }

    /**
     * Both conversions keep null inputs as null, letting the remote side tell an absent PIN status
     * or offline PIN result from a supplied one.
     */
    override suspend fun cardholderVerification(
        cvmAccepted: Boolean?,
        pinEntryStatus: PinEntryStatus?,
        offlinePinVerifyResult: PinVerifyResult?,
        cdcvmDetectionTimeout: Int?
    ): CvmResult {
        val pOfflinePinVerifyResult = offlinePinVerifyResult?.let {
            PPinVerifyResult(it.sw1, it.sw2, it.apduRet)
        }

        val pPinEntryStatus = pinEntryStatus?.let {
            PPinEntryStatus(it)
        }

        // A null cvmAccepted is sent as false, so the remote side cannot tell an absent value from
        // an explicit rejection.
        val cvmResult = emvStepsBinder.cardholderVerification(
            cvmAccepted ?: false,
            pPinEntryStatus,
            pOfflinePinVerifyResult,
            cdcvmDetectionTimeout?.toString()
        )

        // If the reply holds no CvmResult, SYSTEM_ERROR is reported instead; binder exceptions are
        // not caught here.
        return cvmResult.cvmResult
            ?: run {
                LogUtils.e("[NullPointException] CvmResult is null")
                CvmResult(error = EmvError.SYSTEM_ERROR)
            }
    }

    /**
     * The reply itself may be null; in that case a SYSTEM_ERROR result is returned. Otherwise card
     * decision, cryptogram and error are copied across.
     */
    override suspend fun riskManagement(): RiskManagementResult {
        val riskManagementResult = emvStepsBinder.riskManagement()
        return riskManagementResult?.let {
            RiskManagementResult(
                riskManagementResult.cardDecision,
                riskManagementResult.applicationCryptogram,
                riskManagementResult.emvError
            )
        } ?: run {
            LogUtils.e("[NullPointException] RiskManagementResult is null")
            RiskManagementResult(error = EmvError.SYSTEM_ERROR)
        }
    }

    /**
     * The PAid is built before the try block, so only the binder call and the result mapping are
     * guarded.
     */
    override suspend fun finalSelect(aid: Aid): FinalSelectResult {
        val pAid = PAid(aid.value)
        return try {
            val pFinalSelectResult = emvStepsBinder.finalSelect(pAid)
            pFinalSelectResult.toFinalSelectionResult()
        } catch (e: RemoteException) {
            LogUtils.e("finalSelect [RemoteException] $e")
            FinalSelectResult(error = EmvError.SYSTEM_ERROR)
        } catch (e: IllegalStateException) {
            LogUtils.e("finalSelect [IllegalStateException] $e")
            FinalSelectResult(error = EmvError.STATE_ERROR)
        }
    }

    /**
     * Issuer data and scripts cross the binder as hex strings made with toHexString, while a null
     * array stays null. The partial approved amount is converted to a PAmount the same way as in
     * the other steps.
     */
    override suspend fun completion(
        onlineAuthorizationResult: String,
        issuerAuthenticationData: ByteArray?,
        issuerScriptsBefore: ByteArray?,
        issuerScriptsAfter: ByteArray?,
        partialApprovedAmount: Amount?
    ): CompletionResult {
        val pPartialApprovedAmount = partialApprovedAmount?.let {
            PAmount(it.value, it.decimalShift, it.currencyCode)
        }

        return try {
            val pCompletionResult = emvStepsBinder.completion(
                onlineAuthorizationResult,
                issuerAuthenticationData?.toHexString(),
                issuerScriptsBefore?.toHexString(),
                issuerScriptsAfter?.toHexString(),
                pPartialApprovedAmount
            )
            // Card decision, cryptogram, script result and error are copied from the reply in that
            // order.
            CompletionResult(
                pCompletionResult.cardDecision,
                pCompletionResult.applicationCryptogram,
                pCompletionResult.scriptResult,
                pCompletionResult.emvError
            )
        } catch (e: RemoteException) {
            LogUtils.e("completion [RemoteException] $e")
            CompletionResult(error = EmvError.SYSTEM_ERROR)
        } catch (e: IllegalStateException) {
            LogUtils.e("completion [IllegalStateException] $e")
            CompletionResult(error = EmvError.STATE_ERROR)
        }
    }
}

/**
 * Maps the parcel fields positionally into FinalSelectResult: kernel id, AID, candidate list and
 * then error, so this argument order has to match that constructor.
 */
internal fun PFinalSelectResult.toFinalSelectionResult(): FinalSelectResult {
	return FinalSelectResult(kernelId,aid, candidateAidList , emvError )
}
