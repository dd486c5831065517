/*
 * Spring Data JPA repository giving only inherited CRUD and paging for CarteClientQr rows keyed by
 * Long.
 */
package com.ixvofen.hpay_mobile_api.repositories;

import com.ixvofen.hpay_mobile_api.entities.CarteClientQr;

import org.springframework.data.jpa.repository.JpaRepository;

public interface CarteClientQrRepository extends JpaRepository<CarteClientQr, Long> {

}
