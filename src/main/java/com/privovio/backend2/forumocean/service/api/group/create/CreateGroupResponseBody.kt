/*
 * Declares a class with no body, holding no data or behavior.
 */
package com.privovio.backend2.forumocean.service.api.group.create

class CreateGroupResponseBody
