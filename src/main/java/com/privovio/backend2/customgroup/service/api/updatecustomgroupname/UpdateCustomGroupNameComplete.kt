/*
 * Plain result of renaming a group; isSuccess is null when the server does not report it.
 */
package com.privovio.backend2.customgroup.service.api.updatecustomgroupname

data class UpdateCustomGroupNameComplete(
    val isSuccess: Boolean?
)
