/*
 * Moves a script result byte array and an optional EmvError through a Parcel, writing the bytes
 * first and then the error as its enum name.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable

import com.alnolix.ingp.emv.EmvError

class PTapForScriptsResult() : Parcelable {
    var scriptResult: ByteArray? = null
    var emvError: EmvError? = null

    constructor(parcel: Parcel) : this() {
        scriptResult = parcel.createByteArray()
        val error = parcel.readString()
        if (!error.isNullOrEmpty()) {
            // The name is matched with valueOf, so a name that this side's EmvError does not
            // define throws IllegalArgumentException.
            emvError = EmvError.valueOf(error)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByteArray(scriptResult)
        // A null error is written as an empty string, and the reader then leaves emvError null.
        val result = emvError?.name ?: ""
        parcel.writeString(result)
    }

    companion object CREATOR : Parcelable.Creator<PTapForScriptsResult> {
        override fun createFromParcel(parcel: Parcel): PTapForScriptsResult {
            return PTapForScriptsResult(parcel)
        }

        override fun newArray(size: Int): Array<PTapForScriptsResult?> {
            return arrayOfNulls(size)
        }
    }
}
