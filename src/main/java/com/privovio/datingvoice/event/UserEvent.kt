/*
 * Base class for analytics events: subclasses give a fixed eventName and usually set their
 * parameters once from init, and the map stays empty otherwise.
 */
package com.privovio.datingvoice.event

abstract class UserEvent {
    private var _parameters = mapOf<String, String>()
    fun setParameters(vararg parameters: Pair<String, String>) {
        // Each call replaces the whole map, and a duplicate key keeps its last value.
        _parameters = parameters.toMap()
    }

    abstract val eventName: String

    val parameters: Map<String, String>
        get() {
            return _parameters
        }
}
