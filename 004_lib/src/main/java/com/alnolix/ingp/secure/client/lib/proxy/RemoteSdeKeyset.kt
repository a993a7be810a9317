/*
 * Builds an SdeKeyset of remote pin, data and MAC key proxies; its KSN getter rereads the
 * wrapper's ksn on every call.
 */
package com.alnolix.ingp.secure.client.lib.proxy

import com.alnolix.ingp.p2pe.SdeKeyset
import com.alnolix.ingp.secure.api.ISdeKeysetWrapper

internal fun ISdeKeysetWrapper.toSdeKeyset(): SdeKeyset {
    return SdeKeyset(
        id = id,
        pinKey = RemoteSdePinKey(pinKey),
        dataKey = RemoteSdeDataKey(dataKey),
        macKey = RemoteSdeMacKey(macKey),
        ksnGetter = { ksn }
    )
}
