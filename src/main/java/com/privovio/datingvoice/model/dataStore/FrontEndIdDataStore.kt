/*
 * Keeps a single front-end id string in a Proto DataStore file and exposes it as a flow. All
 * instances share the one store declared in the companion. DataSerializer converts the FrontEndId
 * message to and from bytes. Reads stream each stored value, and updates write a copy of the
 * message with the new id.
 */
package com.privovio.datingvoice.model.dataStore

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import unnamed.FrontEndId

class FrontEndIdDataStore(
    context: Context,
) {
    private companion object {
        private val Context.dataStore: DataStore<FrontEndId> by dataStore(
            fileName = "UserIdPreferences.pb",
            serializer = DataSerializer(),
        )
    }

    private val dataStore: DataStore<FrontEndId> = context.dataStore

    fun getFrontEndId(): Flow<String> = dataStore.data.mapLatest { frontEndId ->
        frontEndId.frontEndId
    }

    suspend fun updatedFrontEndId(frontEndId: String) {
        // updateData serializes writes; the builder keeps the message's other fields as they were.
        dataStore.updateData { preferences ->
            preferences.toBuilder()
                .setFrontEndId(frontEndId)
                .build()
        }
    }

    /**
     * 使用 protocol buffer
     *
     */
    class DataSerializer : Serializer<FrontEndId> {
        /**
         * Returned when no file exists yet, so a first read yields the default message instead of
         * an error.
         */
        override val defaultValue: FrontEndId = FrontEndId.getDefaultInstance()

        override suspend fun readFrom(input: InputStream): FrontEndId {
            try {
                return FrontEndId
                    .parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                // With no corruption handler given to the delegate, this makes the read fail and
                // the data flow emit the error.
                throw CorruptionException("Cannot read proto.", exception)
            }
        }

        override suspend fun writeTo(t: FrontEndId, output: OutputStream) = t.writeTo(output)
    }
}
