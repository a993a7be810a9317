// Stand-in of the SecurePayment service's P2PE keys (the service runs on the terminal and is not in this
// repository): SDE keysets, PIN and MAC session keys, the OnGuard key and ChapterX keysets, which encrypt the card
// data read (terminal.sensitiveData) with the keys of the terminal's key store.
package com.alnolix.ingp.secure.app

import android.os.IInterface
import com.alnolix.ingp.dev.security.BlockMode
import com.alnolix.ingp.dev.security.KeyStatus
import com.alnolix.ingp.dev.security.PaddingMode
import com.alnolix.ingp.dev.security.PinEntryResult
import com.alnolix.ingp.dev.security.PinEntryStatus
import com.alnolix.ingp.p2pe.ChapterXDataEncryptionResult
import com.alnolix.ingp.p2pe.FpeDataResult
import com.alnolix.ingp.p2pe.SdeDataEncryptionResult
import com.alnolix.ingp.p2pe.SensitiveDataItem
import com.alnolix.ingp.p2pe.SensitiveDataMode
import com.alnolix.ingp.secure.api.IChapterXDataKeyWapper
import com.alnolix.ingp.secure.api.IChapterXKeySetWapper
import com.alnolix.ingp.secure.api.IOnGuardKey
import com.alnolix.ingp.secure.api.ISdeDataKey
import com.alnolix.ingp.secure.api.ISdeKeysetWrapper
import com.alnolix.ingp.secure.api.ISdeMacKey
import com.alnolix.ingp.secure.api.ISdePinKey
import com.alnolix.ingp.secure.api.PBlockMode
import com.alnolix.ingp.secure.api.PChapterXDataEncryptionResult
import com.alnolix.ingp.secure.api.PFpeDataResult
import com.alnolix.ingp.secure.api.PKeyStatus
import com.alnolix.ingp.secure.api.PMacAlgorithm
import com.alnolix.ingp.secure.api.PPaddingMode
import com.alnolix.ingp.secure.api.PPinBlockFormat
import com.alnolix.ingp.secure.api.PPinEntryResult
import com.alnolix.ingp.secure.api.PSdeDataEncryptionResult
import com.alnolix.ingp.secure.api.PSensitiveDataItem
import com.alnolix.ingp.types.ber.TagValue
import com.alnolix.ingp.types.hexToByteArray
import com.alnolix.ingp.types.toHexString
import java.security.SecureRandom

/** An SDE keyset: the DUKPT key [keyId]; its PIN, data and MAC keys all use the current transaction key. */
class SdeKeysetStandIn(private val terminal: Terminal, private val keyId: String) : ISdeKeysetWrapper.Stub() {
    private val key = KeyRef(terminal.keyStore, keyId, dukpt = true)

    override fun queryLocalInterface(descriptor: String): IInterface? = null

    override fun getId(): String = keyId

    override fun getPinKey(): ISdePinKey = SdePinKeyStandIn(terminal, key)

    override fun getDataKey(): ISdeDataKey = SdeDataKeyStandIn(terminal, key)

    override fun getMacKey(): ISdeMacKey = SdeMacKeyStandIn(terminal, key)

    override fun getKsn(): ByteArray = key.ksn()
}

/** The MKSK PIN session key [keyId], null when the key store has none. */
fun sdePinSessionKey(terminal: Terminal, keyId: String): ISdePinKey? =
    KeyRef(terminal.keyStore, keyId).takeIf { it.get() != null }?.let { SdePinKeyStandIn(terminal, it) }

/** The MKSK MAC session key [keyId], null when the key store has none. */
fun sdeMacSessionKey(terminal: Terminal, keyId: String): ISdeMacKey? =
    KeyRef(terminal.keyStore, keyId).takeIf { it.get() != null }?.let { SdeMacKeyStandIn(terminal, it) }

/** The OnGuard key: the DUKPT key [keyId], null when the key store has none. */
fun onGuardKey(terminal: Terminal, keyId: String): IOnGuardKey? =
    terminal.keyStore.dukpt(keyId)?.let { OnGuardKeyStandIn(terminal, it) }

/** A ChapterX keyset: the DUKPT key [keyId]. */
class ChapterXKeySetStandIn(private val terminal: Terminal, private val keyId: String) : IChapterXKeySetWapper.Stub() {
    private val key = KeyRef(terminal.keyStore, keyId, dukpt = true)

    override fun queryLocalInterface(descriptor: String): IInterface? = null

    override fun getId(): String = keyId

