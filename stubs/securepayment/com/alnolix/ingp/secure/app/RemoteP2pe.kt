// Stand-in of the SecurePayment service's one binder (the service is not in this repository): the SDE feature
// over the terminal's readers, keypad and secure element.
package com.alnolix.ingp.secure.app

import android.os.IInterface
import com.alnolix.ingp.secure.api.IChapterXKeySetWapper
import com.alnolix.ingp.secure.api.IOnGuardKey
import com.alnolix.ingp.secure.api.IRemoteP2PE
import com.alnolix.ingp.secure.api.ISdeKeysetWrapper
import com.alnolix.ingp.secure.api.ISdeMacKey
import com.alnolix.ingp.secure.api.ISdePinKey
import com.alnolix.ingp.secure.api.PEmvConfig
import com.alnolix.ingp.secure.api.PSdeConfig
import com.alnolix.ingp.secure.api.PSensitiveDataInfo

class RemoteP2pe(private val terminal: Terminal) : IRemoteP2PE.Stub() {
    private val cardDetection = CardDetectionStandIn(terminal)
    private val emvSteps = EmvStepsStandIn(terminal)
    private val manualCardEntry = ManualCardEntryStandIn(terminal)
    private val secureElement = SecureElementStandIn(terminal)
    private val iccReader = IccReaderStandIn(terminal)
    private val rfReader = RfReaderStandIn(terminal)

    /** As between two apps: the client's calls cross a Parcel through aidl's Proxy. */
    override fun queryLocalInterface(descriptor: String): IInterface? = null

    override fun init(emvConfig: PEmvConfig, sdeConfig: PSdeConfig) {
        terminal.emvConfig = emvConfig.emvConfig
        terminal.sdeConfig = sdeConfig.sdeConfig
    }

    override fun reloadEmvConfig(emvConfig: PEmvConfig) {
        terminal.emvConfig = emvConfig.emvConfig
    }

    override fun getCardDetection() = cardDetection

    override fun getEmvSteps() = emvSteps

    override fun getManualCardEntry() = manualCardEntry

    override fun getSecureElement() = secureElement

    override fun getSdeKeys(keyId: String): ISdeKeysetWrapper = SdeKeysetStandIn(terminal, keyId)

    override fun getPinSessionKey(keyId: String): ISdePinKey? = sdePinSessionKey(terminal, keyId)

    override fun getMacSessionKey(keyId: String): ISdeMacKey? = sdeMacSessionKey(terminal, keyId)

    override fun getUsdkOnGuardKey(keyId: String): IOnGuardKey? = onGuardKey(terminal, keyId)

    override fun getSensitiveDataInfo(sensitiveDataMode: Int) =
        PSensitiveDataInfo().apply { sensitiveDataInfo = terminal.sensitiveData.getInfo(sensitiveDataMode) }

    override fun getChapterXKeys(keyId: String): IChapterXKeySetWapper = ChapterXKeySetStandIn(terminal, keyId)

    override fun isP2PEEnabled() = terminal.sdeConfig != null

    override fun endTransaction() = terminal.sensitiveData.clear()

    override fun getIccReader() = iccReader

    override fun getRfReader() = rfReader
}
