/*
 * Holds a single Int that crosses a Parcel as one writeInt and readInt pair.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable

class PIntValue(var value: Int = 0) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt()
    )

    /**
     * Refills an existing instance in place, the call that AIDL-generated code makes for out and
     * inout parameters.
     */
    fun readFromParcel(parcel: Parcel) {
        value = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PIntValue> {
        override fun createFromParcel(parcel: Parcel): PIntValue {
            return PIntValue(parcel)
        }

        override fun newArray(size: Int): Array<PIntValue?> {
            return arrayOfNulls(size)
        }
    }
}
