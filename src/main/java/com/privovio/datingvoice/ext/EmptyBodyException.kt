/*
 * Exception for a server response that arrived without a body.
 */
package com.privovio.datingvoice.ext

class EmptyBodyException : Exception("No response body from server")