    override fun getChapterXDataKey(): IChapterXDataKeyWapper = ChapterXDataKeyStandIn(terminal, key)

    override fun getKsn(): ByteArray = key.ksn()
}

/** A PIN key: a PIN keyed on the terminal's keypad, as a format 0 PIN block with the card's PAN. */
class SdePinKeyStandIn(private val terminal: Terminal, private val key: KeyRef) : ISdePinKey.Stub() {
    private val entry = KeypadPinEntry(terminal.keypad)

    override fun queryLocalInterface(descriptor: String): IInterface? = null

    override fun getStatus() = key.status()

    override fun startPinEntry(
        format: PPinBlockFormat, minPinLength: Int, maxPinLength: Int, allowBypass: Boolean,
        firstKeyEntryTimeout: Int, nextKeyEntryTimeout: Int
    ): PPinEntryResult {
        val pan = terminal.sensitiveData.getPan() ?: return PPinEntryResult(PinEntryResult(PinEntryStatus.MISSING_PAN))
        return entry.start(minPinLength, maxPinLength, allowBypass, false) {
            Crypto.encrypt(checkKey(key.get()), pinBlockFormat0(it, pan), null)
        }
    }

    override fun cancelPinEntry() = entry.cancel()
}

/** A data key: encrypts items or EMV tags of the card read. */
class SdeDataKeyStandIn(private val terminal: Terminal, private val key: KeyRef) : ISdeDataKey.Stub() {
    override fun queryLocalInterface(descriptor: String): IInterface? = null

    override fun getStatus() = key.status()

    override fun getStandardBlock(
        contents: List<PSensitiveDataItem>, separator: String, blockMode: PBlockMode, paddingMode: PPaddingMode,
        icv: ByteArray?
    ) = standardBlock(terminal, checkKey(key.get()), contents, separator, blockMode, paddingMode, icv)

    override fun getEmvTagsBlock(
        contents: List<String>, blockMode: PBlockMode, paddingMode: PPaddingMode, icv: ByteArray?
    ) = emvTagsBlock(terminal, checkKey(key.get()), contents, blockMode, paddingMode, icv)
}

/** A MAC key: the CBC-MAC of the data and card items appended since [init]. */
class SdeMacKeyStandIn(private val terminal: Terminal, private val key: KeyRef) : ISdeMacKey.Stub() {
    private var data = byteArrayOf()
    private var paddingMode = PaddingMode.ISO9797_1_M1

    override fun queryLocalInterface(descriptor: String): IInterface? = null

    override fun getKeyStatus() = key.status()

    override fun init(algorithm: PMacAlgorithm, paddingMode: PPaddingMode) {
        data = byteArrayOf()
        this.paddingMode = paddingMode.paddingMode
    }

    override fun appendData(data: ByteArray) {
        this.data += data
    }

    override fun computeMac(): ByteArray = Crypto.cbcMac(checkKey(key.get()), Crypto.pad(data, paddingMode))

    override fun appendEmvTag(tag: Long, appendTlv: Boolean) {
        terminal.sensitiveData.emvTag[tag]?.let { appendData(if (appendTlv) TagValue(tag, it).berBytes() else it) }
    }

    private fun append(item: SensitiveDataItem) = appendData(terminal.sensitiveData.itemForSde(item).toByteArray())

    override fun appendTrack1Ms() = append(SensitiveDataItem.TRACK1_MS)
    override fun appendTrack2Ms() = append(SensitiveDataItem.TRACK2_MS)
    override fun appendTrack3Ms() = append(SensitiveDataItem.TRACK3_MS)
    override fun appendTrack1Icc() = append(SensitiveDataItem.TRACK1_ICC)
    override fun appendTrack2Icc() = append(SensitiveDataItem.TRACK2_ICC)
    override fun appendPanIcc() = append(SensitiveDataItem.PAN_ICC)
    override fun appendPanFromTrack1Ms() = append(SensitiveDataItem.PAN_FROM_TRACK1_MS)
    override fun appendPanFromTrack2Ms() = append(SensitiveDataItem.PAN_FROM_TRACK2_MS)
    override fun appendPanManual() = append(SensitiveDataItem.PAN_MANUAL)
    override fun appendPan() = appendData((terminal.sensitiveData.getPan() ?: "").toByteArray())
    override fun appendExpiryDateIcc() = append(SensitiveDataItem.EXPIRY_DATE_ICC)
    override fun appendExpiryDateFromTrack1Ms() = append(SensitiveDataItem.EXPIRY_DATE_FROM_TRACK1_MS)
    override fun appendExpiryDateFromTrack2Ms() = append(SensitiveDataItem.EXPIRY_DATE_FROM_TRACK2_MS)
    override fun appendExpiryDateManual() = append(SensitiveDataItem.EXPIRY_DATE_MANUAL)
    override fun appendChnIcc() = append(SensitiveDataItem.CHN_ICC)
    override fun appendChnFromTrack1Ms() = append(SensitiveDataItem.CHN_FROM_TRACK1_MS)
    override fun appendChnManual() = append(SensitiveDataItem.CHN_MANUAL)
    override fun appendCvv2Manual() = append(SensitiveDataItem.CVV2_MANUAL)
}

