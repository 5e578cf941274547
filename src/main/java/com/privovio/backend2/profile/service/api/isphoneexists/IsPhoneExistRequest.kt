/*
 * Gson request body that sends the phone number under the key Cellphone.
 */
package com.privovio.backend2.profile.service.api.isphoneexists

import com.google.gson.annotations.SerializedName

data class IsPhoneExistRequest(
    @SerializedName("Cellphone")
    val phone: String
)
