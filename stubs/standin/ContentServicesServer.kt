/*
 * Stand-in for the content and settings servers that backend2's clients call (chat room,
 * notes and their comments, push settings and price monitors, the guessing-game portal, product
 * data, video channel, stock picks, CRM live chat, client configuration, certificate status and
 * picture words). The real ones are another company's services and can't be had here. This one runs
 * on the JDK's HttpServer at loopback, answers each path those clients call with a well-formed body
 * of the shape the client parses (empty lists where the real server would list content, the
 * request's own values echoed back where it would store them) and keeps every request it got.
 */
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class ContentServicesServer : Closeable {

    /**
     * One request as it came: method, path (with query), Authorization header and body text.
     */
    data class Received(val method: String, val path: String, val authorization: String?, val body: String)

    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Every request, oldest first. */
    val received: MutableList<Received> = CopyOnWriteArrayList()

    /** The root url, ending with "/", to pass as each call's domain. */
    val url: String
        get() = "http://${server.address.address.hostAddress}:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
        server.start()
    }

    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val method = exchange.requestMethod
        val path = exchange.requestURI.path
        received += Received(method, exchange.requestURI.toString(), exchange.requestHeaders.getFirst("Authorization"), body)
        val json = runCatching { gson.fromJson(body, JsonObject::class.java) }.getOrNull()
        val last = path.substringAfterLast('/')
        val answer: Any? = when {
            path.startsWith("/api/") -> chat(method, path.removePrefix("/api/"), json)
            path.startsWith("/NoteExtension/api/Note/GetNoteCommentCount/") ->
                last.split(",").filter { it.isNotEmpty() }.map { mapOf("noteId" to it.toLong(), "count" to 0) }
            path.startsWith("/NoteExtension/api/Comment/Get/") -> emptyList<Any>()
            path.startsWith("/NoteExtension/api/Comment/Create/") -> mapOf("commentId" to received.size)
            path.startsWith("/NoteExtension/api/Comment/Delete/") -> null
            path.startsWith("/NotesService/") || path.startsWith("/NotesAPI/") -> mapOf("Notes" to emptyList<Any>())
            path.startsWith("/Notification2/") -> notification2(method, path.removePrefix("/Notification2/api/"))
            path.startsWith("/CMPortal/") || path.startsWith("/cmportal/") -> portal(path.trimEnd('/').substringAfterLast('/'), json)
            path == "/ProductDataProvider/graphql" -> mapOf(
                "data" to if (json?.get("query")?.asString.orEmpty().contains("saleInfo(")) {
                    mapOf("saleInfo" to null)
                } else {
                    mapOf("productInfoSet" to emptyList<Any>())
                }
            )
            path.startsWith("/podcast/api/v1/VideoChannel/") -> emptyList<Any>()
            path.startsWith("/EmilyFixedStock/") -> emily(last)
            path == "/CRM/livechat" -> mapOf("liveChatUrl" to "${url}livechat?pro=${json?.get("isPro")}")
            path == "/ClientConfiguration/api/config/get" -> mapOf(
                "configs" to gson.fromJson(body, Array<String>::class.java).map { mapOf("key" to it, "value" to "{}") }
            )
            path.startsWith("/CrawlSettingService/") -> "NotApplied"
            path == "/ImageRecognitionService/getpicturewords" -> mapOf("words" to emptyList<String>())
            else -> { exchange.sendResponseHeaders(404, -1); return }
        }
        if (answer == null) {
            exchange.sendResponseHeaders(204, -1)
        } else {
            val bytes = gson.toJson(answer).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        }
    }

    /** The chat server: rooms, profiles, messages, reports and authorizations. */
    private fun chat(method: String, path: String, json: JsonObject?): Any {
        val parts = path.split("/")
        return when {
            method != "GET" && path == "UserProfile" -> json ?: mapOf<String, Any>()
            method != "GET" && path == "Image/Upload" -> mapOf("url" to "${url}image/${received.size}")
            method != "GET" -> mapOf<String, Any>()
            path == "Chatroom" -> emptyList<Any>()
            parts[0] == "Chatroom" && parts.size == 2 -> mapOf("id" to parts[1].toLong(), "name" to "room ${parts[1]}")
            parts[0] == "Chatroom" && parts[1] == "Message" -> mapOf("id" to parts[2].toLong(), "content" to "")
            path.endsWith("/OnlineUserCount") -> 0
            parts[0] == "UserProfile" && parts[1].isEmpty() -> mapOf("id" to 0, "name" to "member")
            parts[0] == "UserProfile" -> parts[1].split(",").map { mapOf("id" to it.toLong(), "name" to "member $it") }
            parts[0] == "Authorization" && parts[2] == "Role" && parts[3] == "Lookup" -> mapOf<String, Any>()
            else -> emptyList<Any>()
        }
    }

    /** Push settings and price monitors: each switch on, no monitor, lists empty. */
    private fun notification2(method: String, path: String): Any = when {
        method != "GET" -> mapOf<String, Any>()
        path == "MainFcm" -> mapOf("IsNeedPush" to true)
        else -> emptyList<Any>()
    }

    /** The guessing game: one open activity, nothing forecast yet. */
    private fun portal(action: String, json: JsonObject?): Any = when (action.lowercase()) {
        "getranking", "getpersonactivityhistory" -> emptyList<Any>()
        "getactivitiesbaseinfo" -> mapOf("ActivityId" to 1, "StartTime" to 0, "EndTime" to 0)
        "getactivitynowinfo" -> mapOf("IsJoined" to false, "BullCount" to 0, "BearCount" to 0)
        "joinactivity" -> mapOf("IsSuccess" to true)
        "getmemberperformance" -> mapOf("WinCount" to 0, "TotalCount" to 0)
        "askallmemberlastforecastinfo" -> mapOf("Result" to emptyList<Any>())
        "getsignals" -> mapOf("Signals" to emptyList<Any>())
        "gettarget" -> mapOf("CommKeys" to emptyList<Any>())
        "getadditionalinfo" -> mapOf("Content" to "setting ${json?.get("SettingId")}")
        else -> mapOf<String, Any>()
    }

    /** Stock picks: no stock, no key, no record. */
    private fun emily(action: String): Any = mapOf(
        when (action) {
            "GetTrafficLightRecord" -> "Records"
            "GetFilterCondition" -> "Conditions"
            "GetStockInfos" -> "StockInfos"
            "GetEmilyCommKeys" -> "EmilyCommKeys"
            "GetTargetStockInfos" -> "Consensus"
            else -> "Constitutions"
        } to emptyList<Any>()
    )
}
