package com.privovio.backend2.base.model.exception

/**
 * The server answered with an error code and message.
 */
class ServerException(val code: Int, override val message: String) : Exception(message)
