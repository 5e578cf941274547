/*
 * Reply to changeUserImage; imagePath holds the ImagePath string from the reply, and both fields
 * stay null when their keys are absent.
 */
package com.privovio.backend2.common.service.api.changeuserimage

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.google.gson.annotations.SerializedName

data class ChangeUserImageResponse(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?,
    @SerializedName("ImagePath")
    val imagePath: String?
) : CMoneyError()
