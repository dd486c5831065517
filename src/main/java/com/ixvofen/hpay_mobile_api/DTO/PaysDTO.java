/*
 * Plain data carrier for one country record, holding an integer id and four string fields; it is
 * filled either by the five-argument constructor or by the empty constructor plus setters, and
 * read back through matching getters.
 */
package com.ixvofen.hpay_mobile_api.DTO;

public class PaysDTO {

    private Integer id;
    private String pays;
    private String indicatif;
    private String paysIso;
    private String paysCode;

    /**
     * Arguments are stored as given, without checks, so any of them may be null.
     */
    public PaysDTO(Integer id, String pays, String indicatif, String paysIso, String paysCode){
        this.id = id;
        this.pays = pays;
        this.indicatif = indicatif;
        this.paysIso = paysIso;
        this.paysCode = paysCode;
    }

    /**
     * Leaves every field null until a setter assigns it.
     */
    public PaysDTO() {
    }

    public Integer getId() {
        return this.id;
    }

    public String getPays() {
        return this.pays;
    }

    public String getIndicatif() {
        return this.indicatif;
    }

    public String getPaysIso() {
        return this.paysIso;
    }

    public String getPaysCode() {
        return this.paysCode;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public void setPays(final String pays) {
        this.pays = pays;
    }

    public void setIndicatif(final String indicatif) {
        this.indicatif = indicatif;
    }

    public void setPaysIso(final String paysIso) {
        this.paysIso = paysIso;
    }

    public void setPaysCode(final String paysCode) {
        this.paysCode = paysCode;
    }
}
