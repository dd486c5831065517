/*
 * Spring Data JPA repository for LoginAdmin rows keyed by Integer, with a lookup by role and root
 * flag.
 */
package com.ixvofen.hpay_mobile_api.repositories;

import com.ixvofen.hpay_mobile_api.entities.LoginAdmin;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface LoginAdminRepository extends JpaRepository<LoginAdmin, Integer> {
    /**
     * The root flag is compared as a String, and the result is an empty Optional when nothing
     * matches.
     */
    Optional<LoginAdmin> findByIdRoleAndIsRoot(Integer idRole, String isRoot);
}
