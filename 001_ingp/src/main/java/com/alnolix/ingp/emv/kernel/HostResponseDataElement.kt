package com.alnolix.ingp.emv.kernel

//@formatter:off
/** Host response data transaction data element used during online authorization */
//@formatter: on
class HostResponseDataElement(private val hostData: ByteArray): EmvDataElement (TAG.toLong(16)) {

    /**
     * This returns the constructor's array itself, with no size or content check.
     */
    override fun getValueBytes() = hostData

    /**
     * The tag is hex text, so "DF91810B" parses to 3751903499, which is too large for Int.
     */
    companion object {
        /** EMV tag of the transaction data element */
        const val TAG = "DF91810B"
        /** Official name of the transaction data element */
        const val NAME = "Hostresponse data while online authorization"
    }

}
