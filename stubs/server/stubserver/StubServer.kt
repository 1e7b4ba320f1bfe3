// Stands in for the app's REST server (the POST paths of com.caldatec.app.data.remote.ApiService at
// ApiConstant.BASE_URL): a small working server on 127.0.0.1 that keeps everything in memory.
// Reference data that no job creates is read from seed.json beside this file.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLConnection
import java.net.URLDecoder
import java.util.Base64
import java.util.Locale
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * A GET returns a stored file by its path; any other method turns the body into one JsonObject and
 * picks a handler by the last path segment, answering 404 for an unknown one and 500 with the
 * exception text when a handler throws. The stores are plain lists and maps, read and written
 * under synchronized(this) while serving, and the snapshots copy them deeply. The caller is the
 * user whose token follows "caldatec#" in the Authorization header. Ids come from one counter, and
 * paged reads skip offset times PAGE_SIZE entries.
 */
class StubServer(port: Int = 0) {
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val seed = JsonParser.parseString(StubServer::class.java.getResourceAsStream("/stubserver/seed.json")?.reader()?.readText()
        ?: File(System.getProperty("caldatec.server.seed", "stubs/server/stubserver/seed.json")).readText()).asJsonObject
    private val users = mutableListOf<JsonObject>()
    private val items = mutableListOf<JsonObject>()
    private val projects = mutableListOf<JsonObject>()
    private val collections = mutableListOf<JsonObject>()
    private val passwords = HashMap<String, String>()   // user _id -> password
    private val tokens = HashMap<String, String>()      // token -> user _id
    private val files = HashMap<String, ByteArray>()    // path under the base URL -> bytes (GET)
    private val outbox = mutableListOf<JsonObject>()    // mails and push notifications, in order
    private var seq = 0

    /** Base URL of the running server, ending with "/": the value for the app's caldatec.api.url. */
    val url get() = "http://127.0.0.1:${http.address.port}/"

    init {
        seed.getAsJsonObject("files").entrySet().forEach { (k, v) -> files[k] = Base64.getDecoder().decode(v.asString) }
        http.createContext("/") { handle(it) }
    }

    fun start() = apply { http.start() }
    fun stop() = http.stop(0)

    /** Snapshots of the outbox (kind "mail" or "push") and of the store, for tests. */
    fun outbox() = snapshot(outbox)
    fun users() = snapshot(users)
    fun items() = snapshot(items)
    fun projects() = snapshot(projects)
    fun collections() = snapshot(collections)
    private fun snapshot(l: List<JsonObject>) = synchronized(this) { l.map { it.deepCopy() } }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.trimStart('/')
        var type = "application/json; charset=utf-8"
        val (code, body) = try {
            if (ex.requestMethod == "GET") {
                type = URLConnection.guessContentTypeFromName(path) ?: "application/octet-stream"
                synchronized(this) { files[path] }?.let { 200 to it } ?: (404 to ByteArray(0))
            } else {
                val p = params(ex)
                val token = ex.requestHeaders.getFirst("Authorization")?.substringAfter("caldatec#") ?: ""
                synchronized(this) { answer(path.substringAfterLast('/'), p, user(tokens[token]), token) }
                    ?.let { 200 to gson.toJson(it).toByteArray() } ?: (404 to ByteArray(0))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            500 to e.toString().toByteArray()
        }
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }

