/*
 * Holds whitelist masking settings and carries them across a Parcel: a BIN, how many leading and
 * trailing digits stay visible, and whether the expiry date and CVV are masked. It can be filled
 * from a WhitelistMaskingConfig and is then written as one string and four ints. Nulls do not
 * survive the trip, because every field is non-null after reading.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable

import com.alnolix.ingp.p2pe.WhitelistMaskingConfig

class PWhitelistMaskingConfig() : Parcelable {
    /**
     * Whitelisted BIN
     */
    var whitelistBin: String? = null

    /**
     * Number of leading digits left visible
     */
    var showFirstDigits: Int? = null

    /**
     * Number of trailing digits left visible
     */
    var showLastDigits: Int? = null

    /**
     * Expiry mask toggle
     */
    var maskExpiryDate: Boolean? = null

    /**
     * CVV mask toggle
     */
    var maskCvv: Boolean? = null

    constructor(whitelistMaskingConfig: WhitelistMaskingConfig) : this() {
        this.whitelistBin = whitelistMaskingConfig.whitelistBin
        this.showFirstDigits = whitelistMaskingConfig.showFirstDigits
        this.showLastDigits = whitelistMaskingConfig.showLastDigits
        this.maskExpiryDate = whitelistMaskingConfig.maskExpiryDate
        this.maskCvv = whitelistMaskingConfig.maskCvv
    }

    constructor(parcel: Parcel) : this() {
        // A null BIN was written as an empty string and so comes back as empty rather than null.
        whitelistBin = parcel.readString()
        showFirstDigits = parcel.readInt()
        showLastDigits = parcel.readInt()
        maskExpiryDate = parcel.readInt() == 1
        maskCvv = parcel.readInt() == 1
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(whitelistBin ?: "")
        // Unset digit counts go out as defaults: a null showFirstDigits becomes 6 and a null
        // showLastDigits becomes 4, so the reader sees 6 and 4.
        parcel.writeInt(showFirstDigits ?: 6)
        parcel.writeInt(showLastDigits ?: 4)
        // Booleans travel as 1 or 0, so null and false both become 0 and read back as false.
        parcel.writeInt(if (maskExpiryDate == true) 1 else 0)
        parcel.writeInt(if (maskCvv == true) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PWhitelistMaskingConfig> {
        override fun createFromParcel(parcel: Parcel): PWhitelistMaskingConfig {
            return PWhitelistMaskingConfig(parcel)
        }

        override fun newArray(size: Int): Array<PWhitelistMaskingConfig?> {
            return arrayOfNulls(size)
        }
    }
}
