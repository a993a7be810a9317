/*
 * Wraps an EncryptionModel enum value so it can cross a Parcel, writing only its ordinal and
 * rebuilding it by indexing the enum's values on read.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable

import com.alnolix.ingp.p2pe.EncryptionModel

class PEncryptionModel(
    var encryptionModel: EncryptionModel
) : Parcelable {
    /**
     * An index outside values() throws ArrayIndexOutOfBoundsException, so the writer and the
     * reader need the same constant order.
     */
    constructor(parcel: Parcel) : this(
        EncryptionModel.values()[parcel.readInt()]
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(encryptionModel.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PEncryptionModel> {
        override fun createFromParcel(parcel: Parcel): PEncryptionModel {
            return PEncryptionModel(parcel)
        }

        override fun newArray(size: Int): Array<PEncryptionModel?> {
            return arrayOfNulls(size)
        }
    }

}
