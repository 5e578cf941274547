/*
 * Stand-in for the servers behind backend2's group, virtual-trading, broker-data, ocean, common-use,
 * data and front-end-logger clients. The real ones are another company's services and can't be had
 * here. This one runs on the JDK's HttpServer at loopback, answers every path those clients call
 * with a well-formed body of the shape the client parses, and keeps each request it got. A call
 * without a bearer gets 401. Custom groups (both the MobileService form api and the custom-group
 * documents) are kept in memory; stock search looks in a small table; everything else is empty:
 * no accounts, no orders, no broker data, no articles.
 */
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class TradingServicesServer : Closeable {

    /**
     * One request as it came: method, path (with query), Authorization header and body text.
     */
    data class Received(val method: String, val path: String, val authorization: String?, val body: String)

    /** A stock the search finds: id, name, market type and its sub type. */
    private data class Stock(val key: String, val name: String, val marketType: Int, val type: Int)

    private val stocks = listOf(
        Stock("2330", "台積電", 2, 90), Stock("2317", "鴻海", 2, 90), Stock("0050", "元大台灣50", 2, 160),
        Stock("6488", "環球晶", 3, 90), Stock("AAPL", "Apple", 40, 1)
    )

    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Every request, oldest first. */
    val received: MutableList<Received> = CopyOnWriteArrayList()

    /** MobileService custom groups by DocNo: name and stocks, in the member's order. */
    private val groups = Collections.synchronizedMap(linkedMapOf<Int, Pair<String, List<String>>>())
    private val nextDocNo = AtomicInteger(1)

    /** custom-group documents by id, and the member's order of them. */
    private val documents = ConcurrentHashMap<String, JsonObject>()
    private var documentOrders: Map<String, Int> = emptyMap()

    /** The root url, ending with "/", to set as the manager's globalDomainUrl. */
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
        val authorization = exchange.requestHeaders.getFirst("Authorization")
        received += Received(method, exchange.requestURI.toString(), authorization, body)
        if (authorization?.startsWith("Bearer ") != true) {
            exchange.sendResponseHeaders(401, -1)
            return
        }
        val form = if (exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("application/x-www-form")) {
            body.split("&").filter { it.isNotEmpty() }.associate {
                val (key, value) = (it.split("=", limit = 2) + "").take(2)
                URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
            }
        } else {
            emptyMap()
        }
        val answer: Any? = when {
            path.endsWith("/CustomerGroup/CustomGroup.ashx") -> customGroup(form)
            path.contains("/CustomGroupService/api/") ->
                if (path.endsWith("SearchStocks")) emptyMap<String, Any>() else search(gson.fromJson(body, JsonObject::class.java))
            path.contains("/custom-group/api") ->
                document(method, path.substringAfter("/custom-group/api").trim('/'), exchange.requestURI.query, body)
            path.endsWith("account-api/graphql") || path.endsWith("trading-api/graphql") -> mapOf("data" to emptyMap<String, Any>())
            path.contains("/account-api/") || path.contains("/trading-api/") -> emptyMap<String, Any>()
            path.contains("/vtwebapi/api/") -> when {
                path.endsWith("Card/Purchase") -> mapOf("instanceSn" to 0)
                path.endsWith("Card/InstanceSns") || (path.endsWith("/Account") && method == "POST") -> emptyMap<String, Any>()
                else -> emptyList<Any>()
            }
            path.contains("/BrokerDataTransmission/") -> when {
                path.endsWith("useragreesimportrecord") -> false
                method == "GET" && (path.endsWith("/Consent") || path.endsWith("brokerstockdata")) -> emptyList<Any>()
                method == "GET" || path.endsWith("imagerecongnition") -> emptyMap<String, Any>()
                else -> null
            }
            path.contains("/OceanService/api/") -> when {
                path.endsWith("Notify/SetReaded") -> null
                path.contains("/Badge/Get") || path.endsWith("Badge/ChannelWearBadge") -> emptyList<Any>()
                else -> emptyMap<String, Any>()
            }
            path.endsWith("CommonUse/graphql") -> emptyMap<String, Any>()
            path.endsWith("DataService/api/FundId") -> mapOf("State" to 1, "Title" to emptyList<String>(), "Data" to emptyList<Any>())
            path.endsWith("FrontEndLogger/api/Log") -> null
            else -> { exchange.sendResponseHeaders(404, -1); return }
        }
        if (answer == null) {
            exchange.sendResponseHeaders(204, -1)
        } else {
            val bytes = gson.toJson(answer).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(if (answer is Map<*, *> && "Error" in answer) 400 else 200, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        }
    }

    /** The MobileService custom-group form api, told apart by Action. */
    private fun customGroup(form: Map<String, String>): Any {
        val docNo = form["DocNo"]?.toIntOrNull()
        if (docNo != null && docNo !in groups) return mapOf("Error" to mapOf("Code" to 404, "Message" to "no group $docNo"))
        return when (form["Action"]) {
            "GetCustomGroupWithOrder" -> mapOf("Group" to groups.keys.map { mapOf("DocNo" to it, "DocName" to groups[it]?.first) })
            "GetCustomGroupWithOrderAndList" -> mapOf("Group" to groups.map { (no, group) ->
                mapOf("DocNo" to no, "DocName" to group.first, "Stocks" to group.second)
            })
            "GetCustomList" -> mapOf("Stocks" to groups[docNo]?.second)
            "AddCustomGroup" -> nextDocNo.getAndIncrement().let { no ->
                groups[no] = form["DocName"].orEmpty() to emptyList()
                mapOf("DocNo" to no, "DocName" to form["DocName"])
            }
            "UpdateCustomList" -> {
                groups[docNo!!] = form["DocName"].orEmpty() to form["StockList"].orEmpty().split(";").filter { it.isNotEmpty() }
                mapOf("IsSuccess" to true)
            }
            "UpdateCustomGroupName" -> {
                groups[docNo!!] = form["DocName"].orEmpty() to groups[docNo]!!.second
                mapOf("IsSuccess" to true)
            }
            "DeleteCustomGroup" -> mapOf("IsSuccess" to (groups.remove(docNo) != null))
            "UpdateCustomGroupOrder" -> {
                val order = gson.fromJson(form["Json"], JsonObject::class.java)
                val sorted = groups.entries.sortedBy { order[it.key.toString()]?.asInt ?: Int.MAX_VALUE }.map { it.toPair() }
                groups.clear()
                groups.putAll(sorted)
                mapOf("IsSuccess" to true)
            }
            else -> mapOf("Error" to mapOf("Code" to 400, "Message" to "unknown action ${form["Action"]}"))
        }
    }

    /** The stocks whose id or name holds the keyword, within the market types asked for if any. */
    private fun search(request: JsonObject): List<Stock> {
        val keyword = request["keyword"].asString
        val types = request["marketTypes"]?.asJsonArray?.map { it.asJsonObject }
        return stocks.filter { it.key.contains(keyword, true) || it.name.contains(keyword, true) }.filter { stock ->
            types == null || types.any { it["type"].asInt == stock.marketType && stock.type in it["subTypes"].asJsonArray.map { s -> s.asInt } }
        }
    }

    /** The custom-group documents: list (by marketType), create, read, replace, delete; and the order. */
    private fun document(method: String, id: String, query: String?, body: String): Any? = when {
        id == "_configuration" && method == "GET" -> mapOf("documentOrders" to documentOrders)
        id == "_configuration" -> { documentOrders = gson.fromJson(body, JsonObject::class.java)["documentOrders"].asJsonObject
            .entrySet().associate { it.key to it.value.asInt }; null }
        id.isEmpty() && method == "POST" -> UUID.randomUUID().toString().also {
            documents[it] = gson.fromJson(body, JsonObject::class.java).apply { addProperty("id", it) }
        }.let { mapOf("id" to it) }
        id.isEmpty() -> {
            // e.g. query=type:StockGroup,marketType:TW
            val marketType = query.orEmpty().substringAfter("marketType:", "").substringBefore(",")
            mapOf("documents" to documents.values.filter { it["marketType"]?.asString == marketType })
        }
        !documents.containsKey(id) -> mapOf("Error" to mapOf("Code" to 404, "Message" to "no document $id"))
        method == "GET" -> documents[id]
        method == "PUT" -> { documents[id] = gson.fromJson(body, JsonObject::class.java); null }
        else -> { documents.remove(id); null }
    }
}
