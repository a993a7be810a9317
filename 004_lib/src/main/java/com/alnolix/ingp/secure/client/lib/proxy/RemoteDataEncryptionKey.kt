/*
 * Forwards DataEncryptionKey calls to the IDataEncryptionKey binder, converting BlockMode to
 * PBlockMode and passing data, icv and key size unchanged. Results, null included, are returned
 * exactly as the binder gives them, and no exception is caught.
 */
package com.alnolix.ingp.secure.client.lib.proxy

import com.alnolix.ingp.dev.security.BlockMode
import com.alnolix.ingp.dev.security.DataEncryptionKey
import com.alnolix.ingp.dev.security.KeyStatus
import com.alnolix.ingp.secure.api.IDataEncryptionKey
import com.alnolix.ingp.secure.api.PBlockMode

class RemoteDataEncryptionKey(private val dataEncryptionKeyBinder: IDataEncryptionKey) : DataEncryptionKey {
	/**
	 * Each access queries the binder again, with no caching.
	 */
	override val status: KeyStatus
		get() = dataEncryptionKeyBinder.status.keyStatus

	override fun decrypt(data: ByteArray, blockMode: BlockMode, icv: ByteArray?): ByteArray? {
		return dataEncryptionKeyBinder.decrypt(data, PBlockMode(blockMode), icv)
	}

	override fun encrypt(data: ByteArray, blockMode: BlockMode, icv: ByteArray?): ByteArray? {
		return dataEncryptionKeyBinder.encrypt(data, PBlockMode(blockMode), icv)
	}

	override fun generateRandomAESKey(keySize: Int): Boolean {
		return dataEncryptionKeyBinder.generateRandomAESKey(keySize)
	}
}
