/*
 * Maps one row of the journal_transfert table, which records a client id, an action with its
 * status, its time and the client's ip and user agent. Only accessors are defined, and they pass
 * values in and out unchanged.
 */
package com.ixvofen.hpay_mobile_api.entities;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.time.LocalDateTime;

@Entity
@Table(name = "journal_transfert")
public class JournalTransfert {

    /**
     * The database identity column fills this on insert, so it stays null until the entity is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long idjournal;
    /**
     * Plain numeric client id, not a mapped relation.
     */
    private Long idclient;
    private String action;
    private String statut;
    private LocalDateTime date_action;
    private String ip_client;
    private String user_agent;

    // Getters
    public Long getIdjournal() {
        return this.idjournal;
    }

    public Long getIdclient() {
        return this.idclient;
    }

    public String getAction() {
        return this.action;
    }

    public String getStatut() {
        return this.statut;
    }

    public LocalDateTime getDate_action() {
        return this.date_action;
    }

    public String getIp_client() {
        return this.ip_client;
    }

    public String getUser_agent() {
        return this.user_agent;
    }

    // Setters
    public void setIdjournal(final Long idjournal) {
        this.idjournal = idjournal;
    }

    public void setIdclient(final Long idclient) {
        this.idclient = idclient;
    }

    public void setAction(final String action) {
        this.action = action;
    }

    public void setStatut(final String statut) {
        this.statut = statut;
    }

    public void setDate_action(final LocalDateTime date_action) {
        this.date_action = date_action;
    }

    public void setIp_client(final String ip_client) {
        this.ip_client = ip_client;
    }

    public void setUser_agent(final String user_agent) {
        this.user_agent = user_agent;
    }
}
