/*
 * Lists the clients referred by a given referrer. Each referral row from the repository becomes
 * one ParraineeDTO, which combines the referred client's fields with the referral's payout flag,
 * amount and dates. A referrer with no referrals gets an empty list.
 */
package com.ixvofen.hpay_mobile_api.services;

import com.ixvofen.hpay_mobile_api.DTO.ParraineeDTO;
import com.ixvofen.hpay_mobile_api.entities.Client;
import com.ixvofen.hpay_mobile_api.repositories.ParrainageRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ParrainageService {

    @Autowired
    private ParrainageRepository parrainageRepository;

    public List<ParraineeDTO> getParraineesByParrainId(Long idParrain) {
        return parrainageRepository.findByParrainId(idParrain).stream().map(parrainage -> {
            // Every referral row must carry its referred client, because the client's getters are
            // called on it directly.
            Client parrainee = parrainage.getParrainee();
            ParraineeDTO dto = new ParraineeDTO();
            dto.setIdClient(parrainee.getId());
            dto.setNom(parrainee.getNom());
            dto.setPrenoms(parrainee.getPrenoms());
            dto.setTelephone(parrainee.getTelephone());
            dto.setPhotoClient(parrainee.getPhotoClient());
            // The payout fields come from the referral row, not from the client, so one client
            // referred twice would appear twice with different payout data.
            dto.setParrainPaye(parrainage.getParrainPaye());
            dto.setParrainMontantPaye(parrainage.getParrainMontantPaye());
            dto.setParrainDatePaye(parrainage.getParrainDatePaye());
            dto.setParrainDateInscrit(parrainage.getParrainDateInscrit());
            return dto;
        }).toList();
    }
}
