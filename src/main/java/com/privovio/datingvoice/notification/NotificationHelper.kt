/*
 * Builds and posts system notifications from FCM messages, and turns CommonNotification objects
 * and dynamic-link URIs into parcelable payloads. Construction makes sure the default channel
 * exists before anything is posted to it. Gson parses the "parameter" JSON into Parameter only to
 * read targetType and log an arrival event. The raw string travels inside NotificationPayload into
 * the tap intent built by MainActivity.createIntent.
 */
package com.privovio.datingvoice.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.app.NotificationCompat
import com.privovio.datingvoice.MainActivity
import com.privovio.datingvoice.R
import com.privovio.datingvoice.event.EventLogger
import com.privovio.datingvoice.event.event.NotificationLogEvent
import com.privovio.notify_library.variable.CommonNotification
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLDecoder

class NotificationHelper(
    context: Context,
    private val gson: Gson,
    private val eventLogger: EventLogger
) : ContextWrapper(context) {

    private val manager: NotificationManager
    private val defaultChannelId: String
    private val defaultChannelName: String

    /**
     * Runs on construction so the default channel exists before sendNotification posts to it; its
     * id and name come from string resources.
     */
    init {
        manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        defaultChannelId =
            resources.getString(R.string.default_notification_channel_id)
        defaultChannelName =
            resources.getString(R.string.default_notification_channel_name)
        createChannels(
            channelId = defaultChannelId,
            channelName = defaultChannelName
        )
    }

    private fun createChannels(channelId: String, channelName: String) {
        // A channel is created only when none exists with this id; an existing channel keeps its
        // current settings.
        var notificationChannel = manager.getNotificationChannel(channelId)
        if (notificationChannel == null) {
            notificationChannel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationChannel.lockscreenVisibility =
                Notification.VISIBILITY_PUBLIC
            manager.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * Posts one notification per message; a caller-supplied channelId is not created here.
     */
    fun sendNotification(
        remoteMessage: RemoteMessage,
        channelId: String = defaultChannelId
    ) {
        // Title and message fall back from the notification block to the data keys to an empty
        // string. For example, with no notification block and data {title: "Hi", msg: "Yo"}, the
        // title is "Hi" and the message is "Yo".
        val notificationTitle =
            remoteMessage.notification?.title ?: remoteMessage.data[TITLE] ?: ""
        val notificationMessage =
            remoteMessage.notification?.body ?: remoteMessage.data[MESSAGE] ?: ""
        // If parsing fails, the notification is still posted, with a null targetType and no
        // arrival event.
        val parameter = getParameter(remoteMessage.data["parameter"])
        parameter?.targetType?.let {
            eventLogger.logEvent(
                NotificationLogEvent.BroadcastArrive(it.toString())
            )
        }
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val imageUrl: String? = null
        val payload = NotificationPayload(parameter?.targetType, remoteMessage.data["parameter"])
        // The id is the hash of the current-millisecond string, so posts in different milliseconds
        // normally get different ids and don't replace each other.
        manager.notify(
            System.currentTimeMillis().toString().hashCode(), setNotificationStyle(
                notificationTitle,
                notificationMessage,
                channelId,
                imageUrl,
                payload
            )
        )
    }

    /**
     * Returns null and logs nothing when the parameter fails to parse or has no targetType;
     * otherwise it pairs the parsed targetType with the original parameter string.
     */
    fun commonNotificationToPayload(commonNotification: CommonNotification): NotificationPayload? {
        val parameter = getParameter(commonNotification)
        return parameter?.targetType?.let {
            eventLogger.logEvent(
                NotificationLogEvent.BroadcastArrive(it.toString())
            )
            val commonNotificationPayload = NotificationPayload(
                targetType = it,
                parameter = commonNotification.parameter
            )
            commonNotificationPayload
        }
    }

    /**
     * Both overloads call toString first, so a null parameter becomes the text "null"; only
     * JsonParseException becomes null, and any other exception reaches the caller.
     */
    private fun getParameter(commonNotification: CommonNotification): Parameter? {
        return try {
            gson.fromJson<Parameter>(commonNotification.parameter.toString(), Parameter::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }

    private fun getParameter(parameter: String?): Parameter? {
        return try {
            gson.fromJson<Parameter>(parameter.toString(), Parameter::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }

    private fun setNotificationStyle(
        title: String,
        content: String,
        channelId: String,
        imageUrl: String?,
        payload: NotificationPayload
    ): Notification {
        val bmp = loadBitmapFromUrl(imageUrl)
        // The request code comes from the current time, so each notification keeps its own
        // pending intent and extras. FLAG_IMMUTABLE is required on
        // Android 12 and later.
        val pendingIntent = PendingIntent.getActivity(
            this, System.currentTimeMillis().toInt(),
            MainActivity.createIntent(
                this,
                payload
            ), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setLargeIcon(bmp)
            .setAutoCancel(true)
            .setContentTitle(title)
            .setContentText(content)
            .setContentIntent(pendingIntent)
            .setSmallIcon(R.drawable.app_notification)
            .setColor(Color.Black.toArgb())

        return notificationBuilder.build()
    }

    /**
     * Any failure while opening or decoding is printed and returned as null, so the notification
     * is built without a large icon.
     */
    private fun loadBitmapFromUrl(imageUrl: String?): Bitmap? {
        return try {
            if (imageUrl != null) {
                val url = URL(imageUrl)
                val connection = url.openConnection()
                BitmapFactory.decodeStream(connection.getInputStream())
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The whole URI is decoded once before the query is read. A missing groupId becomes empty, and
     * a missing or non-numeric targetType becomes 0. For example, ?groupId=42&targetType=3 gives
     * targetType 3 and parameter {"groupId":"42"}, while targetType=abc gives 0.
     */
    @Throws(UnsupportedEncodingException::class)
    fun getDynamicLinkIntentPayload(uri: Uri): DynamicLinkPayload {
        //移除URL编碼字串，例如：%3d(=)
        val decodeUri = Uri.parse(URLDecoder.decode(uri.toString(), "UTF-8"))
        val strGroupId = decodeUri.getQueryParameter(GROUP_ID) ?: ""
        val strTargetType = decodeUri.getQueryParameter(DYNAMIC_LINK_TARGET_TYPE)
        val targetType = strTargetType?.toIntOrNull() ?: 0
        return DynamicLinkPayload(targetType, Gson().toJson(GroupModel(strGroupId)))
    }

    /**
     * TITLE and MESSAGE are data-map keys; the other two are query names read from dynamic links.
     */
    companion object {
        const val TITLE = "title"
        const val MESSAGE = "msg"
        const val DYNAMIC_LINK_TARGET_TYPE = "targetType"
        const val GROUP_ID = "groupId"
    }

    private class GroupModel(val groupId: String)

    private inline fun <reified T> getParameter(originalMessage:String) : T? =
        try {
            gson.fromJson<T>(originalMessage, T::class.java)
        } catch (e: JsonParseException) {
            null
        }

}
