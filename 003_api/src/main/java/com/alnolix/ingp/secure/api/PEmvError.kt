/*
 * Parcels an EmvError as its ordinal, so the sending and receiving sides must share the same
 * constant order.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable
import com.alnolix.ingp.emv.EmvError

class PEmvError(var emvError: EmvError):Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(emvError.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<PEmvError> {
        override fun createFromParcel(parcel: Parcel): PEmvError {
            return PEmvError(parcel)
        }

        override fun newArray(size: Int): Array<PEmvError?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * An ordinal outside values() throws ArrayIndexOutOfBoundsException; for example, reading 5
     * from an enum with 5 constants fails.
     */
    constructor(parcel: Parcel) : this(EmvError.values()[parcel.readInt()])

}
