/*
 * Declares a class without members; instances hold no response data.
 */
package com.privovio.backend2.mobileocean.service.api.likearticle

class LikeArticleResponse
