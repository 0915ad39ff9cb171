/*
 * An immutable holder for one odaNo string and the two integers adl and chd, all set once by the
 * constructor.
 */
package com.velrotro.palomahotels;

public class AlacarteOda {

	private String odaNo;
	private int adl;
	private int chd;
	
	public String getOdaNo() {
		return odaNo;
	}

	public int getAdl() {
		return adl;
	}

	public int getChd() {
		return chd;
	}
	
	public AlacarteOda(String odaNo, int adl, int chd){
		super();
		this.odaNo=odaNo;
		this.adl=adl;
		this.chd=chd;
	}
}
