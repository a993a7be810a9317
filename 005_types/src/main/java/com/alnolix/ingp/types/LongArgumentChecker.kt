/*
 * Long checker that routes every failure to illegalArgument instead of illegalState.
 */
package com.alnolix.ingp.types

class LongArgumentChecker(name: String, value: Long) : LongChecker(name, value) {
    override fun fail(text: String) {
        illegalArgument(text)
    }
}
