/*
 * Maps table login_client to a JPA entity linked one-to-one to a Client through column idclients.
 * That link loads lazily, on first access, and its join column is declared non-null. As the
 * managed side of a Jackson reference pair, the link is written out when the entity is serialized.
 * A new empty instance starts with kycStatus set to the text of KycStatus.NON_SOUMIS, but the
 * ten-argument constructor replaces every field, that default included.
 */
package com.ixvofen.hpay_mobile_api.entities;

import com.fasterxml.jackson.annotation.JsonManagedReference;
import com.ixvofen.hpay_mobile_api.Enum.KycStatus;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Table;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity
@Table(name = "login_client")
public class LoginClient {

    /**
     * IDENTITY lets the database assign the key on insert, so the field stays null on a new object
     * until it is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "idlogin_client")
    private Long idLoginClient;

    // === Relation OneToOne vers Client ===
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idclients", referencedColumnName = "idclients", nullable = false)
    @JsonManagedReference
    private Client client;

    @Column(name = "username", nullable = false, length = 45)
    private String username;

    @Column(name = "login", nullable = false, length = 45)
    private String login;

    @Column(name = "password", nullable = false, length = 128)
    private String password;

    @Column(name = "salt", nullable = false, length = 128)
    private String salt;

    @Column(name = "actif", nullable = false, length = 1)
    private String actif;

    /**
     * All text columns here are declared nullable = false, so each needs a value before an insert
     * under a schema built from this mapping.
     */
    @Column(name = "activation_code", nullable = false, length = 10)
    private String activationCode;

    /**
     * DEFAULT '0' only appears in the column definition used to generate the schema; the insert
     * still sends this field's own value, so a null here is not replaced by '0'.
     */
    @Column(name = "emailvalidate", length = 1, nullable = false,columnDefinition = "VARCHAR(1) DEFAULT '0'")
    private String emailvalidate;
    
    /**
     * String.valueOf calls the enum constant's toString, so the stored text is whatever that
     * method returns.
     */
    @Column(name = "kyc_status", nullable = false)
    private String kycStatus = String.valueOf(KycStatus.NON_SOUMIS); // valeur par défaut
    
    public LoginClient() {}



	public LoginClient(Long idLoginClient, Client client, String username, String login, String password, String salt,
			String actif, String activationCode, String emailvalidate, String kycStatus) {
		
		this.idLoginClient = idLoginClient;
		this.client = client;
		this.username = username;
		this.login = login;
		this.password = password;
		this.salt = salt;
		this.actif = actif;
		this.activationCode = activationCode;
		this.emailvalidate = emailvalidate;
		// Passing null here drops the NON_SOUMIS default and leaves null in a column declared
		// nullable = false.
		this.kycStatus = kycStatus;
	}
    
    
}
