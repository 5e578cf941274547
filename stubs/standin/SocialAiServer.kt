// Stand-in for the app's two backends, which can't be had here: the social service (SocialAiService, paths under
// /Taigun/api/v1) and the tool service (XLabToolService, the anonymous file upload). One JDK HttpServer on loopback
// keeps users, posts (contentType 0), comments (contentType 1), emoji, reports and uploaded files in memory, holds
// the seed lists (avatar images it serves itself, experience types, moods) and a daily post limit. The AI replies
// are a plain stand-in: each experience type has a fixed "AI" author who answers with one sentence built from the
// text it answers. Start it with SocialAiServer.start(port), or run main with [port] [postLimitPerDay]; the app reads
// the printed URLs from the system properties datingvoice.socialUrl and datingvoice.toolUrl.
package standin

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLConnection
import java.net.URLDecoder
import java.time.LocalDate
import javax.imageio.ImageIO

class SocialAiServer private constructor(private val http: HttpServer, val postLimitPerDay: Int) {
    private val baseUrl = "http://127.0.0.1:${http.address.port}/"

    /** Base of SocialAiService: its paths start at the host root with /Taigun/api/v1. */
    val socialUrl: String get() = baseUrl

    /** Base of XLabToolService: PUT /tool/api/v1/File/anonymous; the returned sourceUrl is served here too. */
    val toolUrl: String get() = baseUrl

    private val gson = Gson()
    private val users = LinkedHashMap<String, User>()
    private val contents = LinkedHashMap<Long, Content>()
    private val likes = HashMap<String, LinkedHashMap<Long, Long>>() // frontEndId -> contentId -> order of the like
    private val postDays = HashMap<String, MutableList<LocalDate>>() // frontEndId -> day of each post published
    private val files = HashMap<String, StoredFile>()
    private var lastId = 0L
    private val avatars = listOf(0x4FC3F7, 0xF06292, 0xAED581, 0xFFB74D).mapIndexed { i, rgb -> store("avatar-${i + 1}.png", png(rgb)) }

    init {
        PERSONAS.forEach {
            users[it.frontEndId] = User(it.frontEndId, "", it.gender, store("${it.frontEndId}.png", png(it.colour)), it.name)
        }
        http.createContext("/") { handle(it) }
        http.start()
    }

