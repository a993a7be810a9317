/*
 * Wraps an EMV action analysis result so it can cross a Parcel, sending only the enum ordinal.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable
import com.alnolix.ingp.emv.ActionAnalysisResult

class PActionAnalysisResult(val actionAnalysisResult: ActionAnalysisResult) : Parcelable {

    /**
     * Rebuilds the value by ordinal, so both ends need the same ActionAnalysisResult constant
     * order; an index outside values() throws.
     */
    constructor(parcel: Parcel) : this(ActionAnalysisResult.values()[parcel.readInt()])

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(actionAnalysisResult.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PActionAnalysisResult> {
        override fun createFromParcel(parcel: Parcel): PActionAnalysisResult {
            return PActionAnalysisResult(parcel)
        }

        override fun newArray(size: Int): Array<PActionAnalysisResult?> {
            return arrayOfNulls(size)
        }
    }
}
