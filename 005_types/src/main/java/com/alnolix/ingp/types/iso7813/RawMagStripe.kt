package com.alnolix.ingp.types.iso7813

/**
 * Magnetic stripe tracks as read; [track1] and [track2] are null when absent or without separator.
 */
data class RawMagStripe(
    val rawTrack1: String? = null,
    val rawTrack2: String? = null,
    val rawTrack3: String? = null
) {

    // "B" PAN "^" name "^" YYMM, service code, discretionary data
    val track1: Track1? = rawTrack1?.split('^', limit = 3)?.takeIf { it.size == 3 }?.let { (pan, name, rest) ->
        Track1(pan.removePrefix("B"), name, rest.take(4), rest.drop(4).take(3))
    }

    // PAN "=" (or "D") YYMM, service code, discretionary data
    val track2: Track2? = rawTrack2?.indexOfFirst { it == '=' || it == 'D' }?.takeIf { it >= 0 }?.let { sep ->
        val rest = rawTrack2.substring(sep + 1)
        Track2(rawTrack2.substring(0, sep), rest.take(4), rest.drop(4).take(3), rest.drop(7))
    }
}
