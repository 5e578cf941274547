/*
 * Fetches a YouTube channel's video list through VideoChannelService and wraps the outcome in a
 * Result. The response passes through checkIsSuccessful and requireBody, and its body is read as
 * text. solvedJsonArrayResponseQuestion then turns a JSON array into the typed list, and reads any
 * other JSON as a CMoneyError that it rethrows as ServerException.
 */
package com.privovio.backend2.videochannel.service

import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.videochannel.service.api.YoutubeVideo
import com.privovio.core.DefaultDispatcherProvider
import com.privovio.core.DispatcherProvider
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.withContext

/**
 * 影音頻道 Web 服務實作
 */
class VideoChannelWebImpl(
    override val manager: GlobalBackend2Manager,
    private val service: VideoChannelService,
    private val gson: Gson,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider
) : VideoChannelWeb {

    /**
     * 回應為 JSON 陣列時解析成 [T]，否則以錯誤格式解析並拋出 [ServerException]
     */
    private inline fun <reified T : Any?> solvedJsonArrayResponseQuestion(
        body: String
    ): T {
        // Malformed text makes this throw before the typed parse, and runCatching in
        // getYoutubeVideos turns that into a failure.
        val jsonElement = JsonParser.parseString(body)
        return when {
            // Only an array is parsed as T, so an object such as an error payload falls through to
            // the error branch.
            jsonElement.isJsonArray -> {
                val nullableT: T? = try {
                    @Suppress("RedundantNullableReturnType")
                    gson.fromJson(
                        jsonElement,
                        object : TypeToken<T?>() {}.type
                    )
                } catch (exception: JsonSyntaxException) {
                    // Code -1 marks an array whose elements do not fit T, not a code sent by the
                    // server.
                    throw ServerException(
                        code = -1,
                        message = "Parse ${T::class.simpleName} failure, check the response data type."
                    )
                }
                nullableT
            }
            else -> {
                // Null routes every non-array body to the CMoneyError parse below.
                null
            }
        }.let { nullableT ->
            if (nullableT != null) {
                nullableT
            } else {
                val error: CMoneyError = gson.fromJson(
                    jsonElement,
                    object : TypeToken<CMoneyError>() {}.type
                )
                // A missing detail gives code -1 and an empty message.
                throw ServerException(
                    code = error.detail?.code ?: -1,
                    message = error.detail?.message ?: ""
                )
            }
        }
    }

    override suspend fun getYoutubeVideos(
        youtubeChannelId: String,
        amount: Int?,
        time: Long?,
        domain: String,
        url: String
    ): Result<List<YoutubeVideo>> {
        // The request and the parsing both run on the IO dispatcher from the injected provider.
        return withContext(dispatcher.io()) {
            // Exceptions, including the ServerException above, become a failed Result instead of
            // propagating.
            runCatching {
                // domain reaches the request only through url, whose default joins domain, the
                // channel id and the videos path.
                service.getYoutubeVideos(
                    url = url,
                    amount = amount,
                    time = time
                ).checkIsSuccessful().requireBody().string().let { body ->
                    solvedJsonArrayResponseQuestion<List<YoutubeVideo>>(body)
                }
            }
        }
    }
}
