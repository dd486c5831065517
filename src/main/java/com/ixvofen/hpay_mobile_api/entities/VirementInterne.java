/*
 * JPA entity for the virement_interne table, one row per transfer record. Each row holds amounts,
 * fees, the client, account and currency on each side, an optional scheduled date, and conversion
 * and gain figures. Values are set only through plain setters with no computation or checks, so
 * totals, conversions and gains must be computed by callers before the entity is persisted.
 * Related clients, accounts and the country are stored as raw ids, not entity relations.
 */
package com.ixvofen.hpay_mobile_api.entities;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;

import java.math.BigDecimal;
import java.util.Date;

@Entity
@Table(name = "virement_interne")
public class VirementInterne {
    
    /**
     * An Integer, so it stays null until the database assigns it on insert under IDENTITY
     * generation.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "idvirement_interne") private Integer idVirementInterne;
    
    /**
     * Unlike the other ids, this one has no nullable = false, so a transfer may be saved without
     * idagence_initiateur.
     */
    @Column(name = "idagence_initiateur") private Integer idAgenceInitiateur;

    /**
     * Limited to 15 characters, so a longer code does not fit the mapped column.
     */
    @Column(name = "virement_interne_code", length = 15, nullable = false)
    private String virementInterneCode;

    @Column(name = "montant", nullable = false)
    private BigDecimal montant;

    @Column(name = "montant_from", nullable = false)
    private BigDecimal montantFrom;

    @Column(name = "montant_to", nullable = false)
    private BigDecimal montantTo;

    /**
     * A 5-character text field, separate from the numeric fraisMontant that follows.
     */
    @Column(name = "frais", length = 5, nullable = false)
    private String frais;

    @Column(name = "frais_montant", nullable = false)
    private BigDecimal fraisMontant;

    /**
     * Stored as given. Nothing here derives it from montant and fraisMontant, so the caller keeps
     * them consistent.
     */
    @Column(name = "total", nullable = false)
    private BigDecimal total;

    @Column(name = "virement_num", length = 45, nullable = false)
    private String virementNum;

