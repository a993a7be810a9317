/*
 * Carries an AID's raw bytes through a Parcel as one byte array.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable

class PAid(var input: ByteArray) : Parcelable {

    /**
     * A null array read from the parcel becomes an empty array, so input is non-null after
     * reading.
     */
    constructor(parcel: Parcel) : this(parcel.createByteArray() ?: ByteArray(0))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByteArray(input)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PAid> {
        override fun createFromParcel(parcel: Parcel) = PAid(parcel)
        override fun newArray(size: Int): Array<PAid?> = arrayOfNulls(size)
    }
}
