/*
 * Stand-in for the app's image server (stubs/, see README). It pages the image files of one folder
 * per list (background/, shape/, sticker/ under its files folder) as the JSON the app reads, and
 * serves those files. Start: java stubs/server/com/xor/fotos/stub/ImageServer.java PORT [FOLDER]
 */
package com.xor.fotos.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public final class ImageServer implements HttpHandler {

	static final String ROOT = "/xor/fotos/";

	private final File folder;
	private final HttpServer server;

	public ImageServer(int port, File folder) throws IOException {
		this.folder = folder.getCanonicalFile();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(ROOT, this);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		new ImageServer(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/server/files"));
		System.out.println("Image server at http://127.0.0.1:" + args[0] + ROOT);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(ROOT.length());
		try {
			if (path.startsWith("files/")) {
				File file = new File(folder, path.substring("files/".length())).getCanonicalFile();
				if (!file.isFile() || !file.getPath().startsWith(folder.getPath())) {
					send(exchange, 404, "text/plain", "no such file");
				} else {
					send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
				}
			} else if (path.equals("background") || path.equals("shape") || path.equals("sticker")) {
				send(exchange, 200, "application/json", page(exchange, path));
			} else {
				send(exchange, 404, "text/plain", "no such list");
			}
		} catch (NumberFormatException e) {
			send(exchange, 400, "text/plain", "limit and offset are numbers");
		}
	}

	/**
	 * {"a":0,"b":[items from offset, at most limit],"c":all items}, in file name order.
	 */
	private String page(HttpExchange exchange, String list) {
		int limit = 20, offset = 0;
		String query = exchange.getRequestURI().getQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			if (pair.startsWith("limit=")) {
				limit = Integer.parseInt(pair.substring(6));
			} else if (pair.startsWith("offset=")) {
				offset = Integer.parseInt(pair.substring(7));
			}
		}
		String[] names = new File(folder, list).list();
		names = names == null ? new String[0] : names;
		Arrays.sort(names);
		String files = "http://" + exchange.getRequestHeaders().getFirst("Host") + ROOT + "files/" + list + "/";
		StringBuilder items = new StringBuilder();
		for (int i = Math.max(offset, 0); i < names.length && i < offset + limit; i++) {
			String url = files + names[i];
			items.append(items.length() == 0 ? "" : ",").append('{')
					.append(list.equals("background") ? "\"name\":\"" : "\"fileName\":\"").append(names[i])
					.append("\",\"thumbUrl\":\"").append(url)
					.append(list.equals("shape") ? "\",\"shapeUrl\":\"" : "\",\"imageUrl\":\"").append(url)
					.append("\"}");
		}
		return "{\"a\":0,\"b\":[" + items + "],\"c\":" + names.length + "}";
	}

	private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
		send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
