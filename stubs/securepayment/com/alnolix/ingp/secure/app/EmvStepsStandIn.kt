// Stand-in of the SecurePayment service (which runs on the terminal and is not in this repository): the steps of
// an EMV transaction. No EMV kernel: the answers come from the presented card's tags, the EMV configuration and the
// call's arguments. A step out of order throws IllegalStateException.
package com.alnolix.ingp.secure.app

import android.os.IInterface
import com.alnolix.ingp.emv.ActionAnalysisResult
import com.alnolix.ingp.emv.AUTH_RESULT_OFFLINE_APPROVED
import com.alnolix.ingp.emv.AUTH_RESULT_ONLINE_APPROVED
import com.alnolix.ingp.emv.AUTH_RESULT_ONLINE_PARTIAL_APPROVED
import com.alnolix.ingp.emv.AUTH_RESULT_UNABLE_TO_GO_ONLINE_OFFLINE_APPROVED
import com.alnolix.ingp.emv.CardApplication
import com.alnolix.ingp.emv.CvmAction
import com.alnolix.ingp.emv.CvmActionResult
import com.alnolix.ingp.emv.CvmResult
import com.alnolix.ingp.emv.DetectionInterface
import com.alnolix.ingp.emv.EmvApplicationConfig
import com.alnolix.ingp.emv.EmvError
import com.alnolix.ingp.emv.PinEntryStatus
import com.alnolix.ingp.emv.SelectionResult
import com.alnolix.ingp.emv.TransactionDataBuilder
import com.alnolix.ingp.emv.UpdateTransactionDataResult
import com.alnolix.ingp.secure.api.IEmvSteps
import com.alnolix.ingp.secure.api.PActionAnalysisResult
import com.alnolix.ingp.secure.api.PAid
import com.alnolix.ingp.secure.api.PAmount
import com.alnolix.ingp.secure.api.PCompletionResult
import com.alnolix.ingp.secure.api.PCvmResult
import com.alnolix.ingp.secure.api.PFinalSelectResult
import com.alnolix.ingp.secure.api.PPan
import com.alnolix.ingp.secure.api.PPinEntryStatus
import com.alnolix.ingp.secure.api.PPinVerifyResult
import com.alnolix.ingp.secure.api.PPosEntryMode
import com.alnolix.ingp.secure.api.PRiskManagementResult
import com.alnolix.ingp.secure.api.PSelectionResult
import com.alnolix.ingp.secure.api.PStartTransactionResult
import com.alnolix.ingp.secure.api.PTagValue
import com.alnolix.ingp.secure.api.PTapForScriptsResult
import com.alnolix.ingp.secure.api.PTrack2EquivalentData
import com.alnolix.ingp.secure.api.PUpdateTransactionDataResult
import com.alnolix.ingp.types.Amount
import com.alnolix.ingp.types.bcdToLong
import com.alnolix.ingp.types.bcdToString
import com.alnolix.ingp.types.ber.TagValue
import com.alnolix.ingp.types.ber.toBerDataObjects
import com.alnolix.ingp.types.emv.PosEntryMode
import com.alnolix.ingp.types.hexToByteArray
import com.alnolix.ingp.types.iso7812.Pan
import com.alnolix.ingp.types.iso7813.RawMagStripe
import com.alnolix.ingp.types.iso7816.Aid
import java.security.MessageDigest

class EmvStepsStandIn(private val terminal: Terminal) : IEmvSteps.Stub() {
    private enum class Step { IDLE, STARTED, SELECTING, SELECTED, VERIFYING, ANALYSED, COMPLETED }

    private var step = Step.IDLE
    /** The kernel's data: the EMV configuration's, the transaction's and, once selected, the card's tags. */
    private val tags = mutableMapOf<Long, ByteArray>()
    private var candidates = emptyList<CardApplication>()
    private var selected: CardApplication? = null
    private var posEntryMode: PosEntryMode? = null
    private var cvm: CvmAction? = null
    private var terminalDecision: ActionAnalysisResult? = null
    private var cardDecision: ActionAnalysisResult? = null
    /** Results of the issuer scripts that a contactless card takes on a second tap. */
    private var pendingScripts: ByteArray? = null

