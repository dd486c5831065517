/*
 * Maps rows of the configuration table, in a fixed database schema, to a bean of numeric fees,
 * opening and closing times as text, one-character flags and contact text. Every column is
 * declared non-null and carries a database default through @ColumnDefault. That default only
 * shapes schema DDL generated by Hibernate and does not fill the Java fields, so a new instance
 * starts with null everywhere. All members are protected fields with plain getters and setters and
 * no validation; values are read and written only through JPA and the accessors.
 */
package com.ixvofen.hpay_mobile_api.entities;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import org.hibernate.annotations.ColumnDefault;

@Entity
@Table(name = "configuration", schema = "hpaytest_devhpaycash1")
public class Configuration {
    /**
     * The database generates the key on insert (IDENTITY). The boxed Integer stays null until
     * then, which lets a new instance be told apart from a stored one.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "idconfiguration", nullable = false)
    protected Integer id;


    /**
     * Fees are stored as Float, not BigDecimal. Because float can't hold most decimals exactly
     * (0.1 is stored approximately), mixing one with an account balance needs an explicit
     * conversion, and the rounding follows from that conversion.
     */
    @ColumnDefault("0")
    @Column(name = "frais_vir_interne", nullable = false)
    protected Float fraisVirInterne;


    @ColumnDefault("0")
    @Column(name = "frais_vir_externe", nullable = false)
    protected Float fraisVirExterne;


    @ColumnDefault("0")
    @Column(name = "frais_vir_cac", nullable = false)
    protected Float fraisVirCac;


    /**
     * Times are kept as text up to 14 characters, not as a time type. The default 07:30:00 uses 8
     * of them, and any ordering or comparison must parse the text first.
     */
    @ColumnDefault("'07:30:00'")
    @Column(name = "ouverture", nullable = false, length = 14)
    protected String ouverture;


    @ColumnDefault("'17:30:00'")
    @Column(name = "fermeture", nullable = false, length = 14)
    protected String fermeture;


    /**
     * The database fills this with 90 only when the insert leaves the column out. Hibernate
     * normally writes every mapped column, so the field must be set before saving, or the null
     * breaks the non-null constraint.
     */
    @ColumnDefault("90")
    @Column(name = "update_password", nullable = false)
    protected Integer updatePassword;


    @ColumnDefault("0")
    @Column(name = "frais_recharge_paypal", nullable = false)
    protected Float fraisRechargePaypal;


    @ColumnDefault("0")
    @Column(name = "frais_recharge_mtn", nullable = false)
    protected Float fraisRechargeMtn;


    @ColumnDefault("0")
    @Column(name = "frais_recharge_orange", nullable = false)
    protected Float fraisRechargeOrange;


    @ColumnDefault("0")
    @Column(name = "frais_recharge_stripe", nullable = false)
    protected Float fraisRechargeStripe;


    /**
     * This is a one-character text flag. The default is the text '1', not a number, so code must
     * compare it as a string, such as "1".equals(value).
     */
    @ColumnDefault("'1'")
    @Column(name = "frais_vir_manuel", nullable = false, length = 1)
    protected String fraisVirManuel;


    /**
     * This is a one-character text flag whose default is '0'. A value longer than one character
     * does not fit the declared length.
     */
    @ColumnDefault("'0'")
    @Column(name = "suspendre_retrait", nullable = false, length = 1)
    protected String suspendreRetrait;


    @ColumnDefault("'1'")
    @Column(name = "prendre_entretien_client", nullable = false, length = 1)
    protected String prendreEntretienClient;


    @ColumnDefault("'1'")
    @Column(name = "prendre_entretien_ent", nullable = false, length = 1)
    protected String prendreEntretienEnt;


    /**
     * The contact fields (name, email, phone, WhatsApp, web) default to placeholder labels of
     * different lengths: 45, 128, 25, 20 and 128 characters. Longer input does not fit the
     * declared column.
     */
    @ColumnDefault("'N/A'")
    @Column(name = "ent_name", nullable = false, length = 45)
    protected String entName;


    @ColumnDefault("'Email'")
    @Column(name = "ent_email", nullable = false, length = 128)
    protected String entEmail;


    @ColumnDefault("'Contact'")
    @Column(name = "ent_tel", nullable = false, length = 25)
    protected String entTel;


    @ColumnDefault("'WhatsApp'")
    @Column(name = "ent_whatsapp", nullable = false, length = 20)
    protected String entWhatsapp;


    @ColumnDefault("'Site Internet'")
    @Column(name = "ent_web", nullable = false, length = 128)
    protected String entWeb;


    @ColumnDefault("'0'")
    @Column(name = "parrainage_autoriser", nullable = false, length = 1)
    protected String parrainageAutoriser;


    @ColumnDefault("0")
    @Column(name = "parrainage_gain", nullable = false)
    protected Float parrainageGain;


    /**
     * This is stored as text up to 5 characters, with a default of '0'. It needs parsing before
     * use as a number.
     */
    @ColumnDefault("'0'")
    @Column(name = "parrainage_idcat_compte", nullable = false, length = 5)
    protected String parrainageIdcatCompte;


