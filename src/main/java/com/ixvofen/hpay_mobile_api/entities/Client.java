/*
 * Maps a clients row: personal and contact details, identity-document data, agency and staff ids,
 * commission fields, an fcm_token string, and relations to accounts, referrals, login,
 * beneficiaries and a referral code. Every collection and one-to-one relation uses mappedBy, so
 * the foreign keys sit in the other entities' tables and these fields are inverse views that JPA
 * fills on load. The Jackson annotations decide which relations serialize: comptes and parrainCode
 * are written, and the other relations are skipped.
 */
package com.ixvofen.hpay_mobile_api.entities;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonManagedReference;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Table;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Ignores the hibernateLazyInitializer and handler properties that Hibernate proxies carry, so
 * serializing a lazily loaded Client does not fail on them.
 */
@Entity
@JsonIgnoreProperties({"hibernateLazyInitializer", "handler"})
@Table(name = "clients")
public class Client {

    // Database-generated key. Beneficiaire joins to this idclients column twice: once for the
    // owner and once for the beneficiary.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "idclients")
    private Long id;

    // Required column of at most 10 characters. The setter does not check the length.
    @Column(name = "client_code", nullable = false, length = 10)
    private String clientCode;

    @Column(name = "nom", length = 45)
    private String nom;

    @Column(name = "prenoms", length = 45)
    private String prenoms;

    @Column(name = "sexe", length = 1)
    private String sexe;

    @Column(name = "date_naissance")
    private Date dateNaissance;

    @Column(name = "lieu_naissane", length = 45)
    private String lieuNaissane;

    @Column(name = "telephone", length = 45)
    private String telephone;

    @Column(name = "telephone2", length = 45)
    private String telephone2;

    @Column(name = "adresse", length = 45)
    private String adresse;

    @Column(name = "email", length = 128)
    private String email;

    @Column(name = "quartier", length = 45)
    private String quartier;

    @Column(name = "nationalite", length = 45)
    private String nationalite;

    // The photo fields are text of up to 512 characters, not binary columns.
    @Column(name = "photo_client", length = 512)
    private String photoClient;

    @Column(name = "num_piece", nullable = false, length = 45)
    private String numPiece;

    @Column(name = "expire_piece")
    private Date expirePiece;

    @Column(name = "photo_piece_recto", length = 512)
    private String photoPieceRecto;

    @Column(name = "photo_piece_verso", length = 512)
    private String photoPieceVerso;

    @Column(name = "signature", length = 45)
    private String signature;

    @Column(name = "date_inscrit", nullable = false)
    private Date dateInscrit;

    // Required join from idville to Ville's primary key. ManyToOne fetches eagerly by default, so
    // loading a Client also loads its Ville.
    @ManyToOne
    @JoinColumn(name = "idville", nullable = false)
    private Ville ville;

    // Stored as a raw id rather than an entity, so JPA makes no join or existence check on it.
    // idagence, idgestionnaire and idcommercial work the same way.
    @Column(name = "idtype_piece", nullable = false)
    private Integer idTypePiece;

    // Required join on idpays, fetched eagerly like ville.
    @ManyToOne
    @JoinColumn(name = "idpays", nullable = false)
    private Pays pays;

    @Column(name = "idagence", nullable = false)
    private Integer idAgence;

    @Column(name = "matricule", length = 15)
    private String matricule;

    // Required one-character flag. Nothing here restricts which characters it holds.
    @Column(name = "valider", nullable = false, length = 1)
    private String valider;

    @Column(name = "piece_cni")
    private Integer pieceCni;

    @Column(name = "num_piece_cni", length = 25)
    private String numPieceCni;

    // These expiry dates, like those of the passport and card pieces, are strings of up to 20
    // characters, unlike the Date in expirePiece. No parsing or format check happens on them.
    @Column(name = "date_expire_cni", length = 20)
    private String dateExpireCni;

    @Column(name = "piece_passport")
    private Integer piecePassport;

    @Column(name = "num_piece_passport", length = 20)
    private String numPiecePassport;

    @Column(name = "date_expire_passport", length = 20)
    private String dateExpirePassport;

    @Column(name = "piece_carte")
    private Integer pieceCarte;

    @Column(name = "num_piece_carte", length = 20)
    private String numPieceCarte;

    @Column(name = "date_expire_carte", length = 20)
    private String dateExpireCarte;

    @Column(name = "idgestionnaire", nullable = false)
    private Integer idGestionnaire;

    @Column(name = "idcommercial", nullable = false)
    private Integer idCommercial;

    // Float is binary floating point, so a decimal amount such as 0.1 is stored only
    // approximately.
    @Column(name = "gain_commercial", nullable = false)
    private Float gainCommercial;

    // Required one-character flag. gainDatePaye below is nullable, so the date can stay empty
    // whatever this flag holds.
    @Column(name = "gain_paye", nullable = false, length = 1)
    private String gainPaye;

