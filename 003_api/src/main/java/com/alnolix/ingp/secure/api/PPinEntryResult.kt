/*
 * Writes a PinEntryResult into a Parcel as the status ordinal, the PIN block bytes, an optional
 * error and an optional key type. It rebuilds the result by reading the same four entries in the
 * same order.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable

import com.alnolix.ingp.dev.security.PinEntryResult
import com.alnolix.ingp.dev.security.PinEntryStatus

data class PPinEntryResult(val pinEntryResult: PinEntryResult) :
    Parcelable {
    constructor(parcel: Parcel) : this(
        PinEntryResult(
            PinEntryStatus.values()[parcel.readInt()],
            parcel.createByteArray(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readInt().takeIf { it != -1 }
        )
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pinEntryResult.status.ordinal)
        parcel.writeByteArray(pinEntryResult.pinBlock)
        parcel.writeValue(pinEntryResult.error)
        // A null key type is written as -1 and read back as null, so a real key type of -1 also
        // comes back as null.
        parcel.writeInt(pinEntryResult.keyType ?: -1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PPinEntryResult> {
        override fun createFromParcel(parcel: Parcel): PPinEntryResult {
            return PPinEntryResult(parcel)
        }

        override fun newArray(size: Int): Array<PPinEntryResult?> {
            return arrayOfNulls(size)
        }
    }
}
