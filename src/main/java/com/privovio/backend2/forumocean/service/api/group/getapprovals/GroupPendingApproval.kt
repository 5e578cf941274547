/*
 * Declares an empty class with no constructor parameters or members.
 */
package com.privovio.backend2.forumocean.service.api.group.getapprovals

class GroupPendingApproval
