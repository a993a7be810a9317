package com.alnolix.ingp.secure.client.lib

import com.alnolix.ingp.secure.app.Terminal
import com.alnolix.ingp.secure.client.lib.proxy.RemoteSdeProvider

/** The client example's steps of the card jobs. */
fun cardSteps(provider: RemoteSdeProvider, terminal: Terminal) {
}
