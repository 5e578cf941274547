/*
 * Declares a bodiless class; it holds no state or behavior.
 */
package com.privovio.backend2.forumocean.service.api.variable.response.groupresponse

class GroupResponseBody
