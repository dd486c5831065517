/*
 * Maps a cartes_generees row: a card number with its PIN, agency, batch and issuing entity, and
 * its generation date, validity date and used status. It only holds state: each accessor reads or
 * writes one field without checks, so column limits are enforced only by the database.
 */
package com.ixvofen.hpay_mobile_api.entities;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.util.Date;

/**
 * Has only the implicit no-argument constructor, which JPA uses when it builds instances from
 * rows.
 */
@Entity
@Table(name = "cartes_generees")
public class CarteGeneree {

    /**
     * Integer key assigned by the database on insert, and null until the object is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "idcarte_generees")
    private Integer idCarteGenerees;

    /**
     * The length caps, such as 20 for the number and 10 for the PIN, describe the columns only.
     * The setters accept strings of any length.
     */
    @Column(name = "num_carte", nullable = false, length = 20)
    private String numCarte;

    @Column(name = "pin", nullable = false, length = 10)
    private String pin;

    @Column(name = "idagence", nullable = false)
    private Integer idAgence;

    @Column(name = "lot", nullable = false, length = 50)
    private String lot;

    @Column(name = "entite", nullable = false, length = 100)
    private String entite;

    /**
     * Starts as HPay only on objects made with new. A loaded row takes the stored column value
     * instead, which may be null because the column is nullable.
     */
    @Column(name = "type_carte", length = 100)
    private String typeCarte = "HPay";

    /**
     * Nullable, unlike dateValidite, so a card can be stored without a generation date.
     */
    @Column(name = "date_generation")
    private Date dateGeneration;

    @Column(name = "date_validite", nullable = false)
    private Date dateValidite;

    /**
     * Boxed Boolean with three states: true, false, and null for an empty column. Unboxing a null
     * value throws, so callers must handle it.
     */
    @Column(name = "utilisee")
    private Boolean utilisee;

    @Column(name = "nom_entite", length = 100)
    private String nomEntite;

    // Getters and Setters
    public Integer getIdCarteGenerees() {
        return idCarteGenerees;
    }

    public void setIdCarteGenerees(Integer idCarteGenerees) {
        this.idCarteGenerees = idCarteGenerees;
    }

    public String getNumCarte() {
        return numCarte;
    }

    public void setNumCarte(String numCarte) {
        this.numCarte = numCarte;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public Integer getIdAgence() {
        return idAgence;
    }

    public void setIdAgence(Integer idAgence) {
        this.idAgence = idAgence;
    }

    public String getLot() {
        return lot;
    }

    public void setLot(String lot) {
        this.lot = lot;
    }

    public String getEntite() {
        return entite;
    }

    public void setEntite(String entite) {
        this.entite = entite;
    }

    public String getTypeCarte() {
        return typeCarte;
    }

    public void setTypeCarte(String typeCarte) {
        this.typeCarte = typeCarte;
    }

    public Date getDateGeneration() {
        return dateGeneration;
    }

    public void setDateGeneration(Date dateGeneration) {
        this.dateGeneration = dateGeneration;
    }

    public Date getDateValidite() {
        return dateValidite;
    }

    public void setDateValidite(Date dateValidite) {
        this.dateValidite = dateValidite;
    }

    public Boolean getUtilisee() {
        return utilisee;
    }

    public void setUtilisee(Boolean utilisee) {
        this.utilisee = utilisee;
    }

    public String getNomEntite() {
        return nomEntite;
    }

    public void setNomEntite(String nomEntite) {
        this.nomEntite = nomEntite;
    }
}
