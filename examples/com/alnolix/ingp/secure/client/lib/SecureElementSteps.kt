package com.alnolix.ingp.secure.client.lib

import com.alnolix.ingp.secure.app.Terminal
import com.alnolix.ingp.secure.client.lib.proxy.RemoteSdeProvider

/** The client example's steps of the secureElement jobs. */
fun secureElementSteps(provider: RemoteSdeProvider, terminal: Terminal) {
}
