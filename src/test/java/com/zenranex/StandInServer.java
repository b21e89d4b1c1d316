/*
 * Lets a test start a local HTTP server, register paths with serve and build their addresses with
 * url. The test then reads what was asked for from requests, which the server's own thread fills,
 * so a poll with a timeout can wait for it. close stops the server at once.
 */
package com.zenranex;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the game's web server, on 127.0.0.1 for the tests: it records
 * each request ("METHOD uri" and the body) and answers with the files that it
 * is given, 404 for any other path; chunked, without a length, when told.
 */
public class StandInServer implements AutoCloseable {
	public final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
	public boolean chunked;
	private final Map<String, byte[]> files = new HashMap<>();
	private final HttpServer server;

	public StandInServer() throws IOException {
		// Port 0 lets the system pick a free port, and url reads that port back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// ISO-8859-1 maps each byte to one char, so the body's bytes reach the test unchanged
			// for it to decode.
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
			requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + "\n" + body);
			// The lookup uses the path alone, so a query string never changes which file is
			// served.
			byte[] file = files.get(exchange.getRequestURI().getPath());
			// For sendResponseHeaders a length of -1 means no body and 0 means chunked. A missing
			// file therefore gets an empty 404, and chunked sends the file without a length.
			exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : chunked ? 0 : file.length);
			if (file != null) {
				exchange.getResponseBody().write(file);
			}
			exchange.close();
		});
		server.start();
	}

	public void serve(String path, byte[] body) {
		files.put(path, body);
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
