/*
 * Holds one special offer as an int id and four strings. The values are set once in the
 * constructor and only read back through getters. SharedVariables keeps a list of them in
 * OzelTeklifler.
 */
package com.velrotro.palomahotels;

public class SOffer {
	
	private int soId;	
	private String indirimOrani;
	private String aciklamaKalin;
	private String aciklamaInce;
	private String bitisTarihi;

	public SOffer(int soId, String indirimOrani, String aciklamaKalin, String aciklamaInce, String bitisTarihi){
		this.soId = soId;
		this.indirimOrani = indirimOrani;
		this.aciklamaKalin = aciklamaKalin;
		this.aciklamaInce = aciklamaInce;
		this.bitisTarihi = bitisTarihi;
	}
	
	public int getSoId() {
		return soId;
	}
	
	public String getIndirimOrani() {
		return indirimOrani;
	}
	
	public String getAciklamaKalin() {
		return aciklamaKalin;
	}
	
	public String getAciklamaInce() {
		return aciklamaInce;
	}

	public String getBitisTarihi() {
		return bitisTarihi;
	}
	
}
