/*
 * Stand-in for the ksoap2-android client (org.ksoap2): a SOAP element with its namespace, its name
 * and its child properties. An empty reply element comes back as one of these named anyType, whose
 * text form is "anyType{}", as ksoap2 gives it.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

	final String namespace;
	final String name;
	final List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(PropertyInfo propertyInfo) {
		properties.add(propertyInfo);
		return this;
	}

	/** Writes this element and its properties as XML, its namespace as the default one. */
	void write(StringBuilder sb) {
		sb.append('<').append(name).append(" xmlns=\"").append(escape(namespace)).append("\">");
		for (PropertyInfo p : properties) {
			sb.append('<').append(p.getName()).append('>');
			if (p.getValue() != null)
				sb.append(escape(String.valueOf(p.getValue())));
			sb.append("</").append(p.getName()).append('>');
		}
		sb.append("</").append(name).append('>');
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(name).append('{');
		for (PropertyInfo p : properties)
			sb.append(p.getName()).append('=').append(p.getValue()).append("; ");
		return sb.append('}').toString();
	}
}
