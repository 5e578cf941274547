/*
 * Stand-in for the sign-in and membership servers that backend2's clients call (identity provider,
 * member profile, cellphone, MobileService, notification and authorization). The real ones are
 * another company's services and can't be had here. This one runs on the JDK's HttpServer at
 * loopback, answers every path those clients call with a well-formed body of the shape the client
 * parses, and keeps each request it got. Tokens are unsigned JWTs; every member is a new member
 * named by the account (an account given a password in [passwords] must send it), and the authorization service answers "no authorization". Binding codes are
 * "texted" into sentCodes: by BindCellphone, and (no send call being named for it) by Phone/IsExist
 * for a number no member uses; Link/Phone and CheckBindingVerifyCode take only the code last sent.
 * Accounts registered here (cellphone or email) keep their password, which their logins must give;
 * the codes it "texts" or "mails" for registration and password resets are kept in sentCodes too.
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
import java.util.Base64
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.random.Random

class MemberServer : Closeable {

    /**
     * One request as it came: method, path (with query), Authorization header and body text.
     */
    data class Received(val method: String, val path: String, val authorization: String?, val body: String)

    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Every request, oldest first. */
    val received: MutableList<Received> = CopyOnWriteArrayList()

    /** The access token last issued to each memberGuid; an older one is no longer the latest. */
    private val latestAccessToken = ConcurrentHashMap<String, String>()

    /** The member behind each refresh token issued and not revoked. */
    private val refreshTokens = ConcurrentHashMap<String, String>()

    /** The cellphone each member bound last. */
    private val cellphones = ConcurrentHashMap<String, String>()

    /** The code last sent to each cellphone or account (the SMS or the letter it would get), as the client named it. */
    val sentCodes = ConcurrentHashMap<String, String>()
    private val wrongCode = mapOf("Error" to mapOf("Code" to 400, "Message" to "wrong verify code"))

    /** The md5 password of each account registered here: a cellphone number without its leading zero, or an email. */
    val accounts = ConcurrentHashMap<String, String>()

    /** The same map, for a test that gives an account a password: a login with another password is refused. */
    val passwords get() = accounts

    /** How often each notification (by sn) was reported arrived, and clicked. */
    val arriveCounts = ConcurrentHashMap<Long, Int>()
    val clickCounts = ConcurrentHashMap<Long, Int>()

    /** The push tokens registered for guests, and the one registered last for each member. */
    val guestTokens: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val memberTokens = ConcurrentHashMap<String, String>()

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
        val path = exchange.requestURI.path
        val authorization = exchange.requestHeaders.getFirst("Authorization")
        received += Received(exchange.requestMethod, exchange.requestURI.toString(), authorization, body)
        val member = authorization?.removePrefix("Bearer ")?.let(::claims)?.get("memberGuid")?.asString
        val form = if (exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("application/x-www-form")) {
            body.split("&").filter { it.isNotEmpty() }.associate {
                val (key, value) = (it.split("=", limit = 2) + "").take(2)
                URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
            }
        } else {
            emptyMap()
        }
        val answer: Any? = when {
            path.endsWith("identity/token") -> issueTokens(form)
            path.endsWith("identity/token/revocation") -> { refreshTokens.remove(form["token"]); null }
            path.endsWith("identity/token/islatest") ->
                mapOf("isLatest" to (latestAccessToken[member] == authorization?.removePrefix("Bearer ")))
            path.contains("/notify/api/") -> notify(path, gson.fromJson(body, JsonObject::class.java), member)
            path.endsWith("/SubjectIds") -> emptyList<Long>()
            path.contains("/AuthorizationServer/Authorization/ExpiredTime/") -> mapOf("expiredTime" to null)
            path.contains("/AuthorizationServer/Authorization/") -> mapOf("isAuth" to false, "expiredTime" to null)
            path.contains("/MemberService/api/Cellphone/") -> cellphone(path.substringAfterLast('/'), form, member)
            path.contains("/MobileService/ashx/") -> mobileService(form["Action"] ?: multipartAction(body), member, form)
            path.endsWith("/Link/Phone") -> gson.fromJson(body, JsonObject::class.java).let {
                val cellphone = it["Cellphone"].asString
                if (sentCodes[cellphone] != it["Code"].asString) return@let wrongCode
                member?.let { m -> cellphones[m] = cellphone }
                null
            }
            path.contains("/MemberProfile/api/Link/") -> null
            path.endsWith("/Phone/IsExist") -> gson.fromJson(body, JsonObject::class.java)["Cellphone"].asString.let {
                val used = it in cellphones.values
                if (!used) sendCode(it)
                mapOf("result" to used)
            }
            path.endsWith("/GraphQL/MyUserInfo") -> profile(member.orEmpty(), body)
            path.endsWith("/GraphQL/UserInfo") -> gson.fromJson(body, JsonObject::class.java)["MemberIds"].asJsonArray
                .map { profile("member-${it.asLong}", body) + ("id" to it.asLong) }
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

    /** New tokens for the account (or the third party's token), or for the refresh token's member. */
    private fun issueTokens(form: Map<String, String>): Any {
        val account = when (form["grant_type"]) {
            "refresh_token" -> refreshTokens.remove(form["refresh_token"])
                ?: return mapOf("Error" to mapOf("Code" to 401, "Message" to "invalid refresh token"))
            "token" -> "${form["login_method"]}:${form["token"]}"
            else -> form["account"].orEmpty().also { account ->
                val known = accounts[account.trimStart('0')]
                if (known != null && !known.equals(form["password"], ignoreCase = true)) {
                    return mapOf("Error" to mapOf("Code" to 401, "Message" to "wrong account or password"))
                }
            }
        }
        val memberGuid = UUID.nameUUIDFromBytes(account.toByteArray()).toString()
        val memberId = (memberGuid.hashCode().toLong() and 0x7fffffff).toString()
        val accessToken = jwt(mapOf("memberGuid" to memberGuid, "jti" to UUID.randomUUID().toString()))
        val refreshToken = UUID.randomUUID().toString()
        latestAccessToken[memberGuid] = accessToken
        refreshTokens[refreshToken] = account
        return mapOf(
            "access_token" to accessToken,
            "id_token" to jwt(mapOf("memberGuid" to memberGuid, "memberId" to memberId, "isNewUser" to true)),
            "refresh_token" to refreshToken
        )
    }

    /** Counts an arrival or a click, or registers a push token (a member's needs the member's bearer token). */
    private fun notify(path: String, body: JsonObject, member: String?): Any? {
        when {
            path.endsWith("/notification/arrive") -> arriveCounts.merge(body["sn"].asLong, 1, Int::plus)
            path.endsWith("/notification/click") -> clickCounts.merge(body["sn"].asLong, 1, Int::plus)
            path.endsWith("/pushtoken/guest") -> guestTokens += body["pushToken"].asString
            path.endsWith("/pushtoken/member") -> memberTokens[member
                ?: return mapOf("Error" to mapOf("Code" to 401, "Message" to "no member"))] = body["pushToken"].asString
        }
        return null
    }

    private fun cellphone(action: String, form: Map<String, String>, member: String?): Any {
        val number = form["CellphoneNumber"].orEmpty()
        when (action) {
            "GetVerifyCode" -> return if (accounts.containsKey(number)) refusal("already registered") else sendCode(number)
            "CheckVerifyCode" -> return if (sentCodes[number] == form["VerifyCode"]) success else refusal("wrong verify code")
            "Register" -> return if (accounts.putIfAbsent(number, form["Password"].orEmpty()) == null) success else refusal("already registered")
            "ForgotPassword" -> return if (accounts.containsKey(number)) sendCode(number) else refusal("no such account")
            "UpdatePassword" -> resetPassword(form)?.let { return it }
        }
        val bound = form["CountryCode"] + form["CellphoneNumber"]
        if (action == "BindCellphone") sendCode(bound)
        if (action == "CheckBindingVerifyCode") {
            if (sentCodes[bound] != form["VerifyCode"]) return wrongCode
            if (member != null) cellphones[member] = bound
        }
        if (action != "GetAccountInfo") return mapOf("IsSuccess" to true)
        return mapOf(
            "ContactEmail" to "", "HasBindingAccount" to cellphones.containsKey(member), "HasUnverifiedContactEmail" to false,
            "FbMail" to "", "FbUrl" to "", "Cellphone" to cellphones[member].orEmpty(), "RegisterTime" to 0
        )
    }

    private fun mobileService(action: String, member: String?, form: Map<String, String>): Any = when (action) {
        "RegisterByEmail" -> if (accounts.putIfAbsent(form["Account"].orEmpty(), form["Password"].orEmpty()) == null) {
            success
        } else {
            refusal("already registered")
        }
        "ForgotPasswordForEmail" -> form["Account"].orEmpty().let { if (accounts.containsKey(it)) sendCode(it) else refusal("no such account") }
        "GetMemberProfile" -> mapOf(
            "ResponseCode" to 1, "ChannelId" to (member?.hashCode() ?: 0), "NickName" to "member", "Email" to "",
            "ImagePath" to "", "HasBindedFb" to false, "IsUseFbImage" to false, "FbImage" to "", "ChannelImage" to ""
        )
        "GetDailyHeadLine", "GetStockRssArticlesWithFilterType" -> emptyList<Any>()
        "GetAccessToken" -> mapOf("AccessToken" to UUID.randomUUID().toString())
        "GetAppConfig" -> mapOf("MinVersion" to "1.0.0", "LatestVersion" to "1.0.0")
        "GetMemberBonus" -> mapOf("Bonus" to 0)
        "HasReceivedCellphoneBindReward" -> mapOf("HasReceived" to false)
        "HasSentLoginRewardToday" -> mapOf("HasSent" to false)
        "StartTrial" -> mapOf("CanTrial" to false, "TrialRemainingSeconds" to 0)
        "PauseTrial" -> mapOf("IsSuccess" to true, "TrialRemainingSeconds" to 0)
        "AddStockRssArticleClickCount" -> mapOf<String, Any>()
        else -> mapOf("IsSuccess" to true)
    }

    private val success = mapOf("IsSuccess" to true)

    private fun refusal(message: String) = mapOf("Error" to mapOf("Code" to 400, "Message" to message))

    private fun sendCode(account: String): Any {
        sentCodes[account] = Random.nextInt(100000, 1000000).toString()
        return success
    }

    /**
     * A password reset, the code sent standing in for the old password: the new password of the
     * account the code went to, or null when the old password is no sent code and a member is
     * signed in (a member's own change).
     */
    private fun resetPassword(form: Map<String, String>): Any? {
        val account = sentCodes.entries.firstOrNull { md5(it.value).equals(form["OldPassword"], ignoreCase = true) }?.key
            ?: return if (form["MemberGuid"].isNullOrEmpty()) refusal("wrong verify code") else null
        sentCodes.remove(account)
        accounts[account] = form["NewPassword"].orEmpty()
        return success
    }

    private fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** The Action part of a multipart form. */
    private fun multipartAction(body: String): String =
        Regex("name=\"Action\"[\\s\\S]*?\r\n\r\n([^\r\n]*)").find(body)?.groupValues?.get(1).orEmpty()

    /** The fields the GraphQL selection asks for, e.g. "{nickname image}". */
    private fun profile(member: String, body: String): Map<String, Any> {
        val query = gson.fromJson(body, JsonObject::class.java)["Query"].asString
        return query.trim('{', '}').split(" ").filter { it.isNotBlank() && it != "id" }.associateWith {
            when (it) {
                "cellphone" -> cellphones[member].orEmpty()
                "nickname" -> "member"
                else -> ""
            }
        }
    }

    private fun jwt(claims: Map<String, Any>): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        return listOf(mapOf("alg" to "none"), claims)
            .joinToString(".", postfix = ".") { encoder.encodeToString(gson.toJson(it).toByteArray()) }
    }

    private fun claims(token: String): JsonObject? = runCatching {
        gson.fromJson(String(Base64.getUrlDecoder().decode(token.split(".")[1])), JsonObject::class.java)
    }.getOrNull()
}
