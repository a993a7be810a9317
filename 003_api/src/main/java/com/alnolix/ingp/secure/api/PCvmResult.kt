/*
 * Carries an EMV CvmResult across a Parcel by flattening each field to a primitive: enum names as
 * strings, the PIN flag as an int, the random bytes as an array and the key wrapped in PCapk.
 * writeToParcel and the Parcel constructor must keep the same six-field order, because the reader
 * takes values by position and has no field markers to realign on.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable
import com.alnolix.ingp.emv.CvmAction
import com.alnolix.ingp.emv.CvmActionResult
import com.alnolix.ingp.emv.CvmResult
import com.alnolix.ingp.emv.EmvError

class PCvmResult() : Parcelable {

    /**
     * When this is null, the writer emits null names, a 0 flag and null payloads, yet reading
     * still builds a non-null CvmResult with every field empty and isEncryptedPinRequired false.
     */
    var cvmResult: CvmResult? = null

    constructor(cvmResult: CvmResult?) : this() {
        this.cvmResult = cvmResult
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cvmResult?.result?.name)
        parcel.writeString(cvmResult?.nextCvm?.name)
        if (cvmResult != null) {
            // Encodes the flag as 1 or 0, and the reader treats only 1 as true.
            parcel.writeInt(if (cvmResult!!.isEncryptedPinRequired) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeByteArray(cvmResult?.random)

        parcel.writeParcelable(cvmResult?.capk?.let { PCapk(it) }, flags)

        parcel.writeString(cvmResult?.error?.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PCvmResult> {
        override fun createFromParcel(parcel: Parcel): PCvmResult {
            return PCvmResult(parcel)
        }

        override fun newArray(size: Int): Array<PCvmResult?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        val resultName = parcel.readString()
        // Null or empty names map to null; any other string must match a constant exactly or
        // valueOf throws IllegalArgumentException.
        val result: CvmActionResult? = if (resultName.isNullOrEmpty()) null else CvmActionResult.valueOf(resultName)
        val nextCvmName = parcel.readString()
        val nextCvm: CvmAction? = if (nextCvmName.isNullOrEmpty()) null else CvmAction.valueOf(nextCvmName)
        val isEncryptedPinRequired = parcel.readInt() == 1
        val random = parcel.createByteArray()
        val pCapk: PCapk? = parcel.readParcelable(PCapk::class.java.classLoader)
        val capk = pCapk?.capk
        val emvErrorName = parcel.readString()
        val error: EmvError? = if (emvErrorName.isNullOrEmpty()) null else EmvError.valueOf(emvErrorName)

        cvmResult = CvmResult(
            result = result,
            nextCvm = nextCvm,
            isEncryptedPinRequired = isEncryptedPinRequired,
            random = random,
            capk = capk,
            error = error
        )
    }

}