    /**
     * TIMESTAMP keeps both the date and the time of day, unlike programmerDate below.
     */
    @Column(name = "date_initiale", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateInitiale;

    /**
     * These are raw Long ids rather than relations, so reading a transfer loads no client, account
     * or country objects.
     */
    @Column(name = "idclient_from", nullable = false)
    private Long idClientFrom;

    @Column(name = "idclient_to", nullable = false)
    private Long idClientTo;

    @Column(name = "idcompte_from", nullable = false)
    private Long idCompteFrom;

    @Column(name = "idcompte_to", nullable = false)
    private Long idCompteTo;

    @Column(name = "idpays_from", nullable = false)
    private Long idPaysFrom;

    @Column(name = "virement_raison", length = 255)
    private String virementRaison;

    /**
     * The DEFAULT '0' in columnDefinition applies only in the database schema. The Java field
     * starts null and nothing here assigns '0', so callers set it before saving.
     */
    @Column(name = "programmer", length = 1, nullable = false, columnDefinition = "CHAR(1) DEFAULT '0'")
    private String programmer;

    /**
     * TemporalType.DATE keeps only the calendar date, so any time of day on the Date passed in is
     * not stored. This column is nullable.
     */
    @Column(name = "programmer_date")
    @Temporal(TemporalType.DATE)
    private Date programmerDate;

    @Column(name = "devise_from", length = 10, nullable = false)
    private String deviseFrom;

    @Column(name = "devise_to", length = 10, nullable = false)
    private String deviseTo;

    /**
     * Precision 10 with scale 6 leaves four digits before the decimal point: 1234.567891 fits, but
     * 12345.6 does not.
     */
    @Column(name = "taux_conversion", precision = 10, scale = 6)
    private BigDecimal tauxConversion;

    @Column(name = "total_converti", nullable = false)
    private BigDecimal totalConverti;

    @Column(name = "gain_hpay", nullable = false)
    private BigDecimal gainHpay;

    /**
     * Apart from tauxConversion, this is the only nullable amount.
     */
    @Column(name = "gain_hpay_CAD")
    private BigDecimal gainHpayCAD;

    //region Getters
    public Integer getIdVirementInterne() { return this.idVirementInterne; }
    public Integer getIdAgenceInitiateur() { return this.idAgenceInitiateur; }
    public String getVirementInterneCode() { return this.virementInterneCode; }
    public BigDecimal getMontant() { return this.montant; }
    public BigDecimal getMontantFrom() { return this.montantFrom; }
    public BigDecimal getMontantTo() { return this.montantTo; }
    public String getFrais() { return this.frais; }
    public BigDecimal getFraisMontant() { return this.fraisMontant; }
    public BigDecimal getTotal() { return this.total; }
    public String getVirementNum() { return this.virementNum; }
    /**
     * Returns the mutable Date held by the entity, so changing the returned object changes the
     * entity's value. The same holds for getProgrammerDate.
     */
    public Date getDateInitiale() { return this.dateInitiale; }
    public Long getIdClientFrom() { return this.idClientFrom; }
    public Long getIdClientTo() { return this.idClientTo; }
    public Long getIdCompteFrom() { return this.idCompteFrom; }
    public Long getIdCompteTo() { return this.idCompteTo; }
    public Long getIdPaysFrom() { return this.idPaysFrom; }
    public String getVirementRaison() { return this.virementRaison; }
    public String getProgrammer() { return this.programmer; }
    public Date getProgrammerDate() { return this.programmerDate; }
    public String getDeviseFrom() { return this.deviseFrom; }
    public String getDeviseTo() { return this.deviseTo; }
    public BigDecimal getTauxConversion() { return this.tauxConversion; }
    public BigDecimal getTotalConverti() { return this.totalConverti; }
    public BigDecimal getGainHpay() { return this.gainHpay; }
    public BigDecimal getGainHpayCAD() { return this.gainHpayCAD; }
    //endregion

    //region Setters
    public void setIdVirementInterne(final Integer idVirementInterne) { this.idVirementInterne = idVirementInterne; }
    public void setIdAgenceInitiateur(final Integer idAgenceInitiateur) { this.idAgenceInitiateur = idAgenceInitiateur; }
    public void setVirementInterneCode(final String virementInterneCode) { this.virementInterneCode = virementInterneCode; }
    public void setMontant(final BigDecimal montant) { this.montant = montant; }
    public void setMontantFrom(final BigDecimal montantFrom) { this.montantFrom = montantFrom; }
    public void setMontantTo(final BigDecimal montantTo) { this.montantTo = montantTo; }
    public void setFrais(final String frais) { this.frais = frais; }
    public void setFraisMontant(final BigDecimal fraisMontant) { this.fraisMontant = fraisMontant; }
    public void setTotal(final BigDecimal total) { this.total = total; }
    public void setVirementNum(final String virementNum) { this.virementNum = virementNum; }
    /**
     * Stores the caller's Date object itself, so later changes the caller makes to it also change
     * this entity.
     */
    public void setDateInitiale(final Date dateInitiale) { this.dateInitiale = dateInitiale; }
    public void setIdClientFrom(final Long idClientFrom) { this.idClientFrom = idClientFrom; }
    public void setIdClientTo(final Long idClientTo) { this.idClientTo = idClientTo; }
    public void setIdCompteFrom(final Long idCompteFrom) { this.idCompteFrom = idCompteFrom; }
    public void setIdCompteTo(final Long idCompteTo) { this.idCompteTo = idCompteTo; }
    public void setIdPaysFrom(final Long idPaysFrom) { this.idPaysFrom = idPaysFrom; }
    public void setVirementRaison(final String virementRaison) { this.virementRaison = virementRaison; }
    public void setProgrammer(final String programmer) { this.programmer = programmer; }
    public void setProgrammerDate(final Date programmerDate) { this.programmerDate = programmerDate; }
    public void setDeviseFrom(final String deviseFrom) { this.deviseFrom = deviseFrom; }
    public void setDeviseTo(final String deviseTo) { this.deviseTo = deviseTo; }
    public void setTauxConversion(final BigDecimal tauxConversion) { this.tauxConversion = tauxConversion; }
    public void setTotalConverti(final BigDecimal totalConverti) { this.totalConverti = totalConverti; }
    public void setGainHpay(final BigDecimal gainHpay) { this.gainHpay = gainHpay; }
    public void setGainHpayCAD(final BigDecimal gainHpayCAD) { this.gainHpayCAD = gainHpayCAD; }
    //endregion

}
