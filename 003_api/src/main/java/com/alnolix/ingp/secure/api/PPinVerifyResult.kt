/*
 * Carries three bytes across a Parcel in the fixed order sw1, sw2, apduRet. The no-argument
 * constructor leaves all three at zero, and the parcel constructor fills them by reading in that
 * same order.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable

class PPinVerifyResult() : Parcelable {
    var sw1: Byte = 0x00
    var sw2: Byte = 0x00
    var apduRet: Byte = 0x00

    constructor(parcel: Parcel) : this() {
        sw1 = parcel.readByte()
        sw2 = parcel.readByte()
        apduRet = parcel.readByte()
    }

    constructor(sw1: Byte, sw2: Byte, apduRet: Byte) : this() {
        this.sw1 = sw1
        this.sw2 = sw2
        this.apduRet = apduRet
    }

    /**
     * Changing this order needs the same change in the parcel constructor, or the bytes end up in
     * the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(sw1)
        parcel.writeByte(sw2)
        parcel.writeByte(apduRet)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PPinVerifyResult> {
        override fun createFromParcel(parcel: Parcel): PPinVerifyResult {
            return PPinVerifyResult(parcel)
        }

        override fun newArray(size: Int): Array<PPinVerifyResult?> {
            return arrayOfNulls(size)
        }
    }
}
