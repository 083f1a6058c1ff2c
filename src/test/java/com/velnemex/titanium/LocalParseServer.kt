package com.velnemex.titanium

import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.ServerSocket
import java.net.URL
import java.nio.file.Files

/**
 * Parse's server (parse-server on PostgreSQL, tools/parse-server, installed by `npm ci` there) on
 * loopback for the Titanium Parse module: [start] runs tools/parse-server/start.sh on free ports
 * with the example's app id and keys and a fresh database in a temporary folder, and returns the
 * server URL for the app property `parse.server`; [stop] stops it and removes the folder.
 */
object LocalParseServer {
    const val APP_ID = "velnemex-example-app"
    const val CLIENT_KEY = "velnemex-example-client-key"
    private const val MASTER_KEY = "velnemex-example-master-key"
    private val script = generateSequence(File("").absoluteFile) { it.parentFile }
        .map { File(it, "tools/parse-server/start.sh") }.first { it.exists() }
    private lateinit var dir: File
    private lateinit var url: String

    fun start(): String {
        dir = Files.createTempDirectory("parse-server").toFile()
        val ports = List(2) { ServerSocket(0).use { it.localPort } }
        val process = ProcessBuilder("bash", script.path, "start", dir.path, "${ports[0]}", "${ports[1]}")
            .redirectError(ProcessBuilder.Redirect.INHERIT)
            .apply {
                environment() += mapOf("PARSE_SERVER_APPLICATION_ID" to APP_ID,
                    "PARSE_SERVER_CLIENT_KEY" to CLIENT_KEY, "PARSE_SERVER_MASTER_KEY" to MASTER_KEY)
            }.start()
        url = process.inputStream.bufferedReader().readText().trim()
        check(process.waitFor() == 0) { "parse-server did not start" }
        return url
    }

    fun stop() {
        ProcessBuilder("bash", script.path, "stop", dir.path).inheritIO().start().waitFor()
    }

    /** The objects of a class that the server stored, read through its REST API with the master key. */
    fun stored(className: String): List<JSONObject> {
        val connection = URL("$url/classes/$className").openConnection()
        connection.setRequestProperty("X-Parse-Application-Id", APP_ID)
        connection.setRequestProperty("X-Parse-Master-Key", MASTER_KEY)
        val results = JSONObject(connection.getInputStream().bufferedReader().readText()).getJSONArray("results")
        return List(results.length()) { results.getJSONObject(it) }
    }
}
