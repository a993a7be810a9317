/*
 * Wraps a KeyBlockFormat enum value for a Parcel by sending only its ordinal; the reader indexes
 * values() with it, so both ends must share one constant order.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable

import com.alnolix.ingp.dev.security.KeyBlockFormat

class PKeyBlockFormat(val keyBlockFormat: KeyBlockFormat) : Parcelable {
    /**
     * An ordinal outside values() throws ArrayIndexOutOfBoundsException.
     */
    constructor(parcel: Parcel) : this(
        KeyBlockFormat.values()[parcel.readInt()]

    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(keyBlockFormat.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PKeyBlockFormat> {
        override fun createFromParcel(parcel: Parcel): PKeyBlockFormat {
            return PKeyBlockFormat(parcel)
        }

        override fun newArray(size: Int): Array<PKeyBlockFormat?> {
            return arrayOfNulls(size)
        }
    }
}
