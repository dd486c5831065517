/*
 * Maps table pays to a JPA entity tied to one Devise through column iddevise and to a list of
 * Ville entities, whose own pays field holds that link. Cascade ALL passes persist, merge and
 * remove on a Pays down to its villes, so removing a Pays also removes its Ville entities. The
 * list loads lazily, while devise loads eagerly by default.
 */
package com.ixvofen.hpay_mobile_api.entities;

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
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
@Entity
@Table(name = "pays")
public class Pays {

    /**
     * The database assigns this key on insert through an identity column.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "idpays")
    private Integer id;

    @Column(name = "pays", nullable = false, length = 45)
    private String pays;

    /**
     * Length limits such as 5 here only shape the generated schema; the entity itself never checks
     * them.
     */
    @Column(name = "indicatif", nullable = false, length = 5)
    private String indicatif;

    @Column(name = "pays_iso", nullable = false, length = 3)
    private String paysIso;

    @Column(name = "pays_code", nullable = false, length = 10)
    private String paysCode;

    @Column(name = "emoji", nullable = false, length = 10)
    private String emoji;

    // relation OneToMany avec Ville
    @OneToMany(mappedBy = "pays", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JsonManagedReference
    private List<Ville> villes;
    
    // relation ManyToOne avec Devise (clé étrangère iddevise)
    @ManyToOne
    @JoinColumn(name = "iddevise")
    private Devise devise;
    
}
