/*
 * JPA entity for the type_compte table. Each row holds the settings shared by accounts of one
 * type, such as fees, daily and monthly withdrawal counts, balance and withdrawal bounds, and
 * interest settings. Fields map one-to-one to columns, and the getters and setters copy values in
 * and out without checks, so any limit is enforced only by code that reads them. The comptes list
 * is the inverse side of the link whose owning field is typeCompte in Compte, so the foreign key
 * is written from Compte, not from here.
 */
package com.ixvofen.hpay_mobile_api.entities;

import com.fasterxml.jackson.annotation.JsonBackReference;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import java.util.List;

/**
 * Mixes primitive and wrapper types. The int and float fields hold 0 on a new instance and cannot
 * represent an absent value, while the Integer, Float and String fields start null. With IDENTITY
 * generation, idTypeCompte reads 0 until the database assigns it.
 */
@Entity
@Table(name = "type_compte")
public class TypeCompte {
    
    //region Propriétés
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "idtype_compte") private int idTypeCompte; 
    
    /**
     * Kept as a raw id with no relation mapping, so loading a type never loads the row that
     * idcat_compte refers to.
     */
    @Column(name = "idcat_compte") private int idCatCompte; 
    @Column(name = "type_compte_code") private String typeCompteCode; 
    @Column(name = "type_compte") private String typeCompte; 
    @Column(name = "frais_creation") private float fraisCreation; 
    @Column(name = "type_compte_details") private String typeCompteDetails; 
    /**
     * These counts are Integer, so a row can leave them null, and code reading them has to handle
     * null as well as numbers.
     */
    @Column(name = "nbr_retrait_jour") private Integer nbrRetraitJour; 
    @Column(name = "nbr_retrait_mois") private Integer nbrRetraitMois; 
    /**
     * These bounds are Float wrappers, so a null getter result must be checked before use, since
     * auto-unboxing null into a float throws NullPointerException.
     */
    @Column(name = "solde_mini") private Float soldeMini; 
    @Column(name = "solde_maxi") private Float soldeMaxi; 
    @Column(name = "retrait_mini") private Float retraitMini; 
    @Column(name = "retrait_maxi") private Float retraitMaxi; 
    @Column(name = "taux_interet_annuel") private Float tauxInteretAnnuel; 
    @Column(name = "periode_calcul_interet") private String periodeCalculInteret; 
    /**
     * A plain int column like idCatCompte, with no mapping to a Pays entity.
     */
    @Column(name = "idpays") private int idPays; 
    @Column(name = "frais_entretient_cpt") private Float fraisEntretientCpt; 
    @Column(name = "type_frais") private String typeFrais; 
    /**
     * Unlike fraisEntretientCpt, these two fees are primitive floats, so they read as 0 rather
     * than null when never set.
     */
    @Column(name = "frais_retrait") private float fraisRetrait;
    @Column(name = "frais_depot") private float fraisDepot;
    //endregion

    //region Relations
    @OneToMany(mappedBy = "typeCompte") @JsonBackReference private List<Compte> comptes;
    //endregion

    //region Getters
    public int getIdTypeCompte() { return this.idTypeCompte; }
    public int getIdCatCompte() { return this.idCatCompte; }
    public String getTypeCompteCode() { return this.typeCompteCode; }
    public String getTypeCompte() { return this.typeCompte; }
    public float getFraisCreation() { return this.fraisCreation; }
    public String getTypeCompteDetails() { return this.typeCompteDetails; }
    public Integer getNbrRetraitJour() { return this.nbrRetraitJour; }
    public Integer getNbrRetraitMois() { return this.nbrRetraitMois; }
    public Float getSoldeMini() { return this.soldeMini; }
    public Float getSoldeMaxi() { return this.soldeMaxi; }
    public Float getRetraitMini() { return this.retraitMini; }
    public Float getRetraitMaxi() { return this.retraitMaxi; }
    public Float getTauxInteretAnnuel() { return this.tauxInteretAnnuel; }
    public String getPeriodeCalculInteret() { return this.periodeCalculInteret; }
    public int getIdPays() { return this.idPays; }
    public Float getFraisEntretientCpt() { return this.fraisEntretientCpt; }
    public String getTypeFrais() { return this.typeFrais; }
    public float getFraisRetrait() { return this.fraisRetrait; }
    public float getFraisDepot() { return this.fraisDepot; }
    /**
     * Returns the list held in the field itself, so changes made to it alter this entity's list in
     * memory.
     */
    public List<Compte> getComptes() { return this.comptes; }
    //endregion

    //region Setters
    public void setIdTypeCompte(final int idTypeCompte) { this.idTypeCompte = idTypeCompte; }
    public void setIdCatCompte(final int idCatCompte) { this.idCatCompte = idCatCompte; }
    public void setTypeCompteCode(final String typeCompteCode) { this.typeCompteCode = typeCompteCode; }
    public void setTypeCompte(final String typeCompte) { this.typeCompte = typeCompte; }
    public void setFraisCreation(final float fraisCreation) { this.fraisCreation = fraisCreation; }
    public void setTypeCompteDetails(final String typeCompteDetails) { this.typeCompteDetails = typeCompteDetails; }
    public void setNbrRetraitJour(final Integer nbrRetraitJour) { this.nbrRetraitJour = nbrRetraitJour; }
    public void setNbrRetraitMois(final Integer nbrRetraitMois) { this.nbrRetraitMois = nbrRetraitMois; }
    public void setSoldeMini(final Float soldeMini) { this.soldeMini = soldeMini; }
    public void setSoldeMaxi(final Float soldeMaxi) { this.soldeMaxi = soldeMaxi; }
    public void setRetraitMini(final Float retraitMini) { this.retraitMini = retraitMini; }
    public void setRetraitMaxi(final Float retraitMaxi) { this.retraitMaxi = retraitMaxi; }
    public void setTauxInteretAnnuel(final Float tauxInteretAnnuel) { this.tauxInteretAnnuel = tauxInteretAnnuel; }
    public void setPeriodeCalculInteret(final String periodeCalculInteret) { this.periodeCalculInteret = periodeCalculInteret; }
    public void setIdPays(final int idPays) { this.idPays = idPays; }
    public void setFraisEntretientCpt(final Float fraisEntretientCpt) { this.fraisEntretientCpt = fraisEntretientCpt; }
    public void setTypeFrais(final String typeFrais) { this.typeFrais = typeFrais; }
    public void setFraisRetrait(final float fraisRetrait) { this.fraisRetrait = fraisRetrait; }
    public void setFraisDepot(final float fraisDepot) { this.fraisDepot = fraisDepot; }
    /**
     * Replaces only the inverse side. Because of mappedBy, the persistence provider writes the
     * link from each Compte's typeCompte field, so callers must set that field as well for the
     * change to be stored.
     */
    public void setComptes(final List<Compte> comptes) { this.comptes = comptes; }
    //endregion
}
