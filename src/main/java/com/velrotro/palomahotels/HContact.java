package com.velrotro.palomahotels;

/**
 * A hotel's contact record, built from the GetOtelContact reply. Fields are set only in the
 * constructor. The reply's field 8 (the photo) comes first, then fields 0 to 7 and 9.
 */
public class HContact {
	private String foto;
	private String adres;
	private String tel;
	private String fax;
	private String ePosta;
	private String webAdresi;
	private String facebookAcc;
	private String latitude;
	private String longitude;
	private String otelAdi;
	
	public HContact(String foto, String adres, String tel, String fax, String ePosta, String webAdresi,
			String facebookAcc, String latitude, String longitude, String otelAdi) {
		this.foto = foto;
		this.adres = adres;
		this.tel = tel;
		this.fax = fax;
		this.ePosta = ePosta;
		this.webAdresi = webAdresi;
		this.facebookAcc = facebookAcc;
		this.latitude = latitude;
		this.longitude = longitude;
		this.otelAdi = otelAdi;
	}

	public String getFoto() {
		return foto;
	}

	public String getAdres() {
		return adres;
	}

	public String getTel() {
		return tel;
	}

	public String getFax() {
		return fax;
	}

	public String getePosta() {
		return ePosta;
	}

	public String getFacebookAcc() {
		return facebookAcc;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}
}
