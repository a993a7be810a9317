/*
 * Wraps a PosEntryMode so it can cross a Parcel as one Int, the constant's ordinal.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable

import com.alnolix.ingp.types.emv.PosEntryMode

class PPosEntryMode(val posEntryMode: PosEntryMode) : Parcelable {
    /**
     * Reading uses that Int as an index into values(), so both sides need the same constant order,
     * and any Int outside it throws ArrayIndexOutOfBoundsException.
     */
    constructor(parcel: Parcel) : this(
        PosEntryMode.values()[parcel.readInt()]
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(posEntryMode.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PPosEntryMode> {
        override fun createFromParcel(parcel: Parcel): PPosEntryMode {
            return PPosEntryMode(parcel)
        }

        override fun newArray(size: Int): Array<PPosEntryMode?> {
            return arrayOfNulls(size)
        }
    }
}