    fun stop() = http.stop(0)

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path
            val result = when {
                path.startsWith(SOCIAL) -> social(ex, ex.requestMethod, path.removePrefix(SOCIAL), query(ex))
                path == "/tool/api/v1/File/anonymous" && ex.requestMethod == "PUT" -> upload(ex)
                path.startsWith("/files/") && ex.requestMethod == "GET" ->
                    files[path.removePrefix("/files/")] ?: throw HttpError(404, "no file $path")
                else -> throw HttpError(404, "no route ${ex.requestMethod} $path")
            }
            send(ex, 200, result)
        } catch (e: HttpError) {
            send(ex, e.code, ErrorJson(e.message))
        } catch (e: JsonParseException) {
            send(ex, 400, ErrorJson("bad JSON: ${e.message}"))
        } catch (e: Exception) {
            send(ex, 500, ErrorJson(e.toString()))
        } finally {
            ex.close()
        }
    }

    private fun send(ex: HttpExchange, code: Int, body: Any) {
        val bytes = when (body) {
            Unit -> return ex.sendResponseHeaders(if (code == 200) 204 else code, -1)
            is StoredFile -> body.bytes.also { ex.responseHeaders.add("Content-Type", body.type) }
            else -> gson.toJson(body).toByteArray().also { ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8") }
        }
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun social(ex: HttpExchange, method: String, route: String, q: Map<String, String>): Any {
        val parts = route.split('/')
        return when ("$method $route") {
            "GET Resource/ImageSource" -> avatars.map { ImageSourceJson(it) }
            "GET Resource/ExperienceType" -> PERSONAS.map { ExperienceTypeJson(it.typeId, it.typeName, it.tag) }
            "GET ContentByPost/Mood" -> MOODS
            "GET ContentByPost" -> {
                val user = user(q.need("frontEndId"))
                val posts = contents.values.filter { it.contentType == 0 && it.author == user.frontEndId }.reversed()
                page(posts, olderThan(posts, q["nextContentId"]), user.frontEndId)
            }
            "POST ContentByPost" -> publish(read(ex, PostRequest::class.java))
            "GET ContentByPost/Comment" -> {
                val comments = commentsOf(content(q.need("contentId")))
                page(comments, olderThan(comments, q["nextContentId"]), q["frontEndId"])
            }
            "POST ContentByPost/Comment" -> reply(read(ex, CommentRequest::class.java))
            "GET ContentByPost/UserLikeContents" -> likedComments(user(q.need("frontEndId")), q.need("sortOrder"), q["nextContentId"])
            "GET ContentByPost/NumberOfPosts" -> {
                val number = postsToday(user(q.need("frontEndId")))
                CountJson(isPosts = number < postLimitPerDay, number = number, limited = postLimitPerDay)
            }
            "PUT User" -> updateUser(read(ex, UserRequest::class.java))
            "GET User" -> user(q.need("frontEndId")).json()
            "DELETE User" -> deleteUser(user(q.need("frontEndId")))
            "PUT User/ExperienceType" -> {
                val request = read(ex, ExperienceTypeRequest::class.java)
                val user = user(request.frontEndId ?: throw HttpError(400, "missing frontEndId"))
                val ids = request.experienceTypeId ?: throw HttpError(400, "missing experienceTypeId")
                if (ids.size !in 1..5) throw HttpError(400, "one to five experience types")
                ids.firstOrNull { id -> PERSONAS.none { it.typeId == id } }?.let { throw HttpError(400, "unknown experience type $it") }
                user.experienceTypeIds = ids
                Unit
            }
            "POST Report" -> report(q.need("frontEndId"), read(ex, ReportRequest::class.java))
            else -> when {
                parts.size == 2 && parts[0] == "ContentByPost" && method == "GET" -> {
                    val post = content(parts[1])
                    val comments = commentsOf(post)
                    val first = page(comments, 0, q["frontEndId"])
                    PostPageJson(first.contents, first.nextContentId, json(post, q["frontEndId"]))
                }
                parts.size == 2 && parts[0] == "ContentByPost" && method == "DELETE" -> {
                    val target = content(parts[1])
                    if (target.author != q.need("frontEndId")) throw HttpError(403, "only the author deletes ${parts[1]}")
                    contents.values.removeIf { it == target || it.parentId == target.id }
                    Unit
                }
                parts.size == 3 && parts[0] == "Emoji" && (method == "PATCH" || method == "DELETE") ->
                    emoji(user(q.need("frontEndId")), content(parts[1]), parts[2], give = method == "PATCH")
                else -> throw HttpError(404, "no route $method $SOCIAL$route")
            }
        }
    }

    private fun updateUser(request: UserRequest): UserJson {
        val id = request.frontEndId?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "missing frontEndId")
        if (request.fcmToken == null || request.gender == null || request.imgurl == null || request.userName == null) {
            throw HttpError(400, "fcmToken, gender, imgurl and userName are required")
        }
        val user = users.getOrPut(id) { User(id, "", 0, "", "") }
        user.fcmToken = request.fcmToken
        user.gender = request.gender
        user.imgurl = request.imgurl
        user.userName = request.userName
        return user.json()
    }

    private fun deleteUser(user: User) {
        val own = contents.values.filter { it.author == user.frontEndId }.map { it.id }.toSet()
        contents.values.removeIf { it.id in own || it.parentId in own }
        contents.values.forEach { it.emoji.remove(user.frontEndId); it.reportedBy.remove(user.frontEndId) }
        likes.remove(user.frontEndId)
        postDays.remove(user.frontEndId)
        users.remove(user.frontEndId)
    }

    /** The post and its AI comments; refused once the author has published postLimitPerDay posts today. */
    private fun publish(request: PostRequest): PostPageJson {
        val user = user(request.frontEndId ?: throw HttpError(400, "missing frontEndId"))
        val text = request.content?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "empty content")
        if (request.moodId != null && MOODS.none { it.id == request.moodId }) throw HttpError(400, "unknown mood ${request.moodId}")
        if (postsToday(user) >= postLimitPerDay) throw HttpError(403, "post limit of $postLimitPerDay a day reached")
        postDays.getOrPut(user.frontEndId) { mutableListOf() }.add(LocalDate.now())
        val post = add(null, text, 0, user.frontEndId, request.moodId)
        personasOf(user).take(3).forEach { add(post.id, it.say(snippet(text)), 1, it.frontEndId, null) }
        return PostPageJson(commentsOf(post).map { json(it, user.frontEndId) }, "", json(post, user.frontEndId))
    }

    /**
     * The user's comment and the AI replies to it, newest first: the AIs named with "@name" answer, else the AI who
     * commented last on the post, else the first of the user's own types. As in a comment page, nextContentId is
     * the last contentId when older comments remain, empty otherwise.
     */
    private fun reply(request: CommentRequest): PageJson {
        val user = user(request.frontEndId ?: throw HttpError(400, "missing frontEndId"))
        val post = content(request.contentId ?: throw HttpError(400, "missing contentId"))
        if (post.contentType != 0) throw HttpError(400, "${request.contentId} is not a post")
        val text = request.content?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "empty content")
        val earlier = commentsOf(post)
        val comment = add(post.id, text, 1, user.frontEndId, null)
        val answering = PERSONAS.filter { "@${it.name}" in text }.ifEmpty {
            listOfNotNull(earlier.firstNotNullOfOrNull { c -> PERSONAS.find { it.frontEndId == c.author } } ?: personasOf(user).first())
        }
        answering.forEach { add(post.id, it.say(snippet(text)), 1, it.frontEndId, null) }
        val fresh = commentsOf(post).take(answering.size + 1)
        return PageJson(fresh.map { json(it, user.frontEndId) }, if (earlier.isEmpty()) "" else comment.id.toString())
    }

    private fun emoji(user: User, content: Content, type: String, give: Boolean) {
        val emojiType = type.toIntOrNull()?.takeIf { it in EMOJI_TYPES } ?: throw HttpError(400, "unknown emoji type $type")
        val given = content.emoji.getOrPut(user.frontEndId) { mutableSetOf() }
        val liked = likes.getOrPut(user.frontEndId) { LinkedHashMap() }
        if (give) {
            given.add(emojiType)
            liked.getOrPut(content.id) { ++lastId }
        } else {
            given.remove(emojiType)
            if (given.isEmpty()) liked.remove(content.id)
        }
    }

    /** Comments the user gave an emoji to, in the order of giving: sortOrder 0 newest first, 1 oldest first. */
    private fun likedComments(user: User, sortOrder: String, cursor: String?): PageJson {
        val byTime = likes[user.frontEndId].orEmpty().entries.sortedBy { it.value }
            .mapNotNull { contents[it.key]?.takeIf { c -> c.contentType == 1 } }
        val ordered = when (sortOrder) {
            "0" -> byTime.reversed()
            "1" -> byTime
            else -> throw HttpError(400, "unknown sortOrder $sortOrder")
        }
        val start = if (cursor.isNullOrEmpty()) 0 else ordered.indexOfFirst { it.id.toString() == cursor }.let {
            if (it < 0) throw HttpError(400, "nextContentId $cursor is not in the list") else it + 1
        }
        return page(ordered, start, user.frontEndId)
    }

    private fun report(reporter: String, request: ReportRequest) {
        user(reporter)
        val content = content(request.contentId ?: throw HttpError(400, "missing contentId"))
        if (request.reportReason !in REPORT_REASONS) throw HttpError(400, "unknown reportReason ${request.reportReason}")
        if (request.reportedUserFrontEndId != content.author) throw HttpError(400, "reportedUserFrontEndId is not the author")
        content.reportedBy[reporter] = request.reportReason!!
    }

    private fun upload(ex: HttpExchange): ImageJson {
        val parts = multipart(ex.requestBody.readBytes(), ex.requestHeaders.getFirst("Content-Type").orEmpty())
        val file = parts["file"] ?: throw HttpError(400, "missing file part")
        val type = parts["type"]?.let { String(it.bytes) }
        if (type !in UPLOAD_TYPES) throw HttpError(400, "unknown type $type")
        val ext = file.fileName.substringAfterLast('.', "").filter { it.isLetterOrDigit() }.take(5)
        val name = "upload-${++lastId}" + if (ext.isEmpty()) "" else ".$ext"
        val mime = URLConnection.guessContentTypeFromName(file.fileName) ?: file.type.takeUnless { '*' in it } ?: "application/octet-stream"
        files[name] = StoredFile(mime, file.bytes)
        return ImageJson("${baseUrl}files/$name")
    }

    private fun add(parentId: Long?, text: String, type: Int, author: String, moodId: String?): Content =
        Content(++lastId, parentId, text, type, author, moodId, System.currentTimeMillis() / 1000).also { contents[it.id] = it }

    private fun commentsOf(post: Content) = contents.values.filter { it.parentId == post.id }.reversed()

    private fun postsToday(user: User) = postDays[user.frontEndId].orEmpty().count { it == LocalDate.now() }

    private fun personasOf(user: User) = user.experienceTypeIds.mapNotNull { id -> PERSONAS.find { it.typeId == id } }.ifEmpty { PERSONAS.take(1) }

    private fun user(frontEndId: String) = users[frontEndId] ?: throw HttpError(404, "no user $frontEndId")

    private fun content(id: String) = id.toLongOrNull()?.let { contents[it] } ?: throw HttpError(404, "no content $id")

    /** Index of the first item older than the cursor (the last contentId of the page before) in a newest-first list. */
    private fun olderThan(items: List<Content>, cursor: String?): Int {
        if (cursor.isNullOrEmpty()) return 0
        val last = cursor.toLongOrNull() ?: throw HttpError(400, "bad nextContentId $cursor")
        return items.indexOfFirst { it.id < last }.let { if (it < 0) items.size else it }
    }

    /** PAGE_SIZE items from start; nextContentId is the last one's id, or empty at the end of the list. */
    private fun page(items: List<Content>, start: Int, asker: String?): PageJson {
        val slice = items.drop(start).take(PAGE_SIZE)
        return PageJson(slice.map { json(it, asker) }, if (start + PAGE_SIZE < items.size) slice.last().id.toString() else "")
    }

    private fun json(c: Content, asker: String?) = ContentJson(
        commentNumber = contents.values.count { it.parentId == c.id }.toLong(),
        parentId = c.parentId?.toString(),
        content = c.text,
        contentId = c.id.toString(),
        contentType = c.contentType,
        createAt = c.createAt,
        hasEmoji = c.emoji[asker].orEmpty().isNotEmpty(),
        updateAt = c.createAt,
        userInfo = users.getValue(c.author).json(),
        moodType = MOODS.find { it.id == c.moodId },
        isReported = asker in c.reportedBy,
    )

    private fun <T> read(ex: HttpExchange, type: Class<T>): T =
        gson.fromJson(String(ex.requestBody.readBytes(), Charsets.UTF_8), type) ?: throw HttpError(400, "empty body")

    private fun query(ex: HttpExchange): Map<String, String> = ex.requestURI.rawQuery.orEmpty().split('&')
        .filter { it.isNotEmpty() }
        .associate { URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8) }

    private fun Map<String, String>.need(key: String) = this[key]?.takeIf { it.isNotEmpty() } ?: throw HttpError(400, "missing $key")

    private fun store(name: String, bytes: ByteArray): String {
        files[name] = StoredFile("image/png", bytes)
        return "${baseUrl}files/$name"
    }

    companion object {
        private const val SOCIAL = "/Taigun/api/v1/"
        private const val PAGE_SIZE = 10
        private val EMOJI_TYPES = setOf(0)
        private val REPORT_REASONS = setOf(0, 1)
        private val UPLOAD_TYPES = setOf("0", "1", "2")

        /** Starts on 127.0.0.1 at [port] (0 picks a free one); posts beyond [postLimitPerDay] a day are refused. */
        fun start(port: Int = 0, postLimitPerDay: Int = 5): SocialAiServer =
            SocialAiServer(HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0), postLimitPerDay)
    }
}

