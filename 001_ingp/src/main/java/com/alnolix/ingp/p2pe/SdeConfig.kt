package com.alnolix.ingp.p2pe

import com.alnolix.ingp.dev.security.BlockCipher

/**
 * This class represents the SDE configuration.
 */
data class SdeConfig(

    /**
     * This list defines the whitelist masking configuration
     */
    val whitelistMaskingConfig: List<WhitelistMaskingConfig> = emptyList(),
    /**
     * It defines the encryption model.
     */
    val encryptionModel: EncryptionModel = EncryptionModel.MODEL_2009,
    /**
     * It defines the encryption algorithm used.
     */
    val encryptionAlgorithm: EncryptionAlgorithm = EncryptionAlgorithm.ALGO_TDES_16,
    /**
     * It defines the block cipher used.
     */
    val blockCipher: BlockCipher = BlockCipher.DES,
)
