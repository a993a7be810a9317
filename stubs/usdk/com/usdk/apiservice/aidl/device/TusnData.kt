// Stand-in of the terminal's USDK service (com.usdk.apiservice), which this repository doesn't hold: only what 002_sdk calls.
package com.usdk.apiservice.aidl.device

import android.os.Parcel
import android.os.Parcelable

class TusnData(val tusn: String) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(tusn)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TusnData> {
        override fun createFromParcel(source: Parcel) = TusnData(source.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<TusnData>(size)
    }
}
