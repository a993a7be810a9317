/*
 * Long checker that routes every failure to illegalState instead of illegalArgument.
 */
package com.alnolix.ingp.types

class LongStateChecker(name: String, value: Long) : LongChecker(name, value) {
    override fun fail(text: String) {
        illegalState(text)
    }
}
