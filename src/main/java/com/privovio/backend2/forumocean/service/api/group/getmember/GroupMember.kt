/*
 * Declares a bodiless class; it has no fields and no methods.
 */
package com.privovio.backend2.forumocean.service.api.group.getmember

class GroupMember
