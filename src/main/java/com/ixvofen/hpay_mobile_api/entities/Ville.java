/*
 * JPA entity for the ville table: each row is a named city that must belong to one Pays through
 * the idpays join column, with a database-generated Integer id that stays null until the row is
 * inserted.
 */
package com.ixvofen.hpay_mobile_api.entities;

import com.fasterxml.jackson.annotation.JsonBackReference;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

@Entity
@Table(name = "ville")
public class Ville {
    
    //region Propriétés
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "idville")
    private Integer id;

    /**
     * Required and limited to 45 characters in the mapped schema.
     */
    @Column(name = "ville", nullable = false, length = 45)
    private String ville;
    //endregion
    
    //region Relations
    @ManyToOne
    @JoinColumn(name = "idpays", referencedColumnName = "idpays", nullable = false)
    @JsonBackReference
    private Pays pays;
    //endregion

    //region Getters
    public Integer getId() { return this.id; }
    public String getVille() { return this.ville; }
    public Pays getPays() { return this.pays; }
    //endregion

    //region Setters
    public void setId(final Integer id) { this.id = id; }
    public void setVille(final String ville) { this.ville = ville; }
    public void setPays(final Pays pays) { this.pays = pays; }
    //endregion

}
