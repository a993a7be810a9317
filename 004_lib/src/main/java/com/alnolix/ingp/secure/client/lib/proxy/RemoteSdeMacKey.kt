/*
 * Forwards every SdeMacKey operation over IPC to an ISdeMacKey binder, converting only the
 * algorithm and padding enums into their parcelable wrappers. Calls map one-to-one, so any
 * ordering between init, the append calls and computeMac is not enforced here.
 */
package com.alnolix.ingp.secure.client.lib.proxy

import com.alnolix.ingp.dev.security.KeyStatus
import com.alnolix.ingp.dev.security.MacAlgorithm
import com.alnolix.ingp.dev.security.PaddingMode
import com.alnolix.ingp.p2pe.SdeMacKey
import com.alnolix.ingp.secure.api.ISdeMacKey
import com.alnolix.ingp.secure.api.PMacAlgorithm
import com.alnolix.ingp.secure.api.PPaddingMode

/**
 * Proxy that invokes an IPC call for opaque resource [sdeMacKeyBinder].
 *
 * @see[SdeMacKey]
 * @see[ISdeMacKey]
 */
public class RemoteSdeMacKey internal constructor(
    /** Opaque type wrapper for underlying Ingenico marketplace proxy object. */
    private val sdeMacKeyBinder: ISdeMacKey
) : SdeMacKey {
    /** @see [ISdeMacKey.getKeyStatus] */
    override val status: KeyStatus get() {
        // The status is fetched from the binder on each read and unwrapped from its parcelable
        // holder.
        return sdeMacKeyBinder.keyStatus.keyStatus
    }

    /** @see [ISdeMacKey.init] */
    override fun init(algorithm: MacAlgorithm, paddingMode: PaddingMode) {
        // Both enums are wrapped in parcelable types before crossing the process boundary.
        sdeMacKeyBinder.init(PMacAlgorithm(algorithm),
                PPaddingMode(paddingMode));
    }

    /** @see [ISdeMacKey.appendData] */
    override fun appendData(data: ByteArray) {
        // The byte array is handed to the binder as given; no length check is done here.
        sdeMacKeyBinder.appendData(data)
    }

    /**
     * Like the other argument-free append calls below, this passes no data across; the value to
     * add is named only by the method invoked.
     */
    override fun appendCvv2Manual() {
        sdeMacKeyBinder.appendCvv2Manual()
    }

    override fun appendChnManual() {
        sdeMacKeyBinder.appendChnManual()
    }

    override fun appendExpiryDateManual() {
        sdeMacKeyBinder.appendExpiryDateManual()
    }

    override fun appendPanManual() {
        sdeMacKeyBinder.appendPanManual()
    }

    override fun appendTrack1Ms() {
        sdeMacKeyBinder.appendTrack1Ms()
    }

    override fun appendTrack2Ms() {
        sdeMacKeyBinder.appendTrack2Ms()
    }

    override fun appendTrack3Ms() {
        sdeMacKeyBinder.appendTrack3Ms()
    }

    override fun appendPanIcc() {
        sdeMacKeyBinder.appendPanIcc()
    }

    override fun appendExpiryDateIcc() {
        sdeMacKeyBinder.appendExpiryDateIcc()
    }

    override fun appendChnIcc() {
        sdeMacKeyBinder.appendChnIcc()
    }

    override fun appendTrack1Icc() {
        sdeMacKeyBinder.appendTrack1Icc()
    }

    override fun appendTrack2Icc() {
        sdeMacKeyBinder.appendTrack2Icc()
    }

    override fun appendExpiryDateFromTrack1Ms() {
        sdeMacKeyBinder.appendExpiryDateFromTrack1Ms()
    }

    override fun appendPanFromTrack1Ms() {
        sdeMacKeyBinder.appendPanFromTrack1Ms()
    }

    override fun appendExpiryDateFromTrack2Ms() {
        sdeMacKeyBinder.appendExpiryDateFromTrack2Ms()
    }

    override fun appendPanFromTrack2Ms() {
        sdeMacKeyBinder.appendPanFromTrack2Ms()
    }

    override fun appendChnFromTrack1Ms() {
        sdeMacKeyBinder.appendChnFromTrack1Ms()
    }

    override fun appendPan() {
        sdeMacKeyBinder.appendPan()
    }

    /**
     * Unlike getEmvTagsBlock in RemoteSdeDataKey, the tag stays a Long here, and appendTlv is
     * forwarded unchanged.
     */
    override fun appendEmvTag(tag: Long, appendTlv: Boolean) {
        sdeMacKeyBinder.appendEmvTag(tag, appendTlv)
    }

    /** @see [ISdeMacKey.computeMac] */
    override fun computeMac(): ByteArray? {
        // A null from the binder is returned as is; no fallback result is substituted.
        return sdeMacKeyBinder.computeMac()
    }
}