    override fun queryLocalInterface(descriptor: String): IInterface? = null

    override fun startTransaction(
        amount: PAmount, transactionType: String, date: String, time: String, sequenceCounter: Int,
        otherAmount: PAmount?, additionalData: List<PTagValue>?, aidForReselect: PAid?,
    ): PStartTransactionResult {
        stopTransaction()
        val card = terminal.card
        terminal.emvConfig?.globalTags?.forEach { tags[it.tag] = it.valueBytes }
        try {
            putTransactionData(amount, otherAmount, additionalData) {
                transactionType(transactionType)
                transactionDate(date)
                transactionTime(time)
                transactionSequenceCounter(sequenceCounter)
            }
        } catch (e: IllegalArgumentException) {
            return PStartTransactionResult(EmvError.INVALID_PARAMETER, e.message, null)
        }
        posEntryMode = when (card?.detectedOn) {
            DetectionInterface.ICC_READER -> PosEntryMode.CHIP
            DetectionInterface.CLESS_READER -> PosEntryMode.CTLESS_EMV
            else -> null
        }
        candidates = card?.let(::cardApplications).orEmpty().filter { app ->
            terminal.emvConfig?.terminalApplications.orEmpty().any { it.holds(app.aid) }
        }
        step = Step.STARTED
        if (candidates.isEmpty()) return PStartTransactionResult(EmvError.EMV_RESULT_NOAPP, null, null)
        if (aidForReselect != null) {
            step = Step.SELECTING
            finalSelect(aidForReselect).emvError?.let { return PStartTransactionResult(it, null, null) }
        }
        return PStartTransactionResult(null, null, null, candidates)
    }

    override fun startSelection(): PSelectionResult {
        check(step == Step.STARTED || step == Step.SELECTING) { "startSelection before startTransaction" }
        step = Step.SELECTING
        return PSelectionResult(SelectionResult(candidates, if (candidates.isEmpty()) EmvError.EMV_RESULT_NOAPP else null))
    }

    override fun finalSelect(aid: PAid): PFinalSelectResult {
        check(step == Step.SELECTING) { "finalSelect before startSelection" }
        val app = candidates.firstOrNull { it.aid == Aid(aid.input) }
            ?: return PFinalSelectResult(null, null, candidates, EmvError.INVALID_PARAMETER)
        val config = terminal.emvConfig!!.terminalApplications.first { it.holds(app.aid) }
        config.applicationTags.forEach { tags[it.tag] = it.valueBytes }
        // The application's records: the card's data goes to the kernel and to the card data read.
        val records = terminal.card!!.tags - DIRECTORY
        tags.putAll(records)
        tags[0x4F] = app.aid.value
        terminal.sensitiveData.emvTag.putAll(records)
        terminal.sensitiveData.panFromKernel = getPan()?.value
        selected = app
        step = Step.SELECTED
        return PFinalSelectResult(app.aid, config.kernelId, candidates, null)
    }

    override fun updateTransactionData(amount: PAmount, otherAmount: PAmount?, additionalData: List<PTagValue>?):
        PUpdateTransactionDataResult {
        check(step == Step.SELECTED || step == Step.VERIFYING) { "updateTransactionData before finalSelect" }
        try {
            putTransactionData(amount, otherAmount, additionalData) {}
        } catch (e: IllegalArgumentException) {
            return PUpdateTransactionDataResult(UpdateTransactionDataResult(error = EmvError.INVALID_PARAMETER))
        }
        // The first rule of the card's CVM list (8E: amounts X and Y, then 2-byte rules); none: no CVM
        cvm = when (tags[0x8E]?.getOrNull(8)?.toInt()?.and(0x3F)) {
            0x01, 0x03, 0x04, 0x05 -> CvmAction.OFFLINE_PIN
            0x02 -> CvmAction.ONLINE_PIN
            0x1E -> CvmAction.SIGNATURE
            else -> CvmAction.NO_CVM
        }
        step = Step.VERIFYING
        return PUpdateTransactionDataResult(UpdateTransactionDataResult(cvm, null, null))
    }

