/*
 * Spring Data JPA repository offering inherited CRUD and paging for Devise rows keyed by Long.
 */
package com.ixvofen.hpay_mobile_api.repositories;

import com.ixvofen.hpay_mobile_api.entities.Devise;

import org.springframework.data.jpa.repository.JpaRepository;

public interface DeviseRepository extends JpaRepository<Devise, Long> {

}
