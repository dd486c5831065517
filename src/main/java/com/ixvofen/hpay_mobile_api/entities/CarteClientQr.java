/*
 * JPA entity mapping one row of the carte_client_qr table, a QR-linked client card tied to one
 * Compte through a lazy one-to-one join on idcompte. The client, agency, manager and sales-agent
 * links are plain int ids, not mapped relations. Each column is read and written only through
 * getters and setters, with no logic of their own. When the entity is serialized to JSON with
 * Jackson, compte and pin are left out.
 */
package com.ixvofen.hpay_mobile_api.entities;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Table;

import java.util.Date;

@Entity
@Table(name = "carte_client_qr")
public class CarteClientQr {
    /**
     * The database assigns the key through an identity column on insert, so a new instance holds 0
     * until it is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "idcarte_client_qr")
    private int idCarteClientQr;

    @Column(name = "idclients", nullable = false)
    private int idClients;

    /**
     * Lazy fetch means the Compte is loaded on first access. JsonBackReference leaves it out of
     * serialized JSON, which avoids looping back through the account.
     */
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idcompte", nullable = false)
    @JsonBackReference
    private Compte compte;

    @Column(name = "idagence", nullable = false)
    private int idAgence;

    /**
     * Holds at most 16 characters; longer card numbers are rejected by the column, not by this
     * class.
     */
    @Column(name = "num_carte", nullable = false, length = 16)
    private String numCarte;

    @Column(name = "frais", nullable = false)
    private float frais;

    @Column(name = "date_creation", nullable = false)
    private Date dateCreation;

    /**
     * The only date that may be null.
     */
    @Column(name = "date_expire")
    private Date dateExpire;

    /**
     * JsonIgnore keeps the PIN out of JSON output and also ignores it in JSON input, so it can
     * only be set through setPin.
     */
    @Column(name = "pin", nullable = false, length = 5)
    @JsonIgnore
    private String pin;

    /**
     * The '1' default lives only in the DDL; a new instance starts with null here, so it must be
     * set before saving because the column is not nullable.
     */
    @Column(name = "actif", nullable = false, columnDefinition = "varchar(1) default '1'")
    private String actif;

    @Column(name = "gain_commercial", nullable = false)
    private float gainCommercial;

    /**
     * The DDL default 0 matches the Java int default, so an unset manager id is saved as 0.
     */
    @Column(name = "idgestionnaire", nullable = false, columnDefinition = "int default 0")
    private int idGestionnaire;

    @Column(name = "idcommercial", nullable = false, columnDefinition = "int default 0")
    private int idCommercial;

    @Column(name = "type_carte", length = 45)
    private String typeCarte;

    // Default constructor
    public CarteClientQr() {}

    // Getters and Setters

    public int getIdCarteClientQr() {
        return idCarteClientQr;
    }

    public void setIdCarteClientQr(int idCarteClientQr) {
        this.idCarteClientQr = idCarteClientQr;
    }

    public int getIdClients() {
        return idClients;
    }

    public void setIdClients(int idClients) {
        this.idClients = idClients;
    }

    /**
     * With lazy fetching, reading this outside an open persistence context may fail to load the
     * account.
     */
    public Compte getCompte() {
        return compte;
    }

    public void setCompte(Compte compte) {
        this.compte = compte;
    }

    public int getIdAgence() {
        return idAgence;
    }

    public void setIdAgence(int idAgence) {
        this.idAgence = idAgence;
    }

    public String getNumCarte() {
        return numCarte;
    }

    public void setNumCarte(String numCarte) {
        this.numCarte = numCarte;
    }

    public float getFrais() {
        return frais;
    }

    public void setFrais(float frais) {
        this.frais = frais;
    }

    public Date getDateCreation() {
        return dateCreation;
    }

    public void setDateCreation(Date dateCreation) {
        this.dateCreation = dateCreation;
    }

    public Date getDateExpire() {
        return dateExpire;
    }

    public void setDateExpire(Date dateExpire) {
        this.dateExpire = dateExpire;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getActif() {
        return actif;
    }

    public void setActif(String actif) {
        this.actif = actif;
    }

    public float getGainCommercial() {
        return gainCommercial;
    }

    public void setGainCommercial(float gainCommercial) {
        this.gainCommercial = gainCommercial;
    }

    public int getIdGestionnaire() {
        return idGestionnaire;
    }

    public void setIdGestionnaire(int idGestionnaire) {
        this.idGestionnaire = idGestionnaire;
    }

    public int getIdCommercial() {
        return idCommercial;
    }

    public void setIdCommercial(int idCommercial) {
        this.idCommercial = idCommercial;
    }

    public String getTypeCarte() {
        return typeCarte;
    }

    /**
     * typeCarte may be null and is limited to 45 characters by the column.
     */
    public void setTypeCarte(String typeCarte) {
        this.typeCarte = typeCarte;
    }
}
