package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.hexToByteArray

//@formatter:off
/** Issuer script template 1 transaction data element */
//@formatter: on
data class IssuerScriptTemplateBeforeElement(val value:String): EmvDataElement(TAG.toLong(16)) {

    /**
     * Nothing is checked at construction, so the hex value is only decoded here.
     */
    override fun getValueBytes() = value.hexToByteArray()

    /**
     * The tag is parsed in base 16, so "71" becomes 0x71 (113).
     */
    companion object {
        /** EMV tag of the transaction data element */
        const val TAG = "71"
        /** Official name of the transaction data element */
        const val NAME = "Issuer template 1"
    }

}
