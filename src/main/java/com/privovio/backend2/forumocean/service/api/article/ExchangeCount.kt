/*
 * Declares ExchangeCount, a class with no members that holds no data.
 */
package com.privovio.backend2.forumocean.service.api.article

class ExchangeCount
