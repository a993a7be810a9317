package com.alnolix.ingp.types

import kotlin.math.abs

/**
 * Convertie un tableau d'octet bcd en chaine de caractères 'ascii'.
 *
 * L'endianess est préservée, signifiant que la chaine résultante contient
 * d'abord les digits le plus significatifs.
 *
 * @return Une chaine ainsi construite.
 */
fun ByteArray.bcdToString(): String {
    val sb = StringBuilder()
    // Each byte yields two characters, high nibble first. A nibble above 9 maps past '9', so the
    // 0xF filler from bcdBytes comes back as '?'.
    forEach { b ->
        sb.append((b.toInt().and(0xf0).shr(4) + '0'.code).toChar())
        sb.append((b.toInt().and(0x0f) + '0'.code).toChar())
    }
    return sb.toString()
}

/**
 * Convertie une chaine en un tableau d'octet bcd.
 *
 * @param [padLeft] Si la chaine n'est composée que d'un nombre impair de digits,
 *   décide si elle sera complétée par la droite ou par la gauche.
 * @return Une ByteArray ainsi construite.
 */
fun String.bcdBytes(padLeft: Boolean = true): ByteArray =
    if (length % 2 == 0) {
        // An even-length string packs digit pairs into bytes: "1234" gives 0x12 0x34. An odd
        // length is padded first, on the left with '0' ("123" gives 0x01 0x23) or on the right
        // with '?', whose code minus '0' is 15 ("123" gives 0x12 0x3F).
        ByteArray(length / 2) { i ->
            ((get(2 * i) - '0').shl(4) + (get(2 * i + 1) - '0')).toByte()
        }
    } else if (padLeft) '0'.plus(this).bcdBytes() else plus('?').bcdBytes()

/**
 * Cadre une chaine à un nombre de digits donnée. Si la chaine est trop longue, elle est
 * tronquée sur la droite, si elle est trop courte, elle est complétée par la gauche.
 *
 * @param [nDigits] Nombre de digits souhaité dans la chaine finale.
 * @return Une chaine ainsi construite.
 */
fun String.trimDigits(nDigits: Int): String = when {
    // Zero keeps the string whole, which is how toBcd with size 0 sizes the array to fit.
    nDigits == 0 -> this
    length < nDigits -> this.padStart(nDigits, '0')
    length > nDigits -> this.substring(0, nDigits)
    else -> this
}

/**
 * Convertit un [Int] en tableau d'octets BCD.
 *
 * Les nombres négatifs sont convertis de la même manière que leur valeur absolue.
 *
 * @param size Taille du tableau BCD à générer en octets, 0 me tableau renvoyé sera
 *   d'une taille suffisante.
 * @return Un tableau d'octets contenant la représentation BCD du [Int].
 */
fun Int.toBcd(size: Int = 0) = abs(this)
    .toString()
    .trimDigits(2 * size)
    .bcdBytes()

/**
 * Convertit un [Long] en tableau d'octets BCD.
 *
 * Les nombres négatifs sont convertis de la même manière que leur valeur absolue.
 *
 * @param size Taille du tableau BCD à générer en octets, 0 me tableau renvoyé sera
 *   d'une taille suffisante.
 * @return Un tableau d'octets contenant la représentation BCD du [Long].
 */
fun Long.toBcd(size: Int = 0) = abs(this)
    .toString()
    .trimDigits(2 * size)
    .bcdBytes()

/** Fonction d'aide à la conversion d'un tableau d'octets BCD en [Int]. */
fun ByteArray.bcdToInt() = bcdToLong().toInt()

/**
 * Convertit un tableau d'octets BCD en entier.
 *
 * @return le [Long] correspondant.
 */
fun ByteArray.bcdToLong(): Long = //TODO: vérifier si cette méthode doit être appelée 'fromBcd' ? ou 'toBcd' (?)
    fold(0L) { acc, b ->
        when (b.toInt().shr(4).and(0x0f)) {
            in 0..9 -> when (b.toInt().and(0x0f)) {
                in 0..9 -> acc * 100L + 10L * b.toInt().shr(4).and(0x0f) + b.toInt().and(0x0f)
                else -> acc * 10L + b.toInt().shr(4).and(0x0f)
            }
            else -> acc
        }
    }
