package com.ixvofen.hpay_mobile_api.entities;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import lombok.Getter;
import lombok.Setter;

import java.math.BigDecimal;
import java.time.LocalDate;

@Getter
@Setter
@Entity
@Table(name = "limites_transfert")
public class LimiteTransfert {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idlimite;

    // Type de compte
    @Column(nullable = false)
    private Integer idtypeCompte;

    // Pays concerné
    private Integer idpays;

    // Plafond maximum par transfert unique
    @Column(precision = 15, scale = 2)
    private BigDecimal montantMaxParTransfert;

    // Montant maximum cumulé par jour
    @Column(precision = 15, scale = 2)
    private BigDecimal montantMaxJournalier;

    // Nombre maximum de transferts par jour
    private Integer nbTransfertsMaxJournalier;

    // Actif ou pas
    private Boolean actif = true;

    // Date de début de validité
    private LocalDate dateDebut;

    // Date de fin de validité
    private LocalDate dateFin;
}
