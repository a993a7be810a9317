/*
 * Carries a SensitiveDataInfo across a Parcel as a presence flag followed by twelve fields in
 * fixed order. Booleans travel as 1 or 0 ints, and the reader treats only 1 as true. When the flag
 * is 0 nothing else is written or read, and the rebuilt sensitiveDataInfo stays null.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable

import com.alnolix.ingp.p2pe.SensitiveDataInfo

/**
 * P2PE SensitiveDataInfo parcelable mechanism
 */
class PSensitiveDataInfo() : Parcelable {

    /**
     * Null both when absent on the writing side and after the no-argument constructor.
     */
    var sensitiveDataInfo: SensitiveDataInfo? = null

    constructor(parcel: Parcel) : this() {
        // Flag 0 means the writer emitted nothing further, so reading stops here and the field
        // stays null.
        if (parcel.readInt() == 0) return
        val panFirst6 = parcel.readString()
        val panLast4 = parcel.readString()
        val panLength = parcel.readInt()
        val track1Len = parcel.readInt()
        val track2Len = parcel.readInt()
        val cvv2ManualLen = parcel.readInt()
        val chnLen = parcel.readInt()
        // Any value other than 1 reads as false.
        val panMode10Flag = parcel.readInt() == 1
        val languageCode = parcel.readString()
        val extLanguageCode = parcel.readString()
        // Because the writer emits 1 only for a true flag, a null isCardExpired arrives as false.
        val isCardExpired = parcel.readInt() == 1
        val serviceCode = parcel.readString()

        sensitiveDataInfo = SensitiveDataInfo(panFirst6, panLast4, panLength, track1Len, track2Len, cvv2ManualLen, chnLen, panMode10Flag, languageCode, extLanguageCode, isCardExpired, serviceCode)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence first: an absent info comes back as null
        parcel.writeInt(if (sensitiveDataInfo == null) 0 else 1)
        // Returning right after the 0 flag keeps the writer in step with the reader's early
        // return.
        if (sensitiveDataInfo == null) return
        parcel.writeString(sensitiveDataInfo?.panFirst6)
        parcel.writeString(sensitiveDataInfo?.panLast4)
        // The null return above guarantees these let blocks run, so every int field is written and
        // the reader's positional reads stay aligned.
        sensitiveDataInfo?.let { parcel.writeInt(it.panLength) }
        sensitiveDataInfo?.let { parcel.writeInt(it.track1Len) }
        sensitiveDataInfo?.let { parcel.writeInt(it.track2Len) }
        sensitiveDataInfo?.let { parcel.writeInt(it.cvv2ManualLen) }
        sensitiveDataInfo?.let { parcel.writeInt(it.chnLen) }
        // Encoded as 1 for true, 0 for false, matching the reader's == 1 test.
        sensitiveDataInfo?.let { parcel.writeInt(if (it.panMode10Flag) 1 else 0) }
        parcel.writeString(sensitiveDataInfo?.languageCode)
        parcel.writeString(sensitiveDataInfo?.extLanguageCode)
        // Always written so the reader stays aligned, even when the values are null
        sensitiveDataInfo?.let { parcel.writeInt(if (it.isCardExpired == true) 1 else 0) }
        sensitiveDataInfo?.let { parcel.writeString(it.serviceCode) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PSensitiveDataInfo> {
        override fun createFromParcel(parcel: Parcel): PSensitiveDataInfo {
            return PSensitiveDataInfo(parcel)
        }

        override fun newArray(size: Int): Array<PSensitiveDataInfo?> {
            return arrayOfNulls(size)
        }
    }
}
