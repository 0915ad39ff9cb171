package com.velrotro.palomahotels;

/**
 * One line of the room-service cart: a product and how many of it. Only the quantity changes.
 */
public class SepetSatiri {
	private int adet;
	private Urun urun;
	
	public SepetSatiri(int adet, Urun urun) {
		this.adet = adet;
		this.urun = urun;
	}

	public Urun getUrun() {
		return urun;
	}

	public int getAdet() {
		return adet;
	}

	public void setAdet(int adet) {
		this.adet = adet;
	}
}
