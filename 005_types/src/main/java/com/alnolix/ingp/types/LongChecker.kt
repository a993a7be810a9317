/*
 * Adds an inclusive range check for Long values and returns the value, so a checked field can be
 * assigned directly.
 */
package com.alnolix.ingp.types

abstract class LongChecker(name: String, value: Long) : Checker<Long>(name, value) {

    fun inRange(min: Long, max: Long): Long = value.also {
        if(!(min <= it && max >= it)) {
            fail("$name should be in [$min, $max] - found $value")
        }
    }
}