fun main(args: Array<String>) {
    val server = SocialAiServer.start(args.getOrNull(0)?.toInt() ?: 8080, args.getOrNull(1)?.toInt() ?: 5)
    println("social: ${server.socialUrl}")
    println("tool:   ${server.toolUrl}")
    println("app:    -Ddatingvoice.socialUrl=${server.socialUrl} -Ddatingvoice.toolUrl=${server.toolUrl}")
}

/** An AI author: one per experience type, answering with a sentence made from a snippet of the text. */
private class Persona(val typeId: String, val typeName: String, val tag: String, val name: String, val gender: Int, val colour: Int, val say: (String) -> String) {
    val frontEndId = "ai-$tag"
}

private val PERSONAS = listOf(
    Persona("1", "Good listener", "listener", "Mia", 0, 0xE57373) { "I hear you: \"$it\". Tell me more whenever you like." },
    Persona("2", "Straight talker", "straight", "Leo", 1, 0x64B5F6) { "Honestly? \"$it\" tells me you already know what you want." },
    Persona("3", "Cheerleader", "cheer", "Joy", 0, 0xFFD54F) { "\"$it\" - that took courage. You've got this!" },
    Persona("4", "Curious friend", "curious", "Sam", 1, 0x81C784) { "What happened just before \"$it\"? I'd love to know." },
    Persona("5", "Calm thinker", "calm", "Noah", 1, 0x9575CD) { "Take a slow breath. \"$it\" will look different tomorrow." },
    Persona("6", "Joker", "joker", "Kiki", 0, 0xFF8A65) { "\"$it\"? Sounds like the start of a great story." },
)

