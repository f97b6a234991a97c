// Stand-in for the app's cart API server, which cannot be had here: a small HTTP server on this
// machine that serves what CoreApiAuth calls. It issues tokens with an expiry time and keeps carts
// in memory. Start it with `main` and point the app's `api.url` setting at the URL it prints.
package cartapi

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class CartApiServer(port: Int = 0) {

    private val gson = Gson()
    private val tokens = ConcurrentHashMap.newKeySet<String>()
    private val carts = ConcurrentHashMap<String, MutableList<Map<*, *>>>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        createContext("/auth/token") { exchange -> exchange.use { issueToken(it) } }
        createContext("/cart/") { exchange -> exchange.use { addToCart(it) } }
    }

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    fun start() = server.start()

    fun stop() = server.stop(0)

    private fun issueToken(exchange: HttpExchange) {
        val request = readBody(exchange)
        if (request["clientId"].isNullOrBlankValue() || request["clientSecret"].isNullOrBlankValue()) {
            return reply(exchange, 401, mapOf("error" to "missing client credentials"))
        }
        val token = UUID.randomUUID().toString()
        tokens += token
        reply(exchange, 200, mapOf("token" to token, "expiresIn" to Instant.now().plus(TOKEN_LIFETIME).toString()))
    }

    /**
     * POST cart/{kind} creates a cart; POST cart/{cartId}/{kind} adds to the cart with that id.
     */
    private fun addToCart(exchange: HttpExchange) {
        val segments = exchange.requestURI.path.trim('/').split('/')
        val itemField = ITEM_FIELDS[segments.last()]
        if (exchange.requestMethod != "POST" || itemField == null || segments.size !in 2..3) {
            return reply(exchange, 404, mapOf("error" to "not found"))
        }
        val token = exchange.requestHeaders.getFirst("Authorization")
        if (token == null || token !in tokens) {
            return reply(exchange, 401, mapOf("error" to "missing or unknown token"))
        }
        val cartId = if (segments.size == 3) segments[1] else UUID.randomUUID().toString()
        if (segments.size == 3 && !carts.containsKey(cartId)) {
            return reply(exchange, 404, mapOf("error" to "no cart $cartId"))
        }
        val item = readBody(exchange)
        if (item[itemField].isNullOrBlankValue()) {
            return reply(exchange, 422, mapOf("error" to "$itemField is missing"))
        }
        val items = carts.getOrPut(cartId) { mutableListOf() }.apply { add(item) }
        reply(exchange, 200, mapOf("cartId" to cartId, "items" to items))
    }

    private fun readBody(exchange: HttpExchange): Map<*, *> =
        exchange.requestBody.reader().use { gson.fromJson(it, Map::class.java) } ?: emptyMap<Any, Any>()

    private fun reply(exchange: HttpExchange, status: Int, body: Any) {
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun Any?.isNullOrBlankValue() = this == null || this.toString().isBlank()

    private companion object {
        val TOKEN_LIFETIME: Duration = Duration.ofHours(1)
        val ITEM_FIELDS = mapOf("activities" to "activityId", "transfers" to "transferId")
    }
}

fun main(args: Array<String>) {
    val server = CartApiServer(args.firstOrNull()?.toInt() ?: 8080)
    server.start()
    println("Cart API server at ${server.url}")
}
