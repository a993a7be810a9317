package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.hexToByteArray

//@formatter:off
/** Issuer Authentication Data transaction data element */
//@formatter: on
data class IssuerAuthenticationDataElement(val value:String): EmvDataElement(EMV_TAG_TM_ISSAUTHDT.toLong(16)) {

    /**
     * Nothing is checked at construction, so the hex value is only decoded here.
     */
    override fun getValueBytes() = value.hexToByteArray()

    /**
     * The tag is parsed in base 16, so "91" becomes 0x91 (145), not 91.
     */
    companion object {
        /** EMV tag of the transaction data element */
        const val EMV_TAG_TM_ISSAUTHDT = "91"
        /** Official name of the transaction data element */
        const val NAME = "Issuer Authentication Data"
    }

}
