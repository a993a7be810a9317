/*
 * Wraps the PinEntryStatus from the emv package, not the one in dev.security, so it can cross a
 * Parcel as a single Int ordinal.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable

import com.alnolix.ingp.emv.PinEntryStatus

class PPinEntryStatus(val pinEntryStatus: PinEntryStatus) :
    Parcelable {
    /**
     * values() is indexed by that Int, so both ends must agree on constant order, and an
     * out-of-range Int throws.
     */
    constructor(parcel: Parcel) : this(
        PinEntryStatus.values()[parcel.readInt()]

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pinEntryStatus.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PPinEntryStatus> {
        override fun createFromParcel(parcel: Parcel): PPinEntryStatus {
            return PPinEntryStatus(parcel)
        }

        override fun newArray(size: Int): Array<PPinEntryStatus?> {
            return arrayOfNulls(size)
        }
    }
}
