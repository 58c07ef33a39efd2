/*
 * Stand-in for the gamemore server that HttpWorkQueue posts to (http://api.example/...), which
 * cannot be reached from here. It listens on a loopback port; the queue reaches it through the
 * JVM's proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=<port>), so the code's address
 * stays. A route answers 200 when the posted body is a JSON object that carries every field it
 * expects, 400 otherwise; product_config answers the configuration it was started with for the
 * posted packet name. Jackson parses the body.
 *
 * Run: mvn -q compile org.codehaus.mojo:exec-maven-plugin:3.6.4:java -Dexec.mainClass=gamemore.server.GamemoreServer -Dexec.args="PORT [PACKET_NAME=CONFIG ...]"
 */
package gamemore.server;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class GamemoreServer {
	private static final String PACKET = "product_packet_name";

	private final HttpServer server;
	private final Map<String, String> configs;

	public GamemoreServer(int port, Map<String, String> configs) throws IOException {
		this.configs = configs;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		route("/register", "imsi", "imei", "operator_name", "phone_model", "phone_system", "phone_number",
				"product_name", "product_version", PACKET, "product_release_channel", "product_activated_time");
		route("/activity", "enter_time", "exit_time", "imsi", "imei", PACKET);
		route("/pay", "imsi", "imei", PACKET, "pay_value", "pay_desc", "pay_result", "pay_channel", "pay_type",
				"pay_request_time");
		route("/product_config", PACKET);
	}

	public GamemoreServer start() {
		server.start();
		return this;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void route(final String path, final String... fields) {
		server.createContext(path, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> body;
				try {
					body = new ObjectMapper().readValue(exchange.getRequestBody(), Map.class);
				} catch (IOException notJson) {
					body = new HashMap<String, String>();
				}
				boolean complete = true;
				for (String field : fields) {
					String value = body.get(field);
					complete &= null != value && !value.isEmpty() && !"null".equals(value);
				}
				String config = configs.get(body.get(PACKET));
				if (!complete || ("/product_config".equals(path) && null == config)) {
					answer(exchange, 400, "400");
				} else {
					answer(exchange, 200, "/product_config".equals(path) ? config : "200");
				}
			}
		});
	}

	private static void answer(HttpExchange exchange, int status, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		Map<String, String> configs = new HashMap<String, String>();
		for (int i = 1; i < args.length; i++) {
			int split = args[i].indexOf('=');
			configs.put(args[i].substring(0, split), args[i].substring(split + 1));
		}
		GamemoreServer server = new GamemoreServer(Integer.parseInt(args[0]), configs).start();
		System.out.println("gamemore server stand-in on 127.0.0.1:" + server.getPort());
	}
}
