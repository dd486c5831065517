/*
 * Create, read, update and delete for Pays rows through the repository. It also offers a listing
 * without cities, wrapped in the SuccessResponse or ErrorResponse shape that ClientController
 * unwraps by runtime type. Apart from that listing, the methods return entities or Optionals
 * directly.
 */
package com.ixvofen.hpay_mobile_api.services;

import com.ixvofen.hpay_mobile_api.DTO.ErrorResponse;
import com.ixvofen.hpay_mobile_api.DTO.PaysDTO;
import com.ixvofen.hpay_mobile_api.DTO.SuccessResponse;
import com.ixvofen.hpay_mobile_api.entities.Pays;
import com.ixvofen.hpay_mobile_api.repositories.PayRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PayService {

    @Autowired
    private PayRepository payRepository;

    public List<Pays> getAllPays() {
        return payRepository.findAll();
    }

    public List<Pays> getPayByName(String pays) {
        return payRepository.findByPays(pays);
    }

    public Optional<Pays> getPayById(Integer id) {
        return payRepository.findById(id);
    }

    public Pays createPay(Pays pays) {
        return payRepository.save(pays);
    }

    public Pays updatePay(Integer id, Pays details) {
        // An unknown id throws a plain RuntimeException. All six fields are then overwritten, so a
        // null in details clears that value when the row is saved.
        Pays pays = payRepository.findById(id).orElseThrow(() -> new RuntimeException("Pays not found"));
        pays.setPays(details.getPays());
        pays.setIndicatif(details.getIndicatif());
        pays.setPaysIso(details.getPaysIso());
        pays.setPaysCode(details.getPaysCode());
        pays.setEmoji(details.getEmoji());
        pays.setDevise(details.getDevise());
        return payRepository.save(pays);
    }

    public void deletePay(Integer id) {
        payRepository.deleteById(id);
    }

    /**
     * Returns an Object, so callers must check whether they received a SuccessResponse or an
     * ErrorResponse.
     */
    public Object getAllPaysWithoutVilles() {
        List<PaysDTO> pays = payRepository.findAllPaysWithoutVilles();
        // An empty result is reported as a 404 error object, not as a success with an empty list.
        if (pays.isEmpty()) {
            return new ErrorResponse("Aucun pays", 404);
        }
        HashMap<String, Object> map = new HashMap<>();
        // The list is stored under the key "data" inside the response's data map, so the JSON
        // nests it as data.data.
        map.put("data", pays);
        return new SuccessResponse("pays found", 200, map);
    }
}
