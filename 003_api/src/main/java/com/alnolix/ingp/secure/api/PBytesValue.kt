/*
 * Holds an optional byte array that is written to and read from a Parcel, with null kept distinct
 * from an empty array.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable

class PBytesValue(var value: ByteArray? = null) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.createByteArray())

    /**
     * Refills this instance in place rather than building a new one, reading the same single array
     * that writeToParcel writes.
     */
    fun readFromParcel(parcel: Parcel) {
        value = parcel.createByteArray()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByteArray(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PBytesValue> {
        override fun createFromParcel(parcel: Parcel): PBytesValue {
            return PBytesValue(parcel)
        }

        override fun newArray(size: Int): Array<PBytesValue?> {
            return arrayOfNulls(size)
        }
    }
}