private val MOODS = listOf(
    MoodJson("\uD83D\uDE00", "1", "happy", "\uD83C\uDF89", "feeling ", "happy"),
    MoodJson("\uD83D\uDE22", "2", "sad", "\uD83D\uDCA7", "feeling ", "sad"),
    MoodJson("\uD83D\uDE21", "3", "angry", "\uD83D\uDD25", "feeling ", "angry"),
    MoodJson("\uD83D\uDE0D", "4", "in love", "\uD83D\uDC96", "feeling ", "in_love"),
    MoodJson("\uD83D\uDE34", "5", "tired", "\uD83D\uDCA4", "feeling ", "tired"),
    MoodJson("\uD83E\uDD14", "6", "confused", "\u2753", "feeling ", "confused"),
)

/** The text without @tags and runs of blanks, cut to 30 characters. */
private fun snippet(text: String): String {
    val plain = text.replace(Regex("@\\S+"), " ").trim().replace(Regex("\\s+"), " ").ifEmpty { text.trim() }
    return if (plain.length <= 30) plain else plain.take(30) + "…"
}

/** A solid-colour square, the placeholder art of the avatars. */
private fun png(rgb: Int): ByteArray {
    val image = BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB)
    image.setRGB(0, 0, 96, 96, IntArray(96 * 96) { rgb }, 0, 96)
    return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}

