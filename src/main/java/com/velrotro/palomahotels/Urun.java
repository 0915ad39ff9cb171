/*
 * Holds three strings and a float, each set once in the constructor and read through getters;
 * nothing here checks or changes the values.
 */
package com.velrotro.palomahotels;

public class Urun {
	private String kodu;
	private String adi;
	private float fiyati;
	private String paraKodu;
	
	public Urun(String kodu, String adi, float fiyati, String paraKodu) {
		this.kodu = kodu;
		this.adi = adi;
		this.fiyati = fiyati;
		this.paraKodu = paraKodu;
	}

	public String getKodu() {
		return kodu;
	}

	public String getAdi() {
		return adi;
	}

	public float getFiyati() {
		return fiyati;
	}

	public String getParaKodu() {
		return paraKodu;
	}
}
