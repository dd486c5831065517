/*
 * Spring-managed service that receives a CarteGenereeRepository through constructor injection and
 * holds it in a final field for the life of the bean.
 */
package com.ixvofen.hpay_mobile_api.services;

import com.ixvofen.hpay_mobile_api.repositories.CarteGenereeRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CarteGenereeService {

    private final CarteGenereeRepository carteGenereeRepository;

    /**
     * Constructor injection lets the repository field be final, so it is set once when Spring
     * builds the bean.
     */
    @Autowired
    public CarteGenereeService(CarteGenereeRepository carteGenereeRepository) {
        this.carteGenereeRepository = carteGenereeRepository;
    }




}
