/*
 * Credits an amount to the balance of the single admin found by role and root flag, by reading,
 * adding and saving.
 */
package com.ixvofen.hpay_mobile_api.services;

import com.ixvofen.hpay_mobile_api.repositories.LoginAdminRepository;

import java.math.BigDecimal;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LoginAdminService {

    // rôle et drapeau de l'administrateur racine, qui reçoit les gains HPay
    private static final Integer ROLE_ROOT = 1;
    private static final String IS_ROOT = "1";

    @Autowired
    private LoginAdminRepository loginAdminRepository;

    public void ajouterSolde(BigDecimal montant) {
        // If no admin matches, ifPresent does nothing and the amount is not recorded anywhere.
        // Otherwise a balance of 100 credited with 2.50 becomes 102.50.
        loginAdminRepository.findByIdRoleAndIsRoot(ROLE_ROOT, IS_ROOT).ifPresent(admin -> {
            admin.setSolde(admin.getSolde().add(montant));
            loginAdminRepository.save(admin);
        });
    }
}
