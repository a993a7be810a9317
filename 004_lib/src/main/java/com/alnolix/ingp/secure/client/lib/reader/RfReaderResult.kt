package com.alnolix.ingp.secure.client.lib.reader

/** Api to Rf module */
interface RfReaderResult {
    /**
     * Closes the RF module
     *
     * Normally 0
     */
    val closeDevice:Int


    /** This function to check exist a card in RF field
     *
     * @return true:Card is inserted false: no card is inserted
     */
    fun isExist(): Boolean

    /**
     * Disables the RF field
     * If success, 0.
     */
    val deactivate: Int

    /**
     * This function is suspends the RF field
     */
    fun halt()
}
