/*
 * Sends a KeySystem through a Parcel as a single int ordinal and rebuilds it from
 * KeySystem.values().
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable

import com.alnolix.ingp.dev.security.KeySystem

class PKeySystem(val keySystem: KeySystem) : Parcelable {
    /**
     * Reading is only valid for ordinals written with the same enum order; for example, 0 always
     * maps back to the first declared constant.
     */
    constructor(parcel: Parcel) : this(
        KeySystem.values()[parcel.readInt()]
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(keySystem.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PKeySystem> {
        override fun createFromParcel(parcel: Parcel): PKeySystem {
            return PKeySystem(parcel)
        }

        override fun newArray(size: Int): Array<PKeySystem?> {
            return arrayOfNulls(size)
        }
    }
}
