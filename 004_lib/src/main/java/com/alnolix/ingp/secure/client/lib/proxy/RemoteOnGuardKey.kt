/*
 * Bridges the OnGuardKey interface to an IOnGuardKey binder for key status, KSN and sensitive data
 * encryption. Inputs are converted to parcelable forms, such as PSensitiveDataItem, PBlockMode,
 * PPaddingMode and tag numbers as strings, before each call, and results are unwrapped from the
 * returned objects. A null encryption result from either block method becomes a default
 * SdeDataEncryptionResult, while the FPE call passes null through.
 */
package com.alnolix.ingp.secure.client.lib.proxy

import com.alnolix.ingp.dev.security.BlockMode
import com.alnolix.ingp.dev.security.KeyStatus
import com.alnolix.ingp.dev.security.PaddingMode
import com.alnolix.ingp.p2pe.FpeDataResult
import com.alnolix.ingp.p2pe.OnGuardKey
import com.alnolix.ingp.p2pe.SdeDataEncryptionResult
import com.alnolix.ingp.p2pe.SensitiveDataItem
import com.alnolix.ingp.secure.api.IOnGuardKey
import com.alnolix.ingp.secure.api.PBlockMode
import com.alnolix.ingp.secure.api.PPaddingMode
import com.alnolix.ingp.secure.api.PSensitiveDataItem

class RemoteOnGuardKey constructor(
    private val onGuardKey: IOnGuardKey
) : OnGuardKey {
    /**
     * Unlike KSN, status is read once at construction and stored, so later reads never query the
     * binder and will not see status changes.
     */
    override val status: KeyStatus = onGuardKey.status.keyStatus
    override val KSN: ByteArray?
        get() {
            return onGuardKey.getKSN()
        }

    override fun nextKey(): ByteArray? {
        return onGuardKey.nextKey()
    }

    /**
     * If the binder returns null, the safe call yields null instead of throwing.
     */
    override fun getFPEEncBlock(sensitiveDataMode: Int, nbBin: Int, extensiveFlag: Boolean,
                                encPanEnd: Boolean): FpeDataResult? {
        return onGuardKey.getFPEEncBlock(
            sensitiveDataMode, nbBin, extensiveFlag, encPanEnd)
            ?.fpeData
    }

    override fun getStandardBlock(
        contents: List<SensitiveDataItem>, separator: String, blockMode: BlockMode,
        paddingMode: PaddingMode, icv: ByteArray?
    ):SdeDataEncryptionResult {
        // Items are wrapped one to one in order, so an empty list sends an empty list.
        val contentParcelable = mutableListOf<PSensitiveDataItem>()
        contents.forEach { item ->
            contentParcelable.add(PSensitiveDataItem(item))
        }

        return  onGuardKey.getStandardBlock(
            contentParcelable, separator, PBlockMode(blockMode), PPaddingMode(paddingMode), icv)
            .sdeDataEncryptionResult?:SdeDataEncryptionResult()
    }

    override fun getEmvTagsBlock(
        contents: List<Long>, blockMode: BlockMode, paddingMode: PaddingMode, icv: ByteArray?
    ): SdeDataEncryptionResult {
        // Tags go over as decimal strings: a tag of 0x9F02 is sent as "40706", not as hex.
        val contentsString = mutableListOf<String>()
        contents.forEach { item ->
            contentsString.add(item.toString())
        }

        return onGuardKey.getEmvTagsBlock(
            contentsString, PBlockMode(blockMode), PPaddingMode(paddingMode), icv)
                .sdeDataEncryptionResult?:SdeDataEncryptionResult()
    }
}
