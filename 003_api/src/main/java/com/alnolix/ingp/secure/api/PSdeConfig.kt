/*
 * Carries an SdeConfig across an Android Parcel by writing the whitelist masking list, then the
 * names of the encryption model, the encryption algorithm and the block cipher. The Parcel
 * constructor reads them back in that same order. The rebuilt sdeConfig stays null unless all
 * three names arrive non-empty. Masking fields that arrive null fall back to fixed defaults.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable

import com.alnolix.ingp.dev.security.BlockCipher
import com.alnolix.ingp.p2pe.EncryptionAlgorithm
import com.alnolix.ingp.p2pe.EncryptionModel
import com.alnolix.ingp.p2pe.SdeConfig
import com.alnolix.ingp.p2pe.WhitelistMaskingConfig

/**
 * Parcelable Sde Config mechanism
 */
class PSdeConfig() : Parcelable {

    /**
     * Stays null after the no-argument constructor or after a Parcel lacking any of the three
     * names; writeToParcel then writes a null list and three null strings.
     */
    var sdeConfig: SdeConfig? = null

    constructor(sdeConfig: SdeConfig) : this() {
        this.sdeConfig = sdeConfig
    }

    constructor(parcel: Parcel) : this() {
        val pWhitelistMaskingConfig = ArrayList<PWhitelistMaskingConfig>()
        parcel.readList(pWhitelistMaskingConfig, PWhitelistMaskingConfig::class.java.classLoader)
        // Read order must match writeToParcel exactly: list, model, algorithm, cipher.
        val encModel = parcel.readString()
        val encAlgo = parcel.readString()
        val blockCipher = parcel.readString()

        // All fields are mandatory in SdeConfig, so we assume that if one is empty, the
        // whole object is null
        if (!encModel.isNullOrEmpty() && !encAlgo.isNullOrEmpty() && !blockCipher.isNullOrEmpty()) {
            // Null masking fields become an empty BIN, 6 leading digits, 4 trailing digits and no
            // expiry or CVV masking; valueOf throws IllegalArgumentException for a name with no
            // matching constant.
            sdeConfig = SdeConfig(pWhitelistMaskingConfig.map {
                WhitelistMaskingConfig(
                        it.whitelistBin ?: "",
                        it.showFirstDigits ?: 6,
                        it.showLastDigits ?: 4,
                        it.maskExpiryDate ?: false,
                        it.maskCvv ?: false
                )
            }, EncryptionModel.valueOf(encModel), EncryptionAlgorithm.valueOf(encAlgo), BlockCipher.valueOf(blockCipher))
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each WhitelistMaskingConfig is wrapped so the list holds Parcelables; a null config or
        // list writes a null list.
        val list = sdeConfig?.whitelistMaskingConfig?.map { PWhitelistMaskingConfig(it) }
        parcel.writeList(list)
        // Enum names are written rather than ordinals, so the reader resolves them with valueOf.
        parcel.writeString(sdeConfig?.encryptionModel?.name)
        parcel.writeString(sdeConfig?.encryptionAlgorithm?.name)
        parcel.writeString(sdeConfig?.blockCipher?.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android locates this Creator through the CREATOR name to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PSdeConfig> {
        override fun createFromParcel(parcel: Parcel): PSdeConfig {
            return PSdeConfig(parcel)
        }

        override fun newArray(size: Int): Array<PSdeConfig?> {
            return arrayOfNulls(size)
        }
    }
}
