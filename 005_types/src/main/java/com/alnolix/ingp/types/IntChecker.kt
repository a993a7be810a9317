/*
 * Adds an inclusive range check for Int values and returns the value, leaving the reporting done
 * by fail to subclasses.
 */
package com.alnolix.ingp.types

abstract class IntChecker(name: String, value: Int) : Checker<Int>(name, value) {

    fun inRange(min: Int, max: Int): Int = value.also {
        if(!(min <= it && max >= it)) {
            fail("$name should be in [$min, $max] - found $value")
        }
    }
}
