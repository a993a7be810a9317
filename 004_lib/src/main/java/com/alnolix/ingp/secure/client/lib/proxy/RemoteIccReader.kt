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

    override val isCardIn: Boolean
        get() {
            return iccReaderBinder.isCardIn
        }

    override val powerDown: Int
        get() {
            return iccReaderBinder.powerDown()
        }

    override fun powerUp(atr: BytesValue, protocol: IntValue): Int {
        return iccReaderBinder.powerUp(PBytesValue(atr.value), PIntValue(protocol.value))
    }

    override fun initModule(voltage: Int, mode: Int): Int {
        return iccReaderBinder.initModule(voltage, mode)
    }
}
