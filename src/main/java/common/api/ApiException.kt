package common.api

/**
 * A reply whose envelope code is not "1000": the server's code and message.
 */
class ApiException(val code: Int, override val message: String) : Exception(message)
