/*
 * Declares a class without members; instances hold no data at all.
 */
package com.privovio.backend2.mobileocean.service.api.createarticletoocean.requestbody

class SubmitAdviceParam
