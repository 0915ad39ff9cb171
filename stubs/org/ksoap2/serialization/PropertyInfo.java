/*
 * Stand-in for the ksoap2-android client (org.ksoap2): one named parameter of a SOAP request.
 */
package org.ksoap2.serialization;

public class PropertyInfo {

	private String name;
	private Object value;
	private Object type;

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public void setType(Object type) {
		this.type = type;
	}

	String getName() {
		return name;
	}

	Object getValue() {
		return value;
	}
}
