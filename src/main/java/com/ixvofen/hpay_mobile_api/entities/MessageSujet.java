/*
 * Maps table message_sujet to a JPA entity that points to other rows only through raw Long ids,
 * with no mapped relations, so loading it never loads other entities. Field lu starts as "0" on an
 * instance built empty, and the eight-argument constructor overwrites every field, that one
 * included.
 */
package com.ixvofen.hpay_mobile_api.entities;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import lombok.Getter;
import lombok.Setter;

import java.time.LocalDateTime;

@Getter
@Setter
@Entity
@Table(name = "message_sujet")
public class MessageSujet {

    /**
     * The database assigns this key on insert through an identity column.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "idmessage_sujet")
    private Long id;

    /**
     * These are plain id columns with no relation declared, so JPA does not check that the
     * referenced rows exist.
     */
    @Column(name = "idsujet", nullable = false)
    private Long idSujet;

    @Column(name = "idclients", nullable = false)
    private Long idClients;

    @Column(name = "sujet", nullable = false, length = 45)
    private String sujet;

    @Column(name = "sujet_message", length = 255)
    private String sujetMessage;

    @Column(name = "sujet_date")
    private LocalDateTime sujetDate;

    @Column(name = "lu", nullable = false, length = 1)
    private String lu = "0";

    @Column(name = "lu_date")
    private LocalDateTime luDate;
    
    public MessageSujet() {}

	public MessageSujet(Long id, Long idSujet, Long idClients, String sujet, String sujetMessage,
			LocalDateTime sujetDate, String lu, LocalDateTime luDate) {
		super();
		this.id = id;
		this.idSujet = idSujet;
		this.idClients = idClients;
		this.sujet = sujet;
		this.sujetMessage = sujetMessage;
		this.sujetDate = sujetDate;
		this.lu = lu;
		this.luDate = luDate;
	}
    
    
}
