/*
 * Declares a class without a body; instances hold no state at all.
 */
package com.privovio.backend2.forumocean.service.api.columnist

class GetColumnistVipGroupResponse
