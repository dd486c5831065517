/*
 * Maps table parrain_codes to a JPA entity holding the foreign key idclients of a one-to-one link
 * to Client. No constructor is declared, so Java supplies the empty one JPA needs, and Lombok
 * setters fill in the fields.
 */
package com.ixvofen.hpay_mobile_api.entities;

import com.fasterxml.jackson.annotation.JsonBackReference;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Table;
import lombok.Getter;
import lombok.Setter;

import java.time.LocalDateTime;

@Getter
@Setter
@Entity
@Table(name = "parrain_codes")
public class ParrainCode {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "idcode")
    private Long idCode;

    @Column(name = "code_parrainage", nullable = false, length = 50)
    private String codeParrainage;

    /**
     * CURRENT_TIMESTAMP is part of the DDL only; a null field is still sent in the insert.
     */
    @Column(name = "date_creation", columnDefinition = "DATETIME DEFAULT CURRENT_TIMESTAMP")
    private LocalDateTime dateCreation;

    /**
     * The backticks make Hibernate quote the column name, because update is an SQL keyword.
     */
    @Column(name = "`update`", nullable = false)
    private Boolean update;

    @Column(name = "qrcode", length = 512)
    private String qrcode;

    /**
     * Loaded eagerly by default; as the back side of a Jackson reference pair it is left out when
     * this entity is serialized.
     */
    @OneToOne
    @JoinColumn(name = "idclients", nullable = false)
    @JsonBackReference
    private Client client;
    
}
