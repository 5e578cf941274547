/*
 * Declares a class without members, so it carries no data.
 */
package com.privovio.backend2.forumocean.service.api.variable.request

class GroupPosition