    /**
     * This number is stored as text of at most 3 characters. The default "50" fits, "999" is the
     * largest value that fits, and "1000" exceeds the column length. Parse it before doing
     * arithmetic.
     */
    @ColumnDefault("'50'")
    @Column(name = "parrainage_nbr_client", nullable = false, length = 3)
    protected String parrainageNbrClient;

    /**
     * This Float fee defaults to 0 in the schema, but, like the other fees, a new instance holds
     * null until it is set.
     */
    @ColumnDefault("0")
    @Column(name = "frais_decouvert", nullable = false)
    protected Float fraisDecouvert;

    // Getters and Setters
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Float getFraisVirInterne() {
        return fraisVirInterne;
    }

    public void setFraisVirInterne(Float fraisVirInterne) {
        this.fraisVirInterne = fraisVirInterne;
    }

    public Float getFraisVirExterne() {
        return fraisVirExterne;
    }

    public void setFraisVirExterne(Float fraisVirExterne) {
        this.fraisVirExterne = fraisVirExterne;
    }

    public Float getFraisVirCac() {
        return fraisVirCac;
    }

    public void setFraisVirCac(Float fraisVirCac) {
        this.fraisVirCac = fraisVirCac;
    }

    public String getOuverture() {
        return ouverture;
    }

    public void setOuverture(String ouverture) {
        this.ouverture = ouverture;
    }

    public String getFermeture() {
        return fermeture;
    }

    public void setFermeture(String fermeture) {
        this.fermeture = fermeture;
    }

    public Integer getUpdatePassword() {
        return updatePassword;
    }

    public void setUpdatePassword(Integer updatePassword) {
        this.updatePassword = updatePassword;
    }

    public Float getFraisRechargePaypal() {
        return fraisRechargePaypal;
    }

    public void setFraisRechargePaypal(Float fraisRechargePaypal) {
        this.fraisRechargePaypal = fraisRechargePaypal;
    }

    public Float getFraisRechargeMtn() {
        return fraisRechargeMtn;
    }

    public void setFraisRechargeMtn(Float fraisRechargeMtn) {
        this.fraisRechargeMtn = fraisRechargeMtn;
    }

    public Float getFraisRechargeOrange() {
        return fraisRechargeOrange;
    }

    public void setFraisRechargeOrange(Float fraisRechargeOrange) {
        this.fraisRechargeOrange = fraisRechargeOrange;
    }

    public Float getFraisRechargeStripe() {
        return fraisRechargeStripe;
    }

    public void setFraisRechargeStripe(Float fraisRechargeStripe) {
        this.fraisRechargeStripe = fraisRechargeStripe;
    }

    public String getFraisVirManuel() {
        return fraisVirManuel;
    }

    public void setFraisVirManuel(String fraisVirManuel) {
        this.fraisVirManuel = fraisVirManuel;
    }

    public String getSuspendreRetrait() {
        return suspendreRetrait;
    }

    public void setSuspendreRetrait(String suspendreRetrait) {
        this.suspendreRetrait = suspendreRetrait;
    }

    public String getPrendreEntretienClient() {
        return prendreEntretienClient;
    }

    public void setPrendreEntretienClient(String prendreEntretienClient) {
        this.prendreEntretienClient = prendreEntretienClient;
    }

    public String getPrendreEntretienEnt() {
        return prendreEntretienEnt;
    }

    public void setPrendreEntretienEnt(String prendreEntretienEnt) {
        this.prendreEntretienEnt = prendreEntretienEnt;
    }

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public String getEntEmail() {
        return entEmail;
    }

    public void setEntEmail(String entEmail) {
        this.entEmail = entEmail;
    }

    public String getEntTel() {
        return entTel;
    }

    public void setEntTel(String entTel) {
        this.entTel = entTel;
    }

    public String getEntWhatsapp() {
        return entWhatsapp;
    }

    public void setEntWhatsapp(String entWhatsapp) {
        this.entWhatsapp = entWhatsapp;
    }

    public String getEntWeb() {
        return entWeb;
    }

    public void setEntWeb(String entWeb) {
        this.entWeb = entWeb;
    }

    public String getParrainageAutoriser() {
        return parrainageAutoriser;
    }

    public void setParrainageAutoriser(String parrainageAutoriser) {
        this.parrainageAutoriser = parrainageAutoriser;
    }

    public Float getParrainageGain() {
        return parrainageGain;
    }

    public void setParrainageGain(Float parrainageGain) {
        this.parrainageGain = parrainageGain;
    }

    public String getParrainageIdcatCompte() {
        return parrainageIdcatCompte;
    }

    public void setParrainageIdcatCompte(String parrainageIdcatCompte) {
        this.parrainageIdcatCompte = parrainageIdcatCompte;
    }

    public String getParrainageNbrClient() {
        return parrainageNbrClient;
    }

    public void setParrainageNbrClient(String parrainageNbrClient) {
        this.parrainageNbrClient = parrainageNbrClient;
    }

    public Float getFraisDecouvert() {
        return fraisDecouvert;
    }

    public void setFraisDecouvert(Float fraisDecouvert) {
        this.fraisDecouvert = fraisDecouvert;
    }
}
