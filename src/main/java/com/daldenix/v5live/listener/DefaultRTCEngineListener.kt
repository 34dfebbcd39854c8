package com.daldenix.v5live.listener

/** A listener to extend, overriding only the events wanted. */
open class DefaultRTCEngineListener : V5RTCEngineListener
