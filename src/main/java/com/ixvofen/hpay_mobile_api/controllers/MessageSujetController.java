/*
 * Serves a client's messages under /api/messages. It offers a paged list that can be narrowed to
 * read or unread, reading one message, counting unread ones, and marking all as read. The read
 * flag is passed as the text "1" or "0", chosen from the filtre parameter before the service is
 * called.
 */
package com.ixvofen.hpay_mobile_api.controllers;

import com.ixvofen.hpay_mobile_api.entities.MessageSujet;
import com.ixvofen.hpay_mobile_api.services.MessageSujetService;

import java.util.Map;
import java.util.NoSuchElementException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/messages")
public class MessageSujetController {

    @Autowired
    private MessageSujetService messageSujetService;

    /**
     * page is zero-based and size defaults to 10, and results are always ordered newest first by
     * sujetDate. PageRequest.of rejects a negative page or a size below 1 with
     * IllegalArgumentException.
     */
    @GetMapping
    public Page<MessageSujet> getMessagesByClient(
            @RequestParam("idclient") Integer idClient,
            @RequestParam(defaultValue = "0") int page,
            @RequestParam(defaultValue = "10") int size,
            @RequestParam(required = false) String filtre) {

        Pageable pageable = PageRequest.of(page, size, Sort.by("sujetDate").descending());

        // The filter test ignores case, so "LU" and "Lu" both select read messages; a missing
        // filtre (null) or any other value falls through to the unfiltered query.
        if ("lu".equalsIgnoreCase(filtre)) { 
            return messageSujetService.getMessagesByClientAndLu(idClient, "1", pageable); 
        } else if ("nonlu".equalsIgnoreCase(filtre)) {
            return messageSujetService.getMessagesByClientAndLu(idClient, "0", pageable);
        } else {
            return messageSujetService.getMessagesByClient(idClient, pageable);
        }
    }

    @GetMapping("/lire/{id}")
    public ResponseEntity<MessageSujet> lireMessage(@PathVariable("id") Long id) {
        try {
            // Only a NoSuchElementException from markAsRead becomes an empty 404; any other
            // exception leaves this method.
            MessageSujet message = messageSujetService.markAsRead(id);
            return ResponseEntity.ok(message);
        } catch (NoSuchElementException e) {
            return ResponseEntity.notFound().build();
        }
    }

    @GetMapping("/nonlu/count")
    public ResponseEntity<?> countMessagesNonLus(@RequestParam("idclient") Long idClient) {
        long count = messageSujetService.countNonLusByClient(idClient);
        // The count is wrapped in a one-key JSON object, for example {"nonLu": 3}.
        return ResponseEntity.ok().body(Map.of("nonLu", count));
    }

    @PostMapping("/lire-tous")
    public ResponseEntity<?> markAllAsRead(@RequestParam("idclient") Long idClient) {
        int updatedCount = messageSujetService.markAllAsReadByClient(idClient);
        // Replies with the number the service reports as changed, for example {"updated": 5}.
        return ResponseEntity.ok(Map.of("updated", updatedCount));
    }

}
