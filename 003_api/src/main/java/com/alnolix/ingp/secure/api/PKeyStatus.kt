/*
 * Passes a KeyStatus across a Parcel as its ordinal and recovers it by indexing
 * KeyStatus.values().
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable

import com.alnolix.ingp.dev.security.KeyStatus

class PKeyStatus(val keyStatus: KeyStatus) : Parcelable {
    /**
     * The enum order must match on both sides; reordering the constants would change which status
     * is read, and an out-of-range int throws ArrayIndexOutOfBoundsException.
     */
    constructor(parcel: Parcel) : this(
        KeyStatus.values()[parcel.readInt()]
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(keyStatus.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PKeyStatus> {
        override fun createFromParcel(parcel: Parcel): PKeyStatus {
            return PKeyStatus(parcel)
        }

        override fun newArray(size: Int): Array<PKeyStatus?> {
            return arrayOfNulls(size)
        }
    }
}
