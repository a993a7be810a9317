/*
 * Adapts an IIccReaderWrapper binder to the IccReaderResult interface, forwarding card presence,
 * power and module-init calls one to one. Only powerUp does more: it copies the caller's
 * BytesValue and IntValue holders into parcelable PBytesValue and PIntValue objects, makes the
 * call, then writes their values back so the holders act as out-parameters.
 */
package com.alnolix.ingp.secure.client.lib.proxy

import com.alnolix.ingp.secure.api.IIccReaderWrapper
import com.alnolix.ingp.secure.api.PBytesValue
import com.alnolix.ingp.secure.api.PIntValue
import com.alnolix.ingp.secure.client.lib.reader.BytesValue
import com.alnolix.ingp.secure.client.lib.reader.IccReaderResult
import com.alnolix.ingp.secure.client.lib.reader.IntValue

data class RemoteIccReader constructor(
    private val iccReaderBinder: IIccReaderWrapper
) : IccReaderResult {

    override fun isCardIn(): Boolean {
            return iccReaderBinder.isCardIn
        }

    /**
     * A property whose getter makes the binder call on every read, so each access powers down
     * again.
     */
    override val powerDown: Int
        get() {
            return iccReaderBinder.powerDown()
        }

    override fun powerUp(atr: BytesValue, protocol: IntValue): Int {
        val pAtr = PBytesValue(atr.value)
        val pProtocol = PIntValue(protocol.value)
        // The also block runs only after the binder call returns, copying whatever pAtr and
        // pProtocol then hold into atr and protocol; if the call throws, the caller's holders stay
        // unchanged.
        return iccReaderBinder.powerUp(pAtr, pProtocol).also {
            atr.value = pAtr.value
            protocol.value = pProtocol.value
        }
    }

    override fun initModule(voltage: Int, mode: Int): Int {
        return iccReaderBinder.initModule(voltage, mode)
    }
}
