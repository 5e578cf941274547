package com.privovio.backend2.notification2.service.api.gethistorynotifyall

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * One notification sent to the app. customParameter is JSON text; customParameterData is that text
 * decoded by [formatCustomParameter] (null until then, or when there is none).
 */
data class GetNotifyAllResponseBody(
    @SerializedName("Sn")
    val sn: Long?,
    @SerializedName("Title")
    val title: String?,
    @SerializedName("Content")
    val content: String?,
    @SerializedName("CreateTime")
    val createTime: Long?,
    @SerializedName("CustomParameter")
    val customParameter: String?,
    @Transient
    val customParameterData: Any? = null
)

/**
 * Each entry with its custom parameter decoded into [parameterClass]; a parameter that does not
 * parse throws.
 */
fun <T> List<GetNotifyAllResponseBody>.formatCustomParameter(
    gson: Gson,
    parameterClass: Class<T>
): List<GetNotifyAllResponseBody> = map { notify ->
    notify.copy(customParameterData = notify.customParameter?.let { gson.fromJson(it, parameterClass) })
}
