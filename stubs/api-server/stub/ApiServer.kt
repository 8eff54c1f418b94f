/*
 * Stand-in for the app's API server (BuildConfig.API_BASE_URL), which cannot be had here. It keeps
 * everything in memory: an SMS code is "sent" by printing it, login with that code issues a bearer
 * token, and each signed-in user has their own records, babies, photos and albums, served under
 * /api with the paths and JSON that ChildRemoteDataSource, ImageUploader and LoginActivity use;
 * deleting a photo also drops it from the user's albums. A missing or unknown token is answered
 * with 401. Run: see the README; the tests start it in-process.
 */
package stub

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class ApiServer(port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress(port), 0)
    private val gson = Gson()
    private val codes = ConcurrentHashMap<String, String>()
    private val userIds = ConcurrentHashMap<String, String>()
    private val sessions = ConcurrentHashMap<String, String>()
    /** userId -> collection name -> item id -> item. */
    private val data = ConcurrentHashMap<String, MutableMap<String, MutableMap<String, JsonElement>>>()
    private val files = ConcurrentHashMap<String, Pair<String, ByteArray>>()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/api/"

    /** The last code sent to [phone], as a phone would receive it. */
    fun sentCode(phone: String): String? = codes[phone]

    /** Items of [collection] stored for the user signed in with [phone]. */
    fun items(phone: String, collection: String): Map<String, JsonElement> =
        userIds[phone]?.let { data[it]?.get(collection) }.orEmpty()

    fun start(): ApiServer {
        server.createContext("/api/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/api/").trim('/').split('/')
        val method = exchange.requestMethod
        when {
            method == "POST" && path == listOf("auth", "sms-code") -> {
                val phone = body(exchange).get("phone").asString
                val code = (100000..999999).random().toString()
                codes[phone] = code
                println("[api-server] 验证码 $phone: $code")
                reply(exchange, 200, "{}")
            }
            method == "POST" && path == listOf("auth", "login") -> {
                val request = body(exchange)
                val phone = request.get("phone").asString
                if (codes[phone] == null || codes[phone] != request.get("code").asString) {
                    return reply(exchange, 400, "验证码错误", "text/plain; charset=utf-8")
                }
                codes.remove(phone)
                val userId = userIds.getOrPut(phone) { UUID.randomUUID().toString() }
                val token = UUID.randomUUID().toString()
                sessions[token] = userId
                val nickname = "用户" + phone.takeLast(4)
                reply(exchange, 200, gson.toJson(mapOf("token" to token, "userId" to userId, "nickname" to nickname)))
            }
            method == "GET" && path.size == 2 && path[0] == "files" -> {
                val file = files[path[1]] ?: return reply(exchange, 404, "")
                exchange.responseHeaders.set("Content-Type", file.first)
                exchange.sendResponseHeaders(200, file.second.size.toLong())
                exchange.responseBody.write(file.second)
            }
            else -> {
                val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
                val userId = token?.let { sessions[it] } ?: return reply(exchange, 401, "需要登录", "text/plain; charset=utf-8")
                serveData(exchange, userId, method, path)
            }
        }
    }

    private fun serveData(exchange: HttpExchange, userId: String, method: String, path: List<String>) {
        if (method == "POST" && path == listOf("upload")) {
            val id = UUID.randomUUID().toString()
            val type = exchange.requestHeaders.getFirst("Content-Type") ?: "application/octet-stream"
            files[id] = type to exchange.requestBody.readBytes()
            val host = exchange.requestHeaders.getFirst("Host")
            return reply(exchange, 200, gson.toJson(mapOf("url" to "http://$host/api/files/$id")))
        }
        if (path[0] !in COLLECTIONS || path.size > 2) return reply(exchange, 404, "")
        val items = data.getOrPut(userId) { ConcurrentHashMap() }.getOrPut(path[0]) { ConcurrentHashMap() }
        val id = path.getOrNull(1)
        when {
            method == "GET" && id == null -> reply(exchange, 200, gson.toJson(items.values))
            method == "POST" && id == null -> {
                val item = body(exchange)
                items[item.get("id").asString] = item
                reply(exchange, 200, gson.toJson(item))
            }
            method == "PUT" && id != null -> {
                items[id] = body(exchange)
                reply(exchange, 200, "{}")
            }
            method == "DELETE" && id != null -> {
                val removed = items.remove(id)
                // A deleted photo leaves the user's albums too, with its cover.
                if (path[0] == "photos" && removed is JsonObject) data[userId]?.get("albums")?.values?.forEach { album ->
                    album.asJsonObject.getAsJsonArray("photoIds")?.remove(JsonPrimitive(id))
                    listOf("remoteUrl", "localPath").mapNotNull { removed.get(it) }.forEach { album.asJsonObject.getAsJsonArray("coverPaths")?.remove(it) }
                }
                reply(exchange, 200, "{}")
            }
            else -> reply(exchange, 405, "")
        }
    }

    private fun body(exchange: HttpExchange): JsonObject =
        JsonParser.parseString(exchange.requestBody.readBytes().toString(Charsets.UTF_8)).asJsonObject

    private fun reply(exchange: HttpExchange, status: Int, text: String, type: String = "application/json; charset=utf-8") {
        val bytes = text.toByteArray()
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private companion object {
        val COLLECTIONS = setOf("records", "babies", "photos", "albums")
    }
}

fun main(args: Array<String>) {
    val server = ApiServer(args.firstOrNull()?.toInt() ?: 8080).start()
    println("[api-server] 已启动: ${server.baseUrl}")
}
