/*
 * Holds three strings for one daily event; the constructor fixes them, the private fields have no
 * setters, and plain getters read them back.
 */
package com.velrotro.palomahotels;

public class DailyEvent {
	private String baslik;
	private String etkinlikYeri;
	private String etkinlikSaati;
	
	public String getBaslik() {
		return baslik;
	}
	
	public String getEtkinlikYeri() {
		return etkinlikYeri;
	}
	
	public String getEtkinlikSaati() {
		return etkinlikSaati;
	}
	
	public DailyEvent(String baslik, String etkinlikYeri, String etkinlikSaati) {
		this.baslik = baslik;
		this.etkinlikYeri = etkinlikYeri;
		this.etkinlikSaati = etkinlikSaati;
	}
}
