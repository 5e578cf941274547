package com.privovio.loginlibrary.module.usecase.login.account

/**
 * What the user typed into a field that showed [beforeInput]: [newInput] without the shown text
 * around the typing.
 */
class GetNewInputUseCase {
    operator fun invoke(beforeInput: String, newInput: String): Result<String> = runCatching {
        val prefix = beforeInput.commonPrefixWith(newInput).length
        val suffix = beforeInput.drop(prefix).commonSuffixWith(newInput.drop(prefix)).length
        newInput.substring(prefix, newInput.length - suffix)
    }
}
