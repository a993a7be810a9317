/*
 * Wraps a PinBlockFormat so it can cross a Parcel as one Int, the constant's ordinal.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable

import com.alnolix.ingp.dev.security.PinBlockFormat

class PPinBlockFormat(val pinBlockFormat: PinBlockFormat) :
    Parcelable {
    /**
     * The Int is used as an index into values(), so sender and receiver must share the same
     * constant order, and an index outside the array throws ArrayIndexOutOfBoundsException.
     */
    constructor(parcel: Parcel) : this(
        PinBlockFormat.values()[parcel.readInt()]
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pinBlockFormat.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PPinBlockFormat> {
        override fun createFromParcel(parcel: Parcel): PPinBlockFormat {
            return PPinBlockFormat(parcel)
        }

        override fun newArray(size: Int): Array<PPinBlockFormat?> {
            return arrayOfNulls(size)
        }
    }
}
