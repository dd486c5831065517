/*
 * Looks up the cities of one country: it confirms the country exists, then fetches its cities by
 * country id and wraps them under a "data" key in a success response, or returns an error
 * response.
 */
package com.ixvofen.hpay_mobile_api.services;

import com.ixvofen.hpay_mobile_api.DTO.ErrorResponse;
import com.ixvofen.hpay_mobile_api.DTO.SuccessResponse;
import com.ixvofen.hpay_mobile_api.entities.Pays;
import com.ixvofen.hpay_mobile_api.entities.Ville;
import com.ixvofen.hpay_mobile_api.repositories.PayRepository;
import com.ixvofen.hpay_mobile_api.repositories.VilleRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class VilleService {
    @Autowired
    private VilleRepository villeRepository;
    @Autowired
     private PayRepository paysRepository;

    /**
     * Declared as Object so that one method can return either response type.
     */
    public Object getVillesByPaysId(Integer paysId) {
        Optional<Pays> pays= paysRepository.findById(paysId);
        if (pays.isPresent()){
            // A country with no cities still gets status 200 with an empty list.
            List<Ville> villes = villeRepository.findByPaysId(paysId);
            HashMap<String, Object> map=new HashMap<>();
            map.put("data", villes);
            return new SuccessResponse("validate successful", 200, map);
        }
        else{
            // The 401 code is used here for an unknown country id.
            return new ErrorResponse("Aucun pays",401);
        }
    }
}
