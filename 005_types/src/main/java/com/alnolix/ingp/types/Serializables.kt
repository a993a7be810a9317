/*
 * Converts Serializable objects to and from byte arrays with Java object streams, and reading
 * gives null when readObject throws.
 */
package com.alnolix.ingp.types

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

// Returns null when the object read cannot be used as a T
@Suppress("UNCHECKED_CAST")
fun <T : Serializable> serializableFromBytes(bytes: ByteArray): T? = ByteArrayInputStream(bytes).use { bais ->
    ObjectInputStream(bais).use {
        try { it.readObject() as T } catch(e : Exception) { null }
    }
}

fun <T : Serializable> serializableToBytes(content: T): ByteArray = ByteArrayOutputStream().use { baos ->
    ObjectOutputStream(baos).use { it.writeObject(content) }
    // The inner use closes the ObjectOutputStream first, which flushes its buffer, so toByteArray
    // sees every written byte.
    baos.toByteArray()
}
