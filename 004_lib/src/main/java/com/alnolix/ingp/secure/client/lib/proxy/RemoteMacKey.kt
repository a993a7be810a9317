/*
 * Exposes an IMacKey binder as a MacKey, mapping MacAlgorithm and PaddingMode to their parcelable
 * wrappers in init and passing data and MAC results straight through.
 */
package com.alnolix.ingp.secure.client.lib.proxy

import com.alnolix.ingp.dev.security.KeyStatus
import com.alnolix.ingp.dev.security.MacAlgorithm
import com.alnolix.ingp.dev.security.MacKey
import com.alnolix.ingp.dev.security.PaddingMode
import com.alnolix.ingp.secure.api.IMacKey
import com.alnolix.ingp.secure.api.PMacAlgorithm
import com.alnolix.ingp.secure.api.PPaddingMode

class RemoteMacKey constructor(
            private val macKeyBinder: IMacKey
): MacKey {

    override val status: KeyStatus
        get() = macKeyBinder.getKeyStatus().keyStatus

    /**
     * Nothing is buffered here; each appendData is its own binder call.
     */
    override fun appendData(data: ByteArray) {
        macKeyBinder.appendData(data)
    }

    /**
     * The nullable result from the binder is returned as is, without any check.
     */
    override fun computeMac(): ByteArray? {
        return macKeyBinder.computeMac()
    }

    override fun init(algorithm: MacAlgorithm, paddingMode: PaddingMode) {
        macKeyBinder.init(PMacAlgorithm(algorithm), PPaddingMode(paddingMode))
    }
}
