/*
 * Contactless card kinds reported through DetectionResult.clessCardType, including combined PRO
 * variants.
 */
package com.alnolix.ingp.emv

enum class ClessCardType {
    S50,
    S70,
    PRO,
    PRO_S50,
    PRO_S70,
    CPU
}
