/*
 * Parcels track 2 equivalent data: a PPan plus the expiration date, service code and discretionary
 * data strings, any of which may be null. The Parcel constructor reads them in the order
 * writeToParcel writes them, so adding a field means changing both together.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable

data class PTrack2EquivalentData(
    val pan: PPan?,
    val expirationDate: String?,
    val serviceCode: String?,
    val discretionaryData: String?) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(PPan::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flags are passed on to the nested PPan write.
        parcel.writeParcelable(pan, flags)
        parcel.writeString(expirationDate)
        parcel.writeString(serviceCode)
        parcel.writeString(discretionaryData)
    }

    companion object CREATOR : Parcelable.Creator<PTrack2EquivalentData> {
        override fun createFromParcel(parcel: Parcel): PTrack2EquivalentData {
            return PTrack2EquivalentData(parcel)
        }

        override fun newArray(size: Int): Array<PTrack2EquivalentData?> {
            return arrayOfNulls(size)
        }
    }
}
