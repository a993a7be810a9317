package com.alnolix.ingp.types

/**
 * Met à 1 un bit d'un [Byte] au (ISO78xx[4]) format de masque binaire, le premier bit étant
 * le bit de poids faible.
 *
 * @return Une copie du [Byte] originel avec le bit demandé mis à 1.
 */
fun Byte.setBit(bit: Int) =
    this.toInt().or(1.shl(bit.dec())).toByte()

/**
 * Met à 0 un bit d'un [Byte] au (ISO78xx[4]) format de masque binaire, le premier bit étant
 * le bit de poids faible.
 *
 * @return Une copie du [Byte] originel avec le bit demandé mis à 0.
 */
fun Byte.clearBit(bit: Int) =
    this.toInt().and(1.shl(bit.dec()).inv()).toByte()

/**
 * Met à 1 plusieurs bits d'un [Byte] au (ISO78xx[4]) format de masque binaire, le premier bit
 * étant le bit de poids faible.
 *
 * @return Une copie du [Byte] originel avec les bits demandés mis à 1.
 */
fun Byte.setBits(bits: IntArray): Byte {
    // Bit 1 is the least significant here, so bit n maps to mask 1 shl (n - 1): setting bits 1 and
    // 8 on 0 gives 0x81. Order and repeats do not change the result, and an empty array returns
    // the byte unchanged.
    var acc: Byte = this
    bits.forEach { bit -> acc = acc.setBit(bit) }
    return acc
}

/**
 * Met à 0 plusieurs bits d'un [Byte] au (ISO78xx[4]) format de masque binaire, le premier bit
 * étant le bit de poids faible.
 *
 * @return Une copie du [Byte] originel avec les bits demandés mis à 0.
 */
fun Byte.clearBits(bits: IntArray): Byte {
    // Same numbering as setBits: clearing bit 8 of 0xFF gives 0x7F.
    var acc = this
    bits.forEach { bit -> acc = acc.clearBit(bit) }
    return acc
}

/**
 * Met à 1 un bit d'un [Int] au (ISO78xx[4]) format de masque binaire, le premier bit étant
 * le bit de poids fort.
 *
 * @return Une copie du [Int] originel avec le bit demandé mis à 1.
 */
fun Int.setBit(bit: Int) =
    this.or(1.shl(Int.SIZE_BITS - bit))

/**
 * Met à 0 un bit d'un [Int] au (ISO78xx[4]) format de masque binaire, le premier bit étant
 * le bit de poids fort.
 *
 * @return Une copie du [Int] originel avec le bit demandé mis à 0.
 */
fun Int.clearBit(bit: Int) =
    this.and(1.shl(Int.SIZE_BITS - bit).inv())

/**
 * Met à 1 plusieurs bits d'un [Int] au (ISO78xx[4]) format de masque binaire, le premier bit
 * étant le bit de poids fort.
 *
 * @return Une copie du [Int] originel avec les bits demandés mis à 1.
 */
fun Int.setBits(bits: IntArray): Int {
    // Unlike the Byte version, bit 1 is the most significant: bit n maps to 1 shl (32 - n), so
    // setting bits 1 and 32 on 0 gives 0x80000001.
    var acc = this
    bits.forEach { bit -> acc = acc.setBit(bit) }
    return acc
}

/**
 * Met à 0 plusieurs bits d'un [Int] au (ISO78xx[4]) format de masque binaire, le premier bit
 * étant le bit de poids fort.
 *
 * @return Une copie du [Int] originel avec les bits demandés mis à 0.
 */
fun Int.clearBits(bits: IntArray): Int {
    var acc = this
    bits.forEach { bit -> acc = acc.clearBit(bit) }
    return acc
}

/**
 * Met à 1 un bit d'un [Long] au (ISO78xx[4]) format de masque binaire, le premier bit étant
 * le bit de poids fort.
 *
 * @return Une copie du [Long] originel avec le bit demandé mis à 1.
 */
fun Long.setBit(bit: Int) =
    this.or(1L.shl(Long.SIZE_BITS - bit))

/**
 * Met à 0 un bit d'un [Long] au (ISO78xx[4]) format de masque binaire, le premier bit étant
 * le bit de poids fort.
 *
 * @return Une copie du [Long] originel avec le bit demandé mis à 0.
 */
fun Long.clearBit(bit: Int) =
    this.and(1L.shl(Long.SIZE_BITS - bit).inv())

/**
 * Met à 1 plusieurs bits d'un [Long] au (ISO78xx[4]) format de masque binaire, le premier bit
 * étant le bit de poids fort.
 *
 * @return Une copie du [Long] originel avec les bits demandés mis à 1.
 */
fun Long.setBits(bits: IntArray): Long {
    // Bit n maps to 1L shl (64 - n): bit 1 is the sign bit, so setting it alone on 0 gives
    // Long.MIN_VALUE, and bit 64 gives 1.
    var acc = this
    bits.forEach { bit -> acc = acc.setBit(bit) }
    return acc
}

/**
 * Met à 0 plusieurs bits d'un [Long] au (ISO78xx[4]) format de masque binaire, le premier bit
 * étant le bit de poids fort.
 *
 * @return Une copie du [Long] originel avec les bits demandés mis à 0.
 */
fun Long.clearBits(bits: IntArray): Long {
    var acc = this
    bits.forEach { bit -> acc = acc.clearBit(bit) }
    return acc
}
