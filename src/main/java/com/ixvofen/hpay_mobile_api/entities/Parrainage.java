/*
 * Maps one referral row, linking two clients through foreign keys on their idclients column and
 * recording the payout state.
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
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

@Getter
@Setter
@Entity
@Table(name = "parrainage")
public class Parrainage {

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "idparrainage")
    private Long idParrainage;

    /**
     * The referred client is stored in the idparrainer column, and Jackson skips this back
     * reference when writing JSON.
     */
    @ManyToOne
    @JoinColumn(name = "idparrainer", referencedColumnName = "idclients", nullable = false)
    @JsonBackReference("parrainee")
    private Client parrainee; // le client qui a été parrainé

    @ManyToOne
    @JoinColumn(name = "idparrain", referencedColumnName = "idclients", nullable = false)
    @JsonBackReference("parrain")
    private Client parrain; // le client qui a parrainé

    /**
     * The flag is kept as a one-character string, so any value set here must fit in one character.
     */
    @Column(name = "parrain_paye", nullable = false, columnDefinition = "CHAR(1)")
    private String parrainPaye;

    /**
     * Being a primitive float, this holds zero until set and can never be null.
     */
    @Column(name = "parrain_montant_paye", nullable = false)
    private float parrainMontantPaye;

    @Column(name = "parrain_date_paye")
    private Date parrainDatePaye;

    @Column(name = "parrain_date_inscrit")
    private Date parrainDateInscrit;

    @Column(name = "parrain_details")
    private String parrainDetails;	

}
