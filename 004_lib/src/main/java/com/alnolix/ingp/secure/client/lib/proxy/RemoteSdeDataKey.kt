/*
 * Exposes an SdeDataKey whose operations run over IPC on an ISdeDataKey binder. Each call converts
 * its arguments into the forms the binder takes (PBlockMode, PPaddingMode, PSensitiveDataItem, or
 * plain strings for tags), invokes the binder, and unwraps the returned holder into the plain
 * result type.
 */
package com.alnolix.ingp.secure.client.lib.proxy

import com.alnolix.ingp.dev.security.BlockMode
import com.alnolix.ingp.dev.security.KeyStatus
import com.alnolix.ingp.dev.security.PaddingMode
import com.alnolix.ingp.p2pe.SdeDataEncryptionResult
import com.alnolix.ingp.p2pe.SdeDataKey
import com.alnolix.ingp.p2pe.SensitiveDataItem
import com.alnolix.ingp.secure.api.ISdeDataKey
import com.alnolix.ingp.secure.api.PBlockMode
import com.alnolix.ingp.secure.api.PPaddingMode
import com.alnolix.ingp.secure.api.PSensitiveDataItem

public class RemoteSdeDataKey internal constructor(
    /** Opaque type wrapper for underlying Ingenico marketplace proxy object. */
    private val dataKeyBinder: ISdeDataKey
) : SdeDataKey {
    /** @see [ISdeDataKey.getStatus] */
    override val status: KeyStatus get() {
        // The status is read through the binder on every access and unwrapped from its parcelable
        // holder; nothing is cached.
        return dataKeyBinder.status.keyStatus
    }

    /** @see [ISdeDataKey.getEmvTagsBlock] */
    override fun getEmvTagsBlock(
        contents: List<Long>,
        blockMode: BlockMode,
        paddingMode: PaddingMode,
        icv: ByteArray?
    ): SdeDataEncryptionResult {
        // Tags cross IPC as decimal strings built by Long.toString(), so tag 90L becomes "90" and
        // not a hex form.
        val contentsString: MutableList<String> = mutableListOf()
        contents.forEach {
            contentsString.add(it.toString())
        }
        val result = dataKeyBinder.getEmvTagsBlock(
            contentsString,
            PBlockMode(blockMode), PPaddingMode(paddingMode), icv
        )

        // If the returned holder has no result, an empty default SdeDataEncryptionResult is
        // returned instead of null.
        return result.sdeDataEncryptionResult ?: SdeDataEncryptionResult()
    }

    /** @see [ISdeDataKey.getStandardBlock] */
    override fun getStandardBlock(
        contents: List<SensitiveDataItem>,
        separator: String,
        blockMode: BlockMode,
        paddingMode: PaddingMode,
        icv: ByteArray?
    ): SdeDataEncryptionResult {
        // Each SensitiveDataItem is wrapped one-to-one in PSensitiveDataItem, and input order is
        // kept.
        val contentParcelable: MutableList<PSensitiveDataItem> = mutableListOf()
        contents.forEach {
            contentParcelable.add(PSensitiveDataItem(it))
        }
        val result = dataKeyBinder.getStandardBlock(
            contentParcelable, separator,
            PBlockMode(blockMode), PPaddingMode(paddingMode), icv
        )
        return result.sdeDataEncryptionResult ?: SdeDataEncryptionResult()
    }
}
