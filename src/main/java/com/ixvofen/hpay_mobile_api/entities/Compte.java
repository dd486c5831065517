/*
 * Maps each row of the compte table to one Java object through JPA, with exact BigDecimal amounts,
 * text flags and links to a client, an account type, a country and an optional QR card. Jackson
 * reference annotations control which of these links appear when the entity is serialized to JSON,
 * so two-way links don't loop. There is no logic beyond plain accessors; callers must keep both
 * sides of each relationship consistent.
 */
package com.ixvofen.hpay_mobile_api.entities;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.fasterxml.jackson.annotation.JsonManagedReference;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Table;

import java.math.BigDecimal;
import java.util.Date;

@Entity
@Table(name = "compte")
public class Compte {

    /**
     * The database assigns this key on insert (IDENTITY), so a new instance reads 0 until it has
     * been persisted and the insert flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "idcompte")
    private int idCompte;

    @Column(name = "num_compte")
    private String numCompte;

    /**
     * BigDecimal keeps decimal amounts exact, so 0.10 + 0.20 gives exactly 0.30, which float or
     * double would not.
     */
    @Column(name = "solde")
    private BigDecimal solde;

    @Column(name = "frais_creation_cpt")
    private BigDecimal fraisCreationCpt;



    @Column(name = "compte_suspendu")
    private String compteSuspendu;

    @Column(name = "rib")
    private String rib;

    @Column(name = "iban")
    private String iban;

    @Column(name = "bic_swift")
    private String bicSwift;

    /**
     * A primitive int, so a new instance holds 0 here rather than null.
     */
    @Column(name = "idcompte_entreprise")
    private int idCompteEntreprise;

    @Column(name = "date_creation_cpt")
    private Date dateCreationCpt;

    @Column(name = "devise")
    private String devise;

    @Column(name = "cloture")
    private String cloture;

    /**
     * The foreign key lives on CarteClientQr's compte field (mappedBy), so this side only mirrors
     * it. LAZY defers loading the card until it is first accessed, and CascadeType.ALL applies
     * persist, merge and remove of this account to its card too.
     */
    @OneToOne(mappedBy = "compte", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JsonManagedReference
    private CarteClientQr carteClientQr;

    /**
     * Jackson leaves this back reference out when writing a Compte to JSON, which stops a
     * Client-to-Compte-to-Client loop. When reading JSON it is filled from the enclosing managed
     * parent.
     */
    @ManyToOne
    @JoinColumn(name = "idclients")
    @JsonBackReference
    private Client client;

    /**
     * This is the forward side of a Jackson reference pair, so the account type is written out in
     * full when a Compte is serialized.
     */
    @ManyToOne
    @JoinColumn(name = "idtype_compte")
    @JsonManagedReference
    private TypeCompte typeCompte;

    /**
     * The join column is declared non-null, so every Compte needs a Pays assigned before it is
     * inserted.
     */
    @ManyToOne
    @JoinColumn(name = "idpays", nullable = false)
    private Pays pays;

    /**
     * JPA needs a no-argument constructor to build instances when loading rows.
     */
    public Compte() {
    }

    public int getIdCompte() {
        return idCompte;
    }

    public Client getClient() {
        return client;
    }

    public TypeCompte getTypeCompte() {
        return typeCompte;
    }

    public String getNumCompte() {
        return numCompte;
    }

    public BigDecimal getSolde() {
        return solde;
    }

    public BigDecimal getFraisCreationCpt() {
        return fraisCreationCpt;
    }



    public Pays getPays() {
        return pays;
    }

    public String getCompteSuspendu() {
        return compteSuspendu;
    }

    public String getRib() {
        return rib;
    }

    public String getIban() {
        return iban;
    }

    public String getBicSwift() {
        return bicSwift;
    }

    public int getIdCompteEntreprise() {
        return idCompteEntreprise;
    }

    public Date getDateCreationCpt() {
        return dateCreationCpt;
    }

    public String getDevise() {
        return devise;
    }

    public String getCloture() {
        return cloture;
    }

    public CarteClientQr getCarteClientQr() {
        return carteClientQr;
    }

    // Setters

    public void setIdCompte(int idCompte) {
        this.idCompte = idCompte;
    }

    /**
     * Compte owns the idclients column, so this setter alone decides the link stored for the
     * account.
     */
    public void setClient(Client client) {
        this.client = client;
    }

    public void setTypeCompte(TypeCompte typeCompte) {
        this.typeCompte = typeCompte;
    }

    public void setNumCompte(String numCompte) {
        this.numCompte = numCompte;
    }

    public void setSolde(BigDecimal solde) {
        this.solde = solde;
    }

    public void setFraisCreationCpt(BigDecimal fraisCreationCpt) {
        this.fraisCreationCpt = fraisCreationCpt;
    }



    public void setPays(Pays pays) {
        this.pays = pays;
    }

    public void setCompteSuspendu(String compteSuspendu) {
        this.compteSuspendu = compteSuspendu;
    }

    public void setRib(String rib) {
        this.rib = rib;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public void setBicSwift(String bicSwift) {
        this.bicSwift = bicSwift;
    }

    public void setIdCompteEntreprise(int idCompteEntreprise) {
        this.idCompteEntreprise = idCompteEntreprise;
    }

    public void setDateCreationCpt(Date dateCreationCpt) {
        this.dateCreationCpt = dateCreationCpt;
    }

    public void setDevise(String devise) {
        this.devise = devise;
    }

    public void setCloture(String cloture) {
        this.cloture = cloture;
    }

    /**
     * This only sets the inverse side. The link is stored only if the card's own compte field also
     * points back to this account.
     */
    public void setCarteClientQr(CarteClientQr carteClientQr) {
        this.carteClientQr = carteClientQr;
    }

}
