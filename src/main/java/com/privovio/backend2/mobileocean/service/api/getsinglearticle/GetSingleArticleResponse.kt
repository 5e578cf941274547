/*
 * Declares an empty class that has no fields or methods.
 */
package com.privovio.backend2.mobileocean.service.api.getsinglearticle

class GetSingleArticleResponse
