/*
 * Declares an empty class with no properties for a request.
 */
package com.privovio.backend2.forumocean.service.api.group.update

class UpdateGroupRequestBody
