/*
 * Carries the outcome of a manual entry across a Parcel as an optional ManualEntryError and three
 * optional strings, written and read in the fixed order error, panBlock, expiredDate, cvv. Each
 * null is written as an empty string, so a null string field comes back as an empty string, and an
 * empty or unknown error name comes back as null.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable

class PManualEntryResult() : Parcelable {
    var error: ManualEntryError? = null
    var panBlock: String? = null
    var expiredDate: String? = null
    var cvv: String? = null

    constructor(parcel: Parcel) : this() {
        val errorStr = parcel.readString()
        // valueOf throws on a name the receiving build does not know, so that case is caught and
        // becomes null rather than failing the whole read.
        error = if (errorStr.isNullOrEmpty()) null else try {
            ManualEntryError.valueOf(errorStr)
        } catch (e: IllegalArgumentException) {
            null
        }
        panBlock = parcel.readString()
        expiredDate = parcel.readString()
        cvv = parcel.readString()
    }

    constructor(
        error: ManualEntryError?,
        panBlock: String?,
        expiredDate: String?,
        cvv: String?
    ) : this() {
        this.error = error
        this.panBlock = panBlock
        this.expiredDate = expiredDate
        this.cvv = cvv
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(error?.name ?: "")
        parcel.writeString(panBlock ?: "")
        parcel.writeString(expiredDate ?: "")
        parcel.writeString(cvv ?: "")
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PManualEntryResult> {
        override fun createFromParcel(parcel: Parcel): PManualEntryResult {
            return PManualEntryResult(parcel)
        }

        override fun newArray(size: Int): Array<PManualEntryResult?> {
            return arrayOfNulls(size)
        }
    }
}
