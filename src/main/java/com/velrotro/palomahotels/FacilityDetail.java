/*
 * Holds five strings, tanimi, kisaAciklama, aciklama, kucukFoto and buyukFoto, set once by the
 * constructor in that argument order and read through matching getters. There are no setters, so a
 * changed value needs a new instance.
 */
package com.velrotro.palomahotels;

public class FacilityDetail {

	private String tanimi;
	private String kisaAciklama;
	private String aciklama;
	private String kucukFoto;
	private String buyukFoto;
	
	public FacilityDetail(String tanimi, String kisaAciklama, String aciklama, String kucukFoto, String buyukFoto){
		this.tanimi = tanimi;
		this.kisaAciklama = kisaAciklama;
		this.aciklama = aciklama;
		this.kucukFoto = kucukFoto;
		this.buyukFoto = buyukFoto;
				
	}
	
	public String getTanimi(){
		return tanimi;
	}
	
	public String getKisaAciklama(){
		return kisaAciklama;
	}
	
	public String getAciklama(){
		return aciklama;
	}
	
	public String getKucukFoto(){
		return kucukFoto;
	}
	
	public String getBuyukFoto(){
		return buyukFoto;
	}
}
