/*
 * Spring Data JPA repository for LimiteTransfert rows with Integer keys, exposing only the
 * inherited CRUD and paging methods.
 */
package com.ixvofen.hpay_mobile_api.repositories;

import com.ixvofen.hpay_mobile_api.entities.LimiteTransfert;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface LimiteTransfertRepository extends JpaRepository<LimiteTransfert, Integer> {
}
