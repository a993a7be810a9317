/*
 * Carries a Capk through a Parcel as its int index followed by its modulus, exponent, sha1 and
 * expiryDate strings.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable
import com.alnolix.ingp.types.emv.Capk

/**
 * Substituted for any string the parcel returns as null, so the rebuilt Capk gets non-null string
 * fields.
 */
private const val CONST_EMPTY: String = ""

class PCapk(val capk: Capk) : Parcelable {

    /**
     * Reads in exactly the write order, one int and then four strings; a mismatch would put, for
     * example, the exponent into the modulus field.
     */
    constructor(parcel: Parcel) : this(
            Capk(parcel.readInt(),
                    parcel.readString() ?: CONST_EMPTY,
                    parcel.readString() ?: CONST_EMPTY,
                    parcel.readString() ?: CONST_EMPTY,
                    parcel.readString() ?: CONST_EMPTY))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.capk.index)
        parcel.writeString(this.capk.modulus)
        parcel.writeString(this.capk.exponent)
        parcel.writeString(this.capk.sha1)
        parcel.writeString(this.capk.expiryDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PCapk> {
        override fun createFromParcel(parcel: Parcel): PCapk {
            return PCapk(parcel)
        }

        override fun newArray(size: Int): Array<PCapk?> {
            return arrayOfNulls(size)
        }
    }
}
