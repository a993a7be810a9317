package com.alnolix.ingp.secure.client.lib.proxy

import com.alnolix.ingp.dev.security.SecureElement
import com.alnolix.ingp.emv.CardDetection
import com.alnolix.ingp.emv.EmvSteps
import com.alnolix.ingp.p2pe.ChapterXKeySet
import com.alnolix.ingp.p2pe.ManualEntry
import com.alnolix.ingp.p2pe.OnGuardKey
import com.alnolix.ingp.p2pe.SdeKeyset
import com.alnolix.ingp.p2pe.SdeMacKey
import com.alnolix.ingp.p2pe.SdePinKey
import com.alnolix.ingp.p2pe.SdeProvider
import com.alnolix.ingp.p2pe.SensitiveDataInfo
import com.alnolix.ingp.secure.api.IRemoteP2PE
import com.alnolix.ingp.secure.client.lib.reader.IccReaderResult
import com.alnolix.ingp.secure.client.lib.reader.RfReaderResult

/**
 * Proxy that invokes an IPC call for opaque resource [p2peBinder].
 *
 * @see[SdeProvider]
 * @see[IRemoteP2PE]
 */
class RemoteSdeProvider internal constructor(
    private val p2peBinder: IRemoteP2PE
) : SdeProvider {
    override val cardDetection: CardDetection = RemoteCardDetection(p2peBinder.cardDetection)

    override val emvSteps: EmvSteps = RemoteEmvSteps(p2peBinder.emvSteps)

    override val manualCardEntry: ManualEntry = RemoteManualCardEntry(p2peBinder.manualCardEntry)

    override val secureElement: SecureElement = RemoteSecureElement(p2peBinder.secureElement)

    /** The chip card reader. */
    val iccReader: IccReaderResult = RemoteIccReader(p2peBinder.iccReader)

    /** The contactless card reader. */
    val rfReader: RfReaderResult = RemoteRfReader(p2peBinder.rfReader)

    override fun getSdeKeys(keyId: String): SdeKeyset = p2peBinder.getSdeKeys(keyId).toSdeKeyset()

    override fun getPinSessionKey(keyId: String): SdePinKey? =
        p2peBinder.getPinSessionKey(keyId)?.let { RemoteSdePinKey(it) }

    override fun getMacSessionKey(keyId: String): SdeMacKey? =
        p2peBinder.getMacSessionKey(keyId)?.let { RemoteSdeMacKey(it) }

    override fun getUsdkOnGuardKey(keyId: String): OnGuardKey? =
        p2peBinder.getUsdkOnGuardKey(keyId)?.let { RemoteOnGuardKey(it) }

    override fun getSensitiveDataInfo(sensitiveDataMode: Int): SensitiveDataInfo? =
        p2peBinder.getSensitiveDataInfo(sensitiveDataMode)?.sensitiveDataInfo

    override fun getChapterXKeys(keyId: String): ChapterXKeySet =
        p2peBinder.getChapterXKeys(keyId).convertToChapterXKeySet()

    override val isP2PEEnabled: Boolean
        get() = p2peBinder.isP2PEEnabled

    override fun endTransaction() = p2peBinder.endTransaction()
}
