/*
 * Sends a security BlockMode across a Parcel as its enum ordinal.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable
import com.alnolix.ingp.dev.security.BlockMode

data class PBlockMode(var blockMode: BlockMode) : Parcelable {
    /**
     * Indexing values() ties both ends to the same constant order; an ordinal outside the array
     * throws instead of falling back to a default.
     */
    constructor(parcel: Parcel) : this(BlockMode.values()[parcel.readInt()])

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.blockMode.ordinal)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PBlockMode> {
        override fun createFromParcel(source: Parcel): PBlockMode = PBlockMode(source)

        override fun newArray(size: Int): Array<PBlockMode?> = arrayOfNulls(size)
    }
}
