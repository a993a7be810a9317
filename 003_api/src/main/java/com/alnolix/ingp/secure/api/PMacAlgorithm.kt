/*
 * Wraps a MacAlgorithm for a Parcel, writing its ordinal and reading it back by index into
 * MacAlgorithm.values().
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable

import com.alnolix.ingp.dev.security.MacAlgorithm

class PMacAlgorithm(val macAlgorithm: MacAlgorithm) : Parcelable {
    constructor(parcel: Parcel) : this(
        MacAlgorithm.values()[parcel.readInt()]
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(macAlgorithm.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Creator used by Parcel readers; newArray returns a null-filled array of the requested size
     * for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<PMacAlgorithm> {
        override fun createFromParcel(parcel: Parcel): PMacAlgorithm {
            return PMacAlgorithm(parcel)
        }

        override fun newArray(size: Int): Array<PMacAlgorithm?> {
            return arrayOfNulls(size)
        }
    }
}
