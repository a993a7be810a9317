package com.alnolix.ingp.p2pe

import com.alnolix.ingp.dev.security.BlockMode
import com.alnolix.ingp.dev.security.KeyStatus
import com.alnolix.ingp.dev.security.PaddingMode

/**
 * getFPEEncBlock encrypts under the current KSN, so nextKey must run first when a new key is
 * wanted. KSN, the value nextKey returns and getFPEEncBlock's result may all be null. With nbBin
 * 0, no BIN is given. The block methods take lists and default to CBC, ISO9797_1_M1 padding and a
 * null icv. ChapterXDataKey instead takes one item per call and defaults to FILL_FF.
 */
interface OnGuardKey {

  /**
   * Status of the current key.
   */
  val status: KeyStatus

  /**
   * Key Serial Number for the current key.
   */
  val KSN: ByteArray?

  /**
   * Increase the Key Serial Number (to get the next key).
   *
   * @return the new assigned KSN (Optional: needed only if you have implemented your own KSN manager and you wish to keep it updated)
   */
  fun nextKey(): ByteArray?

  /**
   * Get the FPE encrypted block
   *
   *
   * Note that this method uses the "current KSN" that can be retrieved with getKSN
   *
   * @param sensitiveDataMode     The sensitive data chosen to be encrypted from MSR inputs. See generateEncFpeBlock from communication api for detailed information
   * @param nbBin                 Bank identification number. If value is 0, bin is null
   * @param extensiveFlag         Define if the full PAN is being return of just the 1st six digits and last four digits
   * @param encPanEnd             Define if the last pan digits is being return in enclosed text.  If true, last digits should be "1234"
   *
   * @return the [FpeDataResult] object with the result of the encryption
   */
  fun getFPEEncBlock(
    sensitiveDataMode: Int = SensitiveDataMode.MSR_SWIPE.mode,
    nbBin: Int = 6,
    extensiveFlag: Boolean = false,
    encPanEnd: Boolean = false
  ): FpeDataResult?

  /**
   * Encapsulate standard data (Magnetic stripe card data, PIN block) into a 2012 standard block
   *
   * @param contents     the list of sensitive data to encrypt
   * @param separator    item separator
   * @param blockMode    Block Mode
   * @param paddingMode  Padding Mode
   * @param icv          initial chaining vector
   * @return The encrypted data encapsulation
   */
  fun getStandardBlock(
    contents: List<SensitiveDataItem>, separator: String = ":",
    blockMode: BlockMode = BlockMode.CBC,
    paddingMode: PaddingMode = PaddingMode.ISO9797_1_M1,
    icv: ByteArray? = null
  ): SdeDataEncryptionResult

  /**
   * Encapsulate EMV tag into a 2012 EMV block.
   *
   * @param contents     the list of the requested tags
   * @param blockMode    Block Mode
   * @param paddingMode  Padding Mode
   * @param icv          initial chaining vector
   * @return The encrypted data encapsulation
   */
  fun getEmvTagsBlock(
    contents: List<Long>,
    blockMode: BlockMode = BlockMode.CBC,
    paddingMode: PaddingMode = PaddingMode.ISO9797_1_M1,
    icv: ByteArray? = null
  ): SdeDataEncryptionResult
}
