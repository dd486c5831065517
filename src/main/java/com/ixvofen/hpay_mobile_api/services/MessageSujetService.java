/*
 * Reads and updates a client's messages, where the lu field holds "1" for read and "0" for unread.
 * Listing is paged through the repository, with or without a lu filter. Marking read sets lu to
 * "1" and stamps luDate, either for one message or for all unread messages of a client at once.
 */
package com.ixvofen.hpay_mobile_api.services;

import com.ixvofen.hpay_mobile_api.entities.MessageSujet;
import com.ixvofen.hpay_mobile_api.repositories.MessageSujetRepository;

import java.time.LocalDateTime;
import java.util.List;
import java.util.NoSuchElementException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class MessageSujetService {

    @Autowired
    private MessageSujetRepository messageSujetRepository;

    public Page<MessageSujet> getMessagesByClient(Integer idClient, Pageable pageable) {
        return messageSujetRepository.findByIdClients(idClient, pageable);
    }

    public Page<MessageSujet> getMessagesByClientAndLu(Integer idClient, String lu, Pageable pageable) {
        return messageSujetRepository.findByIdClientsAndLu(idClient, lu, pageable);
    }

    public MessageSujet markAsRead(Long id) {
        // An unknown id throws NoSuchElementException instead of returning null.
        MessageSujet message = messageSujetRepository.findById(id).orElseThrow(() -> new NoSuchElementException("Message not found"));
        message.setLu("1");
        message.setLuDate(LocalDateTime.now());
        return messageSujetRepository.save(message);
    }

    public long countNonLusByClient(Long idClient) {
        return messageSujetRepository.countByIdClientsAndLu(idClient, "0");
    }

    public int markAllAsReadByClient(Long idClient) {
        // Every unread message gets the same timestamp; with none found, an empty list is saved
        // and 0 is returned.
        List<MessageSujet> messages = messageSujetRepository.findByIdClientsAndLu(idClient, "0");
        LocalDateTime now = LocalDateTime.now();
        messages.forEach(message -> {
            message.setLu("1");
            message.setLuDate(now);
        });
        messageSujetRepository.saveAll(messages);
        return messages.size();
    }
}
