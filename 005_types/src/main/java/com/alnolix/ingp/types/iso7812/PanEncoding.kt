/*
 * Selects how Pan.decode turns raw bytes into the digit string.
 */
package com.alnolix.ingp.types.iso7812

enum class PanEncoding {
    ASCII, BINARY, BCD, HEX
}