    /** Form fields, multipart parts (a file part also gives "<name>.filename") or the JSON body, as one object. */
    private fun params(ex: HttpExchange): JsonObject {
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val bytes = ex.requestBody.readBytes()
        val text = String(bytes, Charsets.ISO_8859_1)
        val p = JsonObject()
        when {
            type.startsWith("multipart/") -> text.split("--" + type.substringAfter("boundary=").trim('"')).forEach { part ->
                val head = part.substringBefore("\r\n\r\n")
                val name = Regex("; name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@forEach
                p.addProperty(name, part.substringAfter("\r\n\r\n").removeSuffix("\r\n"))
                Regex("filename=\"([^\"]*)\"").find(head)?.let { p.addProperty("$name.filename", it.groupValues[1]) }
            }
            type.contains("urlencoded") -> text.split('&').filter { it.isNotEmpty() }.forEach {
                p.addProperty(URLDecoder.decode(it.substringBefore('='), "UTF-8"), URLDecoder.decode(it.substringAfter('=', ""), "UTF-8"))
            }
            text.isNotBlank() -> return JsonParser.parseString(String(bytes, Charsets.UTF_8)).asJsonObject
        }
        return p
    }

    private fun answer(path: String, p: JsonObject, me: JsonObject?, token: String): JsonObject? = when (path) {
        "register_business" -> register(p)
        "changepassword" -> user(p.s("id"))?.let { u ->
            passwords[u.s("_id")!!] = p.s("user_password").orEmpty()
            session(u, "Password changed successfully")
        } ?: fail("Account does not exist")
        "forgotpassword" -> users.find { it.s("user_email") == p.s("user_email") }?.let { u ->
            outbox.add(obj("kind" to "mail", "email" to u["user_email"], "user_name" to u["user_name"], "subject_body" to "Reset your password",
                "type" to "forgotpassword", "_id" to u["_id"], "user_lang" to p["user_lang"], "link" to "https://www.store.example/forgotpassword/${u.s("_id")}"))
            ok("message" to "Mail sent")
        } ?: fail("Account with this email does not exist")
        "send_mail" -> ok().also { outbox.add(obj("kind" to "mail", *pick(p, "email", "user_name", "subject_body", "type", "_id", "user_lang"))) }
        "push_notification" -> if (me == null) denied() else ok().also {
            outbox.add(obj("kind" to "push", "fcm_token" to p["fcm_token"], "data" to obj("todo" to p["notif_todo"], "title" to p["notif_title"],
                "message" to p["notif_message"], "img" to p["notifImg"], "thumbnail" to p["notif_thumbnail"], "target" to p["notif_link"])))
        }
        "update_business_profile" -> users.find { it.s("user_email") == p.s("user_email") }?.takeIf { it === me }?.let { u ->
            p.entrySet().filter { (k, v) -> !v.isJsonNull && k !in listOf("_id", "user_id", "user_email") }.forEach { (k, v) -> u.add(k, v) }
            ok("message" to "Profile updated successfully", "user_details" to listOf(userOut(u)), "user_token" to token)
        } ?: denied()
        "read_business_by_id" -> one("user_details", users.find { it.s("user_id") == p.s("user_id") }?.let { userOut(it) })
        "read_business_by_oid" -> one("user_details", user(p.s("user_oid"))?.let { userOut(it) })
        "read_business_all" -> businesses(p)
        "search_business_user_name" -> p.s("user_name").orEmpty().let { n ->
            list("details", users.filter { it.s("user_name").orEmpty().let { u -> u.isNotEmpty() && u.startsWith(n, true) } }
                .sortedBy { it.s("user_name") != n }.map { obj("_id" to it["_id"], "username" to it["user_name"]) })
        }
        "update_business_public" -> {
            val review = p.o("user_review")
            val business = users.find { it.s("user_id") == p.s("business_id") }
            if (review == null || business == null || me == null || review.s("comment_by") != me.s("_id")) denied() else {
                val reviews = business.a("user_reviews")
                (reviews.map { it.asJsonObject }.find { it.s("comment_by") == review.s("comment_by") }
                    ?: JsonObject().also { it.addProperty("_id", oid()); reviews.add(it) }).apply { review.entrySet().forEach { (k, v) -> add(k, v) } }
                business.addProperty("ratings", "%.1f".format(Locale.US, reviews.map { it.asJsonObject.d("rating") }.average()))
                ok("message" to "Rated successfully", "details" to userOut(business))
            }
        }
        "read_business_category" -> list("details", seedList("business_categories").filter { it.s("status") == p.s("status") })
        "read_business_subcategory" -> list("details", seedList("business_subcategories").filter { it.s("business_category_oid") == p.s("business_category_oid") })
        "read_inventory_category" -> list("details", seedList("inventory_categories").filter { it.s("status") == p.s("status") })
        "read_inventory_subcategory" -> list("details", seedList("inventory_subcategories").filter { it.s("inventory_category_oid") == p.s("inventory_category_oid") })
        "read_business_filter_all" -> list("details", seedList("business_filters").filter { it.matches(p.o("filters")) })
        "read_inventory_filter_all" -> list("details", seedList("inventory_filters").filter { it.matches(p.o("filters")) })
        "read_country" -> list("details", seedList("countries").filter { it.matches(p.o("details")) })
        "read_materiallist" -> list("details", seedList("materials").filter { it.matches(p.o("details")) })
        "read_blog_all" -> list("details", page(seedList("blogs").filter { b ->
            b.matches(p.o("details")) && p.s("blog_title").let { t -> t == null || listOf("blog_title", "blog_title_ar").any { b.s(it).orEmpty().contains(t, true) } }
        }, p))
        "upload_file" -> if (me == null || !p.has("image")) denied() else {
            val name = "uploads/${oid()}-" + p.s("image.filename").orEmpty().replace(Regex("[^A-Za-z0-9._-]"), "_")
            files[name] = p.s("image")!!.toByteArray(Charsets.ISO_8859_1)
            ok("path" to name)
        }
        "create_collection" -> if (!owns(me, p)) denied() else JsonObject().let { c ->
            pick(p, "collection_name", "collection_description", "collection_type", "created_by").forEach { (k, v) -> c.add(k, v) }
            c.addProperty("_id", oid()); c.addProperty("collection_id", "COL$seq"); c.addProperty("status", "approved"); c.add("collection_items", JsonArray())
            collections.add(0, c)
            ok("details" to withItems(c, "collection_items"))
        }
        "read_collection" -> list("details", collections.filter { it.s("created_by") == p.s("created_by") && it.s("status") == p.s("status") }
            .map { withItems(it, "collection_items") })
        "update_collection" -> collections.find { it.s("collection_id") == p.s("collection_id") && it.s("created_by") == p.s("created_by") }
            ?.takeIf { owns(me, p) }?.let { c ->
                if (p.has("items")) {
                    edit(c.a("collection_items"), split(p.s("items")), p.s("optype"))
                    ok("details" to withItems(c, "collection_items"))
                } else {
                    pick(p, "collection_name", "collection_description", "collection_type").forEach { (k, v) -> v?.let { c.add(k, it) } }
                    ok("details" to collections.filter { it.s("created_by") == c.s("created_by") }.map { withItems(it, "collection_items") })
                }
            } ?: denied()
        "delete_collection" -> if (owns(me, p) && collections.removeIf { it.s("collection_id") == p.s("collection_id") && it.s("created_by") == p.s("created_by") }) ok() else denied()
        "create_project" -> if (!owns(me, p)) denied() else JsonObject().let { pr ->
            PROJECT_FIELDS.forEach { pr.add(it, p[it] ?: JsonPrimitive("")) }
            pr.add("created_by", p["created_by"]); pr.addProperty("_id", oid()); pr.addProperty("project_id", "PRJ$seq")
            pr.addProperty("status", "approved"); pr.add("project_items", JsonArray())
            projects.add(pr)
            ok("details" to withItems(pr, "project_items"))
        }
        "update_project" -> projects.find { it.s("project_id") == p.s("project_id") && it.s("created_by") == p.s("created_by") }?.takeIf { owns(me, p) }?.let { pr ->
            PROJECT_FIELDS.forEach { k -> p[k]?.let { pr.add(k, it) } }
            edit(pr.a("project_items"), split(p.s("items")), p.s("optype"))
            ok("details" to withItems(pr, "project_items"))
        } ?: denied()
        "delete_project" -> if (owns(me, p) && projects.removeIf { it.s("project_id") == p.s("project_id") && it.s("created_by") == p.s("created_by") }) ok() else denied()
        "read_project_by_user" -> list("details", projects.filter { it.s("created_by") == p.s("created_by") && it.s("status") == p.s("status") }
            .map { withItems(it, "project_items") })
        "read_project_all" -> list("details", page(projects.filter { it.matches(p.o("details")) }, p).map { withItems(it, "project_items") })
        "create_inventory" -> if (!owns(me, p)) denied() else JsonObject().let { i ->
            ITEM_FIELDS.forEach { i.addProperty(it, "") }
            i.addProperty("_id", oid()); i.addProperty("item_id", "ITM$seq"); i.add("created_by", p["created_by"])
            i.addProperty("item_visibility", "Public"); i.addProperty("status", "approved"); i.addProperty("item_featured", 0); i.addProperty("item_shares", 0)
            listOf("item_img", "item_tags", "item_mentions", "item_comments").forEach { i.add(it, JsonArray()) }
            setItem(i, p)
            items.add(i)
            ok("details" to obj(*pick(i, "_id", "item_id", "item_name", "item_type")))
        }
        "update_inventory" -> items.find { it.s("item_id") == p.s("item_id") && it.s("created_by") == p.s("created_by") }?.takeIf { owns(me, p) }?.let { i ->
            setItem(i, p)
            ok("details" to obj(*pick(i, "_id", "item_id", "item_name", "item_type")))
        } ?: denied()
        "delete_inventory" -> if (owns(me, p) && items.removeIf { it.s("item_id") == p.s("item_id") && it.s("created_by") == p.s("created_by") }) ok() else denied()
        "read_inventory_by_id" -> items.find { it.s("item_id") == p.s("item_id") }?.let { ok("details" to listOf(itemOut(it))) } ?: fail("Item not found", "details" to listOf<Any>())
        "read_inventory_all" -> {
            val term = p.s("search_term") ?: p.s("item_name") ?: p.s("item_name_ar")
            list("details", page(items.filter { i ->
                i.matches(p.o("details")) && (term == null || listOf("item_name", "item_name_ar", "item_description", "item_description_ar", "item_tags").any { i.s(it).orEmpty().contains(term, true) })
            }.reversed(), p).map { itemOut(it) })
        }
        "update_inventory_public" -> items.find { it.s("item_id") == p.s("item_id") }?.let { i -> if (me == null) denied() else interact(i, p, me) } ?: fail("Item not found")
        else -> null
    }

    /** E-mail + password, Google id or Facebook id: a new e-mail registers, a known one signs in. */
    private fun register(p: JsonObject): JsonObject {
        val email = p.s("user_email") ?: return fail("E-mail missing")
        val u = users.find { it.s("user_email") == email } ?: JsonObject().let { n ->
            n.addProperty("_id", oid()); n.addProperty("user_id", "USR$seq"); n.addProperty("user_email", email)
            listOf("user_name", "user_public_name", "user_dp", "user_gid", "user_fid").forEach { n.addProperty(it, p.s(it).orEmpty()) }
            n.addProperty("user_type", "General"); n.addProperty("user_status", "approved"); n.addProperty("ratings", "0")
            listOf("user_likes", "user_reviews", "deals_in").forEach { n.add(it, JsonArray()) }
            p.s("user_password")?.let { passwords[n.s("_id")!!] = it }
            users.add(n)
            return session(n, "User registered successfully")
        }
        val known = when {
            p.has("user_password") -> passwords[u.s("_id")] == p.s("user_password")
            p.has("user_gid") -> u.s("user_gid").isNullOrEmpty() || u.s("user_gid") == p.s("user_gid")
            p.has("user_fid") -> u.s("user_fid").isNullOrEmpty() || u.s("user_fid") == p.s("user_fid")
            else -> false
        }
        if (!known) return fail("Password didn't match")
        listOf("user_gid", "user_fid").forEach { k -> if (u.s(k).isNullOrEmpty()) p[k]?.let { u.add(k, it) } }
        return session(u, "User logged in successfully")
    }

    private fun session(u: JsonObject, message: String) = UUID.randomUUID().toString().let { t ->
        tokens[t] = u.s("_id")!!
        ok("message" to message, "user_details" to listOf(userOut(u)), "user_token" to t)
    }

    /** Filters on the keys of "details", a name search, and (with "distance", "lat", "long") a radius in km. */
    private fun businesses(p: JsonObject): JsonObject {
        val term = p.s("search_term") ?: p.s("business_name_english") ?: p.s("business_name_arabic")
        val found = users.filter { u ->
            u.matches(p.o("details")) && (term == null || listOf("business_name_english", "business_name_arabic", "user_name").any { u.s(it).orEmpty().contains(term, true) })
        }
        val radius = p.s("distance")?.toDoubleOrNull() ?: return list("details", page(found, p).map { userOut(it) })
        return list("details", page(found.filter { it.d("location_lat") != 0.0 || it.d("location_long") != 0.0 }
            .map { it to km(p.d("lat"), p.d("long"), it.d("location_lat"), it.d("location_long")) }
            .filter { it.second <= radius }.sortedBy { it.second }, p).map { obj("businessData" to userOut(it.first)) })
    }

    /** Likes (per user), shares, and comments added or removed (own comments only). */
    private fun interact(i: JsonObject, p: JsonObject, me: JsonObject): JsonObject {
        val c = p.o("comment")
        when {
            c != null && p.s("optype") == "Remove" ->
                if (!i.a("item_comments").removeAll { it.asJsonObject.s("_id") == c.s("_id") && it.asJsonObject.s("comment_by") == me.s("_id") }) return fail("Comment not found")
            c != null -> if (c.s("comment_by") != me.s("_id")) return denied() else
                i.a("item_comments").add(obj("_id" to oid(), "comment" to c["comment"], "comment_by" to c["comment_by"], "mention" to (c["mention"] ?: JsonPrimitive(""))))
            p.s("attribute") == "like" -> if (p.s("user_id") != me.s("user_id")) return denied() else edit(me.a("user_likes"), listOf(i.s("item_id")!!), p.s("optype"))
            p.s("attribute") == "share" -> i.addProperty("item_shares", i.d("item_shares").toInt() + 1)
            else -> return fail("Unknown operation")
        }
        return ok("details" to itemOut(i))
    }

    /** Add sets the fields sent and adds list values; Remove takes values out of the one list sent (images first). */
    private fun setItem(i: JsonObject, p: JsonObject) {
        val lists = listOf("item_img", "item_mentions", "item_tags")
        if (p.s("optype") == "Remove") lists.firstOrNull { p.has(it) }?.let { edit(i.a(it), split(p.s(it)), "Remove") }
        else {
            ITEM_FIELDS.forEach { k -> p[k]?.takeUnless { it.isJsonNull }?.let { i.add(k, it) } }
            lists.forEach { edit(i.a(it), split(p.s(it)), "Add") }
        }
    }

    private fun edit(list: JsonArray, values: List<String>, optype: String?) = values.map { JsonPrimitive(it) }.forEach {
        if (optype == "Remove") list.remove(it) else if (!list.contains(it)) list.add(it)
    }

    private fun user(id: String?) = users.find { it.s("_id") == id }

    private fun userOut(u: JsonObject) = u.deepCopy().apply {
        add("business_category", seedList("business_categories").find { it.s("_id") == u.s("business_category") } ?: JsonObject())
        add("business_subcategory", seedList("business_subcategories").find { it.s("_id") == u.s("business_subcategory") } ?: JsonObject())
        add("location", gson.toJsonTree(listOf(obj("latitude" to u.d("location_lat"), "longitude" to u.d("location_long")))))
    }

    /** Item as a project / collection entry: ids as they are stored, likes counted from the users. */
    private fun entryOut(i: JsonObject) = i.deepCopy().apply {
        addProperty("item_likes", users.count { it.a("user_likes").contains(i["item_id"]) })
        add("item_comments", gson.toJsonTree(i.a("item_comments").map { c ->
            c.asJsonObject.deepCopy().apply {
                val u = user(s("comment_by"))
                val business = u?.s("user_type") == "Business"
                addProperty("user_dp", u?.s(if (business) "logo" else "user_dp").orEmpty())
                addProperty("user_public_name", u?.s(if (business) "business_name_english" else "user_public_name").orEmpty())
            }
        }))
    }

    /** Item as read_inventory_*: creator, category, subcategory and mentions filled in. */
    private fun itemOut(i: JsonObject) = entryOut(i).apply {
        add("created_by", user(i.s("created_by"))?.let { obj(*pick(it, "_id", "user_fcm", "user_name", "user_dp", "user_type", "logo", "business_name_english", "business_name_arabic")) } ?: JsonNull.INSTANCE)
        add("item_category", seedList("inventory_categories").find { it.s("_id") == i.s("item_category") } ?: JsonNull.INSTANCE)
        add("item_subcategory", seedList("inventory_subcategories").find { it.s("_id") == i.s("item_subcategory") } ?: JsonNull.INSTANCE)
        add("item_mentions", gson.toJsonTree(i.a("item_mentions").mapNotNull { user(it.asString) }.map { obj("_id" to it["_id"], "username" to it["user_name"]) }))
    }

    private fun withItems(c: JsonObject, key: String) = c.deepCopy().apply {
        add(key, gson.toJsonTree(c.a(key).mapNotNull { id -> items.find { it["_id"] == id } }.map { entryOut(it) }))
    }

    private fun owns(me: JsonObject?, p: JsonObject) = me != null && me.s("_id") == p.s("created_by")
    private fun oid() = "%024x".format(0x5e000000L + ++seq)
    private fun seedList(key: String) = seed.getAsJsonArray(key).map { it.asJsonObject }
    private fun <T> page(l: List<T>, p: JsonObject) = l.drop((p.s("offset")?.toIntOrNull() ?: 0) * PAGE_SIZE).take(PAGE_SIZE)
    private fun split(v: String?) = v.orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }
    private fun pick(o: JsonObject, vararg keys: String) = keys.map { it to o[it] }.toTypedArray()
    private fun km(lat1: Double, lng1: Double, lat2: Double, lng2: Double) = 12742 * asin(sqrt(sin(Math.toRadians(lat2 - lat1) / 2).pow(2) +
        cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(Math.toRadians(lng2 - lng1) / 2).pow(2)))

