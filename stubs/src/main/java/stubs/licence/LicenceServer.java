/*
 * Stand-in for the licence server of the designer (the real one can't be had here): a small HTTP
 * server on 127.0.0.1 that refuses every request (token requests of the licence check, host lists
 * of the licence manager) with HTTP 403 and a messages document KEY_NOT_PERMITTED. It grants no
 * licence, whatever is asked.
 */
package stubs.licence;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class LicenceServer implements AutoCloseable {

	private static final String REFUSAL = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+ "<messages xmlns=\"http://www.drarara.com/xdi/licence/server/runtime\">"
			+ "<message code=\"KEY_NOT_PERMITTED\">no licence is granted by this server</message></messages>";

	private final HttpServer server;

	/**
	 * @param port the port on 127.0.0.1, 0 for any free one
	 */
	public LicenceServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::refuse);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** The address to give the designer (system property xdi.designer.licence.server.url). */
	public String getURL() {
		return "http://127.0.0.1:" + getPort();
	}

	private void refuse(HttpExchange ex) throws IOException {
		byte[] body = REFUSAL.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		ex.sendResponseHeaders(403, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	@Override
	public void close() {
		server.stop(0);
	}

	/** Runs the stand-in until the process ends: {@code LicenceServer [port]}. */
	public static void main(String[] args) throws IOException {
		LicenceServer s = new LicenceServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("Licence server stand-in on " + s.getURL());
	}
}
