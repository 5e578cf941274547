/*
 * Stand-in for the log upload server of the API-log recorder (data_logdatarecorder), which can't be
 * had here. It listens on this machine (loopback, a free port) with the JDK's HttpServer, takes
 * POST <url>logs with a body of {"cmlogs":[...]}, keeps every entry it gets and answers 200; a body
 * without a "cmlogs" array gets 400, any other path 404.
 */
package standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class LogUploadServer {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val cmLogs = CopyOnWriteArrayList<JsonObject>()

    /** The entries of every "cmlogs" received so far, in arrival order. */
    val received: List<JsonObject> get() = cmLogs.toList()

    /** The base URL to give LogDataRecorderEnvironment.uploadDomain. */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/logs", ::handle)
    }

    fun start(): LogUploadServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val logs = runCatching {
            JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject.getAsJsonArray("cmlogs")
        }.getOrNull()
        val status = when {
            exchange.requestMethod != "POST" || exchange.requestURI.path != "/logs" -> 404
            logs == null -> 400
            else -> 200.also { logs.forEach { cmLogs.add(it.asJsonObject) } }
        }
        exchange.sendResponseHeaders(status, -1)
        exchange.close()
    }
}
