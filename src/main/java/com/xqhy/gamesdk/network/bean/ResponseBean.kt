package com.xqhy.gamesdk.network.bean

/**
 * A server's response; msg is its message.
 */
class ResponseBean(val msg: String?)
