/*
 * Supplies the domain used as the base of CRM request URLs.
 */
package com.privovio.backend2.crm.model

internal interface CrmSettingAdapter {
    val domain: String
}
