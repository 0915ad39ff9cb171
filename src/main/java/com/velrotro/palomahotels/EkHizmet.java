/*
 * Holds three strings, kodu, tanimi and foto, which the constructor sets once and only getters
 * expose.
 */
package com.velrotro.palomahotels;

public class EkHizmet {
	private String kodu;
	private String tanimi;
	private String foto;
	
	public EkHizmet(String kodu, String tanimi, String foto){
		this.kodu = kodu;
		this.tanimi = tanimi;
		this.foto = foto;
	}
	
	public String getKodu(){
		return kodu;
	}
	
	public String getTanimi(){
		return tanimi;
	}
	
	public String getFoto(){
		return foto;
	}
}
