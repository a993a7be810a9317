package com.alnolix.ingp.secure.client.lib

import com.alnolix.ingp.secure.app.Terminal
import com.alnolix.ingp.secure.client.lib.proxy.RemoteSdeProvider

/** The client example's steps of the p2pe jobs. */
fun p2peSteps(provider: RemoteSdeProvider, terminal: Terminal) {
}
