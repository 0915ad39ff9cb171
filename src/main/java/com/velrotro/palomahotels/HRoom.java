/*
 * Holds an integer id and four strings, all set once in the constructor and read back through
 * getters; with no setters, a built instance never changes.
 */
package com.velrotro.palomahotels;

public class HRoom {

    private int odaId;
    private String odaAdi;
    private String kucukFoto;
    private String buyukFoto;
    private String odaAciklama;

    /**
     * Nothing is validated here: zero, negative ids and null strings are all stored as given.
     */
    public HRoom(int odaId, String odaAdi, String kucukFoto, String buyukFoto, String odaAciklama) {
        this.odaId = odaId;
        this.odaAdi = odaAdi;
        this.kucukFoto = kucukFoto;
        this.buyukFoto = buyukFoto;
        this.odaAciklama = odaAciklama;
    }

    public int getOdaId() {
        return odaId;
    }

    public String getOdaAdi() {
        return odaAdi;
    }

    public String getKucukFoto() {
        return kucukFoto;
    }

    public String getBuyukFoto() {
        return buyukFoto;
    }

    public String getOdaAciklama() {
        return odaAciklama;
    }
}
