/*
 * Reader on which DetectionResult reports a card: chip, contactless or magnetic stripe.
 */
package com.alnolix.ingp.emv

enum class DetectionInterface {
    ICC_READER,
    CLESS_READER,
    MAG_READER
}
