/*
 * Sends a SensitiveDataItem as its enum ordinal and rebuilds it by indexing values(). Both sides
 * must therefore share the same constant order.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable

import com.alnolix.ingp.p2pe.SensitiveDataItem

class PSensitiveDataItem(val sensitiveDataItem: SensitiveDataItem) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sensitiveDataItem.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * An ordinal outside the local constants throws; for example, ordinal 5 against 3 constants
     * fails with ArrayIndexOutOfBoundsException.
     */
    constructor(parcel: Parcel) : this(SensitiveDataItem.values()[parcel.readInt()])

    companion object CREATOR : Parcelable.Creator<PSensitiveDataItem> {
        override fun createFromParcel(parcel: Parcel): PSensitiveDataItem {
            return PSensitiveDataItem(parcel)
        }

        override fun newArray(size: Int): Array<PSensitiveDataItem?> {
            return arrayOfNulls(size)
        }
    }
}
