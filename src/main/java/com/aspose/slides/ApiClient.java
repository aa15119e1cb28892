/*
 * Sends HTTPS requests to one base URL and returns the response body as text, optionally signing
 * them through a RequestSigner. create normalizes the base URL and stores the newest client in a
 * static field. request then builds the URL from base, path and query, signs GET URLs or POST/PUT
 * bodies, sends the call and reads the whole response. For GET it also checks that the server
 * echoes the nonce it was sent and returns a signature equal to the signer's signature over the
 * response, timestamp and nonce id; if either check fails it throws code 401.
 */
package com.aspose.slides;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

class ApiClient {
	private String baseUrl = null;
	private RequestSigner signer = null;
	private static boolean enabled;
	private static ApiClient lastClient = null;
	protected static String POST = "POST";
	protected static String GET = "GET";
	protected static String PUT = "PUT";
	protected static String DELETE = "DELETE";

	public static ApiClient create(RequestSigner signer, String baseUrl, boolean enabled) {
		ApiClient client = new ApiClient();
		client.setSigner(signer);
		if (baseUrl != null && baseUrl.length() > 0) {
			if ("/".equals(baseUrl.substring(baseUrl.length() - 1)))
				baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
			client.setBaseUrl(baseUrl);
		}
		client.setEnabled(enabled);
		lastClient = client;
		return client;
	}

	private void setSigner(RequestSigner signer) {
		this.signer = signer;
	}

