/*
 * Declares a class with no members beyond its implicit no-argument constructor.
 */
package com.privovio.backend2.ocean.service.api.gettopicarticles

class GetTopicArticlesResponseBody
