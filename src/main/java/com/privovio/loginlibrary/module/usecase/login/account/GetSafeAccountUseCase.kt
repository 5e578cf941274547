package com.privovio.loginlibrary.module.usecase.login.account

/**
 * The stored account as the login page shows it: the middle hidden ("ab****@mail.com",
 * "0912***678"); blank stays blank.
 */
class GetSafeAccountUseCase {
    operator fun invoke(account: String): Result<String> = runCatching {
        val at = account.indexOf('@')
        when {
            account.isBlank() -> ""
            at > 0 -> account.take(minOf(2, at)) + "*".repeat(at - minOf(2, at)) + account.substring(at)
            account.length > 7 -> account.take(4) + "*".repeat(account.length - 7) + account.takeLast(3)
            else -> account
        }
    }
}
