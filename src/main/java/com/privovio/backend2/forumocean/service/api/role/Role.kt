/*
 * Declares an empty class, distinct from the group v2 Role.
 */
package com.privovio.backend2.forumocean.service.api.role

class Role
