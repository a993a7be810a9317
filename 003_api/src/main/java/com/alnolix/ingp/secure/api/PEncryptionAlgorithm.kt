/*
 * Parcels an EncryptionAlgorithm as its ordinal int, so reordering or inserting constants changes
 * which algorithm a sent ordinal maps to.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable
import com.alnolix.ingp.p2pe.EncryptionAlgorithm

class PEncryptionAlgorithm(var algo: EncryptionAlgorithm) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(algo.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PEncryptionAlgorithm> {

        override fun createFromParcel(parcel: Parcel): PEncryptionAlgorithm {
            return PEncryptionAlgorithm(parcel)
        }

        override fun newArray(size: Int): Array<PEncryptionAlgorithm?> {
            return arrayOfNulls(size)
        }


    }

    /**
     * Looks the ordinal back up in values(); a negative or too large int throws
     * ArrayIndexOutOfBoundsException.
     */
    constructor(parcel: Parcel) : this(EncryptionAlgorithm.values()[parcel.readInt()])

}
