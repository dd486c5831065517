/*
 * Maps one row of table login_admin to a mutable JPA entity whose getters and setters Lombok
 * generates. JPA uses the empty constructor when it loads rows. Callers can instead fill every
 * column at once through the twelve-argument constructor, then change fields before the
 * persistence layer writes them back.
 */
package com.ixvofen.hpay_mobile_api.entities;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import lombok.Getter;
import lombok.Setter;

import java.math.BigDecimal;
import java.time.LocalDateTime;

@Getter
@Setter
@Entity
@Table(name = "login_admin")
public class LoginAdmin {

	 /**
	  * No generation strategy is declared, so the key must be set on the object before it is
	  * persisted.
	  */
	 @Id
	    @Column(name = "idlogin_admin")
	    private Integer id;

	    @Column(name = "idemploye")
	    private Integer idEmploye;

	    @Column(name = "username")
	    private String username;

	    @Column(name = "email")
	    private String email;

	    @Column(name = "salt")
	    private String salt;

	    @Column(name = "password")
	    private String password;

	    /**
	     * This flag is stored as text rather than boolean, and the code puts no limit on which
	     * strings are allowed here or in isRoot.
	     */
	    @Column(name = "actif")
	    private String actif;

	    @Column(name = "date_creation")
	    private LocalDateTime dateCreation;

	    @Column(name = "idpays")
	    private Integer idPays;

	    @Column(name = "idrole")
	    private Integer idRole;

	    /**
	     * BigDecimal keeps the stored decimal value exact, with none of the rounding a double
	     * would add.
	     */
	    @Column(name = "solde")
	    private BigDecimal solde;

	    @Column(name = "is_root")
	    private String isRoot;
	 
	 
	 public LoginAdmin() {
		
	 }

	public LoginAdmin(Integer id, Integer idEmploye, String username, String email, String salt, String password,
			String actif, LocalDateTime dateCreation, Integer idPays, Integer idRole, BigDecimal solde, String isRoot) {
		
		this.id = id;
		this.idEmploye = idEmploye;
		this.username = username;
		this.email = email;
		this.salt = salt;
		this.password = password;
		this.actif = actif;
		this.dateCreation = dateCreation;
		this.idPays = idPays;
		this.idRole = idRole;
		this.solde = solde;
		this.isRoot = isRoot;
	}
	 
}
