package com.privovio.backend2.cellphone.service.api.unbindcellphone

/**
 * @param isSuccess true: 手機已解除綁定
 */
data class UnbindCellphoneResponseBody(
    val isSuccess: Boolean?
)
