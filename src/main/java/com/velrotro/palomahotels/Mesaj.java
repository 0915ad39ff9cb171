/*
 * Value holder filled once through its six-argument constructor. Getters return each field as
 * stored, so the Date is the caller's own object, not a copy. okunmaDurumu is the only field with
 * a setter, and as a Boolean object it can also hold null.
 */
package com.velrotro.palomahotels;

import java.util.Date;

public class Mesaj {
	private int pkId;
	private String baslik;
	private String gonderen;
	private String mesajText;
	private Date islemZamani;
	private Boolean okunmaDurumu;
	
	public int getPkId() {
		return pkId;
	}
	
	public String getBaslik() {
		return baslik;
	}
	
	public String getGonderen() {
		return gonderen;
	}
	
	public String getMesajText() {
		return mesajText;
	}
	
	public Date getIslemZamani() {
		return islemZamani;
	}
	
	public Boolean getOkunmaDurumu() {
		return okunmaDurumu;
	}	
	
	public void setOkunmaDurumu(Boolean okunmaDurumu) {
		this.okunmaDurumu = okunmaDurumu;
	}
	
	public Mesaj(int pPkId, String pBaslik, String pGonderen, String pMesajText, Date pIslemZamani, Boolean pOkunmaDurumu)
	{
		pkId = pPkId;
		baslik = pBaslik;
		gonderen = pGonderen;
		mesajText = pMesajText;
		islemZamani = pIslemZamani;
		okunmaDurumu = pOkunmaDurumu;
	}
}
