package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.checkArgument
import com.alnolix.ingp.types.hexToByteArray
import com.alnolix.ingp.types.toHexString

//@formatter:off
/** Kernel capabilities transaction data element */
//@formatter: on
class KernelCapabilitiesElement(val capabilities: String): EmvDataElement(TAG) {

    init {
        // Only one size, 5, is passed. Unlike the data-class elements, equality is by reference.
        checkArgument("kernel capabilities", capabilities).isHexString(5)
    }

    override fun getValueBytes() = capabilities.hexToByteArray()

    companion object {
        /** EMV tag of the transaction data element */
        const val TAG: Long = 0xDF918B02
        /** Official name of the transaction data element */
        const val NAME = "Kernel Capabilities"
    }

}

/** Convert kernel capabilities from byte array to hexadecimal string */
fun ByteArray.toKernelCapabilities(): String = toHexString()
