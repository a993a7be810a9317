// Stand-in of the terminal's USDK service (com.usdk.apiservice), which this repository doesn't hold: only what 002_sdk calls.
package com.usdk.apiservice.aidl.device

import android.os.Parcel
import android.os.Parcelable

class DeviceInfo(val romVersion: String, val firmwareVersion: String, val hardwareVersion: String) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(romVersion)
        dest.writeString(firmwareVersion)
        dest.writeString(hardwareVersion)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DeviceInfo> {
        override fun createFromParcel(source: Parcel) =
            DeviceInfo(source.readString()!!, source.readString()!!, source.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<DeviceInfo>(size)
    }
}
