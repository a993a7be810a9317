/*
 * Wraps a single CvmAction so it can cross a Parcel as its enum name. Null is written as a null
 * string, and both a null and an empty string read back as null.
 */
package com.alnolix.ingp.secure.api

import android.os.Parcel
import android.os.Parcelable
import com.alnolix.ingp.emv.CvmAction

class PCvmAction() : Parcelable {

    var cvmAction: CvmAction? = null

    constructor(cvmAction: CvmAction) : this() {
        this.cvmAction = cvmAction
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cvmAction?.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        // valueOf throws for a name the reader's CvmAction does not define.
        this.cvmAction = parcel.readString()?.let { if (it.isNotEmpty()) CvmAction.valueOf(it) else null }
    }

    companion object CREATOR : Parcelable.Creator<PCvmAction> {

        override fun createFromParcel(parcel: Parcel): PCvmAction {
            return PCvmAction(parcel)
        }

        override fun newArray(size: Int): Array<PCvmAction?> {
            return arrayOfNulls(size)
        }

    }
}
