/*
 * Plain result of deleting a group; isSuccess is null when the server does not report it.
 */
package com.privovio.backend2.customgroup.service.api.deletecustomgroup

data class DeleteCustomGroupComplete(
    val isSuccess: Boolean?
)
