/*
 * Moves an amount through a Parcel as three fields, written and read in this order: the long
 * value, the decimal shift and the currency code.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable

/**
 * The no-argument form leaves all three fields at zero until they are set.
 */
class PAmount() : Parcelable {
    var value: Long = 0

    //the character position of the decimal point
    //e.g. 123.456 -> 3
    var decimalShift: Int = 0

    var currencyCode: Int = 0

    /**
     * Reads in the same order writeToParcel writes; changing one side alone shifts every later
     * field, e.g. the decimal shift would be read as part of the value.
     */
    constructor(parcel: Parcel) : this() {
        this.value = parcel.readLong()
        this.decimalShift = parcel.readInt()
        this.currencyCode = parcel.readInt()
    }

    constructor(value: Long, decimalShift: Int, currencyCode: Int) : this() {
        this.value = value
        this.decimalShift = decimalShift
        this.currencyCode = currencyCode
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(this.value)
        parcel.writeInt(this.decimalShift)
        parcel.writeInt(this.currencyCode)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PAmount> {
        override fun createFromParcel(parcel: Parcel): PAmount {
            return PAmount(parcel)
        }

        override fun newArray(size: Int): Array<PAmount?> {
            return arrayOfNulls(size)
        }
    }
}
