/*
 * Abstract base for a named user event that carries an unordered set of key-value parameters;
 * every setParameters overload replaces the whole set, turning maps and pairs into DataParameter
 * entries.
 */
package com.privovio.analytics.user.model.event

abstract class UserEvent {

    abstract val name:String

    /**
     * Starts empty, and each setter overwrites it rather than adding to it.
     */
    var parameters= setOf<Parameter>()

    fun setParameters(parameters:Map<String,String>){
        this.parameters=parameters.map {
            DataParameter(
                it.key,
                it.value
            )
        }.toSet()
    }

    fun setParameters(vararg parameters:Pair<String,String>){
        this.parameters=parameters.map {
            DataParameter(
                it.first,
                it.second
            )
        }.toSet()
    }

    fun setParameters(vararg parameters:Parameter){
        this.parameters=parameters.toSet()
    }

    interface Parameter{
        val key:String
        val value:String
    }

}