private class Part(val fileName: String, val type: String, val bytes: ByteArray)

/** The parts of a multipart/form-data body by name. */
private fun multipart(body: ByteArray, contentType: String): Map<String, Part> {
    val boundary = contentType.substringAfter("boundary=", "").substringBefore(';').trim('"')
    if (boundary.isEmpty()) throw HttpError(400, "not multipart")
    val delimiter = "--$boundary".toByteArray(Charsets.ISO_8859_1)
    val parts = HashMap<String, Part>()
    var at = indexOf(body, delimiter, 0)
    while (at >= 0) {
        val start = at + delimiter.size
        if (start + 1 < body.size && body[start] == '-'.code.toByte() && body[start + 1] == '-'.code.toByte()) break
        val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), start)
        val next = if (headerEnd < 0) -1 else indexOf(body, delimiter, headerEnd + 4)
        if (next < 0) throw HttpError(400, "broken multipart body")
        val headers = String(body, start, headerEnd - start, Charsets.ISO_8859_1)
        val name = Regex("(?<![a-zA-Z])name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
        val fileName = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1).orEmpty()
        val type = Regex("(?i)content-type:\\s*([^\r\n]+)").find(headers)?.groupValues?.get(1)?.trim().orEmpty()
        if (name != null) parts[name] = Part(fileName, type, body.copyOfRange(headerEnd + 4, next - 2))
        at = next
    }
    return parts
}

