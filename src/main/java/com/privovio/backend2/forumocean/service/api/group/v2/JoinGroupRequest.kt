/*
 * Declares a class without members; instances carry no request data.
 */
package com.privovio.backend2.forumocean.service.api.group.v2

class JoinGroupRequest
