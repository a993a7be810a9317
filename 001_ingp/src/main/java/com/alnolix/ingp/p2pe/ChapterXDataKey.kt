package com.alnolix.ingp.p2pe

import com.alnolix.ingp.dev.security.KeyStatus
import com.alnolix.ingp.dev.security.PaddingMode

/**
 * Each method wraps one item in one Chapter X block (tag 1020, 1021 or 1022) and defaults to
 * FILL_FF padding, unlike OnGuardKey, which defaults to ISO9797_1_M1. All three methods return
 * ChapterXDataEncryptionResult, whose block and missing lists are nullable.
 */
interface ChapterXDataKey {

  /**
   * Status of the current key.
   */
  val status: KeyStatus

  /**
   * Encapsulate standard data (Magnetic stripe card data, PIN block) into a Chapter X tag 1020 block
   *
   * @param content          the content to encrypt
   * @param paddingMode      the padding mode to apply
   * @return the encrypted tag 1020 block
   */
  fun getStandardBlock(
    content: SensitiveDataItem,
    paddingMode: PaddingMode = PaddingMode.FILL_FF
  )
    : ChapterXDataEncryptionResult

  /**
   * Encapsulate an EMV tag into a Chapter X tag 1021 block
   *
   * Only **Value** tags can be selected (tag type 0x03)
   *
   * @param tag          the requested tag
   * @param paddingMode  the padding mode to apply
   * @return the Chapter X encrypted tag 1021 block
   */
  fun getEmvTagsBlock(
    tag: Long,
    paddingMode: PaddingMode = PaddingMode.FILL_FF
  ): ChapterXDataEncryptionResult

  /**
   * Translate a local encrypted data block into a Chapter X tag 1022 data block
   *
   * @param encLocalData     the local encrypted data
   * @param paddingMode      the padding mode to apply
   * @return the encrypted tag 1022 block
   */
  fun translateBlock(
    encLocalData: String,
    paddingMode: PaddingMode = PaddingMode.FILL_FF
  ): ChapterXDataEncryptionResult
}
