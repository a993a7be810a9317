/*
 * Card search outcome with the reader, raw stripe data, contactless type or error, every field
 * nullable.
 */
package com.alnolix.ingp.emv

import com.alnolix.ingp.types.iso7813.RawMagStripe

data class DetectionResult(
    val cardDetectedOn: DetectionInterface?,
    val magStripeData: RawMagStripe?,
    val clessCardType: ClessCardType?,
    val error: DetectionError?,
    val errorMessage: String?
)
