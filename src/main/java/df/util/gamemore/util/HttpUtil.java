/*
 * Sends one JSON POST over HttpURLConnection and reads the whole reply as a UTF-8 string, blocking
 * the caller until done, so on Android it belongs off the main thread.
 */
package df.util.gamemore.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {

	/**
	 * Ten seconds, applied separately to connecting and to each read.
	 */
	private static final int TIMEOUT_MILLIS = 10000;

	/**
	 * POSTs the body as JSON and returns the response body. A failed post, an answer that is not
	 * 2xx among them, throws IOException.
	 */
	public static String doPostJson(String url, String body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setConnectTimeout(TIMEOUT_MILLIS);
			connection.setReadTimeout(TIMEOUT_MILLIS);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			// The body is encoded as UTF-8 to match the declared charset; a null body throws
			// NullPointerException.
			out.write(body.getBytes("UTF-8"));
			out.close();

			InputStream in = connection.getInputStream();
			ByteArrayOutputStream response = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int length;
			// Reads in 1024-byte chunks until end of stream, e.g. a 2500-byte reply arrives as
			// 1024, 1024 and 452 bytes.
			while ((length = in.read(buffer)) != -1) {
				response.write(buffer, 0, length);
			}
			in.close();
			return response.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
