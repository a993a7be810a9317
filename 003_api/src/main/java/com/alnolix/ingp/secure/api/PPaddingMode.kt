/*
 * Wraps a PaddingMode so it can cross a Parcel as a single Int holding its ordinal.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable

import com.alnolix.ingp.dev.security.PaddingMode

class PPaddingMode(val paddingMode: PaddingMode) :
    Parcelable {
    /**
     * Reading uses that Int as an index into values(), so both sides need the same constant order,
     * and an out-of-range Int throws ArrayIndexOutOfBoundsException.
     */
    constructor(parcel: Parcel) : this(
        PaddingMode.values()[parcel.readInt()]
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(paddingMode.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PPaddingMode> {
        override fun createFromParcel(parcel: Parcel): PPaddingMode {
            return PPaddingMode(parcel)
        }

        override fun newArray(size: Int): Array<PPaddingMode?> {
            return arrayOfNulls(size)
        }
    }
}
