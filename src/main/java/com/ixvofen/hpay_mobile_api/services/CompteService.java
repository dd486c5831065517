/*
 * Wraps CompteRepository for account lookup, creation and deletion, and also generates account
 * numbers from the current time. generateUniqueNumCompte retries the second-resolution timestamp
 * until the repository reports it unused. It then waits just over a second, so the next call gets
 * a later second.
 */
package com.ixvofen.hpay_mobile_api.services;

import com.ixvofen.hpay_mobile_api.entities.Compte;
import com.ixvofen.hpay_mobile_api.repositories.CompteRepository;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CompteService {

    @Autowired
    private CompteRepository compteRepository;

    public List<Compte> getAllComptes() {
        return compteRepository.findAll();
    }

    public Optional<Compte> getCompteById(Long id) {
        return compteRepository.findById(id);
    }

    public Compte createCompte(Compte compte) {
        return compteRepository.save(compte);
    }



    public void deleteCompte(Long id) {
        compteRepository.deleteById(id);
    }





    /**
     * synchronized serialises callers on this instance. Each successful call also blocks at least
     * 1005 ms, so together they keep two calls in this process from drawing the same second.
     */
    public synchronized String generateUniqueNumCompte() {
        String numCompte;
        boolean exists;
        do {
            numCompte = generateTimeBasedNum();
            exists = compteRepository.existsByNumCompte(numCompte);
            if (exists) {
                try {
                    // The number only changes when the clock enters the next second, so a taken
                    // value is retried about 1000 / 5 = 200 times before it can change.
                    TimeUnit.MILLISECONDS.sleep(5);
                } catch (InterruptedException e) {
                    // After the interrupt flag is restored, the interrupt surfaces as an unchecked
                    // RuntimeException.
                    Thread.currentThread().interrupt(); // Restore the interrupt status
                    throw new RuntimeException("Thread interrupted while generating numCompte", e);
                }
            }
        } while (exists);

        try {
            TimeUnit.MILLISECONDS.sleep(1005); // Ensure some time passes before the next call
            return numCompte;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt(); // Restore the interrupt status
            throw new RuntimeException("Thread interrupted while generating numCompte", e);
        }
    }

    private String generateTimeBasedNum() {
        // Format the current time to the second as a 12-digit number
        SimpleDateFormat formatter = new SimpleDateFormat("yyMMddHHmmss");
        // Uses the JVM default time zone; a fresh SimpleDateFormat per call avoids sharing that
        // non-thread-safe formatter between threads.
        return formatter.format(new Date());
    }

    /**
     * Same lookup as getCompteById.
     */
    public Optional<Compte> findById(Long id) {
        return compteRepository.findById(id);
    }


}