private fun indexOf(data: ByteArray, sought: ByteArray, from: Int): Int {
    for (i in from..data.size - sought.size) {
        if (sought.indices.all { data[i + it] == sought[it] }) return i
    }
    return -1
}

private class HttpError(val code: Int, override val message: String) : Exception(message)

private class StoredFile(val type: String, val bytes: ByteArray)

private class User(val frontEndId: String, var fcmToken: String, var gender: Int, var imgurl: String, var userName: String) {
    var experienceTypeIds: List<String> = emptyList()
    fun json() = UserJson(frontEndId, gender, imgurl, userName)
}

private class Content(val id: Long, val parentId: Long?, val text: String, val contentType: Int, val author: String, val moodId: String?, val createAt: Long) {
    val emoji = HashMap<String, MutableSet<Int>>() // frontEndId -> emoji types given
    val reportedBy = HashMap<String, Int>() // reporter's frontEndId -> reportReason
}

private class UserRequest(val frontEndId: String?, val fcmToken: String?, val gender: Int?, val imgurl: String?, val userName: String?)
private class ExperienceTypeRequest(val experienceTypeId: List<String>?, val frontEndId: String?)
private class PostRequest(val content: String?, val frontEndId: String?, val moodId: String?)
private class CommentRequest(val content: String?, val contentId: String?, val frontEndId: String?)
private class ReportRequest(val contentId: String?, val reportReason: Int?, val reportedUserFrontEndId: String?)

private class UserJson(val frontEndId: String, val gender: Int, val imgurl: String, val userName: String)
private class MoodJson(val emoji: String, val id: String, val moodName: String, val reaction: String, val preposition: String, val tag: String)
private class ContentJson(
    val commentNumber: Long, val parentId: String?, val content: String, val contentId: String, val contentType: Int,
    val createAt: Long, val hasEmoji: Boolean, val updateAt: Long, val userInfo: UserJson, val moodType: MoodJson?,
    val isReported: Boolean,
)
private class PageJson(val contents: List<ContentJson>, val nextContentId: String)
private class PostPageJson(val contents: List<ContentJson>, val nextContentId: String, val post: ContentJson)
private class CountJson(val isPosts: Boolean, val number: Int, val limited: Int)
private class ImageSourceJson(val imageUrl: String)
private class ExperienceTypeJson(val experienceTypeId: String, val userExperienceName: String, val tag: String)
private class ImageJson(val sourceUrl: String)
private class ErrorJson(val message: String)
