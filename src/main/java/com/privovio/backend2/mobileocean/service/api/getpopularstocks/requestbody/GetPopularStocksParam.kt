/*
 * Declares a class without a body; it carries no request data.
 */
package com.privovio.backend2.mobileocean.service.api.getpopularstocks.requestbody

class GetPopularStocksParam
