package com.ixvofen.hpay_mobile_api.repositories;

import com.ixvofen.hpay_mobile_api.entities.MessageSujet;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;

public interface MessageSujetRepository extends JpaRepository<MessageSujet, Long> {
    // Récupérer les messages par idClients
    List<MessageSujet> findByIdClients(Long idClients);

    // Récupérer les messages selon leur statut de lecture
    List<MessageSujet> findByLu(String lu);

    // Récupérer les messages d'un client selon leur statut de lecture
    List<MessageSujet> findByIdClientsAndLu(Long idClients, String lu);

    Page<MessageSujet> findByIdClients(Integer idClients, Pageable pageable);

    Page<MessageSujet> findByIdClientsAndLu(Integer idClients, String lu, Pageable pageable);

    long countByIdClientsAndLu(Long idClients, String lu);


}
