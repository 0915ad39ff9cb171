/*
 * Holds an int facilityId and the strings tanimi, foto and aciklama, all set once in the
 * constructor and read through getters.
 */
package com.velrotro.palomahotels;

public class Facility {
	
	private int facilityId;
	private String tanimi;
	private String foto;
	private String aciklama;
	
	public Facility(int facilityId, String tanimi, String foto, String aciklama){
		this.facilityId = facilityId;
		this.tanimi = tanimi;
		this.foto = foto;
		this.aciklama = aciklama;
	}
	
	public int getFacilityId(){
		return facilityId;
	}
	
	public String getTanimi(){
		return tanimi;
	}
	
	public String getFoto(){
		return foto;
	}
	
	public String getAciklama(){
		return aciklama;
	}

}
