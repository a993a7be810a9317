/*
 * Wraps an UpdateTransactionDataResult so that its first CVM action, error and kernel status can
 * cross a Parcel. Both enums go as their names and the status as an int, in the same order on both
 * sides. A null wrapped result is written as empty names and -1. It comes back as a result whose
 * three fields are null, not as null.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable

import com.alnolix.ingp.emv.EmvError
import com.alnolix.ingp.emv.CvmAction
import com.alnolix.ingp.emv.UpdateTransactionDataResult

class PUpdateTransactionDataResult() : Parcelable {
    var updateTransactionDataResult: UpdateTransactionDataResult? = null

    constructor(parcel: Parcel) : this() {
        var cvmAction: CvmAction? = null
        var emvError: EmvError? = null
        var kernelStatus: Int? = null
        val cvmName = parcel.readString()
        if (!cvmName.isNullOrEmpty()) {
            // valueOf throws on a name that this side's CvmAction does not define.
            cvmAction = CvmAction.valueOf(cvmName)
        }
        val errorName = parcel.readString()
        if (!errorName.isNullOrEmpty()) {
            emvError = EmvError.valueOf(errorName)
        }
        // -1 marks an absent status, matching the -1 that writeToParcel sends for null.
        kernelStatus = parcel.readInt()
        if (kernelStatus == -1) {
            kernelStatus = null
        }
        updateTransactionDataResult = UpdateTransactionDataResult(cvmAction, emvError, kernelStatus)
    }

    constructor(updateTransactionDataResult: UpdateTransactionDataResult?) : this() {
        this.updateTransactionDataResult = updateTransactionDataResult
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // firstCvm is written first and returns as the first constructor argument on the reading
        // side.
        val cvmAction = updateTransactionDataResult?.firstCvm?.name ?: ""
        parcel.writeString(cvmAction)
        val error = updateTransactionDataResult?.error?.name ?: ""
        parcel.writeString(error)
        val kernelStatus = updateTransactionDataResult?.kernelStatus ?: -1
        parcel.writeInt(kernelStatus)
    }

    companion object CREATOR : Parcelable.Creator<PUpdateTransactionDataResult> {
        override fun createFromParcel(parcel: Parcel): PUpdateTransactionDataResult {
            return PUpdateTransactionDataResult(parcel)
        }

        override fun newArray(size: Int): Array<PUpdateTransactionDataResult?> {
            return arrayOfNulls(size)
        }
    }
}
