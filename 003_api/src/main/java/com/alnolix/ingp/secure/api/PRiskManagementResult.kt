/*
 * Carries a card decision, an application cryptogram and an EMV error across a Parcel, in that
 * order. The two enums travel by name, with an empty string standing for null, and the cryptogram
 * travels as a byte array whose null survives the round trip.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable

import com.alnolix.ingp.emv.ActionAnalysisResult
import com.alnolix.ingp.emv.EmvError

class PRiskManagementResult() : Parcelable {
    var cardDecision: ActionAnalysisResult? = null
    var applicationCryptogram: ByteArray? = null
    var emvError: EmvError? = null

    constructor(parcel: Parcel) : this() {
        val status = parcel.readString()
        // An empty name leaves the field null, while a non-empty name missing from this build's
        // enum makes valueOf throw IllegalArgumentException.
        if (!status.isNullOrEmpty())
            cardDecision = ActionAnalysisResult.valueOf(status)
        applicationCryptogram = parcel.createByteArray()
        val error = parcel.readString()
        if (!error.isNullOrEmpty())
            emvError = EmvError.valueOf(error)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString((cardDecision?.name) ?: "")
        parcel.writeByteArray(applicationCryptogram)
        parcel.writeString((emvError?.name) ?: "")
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PRiskManagementResult> {
        override fun createFromParcel(parcel: Parcel): PRiskManagementResult {
            return PRiskManagementResult(parcel)
        }

        override fun newArray(size: Int): Array<PRiskManagementResult?> {
            return arrayOfNulls(size)
        }
    }
}