    override fun cardholderVerification(
        cvmAccepted: Boolean, pinEntryStatus: PPinEntryStatus?, offlinePinVerifyResult: PPinVerifyResult?,
        cdcvmDetectionTimeout: String?,
    ): PCvmResult {
        check(step == Step.VERIFYING) { "cardholderVerification before updateTransactionData" }
        val sw = offlinePinVerifyResult?.let { (it.sw1.toInt() and 0xFF shl 8) or (it.sw2.toInt() and 0xFF) }
        if (cvm == CvmAction.OFFLINE_PIN && cvmAccepted && sw != null && sw and 0xFFF0 == 0x63C0 && sw and 0x0F > 0) {
            tags[0x9F17] = byteArrayOf((sw and 0x0F).toByte())
            return PCvmResult(CvmResult(CvmActionResult.OFFLINE_PIN_WRONG, CvmAction.VERIFY_OFFLINE_PIN))
        }
        val verified = cvmAccepted && when (cvm) {
            CvmAction.OFFLINE_PIN -> sw == 0x9000
            CvmAction.ONLINE_PIN -> pinEntryStatus?.pinEntryStatus == PinEntryStatus.ENTRY_SUCCESS
            else -> true
        }
        val rule = tags[0x8E]?.takeIf { it.size >= 10 }?.copyOfRange(8, 10) ?: byteArrayOf(0x1F, 0x00)
        tags[0x9F34] = rule + (if (verified) 0x02 else 0x01).toByte()
        if (!verified) setTvrBit(2, 0x80)
        return PCvmResult(CvmResult(CvmActionResult.CVM_COMPLETED, CvmAction.END))
    }

    override fun riskManagement(): PRiskManagementResult {
        check(step == Step.VERIFYING) { "riskManagement before cardholderVerification" }
        val date = tags[0x9A]?.bcdToString().orEmpty()
        if (tags[0x5F24]?.bcdToString()?.let { it < date } == true) setTvrBit(1, 0x40)
        val floorLimit = tags[0x9F1B]?.fold(0L) { acc, b -> acc shl 8 or (b.toLong() and 0xFF) } ?: 0L
        if ((tags[0x9F02]?.bcdToLong() ?: 0L) >= floorLimit) setTvrBit(3, 0x80)
        // Terminal action analysis: online when the TVR reports anything, else approved offline
        val tvr = tags.getOrPut(0x95) { ByteArray(5) }
        terminalDecision = if (tvr.any { it.toInt() != 0 }) ActionAnalysisResult.ARQC else ActionAnalysisResult.TC
        step = Step.ANALYSED
        return PRiskManagementResult().apply {
            cardDecision = generateAc(terminalDecision!!)
            applicationCryptogram = tags[0x9F26]
        }
    }

