/*
 * Declares an empty class that has no fields or behavior.
 */
package com.privovio.backend2.mobileocean.service.api.getarticletips

class GetArticleTipsResponse
