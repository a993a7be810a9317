package com.alnolix.ingp.emv

import com.alnolix.ingp.types.Amount
import com.alnolix.ingp.types.ber.TagValue
import com.alnolix.ingp.types.ber.TagValues
import com.alnolix.ingp.types.emv.PinVerifyResult
import com.alnolix.ingp.types.emv.PosEntryMode
import com.alnolix.ingp.types.emv.Track2EquivalentData
import com.alnolix.ingp.types.iso7812.Pan
import com.alnolix.ingp.types.iso7816.Aid

/**
 * One EMV transaction driven step by step. Every step is a suspend function, so it must be called
 * from a coroutine.
 */
interface EmvSteps {

    suspend fun startSelection(): SelectionResult

    /**
     * User has manually selected an application.
     */
    suspend fun finalSelect(aid: Aid): FinalSelectResult

    /**
     * The date and time are plain strings that are passed through unchecked. aidForReselect and
     * the other trailing parameters are optional and default to null.
     */
    suspend fun startTransaction(
        amount: Amount,
        transactionType: String,
        date: String,
        time: String,
        sequenceCounter: Int,
        otherAmount: Amount? = null,
        additionalData: List<TagValue>? = null,
        aidForReselect: Aid? = null
    ): StartTransactionResult

    suspend fun updateTransactionData(amount: Amount, otherAmount: Amount? = null, additionalData: List<TagValue>? = null): UpdateTransactionDataResult

    /**
     * @param pinEntryStatus is PIN entry status, supported values: [PinEntryStatus].
     * @param offlinePinVerifyResult is PIN verification result for offline PIN, supported values: [PinVerifyResult].
     * @param cdcvmDetectionTimeout the customized value of SCRIPT_TIMEOUT in seconds.
     */
    suspend fun cardholderVerification(cvmAccepted: Boolean? = true, pinEntryStatus: PinEntryStatus? = null, offlinePinVerifyResult: PinVerifyResult? = null, cdcvmDetectionTimeout: Int? = null): CvmResult

    suspend fun riskManagement(): RiskManagementResult

    /**
     * onlineAuthorizationResult takes one of the two-character AUTH_RESULT_* codes below, and
     * partialApprovedAmount goes with the partial-approval code.
     */
    suspend fun completion(onlineAuthorizationResult: String, issuerAuthenticationData: ByteArray? = null, issuerScriptsBefore: ByteArray? = null, issuerScriptsAfter: ByteArray? = null, partialApprovedAmount: Amount? = null): CompletionResult

    suspend fun tapForScripts(detectionTimeout: Int? = null): TapForScriptsResult

    suspend fun stopTransaction()

    /**
     * A BER tag is packed into a Long. The result is nullable, so callers must handle a tag the
     * kernel does not hold.
     */
    fun getTagFromKernel(tag: Long): ByteArray?

    fun getTagsFromKernel(tags: List<Long>): TagValues

    fun addTagsToKernel(tags: List<TagValue>)

    /**
     * All card and kernel data below is nullable, and every read needs a null check.
     */
    val selectedAid: Aid?
    val pan: Pan?
    val transactionDate: String?
    val transactionTime: String?
    val panSequenceNumber: Byte?
    val panExpiryDate: String?
    /**
     * a BCD code POS Entry Mode, example: '81'
     * - The first 2 digits indicate the POS Data Code
     * - The last digit is POS PIN Enter Mode
     *
     * in POS Data Code:
     * - '01' indicates IC Chip can be read
     * - '02' indicates only magnetic track data can be read
     * - '07' indicates the contactless M/chip
     * - other values reserved to be assigned
     *
     *
     * in POS PIN Enter Mode:
     * - '1' indicates PIN can be entered
     * - '2' indicates PIN cannot be entered
     */
    val posEntryMode: PosEntryMode?
    val track2EquivalentData: Track2EquivalentData?

    val cardholderName: String?

    val issuerCountryCode: String?
    val cvmList: ByteArray?
    val cid: Int?
    val terminalActionAnalysisResult: ActionAnalysisResult?
    val cardActionAnalysisResult: ActionAnalysisResult?
    val tsi: ByteArray?
    val tvr: ByteArray?
    val applicationExpirationDate: String?
    val applicationCryptogram: ByteArray?
    val pinTryCounter: Byte?
    val serviceCode: String?
    val applicationCurrencyCode: Int?
    val cvmResults: ByteArray?
    val applicationPreferredName: String?
    val applicationLabelName: String?

}

/**
 * "00" and "10" are online results. The Y codes approve offline and the Z codes decline offline,
 * with the 3 suffix used when going online was not possible.
 */
const val AUTH_RESULT_ONLINE_APPROVED = "00"
const val AUTH_RESULT_ONLINE_PARTIAL_APPROVED = "10"
const val AUTH_RESULT_OFFLINE_APPROVED = "Y1"
const val AUTH_RESULT_OFFLINE_DECLINED = "Z1"
const val AUTH_RESULT_UNABLE_TO_GO_ONLINE_OFFLINE_APPROVED = "Y3"
const val AUTH_RESULT_UNABLE_TO_GO_ONLINE_OFFLINE_DECLINED = "Z3"
