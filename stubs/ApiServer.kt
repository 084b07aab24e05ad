// Stand-in for the app's API server: answers login, history and profit on localhost,
// computing each reply from the accounts in stubs/accounts.json; "ex" "01" where no account matches.
package stubs

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

object ApiServer {

    private var started = false

    fun start(port: Int) {
        if (started) return
        started = true
        val accounts = JsonParser().parse(File("stubs/accounts.json").readText()).asJsonArray.map { it.asJsonObject }
        val server = HttpServer.create(InetSocketAddress("localhost", port), 0)
        server.createContext("/") { exchange ->
            val request = JsonParser().parse(exchange.requestBody.reader().readText()).asJsonObject
            val path = exchange.requestURI.path
            val keys = if (path == "/login") listOf("mobile", "password") else listOf("mUsr", "alter")
            val account = accounts.find { a -> keys.all { a[it] == request[it] } }
            val reply = JsonObject()
            if (account == null) {
                reply.addProperty("ex", "01")
            } else if (path == "/login") {
                reply.add("mUsr", account["mUsr"])
                reply.add("alter", account["alter"])
            } else if (path == "/history") {
                reply.add("wdAppealLists", account["withdrawals"])
            } else {
                val all = account.getAsJsonArray("earnings").sumOf { it.asBigDecimal }
                val used = account.getAsJsonArray("withdrawals").sumOf { it.asJsonObject["amount"].asBigDecimal }
                reply.addProperty("enAll", all.toPlainString())
                reply.addProperty("enCrntBal", (all - used).toPlainString())
                reply.addProperty("enUsed", used.toPlainString())
            }
            val bytes = reply.toString().toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }
}
