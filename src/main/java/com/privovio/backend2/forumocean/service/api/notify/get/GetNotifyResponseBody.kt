/*
 * Declares a class with no body, holding no response fields.
 */
package com.privovio.backend2.forumocean.service.api.notify.get

class GetNotifyResponseBody
