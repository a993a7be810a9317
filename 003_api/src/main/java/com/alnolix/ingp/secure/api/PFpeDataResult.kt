/*
 * Moves an FpeDataResult across a Parcel as one int followed by seven strings, which are read back
 * by position into the FpeDataResult constructor.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable

import com.alnolix.ingp.p2pe.FpeDataResult

class PFpeDataResult() : Parcelable {
    var fpeData: FpeDataResult? = null

    constructor(parcel: Parcel) : this() {
        // Always builds an FpeDataResult, so a writer whose fpeData was null yields one with
        // status -1 and empty strings rather than null.
        fpeData = FpeDataResult(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The reads pass values by position, so this write order must match the constructor's
            // parameter order; -1 and "" are the placeholders written when fpeData is null.
            writeInt(fpeData?.status ?: -1)
            writeString(fpeData?.encTrack1 ?: "")
            writeString(fpeData?.encTrack2 ?: "")
            writeString(fpeData?.encPan ?: "")
            writeString(fpeData?.encExpDate ?: "")
            writeString(fpeData?.encCVV ?: "")
            writeString(fpeData?.encChn ?: "")
            writeString(fpeData?.ksn ?: "")
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PFpeDataResult> {
        override fun createFromParcel(parcel: Parcel): PFpeDataResult {
            return PFpeDataResult(parcel)
        }

        override fun newArray(size: Int): Array<PFpeDataResult?> {
            return arrayOfNulls(size)
        }
    }
}
