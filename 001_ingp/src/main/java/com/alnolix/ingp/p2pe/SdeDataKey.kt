package com.alnolix.ingp.p2pe

import com.alnolix.ingp.dev.security.BlockMode
import com.alnolix.ingp.dev.security.KeyStatus
import com.alnolix.ingp.dev.security.PaddingMode

/**
 * This class represents an SDE data key
 */
interface SdeDataKey {
    /**
     * Status of the key indicating if it is ready to be used. This property should be checked prior to any operation on this key
     */
    val status: KeyStatus

    /**
     * Perform the following operations:
     * - Encrypt the data provided in the contents argument according to the applicable message format and message structure
     *  - Generate the KSN
     *
     * TDES (see ALGO_TDES_16 and ALGO_TDES_24) encryption is the only supported algorithm.
     *
     * This method is not interruptible by the operator.
     * An error will be raised if no data is found in the memory region to be encrypted.
     *
     * Use sensitive data fields in SdeDataEncryptionResult to find the sensitive data which were not provided in the memory region.
     *
     * The behavior will be the same as getEmvTagsBlock (same results), if the contents list contains a single element which value is TAG_SDE_EMV_BATCH_DATA_TAG.
     *
     * @param contents This parameter is a list of [SensitiveDataItem] values. If a sensitive data field do not have a value in this list, it means that the reader does not have the value and will not be able to use the sensitive data field.
     * @param separator String used to separate the PAN from the expiration date. For example if PAN is “1234567890” and expiration date is 0123 and separator is “:” then content string is “1234567890:0123”. After formatting the data, the string is padded if necessary to form a multiple of 64 bits.
     * @param blockMode The [com.alnolix.ingp.dev.security.BlockMode] used during encryption. The parameter is equivalent to the CRYPTO_PROC_MODE parameter of the extended-by parameter of the AAMVA specifications.
     * @param paddingMode The [com.alnolix.ingp.dev.security.PaddingMode] used during encryption. The parameter is equivalent to the CRYPTO_PAD_SCHEME parameter of the extended-by parameter of the AAMVA specifications.
     * @param icv Initialisation Chaining Vector (ICV) used if the block mode is Cipher Block Chaining (CBC). If not provided, a chaining vector of 0 is used for all transmissions. ICV shall be created by the initial derivation of the session key and should be updated every time a block is encrypted.
     *
     * @return An object containing the encrypted data and list of sensitive data items if some are missing.
     *
     * @throws P2peException if :
     *          - Invalid sensitive field type.
     *          - Invalid initialisation data.
     *          - Missing encryption parameters.
     *          - Missing initialisation data.
     *          - Key is disabled.
     *          - Operation issue (please use P2peException::getMessage()).
     */
    fun getStandardBlock(
        contents: List<SensitiveDataItem>,
        separator: String = ":",
        blockMode: BlockMode = BlockMode.CBC,
        paddingMode: PaddingMode = PaddingMode.ISO9797_1_M1,
        icv: ByteArray? = null,
    ): SdeDataEncryptionResult

    /**
     * Perform the following operations:
     * - Encrypt the data provided in the contents argument according to the applicable message format and message structure
     * - Generate the KSN
     *
     * TDES (see ALGO_TDES_16 and ALGO_TDES_24) encryption is the only supported algorithm.
     *
     * This method is not interruptible by the operator.
     * An error will be raised if no data is found in the memory region to be encrypted.
     *
     * Use tags data in SdeDataEncryptionResult to find the EMV tags which were not provided in the memory region.
     *
     * @param contents This parameter is a list of tags or a single element containing TAG_SDE_EMV_BATCH_DATA_TAG. In that case, all tags collected during the simple EMV transaction will be encrypted, according to AAMVA specifications.
     * If a sensitive data field do not have a value in this list, it means that the reader does not have the value and will not be able to use the sensitive data field.
     * @param blockMode The [com.alnolix.ingp.dev.security.BlockMode] used during the encryption. The parameter is equivalent than the CRYPTO_PROC_MODE parameter of the extended-by parameter of the AAMVA specifications.
     * @param paddingMode The [com.alnolix.ingp.dev.security.PaddingMode] used during the encryption. The parameter is equivalent than the CRYPTO_PAD_SCHEME parameter of the extended-by parameter of the AAMVA specifications.
     * @param icv Initialisation Chaining Vector (ICV) used if the block mode is Cipher Block Chaining (CBC). If not provided, a chaining vector of 0 is used for all transmissions. ICV shall be created by the initial derivation of the session key and should be updated every time a block is encrypted.
     *
     * @return An object containing the encrypted data and list of missing tags.
     *
     * @throws P2peException  if :
     *          - Invalid sensitive field type.
     *          - Invalid initialisation data.
     *          - Missing encryption parameters.
     *          - Missing initialisation data.
     *          - Key is disabled.
     *          - Operation issue (please use P2peException::getMessage()).
     */
    fun getEmvTagsBlock(
        contents: List<Long>,
        blockMode: BlockMode = BlockMode.CBC,
        paddingMode: PaddingMode = PaddingMode.ISO9797_1_M1,
        icv: ByteArray? = null,
    ): SdeDataEncryptionResult
}
