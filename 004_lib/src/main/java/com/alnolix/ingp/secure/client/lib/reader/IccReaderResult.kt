package com.alnolix.ingp.secure.client.lib.reader

/** Api to secure module */
interface IccReaderResult {
    /**
     * This function use to power on chip card
     *
     * @param atr buffer of the APDU response
     * @param protocol APDU response protocol : T=0 1: T=1 (Normally is 0)
     * @return Normally return 0
     */
    fun powerUp(atr: BytesValue, protocol: IntValue):Int

    /**
     * Powers off the chip card
     *
     * Normally 0
     */
    val powerDown:Int


    /** This function use to check detect card
     *
     * @return true:Card is inserted false: no card is inserted
     */
    fun isCardIn(): Boolean

    /**
     * This function is used to initialize the slot
     *
     * @param voltage voltage:0:5.0v; 1:3.0v; 2:1.8v
     * @param mode slot mode
     * @return module initialization success or not:0 success; other value:failed
     *
     */
    fun initModule(voltage: Int, mode: Int):Int
}
