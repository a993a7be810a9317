/*
 * Moves a ChapterXDataEncryptionResult through a Parcel by writing the encrypted block, the
 * missing items wrapped as PSensitiveDataItem, the missing tags, the salt and encLocalData in that
 * order, and reading them back in the same order in the Parcel constructor. A null result still
 * fills every slot with null arrays, a null string and two empty lists, so the read side stays
 * aligned. After reading, the property is always non-null, even if it was null when written.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable
import com.alnolix.ingp.p2pe.ChapterXDataEncryptionResult
import com.alnolix.ingp.p2pe.SensitiveDataItem

class PChapterXDataEncryptionResult() : Parcelable {

    /**
     * Stays null until a caller sets it or the Parcel constructor fills it.
     */
    var chapterXDataEncryptionResult: ChapterXDataEncryptionResult? = null

    constructor(parcel: Parcel) : this() {
        // createByteArray gives null when a null array was written, so the block and the salt can
        // both come back null.
        val encBlock = parcel.createByteArray()

        val pMissingItems = ArrayList<PSensitiveDataItem>()
        parcel.readList(pMissingItems, PSensitiveDataItem::class.java.classLoader)

        val missingItems = ArrayList<SensitiveDataItem>()
        // Unwraps each parcelled item back into its domain object, keeping the order.
        pMissingItems.forEach { missingItems.add(it.sensitiveDataItem) }

        val missingTags = ArrayList<Long>()

        // Reads the tags with the same generic list encoding that writeList used on the write
        // side.
        parcel.readList(missingTags, Long::class.java.classLoader)
        val salt = parcel.createByteArray()
        val encLocalData = parcel.readString()

        this.chapterXDataEncryptionResult = ChapterXDataEncryptionResult(
            encryptedBlock = encBlock,
            missingItems = missingItems,
            missingTags = missingTags,
            salt = salt,
            encLocalData = encLocalData
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByteArray(chapterXDataEncryptionResult?.encryptedBlock)
        val missingItems: MutableList<PSensitiveDataItem> = ArrayList()
        // A null result or a null item list writes an empty list instead of nothing.
        chapterXDataEncryptionResult?.missingItems?.let { items ->
            items.forEach {
            missingItems.add(PSensitiveDataItem(sensitiveDataItem = it))
            }
        }
        parcel.writeList(missingItems.toList())

        val missingTags: MutableList<Long> = ArrayList()
        chapterXDataEncryptionResult?.missingTags?.let { tags ->
            tags.forEach {
                missingTags.add(it)
            }
        }
        parcel.writeList(missingTags.toList())
        parcel.writeByteArray(chapterXDataEncryptionResult?.salt)
        parcel.writeString(chapterXDataEncryptionResult?.encLocalData)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PChapterXDataEncryptionResult> {

        override fun createFromParcel(parcel: Parcel): PChapterXDataEncryptionResult {
            return PChapterXDataEncryptionResult(parcel)
        }

        override fun newArray(size: Int): Array<PChapterXDataEncryptionResult?> {
            return arrayOfNulls(size)
        }

    }
}
