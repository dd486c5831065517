/*
 * Thin lookup of a LimiteTransfert row by id through the repository; an unknown id gives an empty
 * Optional rather than an exception.
 */
package com.ixvofen.hpay_mobile_api.services;

import com.ixvofen.hpay_mobile_api.entities.LimiteTransfert;
import com.ixvofen.hpay_mobile_api.repositories.LimiteTransfertRepository;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LimiteTransfertService {

    @Autowired
    private LimiteTransfertRepository limiteTransfertRepository;

    public Optional<LimiteTransfert> findById(Integer id) {
        return limiteTransfertRepository.findById(id);
    }
}
