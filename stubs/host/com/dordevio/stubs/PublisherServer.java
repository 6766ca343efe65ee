/*
 * Stand-in for the publisher's server, which the app reads its feed of other apps from
 * (http://publisher.example/apps.xml and the icons that the feed names). A small HTTP server on
 * this machine serves the files of a folder, and Java's standard proxy settings send the app's
 * requests to it, so the app's address stays as it is written.
 */
package com.dordevio.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

final class PublisherServer {

	private static HttpServer server;

	private PublisherServer() {
	}

	/** Serves folder's files on a free local port and points the http proxy settings at it. */
	static synchronized void start(File folder) throws IOException {
		if (server != null)
			server.stop(0);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			File file = new File(folder, exchange.getRequestURI().getPath());
			boolean found = file.isFile();
			byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
			exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		// Only http requests take this proxy: https requests follow https.proxyHost, which is not
		// set here, so they miss this server.
		System.setProperty("http.proxyHost", server.getAddress().getHostString());
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}
}
