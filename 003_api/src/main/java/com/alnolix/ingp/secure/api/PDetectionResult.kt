/*
 * Moves a card detection outcome through a Parcel: the interface, the contactless card type, the
 * error and its message, and the raw magnetic stripe tracks. The writer replaces every null with
 * an empty string, and the Parcel constructor reads the same seven strings in the same order,
 * turning empty ones back into null.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable
import com.alnolix.ingp.emv.ClessCardType
import com.alnolix.ingp.emv.DetectionError
import com.alnolix.ingp.emv.DetectionInterface
import com.alnolix.ingp.types.iso7813.RawMagStripe

class PDetectionResult() : Parcelable {

    /**
     * Reads fields in writeToParcel's order: interface, card type, error, message, then tracks 1
     * to 3. Enum names go through valueOf, so an unknown name throws.
     */
    constructor(parcel: Parcel) : this() {
        val interfaceName = parcel.readString()
        cardDetectedOn = if (interfaceName.isNullOrEmpty()) null else DetectionInterface.valueOf(interfaceName)

        val cardTypeName = parcel.readString()
        clessCardType = if (cardTypeName.isNullOrEmpty()) null else ClessCardType.valueOf(cardTypeName)

        val errorName = parcel.readString()
        error = if (errorName.isNullOrEmpty()) null else DetectionError.valueOf(errorName)

        val msg = parcel.readString()
        errorMessage = if (msg.isNullOrEmpty()) null else msg

        val track1 = parcel.readString()?.ifEmpty { null }
        val track2 = parcel.readString()?.ifEmpty { null }
        val track3 = parcel.readString()?.ifEmpty { null }
        // A RawMagStripe is built only when at least one track is non-empty. If all three are
        // empty, magStripeData stays null, so a stripe whose three tracks were empty or null comes
        // back as null.
        if(!(track1 == null && track2 == null && track3 == null)) {
            magStripeData = RawMagStripe(track1, track2, track3)
        }

    }

    constructor(cardDetectedOn: DetectionInterface?, magStripeData: RawMagStripe?, clessCardType: ClessCardType?, error: DetectionError?, errorMessage: String?): this() {
        this.cardDetectedOn = cardDetectedOn
        this.magStripeData = magStripeData
        this.clessCardType = clessCardType
        this.error = error
        this.errorMessage = errorMessage
    }

    /**
     * These initializers run in the primary constructor, which both secondary constructors call
     * first, so they do not overwrite the values the constructor bodies assign.
     */
    var cardDetectedOn: DetectionInterface? = null
    var magStripeData: RawMagStripe? = null
    var clessCardType: ClessCardType? = null
    var errorMessage: String? = null
    var error: DetectionError? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardDetectedOn?.name ?: "")
        parcel.writeString(clessCardType?.name ?: "")
        parcel.writeString(error?.name ?: "")
        parcel.writeString(errorMessage ?: "")
        parcel.writeString(magStripeData?.rawTrack1 ?: "")
        parcel.writeString(magStripeData?.rawTrack2 ?: "")
        parcel.writeString(magStripeData?.rawTrack3 ?: "")
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PDetectionResult> {
        override fun createFromParcel(parcel: Parcel): PDetectionResult {
            return PDetectionResult(parcel)
        }

        override fun newArray(size: Int): Array<PDetectionResult?> {
            return arrayOfNulls(size)
        }
    }

}