    private fun obj(vararg kv: Pair<String, Any?>) = JsonObject().apply { kv.forEach { (k, v) -> add(k, v as? JsonElement ?: gson.toJsonTree(v)) } }
    private fun ok(vararg kv: Pair<String, Any?>) = obj("success" to true, "message" to "Success", *kv)
    private fun fail(message: String, vararg kv: Pair<String, Any?>) = obj("success" to false, "message" to message, *kv)
    private fun denied() = fail("Not allowed")
    private fun list(key: String, l: List<JsonElement>) = if (l.isEmpty()) fail("No data found", key to l) else ok(key to l)
    private fun one(key: String, o: JsonObject?) = if (o == null) fail("Not found", key to listOf<Any>()) else ok(key to listOf(o))

    private fun JsonObject.s(k: String) = get(k)?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
    private fun JsonObject.d(k: String) = s(k)?.toDoubleOrNull() ?: 0.0
    private fun JsonObject.o(k: String) = get(k)?.takeIf { it.isJsonObject }?.asJsonObject
    private fun JsonObject.a(k: String): JsonArray = get(k)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray().also { add(k, it) }
    private fun JsonObject.matches(d: JsonObject?) = d == null || d.entrySet().all { (k, v) -> v.isJsonNull || s(k) == (if (v.isJsonPrimitive) v.asString else v.toString()) }

    companion object {
        // Without TCP_NODELAY each answer waits about 40 ms for the client's delayed ACK (Nagle).
        init { System.setProperty("sun.net.httpserver.nodelay", "true") }
        const val PAGE_SIZE = 10
        private val gson = Gson()
        private val ITEM_FIELDS = listOf("item_name", "item_name_ar", "item_description", "item_description_ar", "item_type", "item_category",
            "item_subcategory", "item_space", "item_brand", "item_cost", "item_visibility")
        private val PROJECT_FIELDS = listOf("project_name", "project_name_ar", "project_description", "project_description_ar", "project_type")

        /** Standalone: port from the first argument or -Dcaldatec.server.port (default 8080; 0 = any free port). */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StubServer((args.firstOrNull() ?: System.getProperty("caldatec.server.port") ?: "8080").toInt()).start()
            println("Caldatec stub server at ${server.url} (point the app at it with -Dcaldatec.api.url=${server.url})")
        }
    }
}
