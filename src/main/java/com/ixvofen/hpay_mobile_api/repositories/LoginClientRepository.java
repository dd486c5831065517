/*
 * Spring Data JPA repository for LoginClient rows keyed by Long, with lookups by two name fields.
 */
package com.ixvofen.hpay_mobile_api.repositories;

import com.ixvofen.hpay_mobile_api.entities.LoginClient;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface LoginClientRepository extends JpaRepository<LoginClient, Long> {
    /**
     * Returns null, not an Optional, when no row has this username.
     */
    LoginClient findByUsername(String username);

    /**
     * Returns null when no row has this login.
     */
    LoginClient findByLogin(String login);
}