    override fun completion(
        onlineAuthorizationResult: String, issuerAuthenticationData: String?, issuerScriptsBefore: String?,
        issuerScriptsAfter: String?, partialApprovedAmount: PAmount?,
    ): PCompletionResult {
        check(step == Step.ANALYSED) { "completion before riskManagement" }
        tags[0x8A] = onlineAuthorizationResult.toByteArray()
        issuerAuthenticationData?.let { tags[0x91] = it.hexToByteArray() }
        partialApprovedAmount?.let { putTransactionData(it, null, null) {} }
        val approved = onlineAuthorizationResult in listOf(AUTH_RESULT_ONLINE_APPROVED, AUTH_RESULT_ONLINE_PARTIAL_APPROVED,
            AUTH_RESULT_OFFLINE_APPROVED, AUTH_RESULT_UNABLE_TO_GO_ONLINE_OFFLINE_APPROVED)
        // Each issuer script (71 or 72 template) is run: 9F5B gives per script its result (2: done) and its 9F18 id
        val scripts = listOfNotNull(issuerScriptsBefore, issuerScriptsAfter).flatMap { it.hexToByteArray().toBerDataObjects() }
        val scriptResult = scripts.map { script ->
            byteArrayOf(0x20) + (script.valueObjects?.firstOrNull { it.tag == 0x9F18L }?.valueBytes ?: ByteArray(4))
        }.fold(byteArrayOf()) { acc, it -> acc + it }.takeIf { it.isNotEmpty() }
        scriptResult?.let { tags[0x9F5B] = it }
        val contactless = terminal.card?.detectedOn == DetectionInterface.CLESS_READER
        pendingScripts = scriptResult.takeIf { contactless }
        step = Step.COMPLETED
        return PCompletionResult().apply {
            cardDecision = generateAc(if (approved) ActionAnalysisResult.TC else ActionAnalysisResult.AAC)
            applicationCryptogram = tags[0x9F26]
            this.scriptResult = scriptResult.takeUnless { contactless }
        }
    }

    override fun tapForScripts(detectionTimeout: String?): PTapForScriptsResult {
        check(step == Step.COMPLETED) { "tapForScripts before completion" }
        return PTapForScriptsResult().apply {
            if (terminal.card?.detectedOn == DetectionInterface.CLESS_READER) scriptResult = pendingScripts.also { pendingScripts = null }
            else emvError = EmvError.ACTIVATE_FAIL
        }
    }

    override fun stopTransaction() {
        step = Step.IDLE
        tags.clear()
        candidates = emptyList()
        selected = null
        posEntryMode = null
        cvm = null
        terminalDecision = null
        cardDecision = null
        pendingScripts = null
    }

    override fun getTagFromKernel(tag: Long): ByteArray? = tags[tag]

    override fun getTagsFromKernel(tags: List<String>): List<PTagValue> = tags.map { PTagValue(it.toLong(), this.tags[it.toLong()]) }

    override fun addTagsToKernel(tags: List<PTagValue>) = tags.forEach { tag -> tag.value?.let { this.tags[tag.tag] = it } }

    override fun getPan(): PPan? = tags[0x5A]?.let { PPan(Pan(it).value) }
    override fun getCardholderName(): String? = tags[0x5F20]?.let { String(it).trim() }
    override fun getTrack2EquivalentData(): PTrack2EquivalentData? = track2?.run {
        PTrack2EquivalentData(PPan(pan), expirationDate, serviceCode, discretionaryData)
    }
    override fun getApplicationPreferredName(): String? = tags[0x9F12]?.let(::String)
    override fun getApplicationLabelName(): String? = tags[0x50]?.let(::String)
    override fun getPanSequenceNumber(): String? = tags[0x5F34]?.bcdToString()
    override fun getServiceCode(): String? = tags[0x5F30]?.bcdToString()?.takeLast(3)
    override fun getPanExpiryDate(): String? = track2?.expirationDate
    override fun getTvr(): ByteArray? = tags[0x95]
    override fun getTsi(): ByteArray? = tags[0x9B]
    override fun getPinTryCounter(): String? = tags[0x9F17]?.let { (it[0].toInt() and 0xFF).toString() }
    override fun getApplicationCurrencyCode(): String? = tags[0x9F42]?.bcdToString()?.takeLast(3)
    override fun getIssuerCountryCode(): String? = tags[0x5F28]?.bcdToString()?.takeLast(3)
    override fun getPosEntryMode(): PPosEntryMode? = posEntryMode?.let(::PPosEntryMode)
    override fun getApplicationExpirationDate(): String? = tags[0x5F24]?.bcdToString()
    override fun getCvmList(): ByteArray? = tags[0x8E]
    override fun getCvmResults(): ByteArray? = tags[0x9F34]
    override fun getTerminalActionAnalysisResult(): PActionAnalysisResult? = terminalDecision?.let(::PActionAnalysisResult)
    override fun getCardActionAnalysisResult(): PActionAnalysisResult? = cardDecision?.let(::PActionAnalysisResult)
    override fun getApplicationCryptogram(): ByteArray? = tags[0x9F26]
    override fun getCid(): String? = tags[0x9F27]?.let { (it[0].toInt() and 0xFF).toString() }
    override fun getTransactionDate(): String? = tags[0x9A]?.bcdToString()
    override fun getTransactionTime(): String? = tags[0x9F21]?.bcdToString()
    override fun getSelectedAid(): PAid? = selected?.let { PAid(it.aid.value) }

