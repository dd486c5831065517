/*
 * Maps one row of the historique_cartes table, which records an action on a card for a client
 * along with its time, the agent, the ip and free-text details. Each field is read and written
 * only through plain getters and setters with no checks, so any value, null included, is stored
 * exactly as given.
 */
package com.ixvofen.hpay_mobile_api.entities;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.time.LocalDateTime;

@Entity
@Table(name = "historique_cartes")
public class HistoriqueCartes {
    /**
     * The database assigns this through an identity column on insert, so leave it null when
     * building a new entry.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "idlog")
    private Integer idlog;

    /**
     * Holds the client id as a bare number rather than a mapped relation, so no client row is
     * loaded or checked.
     */
    @Column(name = "idclients")
    private Long idclients;

    @Column(name = "action")
    private String action;

    /**
     * Kept as text, so any leading zeros in the card number survive.
     */
    @Column(name = "num_carte")
    private String numCarte;

    @Column(name = "date_action")
    private LocalDateTime dateAction;

    @Column(name = "agent")
    private String agent;

    @Column(name = "ip")
    private String ip;

    @Column(name = "details")
    private String details;

    public Integer getIdlog() {
        return this.idlog;
    }

    public Long getIdclients() {
        return this.idclients;
    }

    public String getAction() {
        return this.action;
    }

    public String getNumCarte() {
        return this.numCarte;
    }

    public LocalDateTime getDateAction() {
        return this.dateAction;
    }

    public String getAgent() {
        return this.agent;
    }

    public String getIp() {
        return this.ip;
    }

    public String getDetails() {
        return this.details;
    }

    public void setIdlog(final Integer idlog) {
        this.idlog = idlog;
    }

    public void setIdclients(final Long idclients) {
        this.idclients = idclients;
    }

    public void setAction(final String action) {
        this.action = action;
    }

    public void setNumCarte(final String numCarte) {
        this.numCarte = numCarte;
    }

    public void setDateAction(final LocalDateTime dateAction) {
        this.dateAction = dateAction;
    }

    public void setAgent(final String agent) {
        this.agent = agent;
    }

    public void setIp(final String ip) {
        this.ip = ip;
    }

    public void setDetails(final String details) {
        this.details = details;
    }
}
