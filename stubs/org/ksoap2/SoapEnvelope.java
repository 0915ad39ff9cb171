/*
 * Stand-in for the ksoap2-android client (org.ksoap2), which no registry here serves. It holds only
 * what WebServiceCalls uses: a SOAP 1.1 envelope around one request, and the reply read back from it.
 */
package org.ksoap2;

public class SoapEnvelope {

	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public final int version;
	/** The request written into the body. */
	public Object bodyOut;
	/** The first element of the reply's body, once a call has been made. */
	public Object bodyIn;

	public SoapEnvelope(int version) {
		this.version = version;
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}
}
