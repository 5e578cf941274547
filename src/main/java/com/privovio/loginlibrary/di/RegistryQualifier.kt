/*
 * Koin name qualifiers that keep the email and cellphone registry bindings of one type apart.
 */
package com.privovio.loginlibrary.di

import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named

object RegistryQualifier {

    val EMAIL: StringQualifier = named("registry_email")

    val CELLPHONE: StringQualifier = named("registry_cellphone")
}