    private fun EmvApplicationConfig.holds(aid: Aid) = this.aid == aid || partialAid && aid.startsWith(this.aid)

    /** The card's track 2 equivalent data (57: BCD with D as separator and F as padding). */
    private val track2 get() = tags[0x57]?.let { RawMagStripe(rawTrack2 = it.bcdToString().trimEnd('?')).track2 }

    private fun putTransactionData(amount: PAmount, otherAmount: PAmount?, additionalData: List<PTagValue>?,
                                   block: TransactionDataBuilder.() -> Unit) {
        TransactionDataBuilder().apply {
            authAmount(Amount(amount.value, amount.decimalShift, amount.currencyCode))
            otherAmount?.let { otherAmount(Amount(it.value, it.decimalShift, it.currencyCode)) }
            block()
            additionalData?.forEach { t -> t.value?.let { tag(t.tag, it) } }
        }.build().forEach { tags[it.tag] = it.valueBytes }
    }

    private fun setTvrBit(byte: Int, bit: Int) {
        val tvr = tags.getOrPut(0x95) { ByteArray(5) }
        tvr[byte] = (tvr[byte].toInt() or bit).toByte()
    }

    /**
     * The card's answer to GENERATE AC: the cryptogram asked for, over the transaction's data (a digest of the
     * kernel's tags standing in for the card's key), with its CID.
     */
    private fun generateAc(decision: ActionAnalysisResult): ActionAnalysisResult {
        tags[0x9B] = byteArrayOf(0x68, 0x00) // CVM, card and terminal risk management performed
        tags[0x9F27] = byteArrayOf(when (decision) { ActionAnalysisResult.TC -> 0x40; ActionAnalysisResult.ARQC -> 0x80; else -> 0x00 }.toByte())
        val digest = MessageDigest.getInstance("SHA-256")
        tags.toSortedMap().forEach { (tag, value) -> digest.update(TagValue(tag, value).berBytes()) }
        tags[0x9F26] = digest.digest().copyOf(8)
        cardDecision = decision
        return decision
    }

    /**
     * The card's applications: the 61 templates of its directory (BF0C) or, without one, the card itself as its
     * one application (4F AID, 50 label, 87 priority, 9F12 preferred name, 9F2A kernel, 5F2D language, 9F11 code table).
     */
    private fun cardApplications(card: Card): List<CardApplication> =
        (card.tags[DIRECTORY]?.toBerDataObjects()?.filter { it.tag == 0x61L }
            ?.map { app -> app.valueBytes.toBerDataObjects().associate { it.tag to it.valueBytes } } ?: listOf(card.tags))
            .mapNotNull { app ->
                CardApplication(Aid(app[0x4F] ?: return@mapNotNull null), app[0x9F2A]?.get(0), app[0x87]?.get(0),
                    app[0x50]?.let(::String), app[0x9F12]?.let(::String), app[0x5F2D]?.let(::String), app[0x9F11]?.get(0))
            }

    private companion object {
        const val DIRECTORY = 0xBF0CL
    }
}