    @Column(name = "gain_date_paye")
    private Date gainDatePaye;

    // No length is given, so the column length defaults to 255 characters.
    @Column(name = "fcm_token")
    private String fcmToken;

    // Inverse side mapped by Compte.client, so adding a Compte to this list writes nothing unless
    // that Compte's client is set. Written into JSON, and lazily loaded by default, so serializing
    // it after the session closes can throw.
    @OneToMany(mappedBy = "client")
    @JsonManagedReference
    private List<Compte> comptes;

    // Two views of Parrainage: rows where this client is the parrain and rows where it is the
    // parrainee. Both are left out of JSON.
    @OneToMany(mappedBy = "parrain")
    @JsonBackReference
    private List<Parrainage> parrains;

    @OneToMany(mappedBy = "parrainee")
    @JsonBackReference
    private List<Parrainage> parrainees;

    // CascadeType.ALL applies persist, merge, refresh, detach and remove on this Client to its
    // LoginClient, so removing a Client also removes its login row.
    @OneToOne(mappedBy = "client", cascade = CascadeType.ALL)
    @JsonBackReference
    private LoginClient loginClient;

    // Holds only rows where this client is the owner, not rows where it is the beneficiary. Left
    // out of JSON.
    @OneToMany(mappedBy = "client")
    @JsonBackReference
    private Set<Beneficiaire> beneficiaires;

    // Written into JSON. The foreign key lives on the ParrainCode side.
    @OneToOne(mappedBy = "client")
    @JsonManagedReference
    private ParrainCode parrainCode;

// Default constructor
    public Client() {}

    // Takes all twelve non-nullable columns plus telephone, so the object can be saved as long as
    // none of those arguments is null. The other fields stay null, and the id comes from the
    // database.
    public Client(String clientCode, String numPiece, Date dateInscrit, Ville ville, Integer idTypePiece, Pays pays,
                  Integer idAgence, String valider, Float gainCommercial, String gainPaye,
                  Integer idCommercial, Integer idGestionnaire, String telephone) {
        this.clientCode = clientCode;
        this.numPiece = numPiece;
        this.dateInscrit = dateInscrit;
        this.ville = ville;
        this.idTypePiece = idTypePiece;
        this.pays = pays;
        this.idAgence = idAgence;
        this.valider = valider;
        this.gainCommercial = gainCommercial;
        this.gainPaye = gainPaye;
        this.idCommercial = idCommercial;
        this.idGestionnaire = idGestionnaire;
        this.telephone = telephone;
    }

