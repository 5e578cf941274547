/*
 * JSON body of a GraphQL POST: the query text and its variables as a Gson JsonObject, under the
 * keys query and variables.
 */
package com.privovio.backend2.productdataprovider.service.api

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class GraphQLQuery(
    @SerializedName("query")
    val query: String,
    @SerializedName("variables")
    val variables: JsonObject
)
