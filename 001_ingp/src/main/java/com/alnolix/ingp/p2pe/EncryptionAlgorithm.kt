package com.alnolix.ingp.p2pe

/**
 * Enumeration of the possible encryption algorithms.
 */
enum class EncryptionAlgorithm {

  /** Key encryption using AES 128 bits  */
  ALGO_AES_128,

  /** Key encryption using AES 192 bits  */
  ALGO_AES_192,

  /** Key encryption using AES 256 bits  */
  ALGO_AES_256,

  /** Key encryption using TDES 16 bytes  */
  ALGO_TDES_16,

  /** Key encryption using TDES 24 bytes  */
  ALGO_TDES_24
}
