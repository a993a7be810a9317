/*
 * Parcels the outcome of a completion step. The card decision and the EMV error travel as enum
 * names, and the application cryptogram and the script result travel as raw byte arrays. Fields
 * are written and read in the same order, and a null enum is written as an empty string so it
 * reads back as null.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable
import com.alnolix.ingp.emv.ActionAnalysisResult
import com.alnolix.ingp.emv.EmvError

class PCompletionResult() : Parcelable {

    var cardDecision: ActionAnalysisResult? = null
    var applicationCryptogram: ByteArray? = null
    var emvError: EmvError? = null
    var scriptResult: ByteArray? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.let { parcel ->
            parcel.writeString(cardDecision?.name ?: "")
            parcel.writeByteArray(applicationCryptogram)
            parcel.writeString(emvError?.name ?: "")
            parcel.writeByteArray(scriptResult)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        // valueOf throws IllegalArgumentException if the name matches no constant of the reader's
        // enum.
        parcel.readString()?.let { if (it.isNotEmpty()) cardDecision = ActionAnalysisResult.valueOf(it) }
        applicationCryptogram = parcel.createByteArray()
        // The same empty-string rule as the card decision applies, so a missing error stays null.
        parcel.readString()?.let { if (it.isNotEmpty()) emvError = EmvError.valueOf(it) }
        scriptResult = parcel.createByteArray()
    }

    companion object CREATOR : Parcelable.Creator<PCompletionResult> {

        override fun createFromParcel(parcel: Parcel): PCompletionResult {
            return PCompletionResult(parcel)
        }

        override fun newArray(size: Int): Array<PCompletionResult?> {
            return arrayOfNulls(size)
        }
    }
}
