/*
 * Holds five strings given once to the constructor and returns each through its own getter; with
 * no setters, an instance keeps its values once built.
 */
package com.velrotro.palomahotels;

public class HActivityDetail {
    private String tanimi,aciklama,kucukFoto,buyukFoto,url;

    /**
     * Arguments are stored without any check, so null or empty strings come back unchanged from
     * the getters.
     */
    public HActivityDetail(String tanimi, String aciklama, String kucukFoto, String buyukFoto, String url) {
        this.tanimi = tanimi;
        this.aciklama = aciklama;
        this.kucukFoto = kucukFoto;
        this.buyukFoto = buyukFoto;
        this.url = url;
    }

    public String getTanimi() {
        return tanimi;
    }

    public String getAciklama() {
        return aciklama;
    }

    public String getKucukFoto() {
        return kucukFoto;
    }

    public String getBuyukFoto() {
        return buyukFoto;
    }

    public String getUrl() {
        return url;
    }
}
