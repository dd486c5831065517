/*
 * Spring Data JPA repository giving only inherited CRUD and paging for JournalTransfert rows keyed
 * by Integer.
 */
package com.ixvofen.hpay_mobile_api.repositories;

import com.ixvofen.hpay_mobile_api.entities.JournalTransfert;

import org.springframework.data.jpa.repository.JpaRepository;

public interface JournalTransfertRepository extends JpaRepository<JournalTransfert, Integer> {

}