    // Getters and Setters

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getClientCode() {
        return clientCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getPrenoms() {
        return prenoms;
    }

    public void setPrenoms(String prenoms) {
        this.prenoms = prenoms;
    }

    public String getSexe() {
        return sexe;
    }

    public void setSexe(String sexe) {
        this.sexe = sexe;
    }

    public Date getDateNaissance() {
        return dateNaissance;
    }

    public void setDateNaissance(Date dateNaissance) {
        this.dateNaissance = dateNaissance;
    }

    public String getLieuNaissane() {
        return lieuNaissane;
    }

    public void setLieuNaissane(String lieuNaissane) {
        this.lieuNaissane = lieuNaissane;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getTelephone2() {
        return telephone2;
    }

    public void setTelephone2(String telephone2) {
        this.telephone2 = telephone2;
    }

    public String getAdresse() {
        return adresse;
    }

    public void setAdresse(String adresse) {
        this.adresse = adresse;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQuartier() {
        return quartier;
    }

    public void setQuartier(String quartier) {
        this.quartier = quartier;
    }

    public String getNationalite() {
        return nationalite;
    }

    public void setNationalite(String nationalite) {
        this.nationalite = nationalite;
    }

    public String getPhotoClient() {
        return photoClient;
    }

    public void setPhotoClient(String photoClient) {
        this.photoClient = photoClient;
    }

    public String getNumPiece() {
        return numPiece;
    }

    public void setNumPiece(String numPiece) {
        this.numPiece = numPiece;
    }

    public Date getExpirePiece() {
        return expirePiece;
    }

    public void setExpirePiece(Date expirePiece) {
        this.expirePiece = expirePiece;
    }

    public String getPhotoPieceRecto() {
        return photoPieceRecto;
    }

    public void setPhotoPieceRecto(String photoPieceRecto) {
        this.photoPieceRecto = photoPieceRecto;
    }

    public String getPhotoPieceVerso() {
        return photoPieceVerso;
    }

    public void setPhotoPieceVerso(String photoPieceVerso) {
        this.photoPieceVerso = photoPieceVerso;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public Date getDateInscrit() {
        return dateInscrit;
    }

    public void setDateInscrit(Date dateInscrit) {
        this.dateInscrit = dateInscrit;
    }

    public Ville getVille() {
        return ville;
    }

    public void setVille(Ville ville) {
        this.ville = ville;
    }

    public Integer getIdTypePiece() {
        return idTypePiece;
    }

    public void setIdTypePiece(Integer idTypePiece) {
        this.idTypePiece = idTypePiece;
    }

    public Pays getPays() {
        return pays;
    }

    public void setPays(Pays pays) {
        this.pays = pays;
    }

    public Integer getIdAgence() {
        return idAgence;
    }

    public void setIdAgence(Integer idAgence) {
        this.idAgence = idAgence;
    }

    public String getMatricule() {
        return matricule;
    }

    public void setMatricule(String matricule) {
        this.matricule = matricule;
    }

    public String getValider() {
        return valider;
    }

    public void setValider(String valider) {
        this.valider = valider;
    }

    public Integer getPieceCni() {
        return pieceCni;
    }

    public void setPieceCni(Integer pieceCni) {
        this.pieceCni = pieceCni;
    }

    public String getNumPieceCni() {
        return numPieceCni;
    }

    public void setNumPieceCni(String numPieceCni) {
        this.numPieceCni = numPieceCni;
    }

    public String getDateExpireCni() {
        return dateExpireCni;
    }

    public void setDateExpireCni(String dateExpireCni) {
        this.dateExpireCni = dateExpireCni;
    }

    public Integer getPiecePassport() {
        return piecePassport;
    }

    public void setPiecePassport(Integer piecePassport) {
        this.piecePassport = piecePassport;
    }

    public String getNumPiecePassport() {
        return numPiecePassport;
    }

    public void setNumPiecePassport(String numPiecePassport) {
        this.numPiecePassport = numPiecePassport;
    }

    public String getDateExpirePassport() {
        return dateExpirePassport;
    }

    public void setDateExpirePassport(String dateExpirePassport) {
        this.dateExpirePassport = dateExpirePassport;
    }

    public Integer getPieceCarte() {
        return pieceCarte;
    }

    public void setPieceCarte(Integer pieceCarte) {
        this.pieceCarte = pieceCarte;
    }

    public String getNumPieceCarte() {
        return numPieceCarte;
    }

    public void setNumPieceCarte(String numPieceCarte) {
        this.numPieceCarte = numPieceCarte;
    }

    public String getDateExpireCarte() {
        return dateExpireCarte;
    }

    public void setDateExpireCarte(String dateExpireCarte) {
        this.dateExpireCarte = dateExpireCarte;
    }

    public Integer getIdGestionnaire() {
        return idGestionnaire;
    }

    public void setIdGestionnaire(Integer idGestionnaire) {
        this.idGestionnaire = idGestionnaire;
    }

    public Integer getIdCommercial() {
        return idCommercial;
    }

    public void setIdCommercial(Integer idCommercial) {
        this.idCommercial = idCommercial;
    }

    public Float getGainCommercial() {
        return gainCommercial;
    }

    public void setGainCommercial(Float gainCommercial) {
        this.gainCommercial = gainCommercial;
    }

    public String getGainPaye() {
        return gainPaye;
    }

    public void setGainPaye(String gainPaye) {
        this.gainPaye = gainPaye;
    }

    public Date getGainDatePaye() {
        return gainDatePaye;
    }

    public void setGainDatePaye(Date gainDatePaye) {
        this.gainDatePaye = gainDatePaye;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    // Returns the live list, not a copy, so changes by callers alter the entity directly. On a new
    // Client it is null until set, while loaded entities get a collection from JPA.
    public List<Compte> getComptes() {
        return comptes;
    }

    public void setComptes(List<Compte> comptes) {
        this.comptes = comptes;
    }

    public List<Parrainage> getParrains() {
        return parrains;
    }

    public void setParrains(List<Parrainage> parrains) {
        this.parrains = parrains;
    }

    public List<Parrainage> getParrainees() {
        return parrainees;
    }

    public void setParrainees(List<Parrainage> parrainees) {
        this.parrainees = parrainees;
    }

    public LoginClient getLoginClient() {
        return loginClient;
    }

    // The cascade saves a LoginClient set here along with the Client. Its own client field must
    // still point back, or no foreign key is written.
    public void setLoginClient(LoginClient loginClient) {
        this.loginClient = loginClient;
    }

    public Set<Beneficiaire> getBeneficiaires() {
        return beneficiaires;
    }

    // Replaces the whole set reference. For a managed Client, changes reach the database only
    // through each Beneficiaire's own client field.
    public void setBeneficiaires(Set<Beneficiaire> beneficiaires) {
        this.beneficiaires = beneficiaires;
    }

    public ParrainCode getParrainCode() {
        return parrainCode;
    }

    // This alone does not change the stored link, because ParrainCode owns the relation. Set its
    // client side as well.
    public void setParrainCode(ParrainCode parrainCode) {
        this.parrainCode = parrainCode;
    }
}