/**
 * The OnGuard key: blocks under the current transaction key of [dukpt], whose KSN [nextKey] moves on. Its FPE block
 * keeps each digit a digit and each letter a letter, the first nbBin PAN digits in clear, and the last four too
 * with encPanEnd (extensiveFlag is not used by this stand-in).
 */
class OnGuardKeyStandIn(private val terminal: Terminal, private val dukpt: DukptKey) : IOnGuardKey.Stub() {
    override fun queryLocalInterface(descriptor: String): IInterface? = null

    override fun getStatus() = PKeyStatus(KeyStatus.KEY_OK)

    override fun getKSN(): ByteArray = dukpt.ksn

    override fun nextKey(): ByteArray = dukpt.increaseKsn()

    override fun getFPEEncBlock(
        sensitiveDataMode: Int, nbBin: Int, extensiveFlag: Boolean, encPanEnd: Boolean
    ): PFpeDataResult {
        val data = terminal.sensitiveData
        val (track1, track2, pan, expDate, chn) = when (sensitiveDataMode) {
            SensitiveDataMode.MSR_SWIPE.mode -> listOf(data.track1Ms, data.track2Ms, data.getPanFromMs(),
                data.getExpDateFromTrack2Ms() ?: data.getExpDateFromTrack1Ms(), data.getChnFromTrack1Ms())
            SensitiveDataMode.CHIP_CARD.mode ->
                listOf(data.getTrack1Icc(), data.getTrack2Icc(), data.getPanIcc(), data.getExpDateIcc(),
                    data.getChnIcc())
            SensitiveDataMode.MANUAL_ENTRY.mode ->
                listOf(null, null, data.panManual, data.expDateManual, data.chnManual)
            else -> listOf(null, null, null, null, null)
        }
        val key = dukpt.currentKey()
        return PFpeDataResult().apply {
            fpeData = pan?.let {
                val head = nbBin.coerceIn(0, pan.length)
                val tail = (if (encPanEnd) 4 else 0).coerceAtMost(pan.length - head)
                FpeDataResult(0, track1?.let { fpe(key, it) }, track2?.let { fpe(key, it) },
                    pan.take(head) + fpe(key, pan.substring(head, pan.length - tail)) + pan.takeLast(tail),
                    expDate?.let { fpe(key, it) }, data.cvv2Manual?.let { fpe(key, it) }, chn?.let { fpe(key, it) },
                    dukpt.ksn.toHexString())
            }
        }
    }

    override fun getStandardBlock(
        contents: List<PSensitiveDataItem>, separator: String, blockMode: PBlockMode, paddingMode: PPaddingMode,
        icv: ByteArray?
    ) = standardBlock(terminal, dukpt.currentKey(), contents, separator, blockMode, paddingMode, icv)

    override fun getEmvTagsBlock(
        contents: List<String>, blockMode: PBlockMode, paddingMode: PPaddingMode, icv: ByteArray?
    ) = emvTagsBlock(terminal, dukpt.currentKey(), contents, blockMode, paddingMode, icv)
}

/**
 * A ChapterX data key: each block is CBC-encrypted with a random salt as the ICV. Blocks of card data also come
 * encrypted (ECB) under the terminal's local storage key as encLocalData, which translateBlock turns into a block;
 * the translated block keeps the local block's padding.
 */
