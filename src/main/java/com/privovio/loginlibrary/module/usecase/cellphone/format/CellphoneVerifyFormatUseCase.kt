package com.privovio.loginlibrary.module.usecase.cellphone.format

import com.privovio.loginlibrary.extension.isPhone

/**
 * Whether [cellphone] is a mobile number, and the number with its separators removed.
 */
class CellphoneVerifyFormatUseCase {
    operator fun invoke(cellphone: String): Pair<Boolean, String> {
        val digits = cellphone.replace("\\D+".toRegex(), "")
        return cellphone.isPhone() to digits
    }
}
