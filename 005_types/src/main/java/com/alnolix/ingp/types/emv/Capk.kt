package com.alnolix.ingp.types.emv

/**
 * Certificate Authority Public Key (CAPK) used to perform off-line RSA authentication
 *
 * @property index            CAPK index
 * @property modulus          CAPK modulus
 * @property exponent         CAPK exponent
 * @property sha1             CAPK hash
 * @property expiryDate       CAPK expiry date
 */
data class Capk(val index: Int,
                val modulus: String,
                val exponent: String,
                val sha1: String,
                val expiryDate: String)