	private String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String request(String path, String method, Map<String, String> query, String body, Map<String, String> headers) throws ApiException {
		if (getBaseUrl() == null || getBaseUrl().length() == 0) throw new ApiException(1005, new String[]{getBaseUrl()});
		StringBuilder urlBuilder = new StringBuilder(getBaseUrl()).append(path);
		// Entries are appended without encoding, in the map's iteration order. The first gets "?"
		// and the rest "&", so {a=1, b=2} yields base+path?a=1&b=2.
		if (query.keySet().size() > 0) {
			int first = 1;
			String separator = "?";
			for (String key : query.keySet()) {
				if (first == 1) {
					first = 0;
				} else {
					separator = "&";
				}
				urlBuilder.append(separator).append(key).append("=").append(query.get(key));
			}
		}
		Map<String, String> signedHeaders = new HashMap<String, String>();
		// Only GET signs the URL here, and the signer gets the builder before it becomes a URL, so
		// any change it makes is sent. POST and PUT are signed over the body in applyHeaders
		// instead.
		if (method.equals(GET) && signer != null)
			signer.sign(urlBuilder, signedHeaders);

		URL url = null;
		try {
			url = new URL(urlBuilder.toString());
		} catch (Exception e) {
			throw new ApiException(0, e.getMessage());
		}

		String nonceId = UUID.randomUUID().toString();
		// The nonce is a minute-resolution timestamp plus a random UUID. Both halves are kept in
		// separate variables because the GET signature check rebuilds its input from them.
		String timestamp = new SimpleDateFormat("MMddyyhhmm").format(Calendar.getInstance().getTime());
		String nonce = timestamp + "," + nonceId;
		HttpsURLConnection connection = null;
		try {

			connection = (HttpsURLConnection)url.openConnection();
			// Zero means the connect attempt never times out.
			connection.setConnectTimeout(0);
			connection.setRequestProperty("Content-Type", "application/xml");

			connection.setRequestProperty("User-agent", ClientInfo.getUserAgent());
			if (method.equals(GET)) {
				connection.setRequestProperty("nonce", nonce);
				connection.setRequestMethod("GET");
			} else if (method.equals(POST)) {
				// Signed headers must be set before getOutputStream, because request properties
				// cannot change once the connection is open. A null body throws
				// NullPointerException in applyHeaders or at write, and the last catch reports it
				// as code 999.
				applyHeaders(signedHeaders, connection, body);
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				OutputStream outputStream = connection.getOutputStream();
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
				writer.write(body);
				writer.flush();
				writer.close();
				outputStream.close();
			} else if (method.equals(PUT)) {
				applyHeaders(signedHeaders, connection, body);
				connection.setRequestMethod("PUT");
				connection.setDoOutput(true);
				OutputStream outputStream = connection.getOutputStream();
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
				writer.write(body);
				writer.flush();
				writer.close();
				outputStream.close();
			} else if (method.equals(DELETE)) {
				// DELETE sends neither a body nor signed headers. Any other method string sets
				// nothing, so the connection keeps its default method.
				connection.setRequestMethod("DELETE");
			}
			// getInputStream sends the request. For 4xx and 5xx statuses HttpURLConnection throws
			// IOException here, and the IOException handler turns it into an ApiException carrying
			// the status code.
			InputStream inputStream = connection.getInputStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();

			byte[] chunk = new byte[1024];
			int read;
			while ((read = inputStream.read(chunk, 0, chunk.length)) != -1) {
				buffer.write(chunk, 0, read);
			}

			buffer.flush();
			byte[] responseBytes = buffer.toByteArray();
			inputStream.close();
			buffer.close();
			int responseCode = connection.getResponseCode();
			// A status other than 200, 201 or 202 that still yields a body is reported with that
			// body as the message.
			if (responseCode != 200 && responseCode != 202 && responseCode != 201)
				throw new ApiException(responseCode, new String(responseBytes, "utf8"));
			String response = new String(responseBytes, "utf8");
			if (method.equals(GET)) {
				String returnedNonce = connection.getHeaderField("nonce");
				if (returnedNonce == null || !returnedNonce.equals(nonce))
					throw new ApiException(401, "not allowed");
				String signature = connection.getHeaderField("signature");
				if (signature == null)
					throw new ApiException(401, "not allowed");
				byte[] responseData = response.getBytes("utf8");
				if (responseData == null)
					throw new ApiException(401, "not allowed");
				byte[] timestampBytes = timestamp.getBytes("utf8");
				byte[] nonceIdBytes = nonceId.getBytes("utf8");
				// The signed input is the response bytes, then the timestamp, then the nonce id,
				// without the comma used in the nonce header: "ok" + "0315241045" + id.
				byte[] signedData = new byte[responseData.length + timestampBytes.length + nonceIdBytes.length];
				System.arraycopy(responseData, 0, signedData, 0, responseData.length);
				System.arraycopy(timestampBytes, 0, signedData, responseData.length, timestampBytes.length);
				System.arraycopy(nonceIdBytes, 0, signedData, responseData.length + timestampBytes.length, nonceIdBytes.length);
				if (signer == null)
					throw new ApiException(401, "not allowed");
				if (!signer.computeSignature(signedData).equals(signature))
					throw new ApiException(401, "not allowed");
			}
			return response;
		} catch (ApiException e) {
			throw e;
		} catch (IOException e) {
			if (connection != null) {
				try {
					int responseCode = connection.getResponseCode();
					throw new ApiException(responseCode, e.getMessage());
				} catch (IOException e1) {
					// If even the status code cannot be read, both exception messages are
					// combined.
					throw new IllegalStateException(e.getMessage() + "\r\n" + e1.getMessage());
				}
			}
			throw new IllegalStateException(e.getMessage());
		} catch (Exception e) {
			throw new ApiException(999, e.getMessage());
		}
	}

	/**
	 * Clears headers left from earlier signing, signs the body text and copies each resulting
	 * header onto the connection. Without a signer nothing is added.
	 */
	private void applyHeaders(Map<String, String> signedHeaders, HttpsURLConnection connection, Object body) {
		if (signer != null) {
			signedHeaders.clear();
			signer.sign(new StringBuilder((String)body), signedHeaders);
			for (String key : signedHeaders.keySet())
				connection.setRequestProperty(key, signedHeaders.get(key));
		}
	}

	public static String nullToEmpty(String value) {
		return (value == null) ? "" : value;
	}

	/**
	 * A null value throws NullPointerException.
	 */
	public static String longToString(Long value) {
		return value.toString();
	}

	/**
	 * Writes the static flag, so the value is shared by every ApiClient instance.
	 */
	public void setEnabled(boolean value) {
		enabled = value;
	}
}
