/*
 * Stand-in for the ksoap2-android client (org.ksoap2): posts an envelope to the service's url with
 * the SOAPAction header and reads the reply into it. A non-200 reply or a network error throws.
 */
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class HttpTransportSE {

	private final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException {
		SoapSerializationEnvelope env = (SoapSerializationEnvelope) envelope;
		byte[] body = env.createRequestData();
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		try {
			con.setConnectTimeout(20000);
			con.setReadTimeout(20000);
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			con.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			con.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
			con.setFixedLengthStreamingMode(body.length);
			OutputStream out = con.getOutputStream();
			out.write(body);
			out.close();
			int code = con.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_INTERNAL_ERROR)
				throw new IOException("HTTP " + code);
			InputStream in = code == HttpURLConnection.HTTP_OK ? con.getInputStream() : con.getErrorStream();
			try {
				env.parseResponse(in);
			} finally {
				in.close();
			}
			if (code != HttpURLConnection.HTTP_OK) {
				env.getResponse(); // a fault throws here
				throw new IOException("HTTP " + code);
			}
		} finally {
			con.disconnect();
		}
	}
}
