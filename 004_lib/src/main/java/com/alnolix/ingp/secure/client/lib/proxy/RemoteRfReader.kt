package com.alnolix.ingp.secure.client.lib.proxy

import com.alnolix.ingp.secure.api.IRFReaderWrapper
import com.alnolix.ingp.secure.client.lib.reader.RfReaderResult

/**
 * Proxy that forwards every call to rfReaderBinder. deactivate and closeDevice are properties, yet
 * each read makes a new remote call.
 */
internal data class RemoteRfReader(
    /** Opaque type wrapper for underlying Ingenico marketplace proxy object. */
    private val rfReaderBinder: IRFReaderWrapper
) : RfReaderResult {
    /** @see IRFReaderWrapper.isExist */
    override fun isExist(): Boolean = rfReaderBinder.isExist()

    /** @see IRFReaderWrapper.halt */
    override fun halt() = rfReaderBinder.halt()

    /** @see IRFReaderWrapper.deactivate */
    override val deactivate: Int
        get() = rfReaderBinder.deactivate()

    /** @see IRFReaderWrapper.closeDevice */
    override val closeDevice: Int
        get() = rfReaderBinder.closeDevice()
}
