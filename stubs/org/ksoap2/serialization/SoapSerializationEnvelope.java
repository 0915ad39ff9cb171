/*
 * Stand-in for the ksoap2-android client (org.ksoap2): writes the request as a SOAP 1.1 envelope and
 * reads the reply's <Method>Response element.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;

import android.util.Xml;

public class SoapSerializationEnvelope extends SoapEnvelope {

	/** Set by the caller as for a .NET service; this stand-in writes the same form either way. */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	/**
	 * The first child of the reply's response element: its text, or an empty anyType object for an
	 * empty element; null when the response element has no child.
	 */
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault)
			throw (SoapFault) bodyIn;
		return bodyIn;
	}

	/** The request as the bytes of a whole envelope. */
	public byte[] createRequestData() {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
		((SoapObject) bodyOut).write(sb);
		sb.append("</soap:Body></soap:Envelope>");
		return sb.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
	}

	/** Reads a reply envelope: a fault, or the first child of the body's first element. */
	public void parseResponse(InputStream in) throws IOException {
		try {
			XmlPullParser p = Xml.newPullParser();
			p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
			p.setInput(in, "UTF-8");
			int depth = -1; // depth of the body element
			bodyIn = null;
			for (int e = p.next(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
				if (e != XmlPullParser.START_TAG)
					continue;
				if (depth < 0) {
					if ("Body".equals(p.getName()) && ENV.equals(p.getNamespace()))
						depth = p.getDepth();
				} else if (p.getDepth() == depth + 1 && "Fault".equals(p.getName())) {
					bodyIn = new SoapFault(readFault(p));
					return;
				} else if (p.getDepth() == depth + 2) {
					String text = p.nextText();
					bodyIn = text.length() == 0 ? new SoapObject(p.getNamespace(), "anyType") : text;
					return;
				}
			}
		} catch (IOException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new IOException(ex);
		}
	}

	private static String readFault(XmlPullParser p) throws Exception {
		int depth = p.getDepth();
		String text = "SOAP fault";
		for (int e = p.next(); !(e == XmlPullParser.END_TAG && p.getDepth() == depth); e = p.next()) {
			if (e == XmlPullParser.START_TAG && "faultstring".equals(p.getName()))
				text = p.nextText();
		}
		return text;
	}
}
