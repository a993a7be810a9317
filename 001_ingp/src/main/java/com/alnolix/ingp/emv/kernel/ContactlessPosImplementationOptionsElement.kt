package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.checkArgument
import com.alnolix.ingp.types.hexToByteArray

//@formatter:off
/** Contactless POS implementation options transaction data element */
//@formatter: on
class ContactlessPosImplementationOptionsElement(val options: String): EmvDataElement(TAG) {

    init {
        checkArgument("contactless pos implementation options", options).isHexString(1)
    }

    override fun getValueBytes() = options.hexToByteArray()

    companion object {
        /** EMV tag of the transaction data element */
        const val TAG: Long = 0xDF918B03
        /** Official name of the transaction data element */
        const val NAME = "Contactless POS Implementation Options"
    }

}
