/*
 * Wraps the IChapterXDataKeyWapper binder as a ChapterXDataKey, converting PaddingMode and
 * SensitiveDataItem into their P-prefixed forms before each call and unwrapping
 * chapterXDataEncryptionResult from the reply. When that reply field is null, each method logs a
 * warning naming itself and returns a default ChapterXDataEncryptionResult, so callers never get
 * null. Binder exceptions are not caught here.
 */
package com.alnolix.ingp.secure.client.lib.proxy

import com.alnolix.ingp.dev.security.KeyStatus
import com.alnolix.ingp.dev.security.PaddingMode
import com.alnolix.ingp.p2pe.ChapterXDataEncryptionResult
import com.alnolix.ingp.p2pe.ChapterXDataKey
import com.alnolix.ingp.p2pe.SensitiveDataItem
import com.alnolix.ingp.secure.api.IChapterXDataKeyWapper
import com.alnolix.ingp.secure.api.PPaddingMode
import com.alnolix.ingp.secure.api.PSensitiveDataItem
import com.alnolix.ingp.secure.client.lib.common.LogUtils

class RemoteChapterXDataKey(private val chapterXDataKeyBinder: IChapterXDataKeyWapper) : ChapterXDataKey {
    /**
     * Nothing is cached: each read of status goes back to the binder.
     */
    override val status: KeyStatus
        get() = chapterXDataKeyBinder.status.keyStatus

    override fun getEmvTagsBlock(tag: Long, paddingMode: PaddingMode): ChapterXDataEncryptionResult {
        // On null, the value of LogUtils.w is discarded, and run yields a default-constructed
        // result as the return value.
        return chapterXDataKeyBinder.getEmvTagsBlock(tag, PPaddingMode(paddingMode)).chapterXDataEncryptionResult ?: LogUtils.w("The result of getEmvTagsBlock is null").run { ChapterXDataEncryptionResult() }
    }

    override fun getStandardBlock(
        content: SensitiveDataItem,
        paddingMode: PaddingMode
    ): ChapterXDataEncryptionResult {
        return chapterXDataKeyBinder.getStandardBlock(PSensitiveDataItem(content) , PPaddingMode(paddingMode)).chapterXDataEncryptionResult ?: LogUtils.w("The result of getStandardBlock is null").run { ChapterXDataEncryptionResult() }
    }

    /**
     * encLocalData is forwarded unchanged, and only the padding mode is converted.
     */
    override fun translateBlock(encLocalData: String, paddingMode: PaddingMode): ChapterXDataEncryptionResult {
        return chapterXDataKeyBinder.translateBlock(encLocalData, PPaddingMode(paddingMode)).chapterXDataEncryptionResult ?: LogUtils.w("The result of translateBlock is null").run { ChapterXDataEncryptionResult() }
    }
}