class ChapterXDataKeyStandIn(private val terminal: Terminal, private val key: KeyRef) :
    IChapterXDataKeyWapper.Stub() {
    override fun queryLocalInterface(descriptor: String): IInterface? = null

    override fun getStatus() = key.status()

    override fun getStandardBlock(content: PSensitiveDataItem, paddingMode: PPaddingMode) =
        block(terminal.sensitiveData.itemForSde(content.sensitiveDataItem).ifEmpty { null }?.toByteArray(),
            paddingMode, ChapterXDataEncryptionResult(missingItems = listOf(content.sensitiveDataItem)))

    override fun getEmvTagsBlock(tag: Long, paddingMode: PPaddingMode) =
        block(terminal.sensitiveData.emvTag[tag], paddingMode, ChapterXDataEncryptionResult(missingTags = listOf(tag)))

    override fun translateBlock(encLocalData: String, paddingMode: PPaddingMode) =
        block(Crypto.decrypt(localKey(), encLocalData.hexToByteArray(), null), paddingMode,
            ChapterXDataEncryptionResult())

    private fun block(value: ByteArray?, paddingMode: PPaddingMode, missing: ChapterXDataEncryptionResult) =
        PChapterXDataEncryptionResult().apply {
            val dataKey = checkKey(key.get())
            val salt = ByteArray(Crypto.blockSize(dataKey)).also { SecureRandom().nextBytes(it) }
            chapterXDataEncryptionResult = value?.let {
                val padding = paddingMode.paddingMode
                ChapterXDataEncryptionResult(Crypto.encrypt(dataKey, Crypto.pad(it, padding, salt.size), salt),
                    salt = salt,
                    encLocalData = Crypto.encrypt(localKey(), Crypto.pad(it, padding), null).toHexString())
            } ?: missing
        }

    /** The terminal's own key for card data stored locally, made at its first use. */
    private fun localKey() = terminal.keyStore[LOCAL_KEY_ID]
        ?: ByteArray(16).also { SecureRandom().nextBytes(it); terminal.keyStore.inject(LOCAL_KEY_ID, it) }

    companion object {
        const val LOCAL_KEY_ID = "LOCAL_STORAGE"
    }
}

private fun checkKey(key: ByteArray?) = checkNotNull(key) { "No such key" }

private fun encrypt(
    key: ByteArray, data: ByteArray, blockMode: PBlockMode, paddingMode: PPaddingMode, icv: ByteArray?
) =
    Crypto.encrypt(key, Crypto.pad(data, paddingMode.paddingMode, Crypto.blockSize(key)),
        if (blockMode.blockMode == BlockMode.CBC) icv ?: ByteArray(Crypto.blockSize(key)) else null)

/** The card's items joined by [separator] (an item without value is empty), no block when none has a value. */
private fun standardBlock(
    terminal: Terminal, key: ByteArray, contents: List<PSensitiveDataItem>, separator: String, blockMode: PBlockMode,
    paddingMode: PPaddingMode, icv: ByteArray?
): PSdeDataEncryptionResult {
    val items = contents.map { it.sensitiveDataItem }
    val values = items.map { terminal.sensitiveData.itemForSde(it) }
    return PSdeDataEncryptionResult().apply {
        sdeDataEncryptionResult = SdeDataEncryptionResult(
            values.takeIf { it.any(String::isNotEmpty) }
                ?.let { encrypt(key, it.joinToString(separator).toByteArray(), blockMode, paddingMode, icv) },
            missingItems = items.filterIndexed { i, _ -> values[i].isEmpty() })
    }
}

/** The card's [contents] tags (Long.toString()) as TLV, no block when the card has none of them. */
private fun emvTagsBlock(
    terminal: Terminal, key: ByteArray, contents: List<String>, blockMode: PBlockMode, paddingMode: PPaddingMode,
    icv: ByteArray?
): PSdeDataEncryptionResult {
    val tags = contents.map { it.toLong() }
    val tlv = tags.mapNotNull { tag -> terminal.sensitiveData.emvTag[tag]?.let { TagValue(tag, it).berBytes() } }
    return PSdeDataEncryptionResult().apply {
        sdeDataEncryptionResult = SdeDataEncryptionResult(
            tlv.takeIf { it.isNotEmpty() }
                ?.let { encrypt(key, it.reduce(ByteArray::plus), blockMode, paddingMode, icv) },
            missingTags = tags.filter { it !in terminal.sensitiveData.emvTag })
    }
}

/** Format-preserving encryption: each digit (letter) moves on within the digits (letters) by the key's OFB stream. */
private fun fpe(key: ByteArray, text: String): String {
    val size = Crypto.blockSize(key)
    val stream = Crypto.encrypt(key, ByteArray((text.length + size - 1) / size * size), ByteArray(size))
    return text.mapIndexed { i, c ->
        val k = stream[i].toInt() and 0xFF
        when (c) {
            in '0'..'9' -> '0' + (c - '0' + k) % 10
            in 'A'..'Z' -> 'A' + (c - 'A' + k) % 26
            else -> c
        }
    }.joinToString("")
}
