/*
 * Holds seven values, set once by the constructor and read only through getters: four strings
 * (restoranKodu, tanimi, kisaAciklama, detayAciklama) and three flags (ucretli, dolu, kapali).
 * There are no setters, so an instance never changes after construction.
 */
package com.velrotro.palomahotels;

public class AlacarteRestoran {

	private String restoranKodu;
	private String tanimi;
	private String kisaAciklama;
	private String detayAciklama;
	private boolean ucretli;
	private boolean dolu;
	private boolean kapali;
	
	public String getRestoranKodu() {
		return restoranKodu;
	}

	public String getTanimi() {
		return tanimi;
	}

	public String getKisaAciklama() {
		return kisaAciklama;
	}

	public String getDetayAciklama() {
		return detayAciklama;
	}

	public boolean isUcretli() {
		return ucretli;
	}

	public boolean isDolu() {
		return dolu;
	}

	public boolean isKapali() {
		return kapali;
	}

	/**
	 * Arguments are stored as given with no null or empty checks, so the string getters can return
	 * null.
	 */
	public AlacarteRestoran(String restoranKodu, String tanimi, String kisaAciklama
			, String detayAciklama, boolean ucretli, boolean dolu, boolean kapali) {
		super();
		this.restoranKodu=restoranKodu;
		this.tanimi=tanimi;
		this.kisaAciklama=kisaAciklama;
		this.detayAciklama=detayAciklama;
		this.ucretli=ucretli;
		this.dolu=dolu;
		this.kapali=kapali;
	}	
}
