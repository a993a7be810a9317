/*
 * Parcels a KeyUsage as its ordinal; the Parcel constructor turns that int back into the constant
 * at the same index.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable

import com.alnolix.ingp.dev.security.KeyUsage

/**
 * keyUsage is a var; writeToParcel sends the value it holds when called.
 */
class PKeyUsage(var keyUsage: KeyUsage) : Parcelable {
    constructor(parcel: Parcel) : this(KeyUsage.values()[parcel.readInt()])

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(keyUsage.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PKeyUsage> {
        override fun createFromParcel(parcel: Parcel): PKeyUsage {
            return PKeyUsage(parcel)
        }

        override fun newArray(size: Int): Array<PKeyUsage?> {
            return arrayOfNulls(size)
        }
    }
}
