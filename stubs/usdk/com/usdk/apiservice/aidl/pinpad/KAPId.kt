// Stand-in of the terminal's USDK service (com.usdk.apiservice), which this repository doesn't hold: only what 002_sdk calls.
package com.usdk.apiservice.aidl.pinpad

import android.os.Parcel
import android.os.Parcelable

data class KAPId(val regionId: Int, val kapId: Int) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(regionId)
        dest.writeInt(kapId)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<KAPId> {
        override fun createFromParcel(source: Parcel) = KAPId(source.readInt(), source.readInt())

        override fun newArray(size: Int) = arrayOfNulls<KAPId>(size)
    }
}
