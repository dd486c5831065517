/*
 * Spring Data JPA repository offering inherited CRUD and paging for DeviseConv rows keyed by Long.
 */
package com.ixvofen.hpay_mobile_api.repositories;

import com.ixvofen.hpay_mobile_api.entities.DeviseConv;

import org.springframework.data.jpa.repository.JpaRepository;

public interface DeviseConvRepository extends JpaRepository<DeviseConv, Long> {
}
