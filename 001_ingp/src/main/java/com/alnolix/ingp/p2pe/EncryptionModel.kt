package com.alnolix.ingp.p2pe

/**
 * Enumeration of the possible encryption models.
 */
enum class EncryptionModel {
  /**
   * The 2009 model uses triple DES (aka TDES or 3DES) for PIN and payment cards sensitive data.
   */
  MODEL_2009,

  /**
   * The 2017 model uses AES-256 only.
   */
  MODEL_2017,

  /**
   * The 2017 compatible model uses AES-256 for payment cards sensitive data and TDES for PIN.
   */
  MODEL_2017_COMPATIBLE
}
