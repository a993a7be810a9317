package com.alnolix.ingp.p2pe

import com.alnolix.ingp.dev.security.SecureElement
import com.alnolix.ingp.emv.CardDetection
import com.alnolix.ingp.emv.EmvSteps

/**
 * This class provides access to the SDE feature
 */
interface SdeProvider {
    /**
     * Card Detection management object for SDE
     */
    val cardDetection: CardDetection

    /**
     * EMV Steps management object for SDE
     */
    val emvSteps: EmvSteps

    /**
     * Manual Card Entry object for SDE
     */
    val manualCardEntry: ManualEntry

    /**
     * Secure Element object for SDE
     */
    val secureElement: SecureElement

    /**
     * Returns the set of SDE keys represented by an [SdeKeyset] instance
     *
     * @param keyId Name of the key to use.
     *
     * @return sde key set represented by an instance of [SdeKeyset]
     *
     */
    fun getSdeKeys(keyId: String): SdeKeyset

    /**
     * Returns PIN session key represented by an instance of [SdePinKey]
     *
     * @param keyId Name of the key.
     *
     * @return A PIN key instance or null if the key does not exist.
     *
     */
    fun getPinSessionKey(keyId: String): SdePinKey?

    /**
     * Returns the MAC session key represented by an [SdeMacKey] instance.
     *
     * @param keyId name of the key to use.
     *
     * @return The MAC key instance or null if the key does not exist.
     *
     */
    fun getMacSessionKey(keyId: String): SdeMacKey?

    /**
     * Returns the USDK OnGuard key represented by an [OnGuardKey] instance.
     *
     * @param keyId Name of the key to use.
     *
     * @return A key instance or null if the key does not exist.
     *
     */
    fun getUsdkOnGuardKey(keyId: String): OnGuardKey?

    /**
     * Returns the information for a given sensitive data mode represented by an [SensitiveDataInfo] instance.
     *
     * @param sensitiveDataMode A [SensitiveDataMode] constant.
     *
     * @return The information on sensitive data, or null if none is available.
     *
     */
    fun getSensitiveDataInfo(sensitiveDataMode: Int): SensitiveDataInfo?

    /**
     * Returns the set of keys represented by an [ChapterXKeySet] instance.
     *
     * @param keyId Key identifier.
     *
     * @return A set of keys instance.
     *
     */
    fun getChapterXKeys(keyId: String): ChapterXKeySet

    /**
     * Returns the P2PE feature activated on the device.
     */
    val isP2PEEnabled: Boolean

    /**
     * Unmount sensitive data (internal render).
     */
    fun endTransaction()
}
