/*
 * Holds a named value; reject passes the name-prefixed text to the subclass's fail when the
 * predicate is false, then returns the value anyway.
 */
package com.alnolix.ingp.types

abstract class Checker<T>(val name: String, val value: T) {
    abstract fun fail(text: String)

    fun isSet(): Boolean = true

    fun reject(text: String, predicate: (T) -> Boolean): T =
            value.also {
                if (!predicate.invoke(it)) {
                    fail("$name $text")
                }
            }
}
