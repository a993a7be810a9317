package com.alnolix.ingp.dev.sdk

private object Config {
    const val PACKAGE_NAME = "com.usdk.apiservice"
    const val ACTION_NAME = "com.usdk.apiservice"
    const val EMV_LOG = "emvLog"
    const val COMMON_LOG = "commonLog"
}
