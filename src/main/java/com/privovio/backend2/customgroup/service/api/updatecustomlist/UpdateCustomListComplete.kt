/*
 * Plain result of updating a group's list; isSuccess is null when the server does not report it.
 */
package com.privovio.backend2.customgroup.service.api.updatecustomlist

data class UpdateCustomListComplete(
    val isSuccess: Boolean?
)
