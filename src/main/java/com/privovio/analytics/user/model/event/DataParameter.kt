/*
 * Pairs a string key with a string value as a UserEvent.Parameter.
 */
package com.privovio.analytics.user.model.event

data class DataParameter(override val key: String, override val value: String) : UserEvent.Parameter
