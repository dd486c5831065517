/*
 * Maps one beneficiaires row, which links an owning client (idclient) to the client added as a
 * beneficiary (idbeneficiaire). Both columns join to idclients in clients, and the row also
 * records the date the link was added.
 */
package com.ixvofen.hpay_mobile_api.entities;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.fasterxml.jackson.annotation.JsonManagedReference;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

import java.util.Date;

@Entity
@Table(name = "beneficiaires")
public class Beneficiaire {
    /**
     * Null on a new object until the database assigns the key on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    /**
     * Left out when a Beneficiaire is written as JSON, because it is the back side of a reference
     * pair. The column is required, so it must be set before saving.
     */
    @ManyToOne
    @JoinColumn(name = "idclient", referencedColumnName = "idclients", nullable = false)
    @JsonBackReference
    private Client client;

    /**
     * Written out in JSON, so the beneficiary client's fields appear nested in the result. It is
     * also required before saving.
     */
    @ManyToOne
    @JoinColumn(name = "idbeneficiaire", referencedColumnName = "idclients", nullable = false)
    @JsonManagedReference
    private Client beneficiaire;

    /**
     * Nothing here fills this in, so callers must set it before persisting.
     */
    @Column(name = "date_ajout", nullable = false)
    private Date dateAjout;

    public Beneficiaire() {
    }

    public Long getId() {
        return id;
    }

    public Client getClient() {
        return client;
    }

    public Client getBeneficiaire() {
        return beneficiaire;
    }

    public Date getDateAjout() {
        return dateAjout;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public void setBeneficiaire(Client beneficiaire) {
        this.beneficiaire = beneficiaire;
    }

    public void setDateAjout(Date dateAjout) {
        this.dateAjout = dateAjout;
    }
}
