package com.privovio.remoteconfig_library.model.config

/**
 * One base URL per backend service.
 */
data class ApiDomain(

    /**
     *  Default api url
     */
    val default: String,

    /**
     * Author api api url
     */
    val twAdditionalInformation: String,

    /**
     * Author api inner api url
     */
    val internationalAdditionalInformation: String,

    /**
     * Chat api domain
     */
    val chat: String
){

    companion object {
        /**
         * Built once on first access; each base URL ends with a slash so paths can be appended.
         */
        val DEFAULT: ApiDomain by lazy {
            ApiDomain(
                "https://www.service.example/",
                "https://author.service.example/",
                "https://international.service.example/",
                "https://talk.service.example/"
            )
        }
    }
}
