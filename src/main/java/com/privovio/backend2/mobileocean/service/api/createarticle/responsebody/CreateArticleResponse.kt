/*
 * Declares an empty class with no fields and no methods.
 */
package com.privovio.backend2.mobileocean.service.api.createarticle.responsebody

class CreateArticleResponse
