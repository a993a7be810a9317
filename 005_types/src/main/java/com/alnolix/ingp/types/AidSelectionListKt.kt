package com.alnolix.ingp.types
