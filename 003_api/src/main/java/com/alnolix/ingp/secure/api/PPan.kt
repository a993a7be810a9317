/*
 * Wraps a possibly null string so it can cross a Parcel as one string entry, and a null value
 * comes back as null because it is written and read unchanged.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable

data class PPan(val value: String?) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PPan> {
        override fun createFromParcel(parcel: Parcel): PPan {
            return PPan(parcel)
        }

        override fun newArray(size: Int): Array<PPan?> {
            return arrayOfNulls(size)
        }
    }
}
