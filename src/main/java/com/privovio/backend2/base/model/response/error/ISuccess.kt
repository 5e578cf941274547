package com.privovio.backend2.base.model.response.error

/**
 * A body that says itself whether the call succeeded.
 */
interface ISuccess {
    val errorCode: Int
    val isResponseSuccess: Boolean
    val errorMessage: String
}
