/*
 * Sends one tag number and its byte value through a Parcel, writing the long tag before the byte
 * array and reading them back in that order.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable

class PTagValue(val tag: Long, val value: ByteArray?) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.createByteArray()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(tag)
        // A null array is written as such, and createByteArray returns null for it on the reading
        // side.
        parcel.writeByteArray(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PTagValue> {
        override fun createFromParcel(parcel: Parcel): PTagValue {
            return PTagValue(parcel)
        }

        override fun newArray(size: Int): Array<PTagValue?> {
            return arrayOfNulls(size)
        }
    }
}
