/*
 * Carries an SdeDataEncryptionResult across a Parcel in the order encrypted block, missing
 * sensitive items, missing tags. Each missing item is wrapped in PSensitiveDataItem for the list.
 * The Parcel constructor always builds a result object, even when the writer's result was null.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable

import com.alnolix.ingp.p2pe.SdeDataEncryptionResult

/**
 * P2Pe SDE Data Encryption result parcelable mechanism
 */
class PSdeDataEncryptionResult() : Parcelable {

    /**
     * Null only when built with the no-argument constructor.
     */
    var sdeDataEncryptionResult: SdeDataEncryptionResult? = null

    constructor(parcel: Parcel) : this() {
        val encryptedBlock = parcel.createByteArray()
        val pMissingItems = ArrayList<PSensitiveDataItem>()
        parcel.readList(pMissingItems, PSensitiveDataItem::class.java.classLoader)
        // Unwraps each parcelled item back to its SensitiveDataItem.
        val missingItems = pMissingItems.map { it.sensitiveDataItem }
        val missingTags = ArrayList<Long>()
        // Tags come back as boxed Long values loaded with the Long class loader.
        parcel.readList(missingTags, Long::class.java.classLoader)

        sdeDataEncryptionResult = SdeDataEncryptionResult(encryptedBlock, missingItems, missingTags)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByteArray(sdeDataEncryptionResult?.encryptedBlock)
        // A null missingItems list is written as an empty list, while a null missingTags is passed
        // to writeList as null.
        val missingItems = ArrayList<PSensitiveDataItem>()
        sdeDataEncryptionResult?.missingItems?.forEach {
            missingItems.add(PSensitiveDataItem(it))
        }
        parcel.writeList(missingItems.toList())
        parcel.writeList(sdeDataEncryptionResult?.missingTags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PSdeDataEncryptionResult> {
        override fun createFromParcel(parcel: Parcel): PSdeDataEncryptionResult {
            return PSdeDataEncryptionResult(parcel)
        }

        override fun newArray(size: Int): Array<PSdeDataEncryptionResult?> {
            return arrayOfNulls(size)
        }
    }
}
