/*
 * Declares a class with no body, so it carries no state.
 */
package com.privovio.backend2.mobileocean.service.api.givearticletip

class GiveArticleTipResponse
