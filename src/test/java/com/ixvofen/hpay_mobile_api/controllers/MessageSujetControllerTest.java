/*
 * Saves messages directly through MessageSujetRepository, then drives the message endpoints:
 * listing with and without a read filter, counting unread, marking one read and marking all read.
 * The lu flag is a string, "1" for read and "0" for unread. The counts in later requests depend on
 * the marks made by earlier ones, so the order of calls matters.
 */
package com.ixvofen.hpay_mobile_api.controllers;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.ixvofen.hpay_mobile_api.entities.LoginClient;
import com.ixvofen.hpay_mobile_api.entities.MessageSujet;
import com.ixvofen.hpay_mobile_api.repositories.MessageSujetRepository;

import java.time.LocalDateTime;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class MessageSujetControllerTest extends ApiTest {

    @Autowired MessageSujetRepository messageSujetRepository;

    /**
     * Every message gets subject id 2; only the client, text, read flag and date vary. The saved
     * entity is returned so its generated id can be used in the URL.
     */
    MessageSujet message(Long idClient, String sujet, String lu, LocalDateTime date) {
        MessageSujet message = new MessageSujet();
        message.setIdSujet(2L);
        message.setIdClients(idClient);
        message.setSujet(sujet);
        message.setSujetDate(date);
        message.setLu(lu);
        return messageSujetRepository.save(message);
    }

    @Test
    void messagesOfAClient() throws Exception {
        LoginClient login = newClient(1);
        Long idClient = login.getClient().getId();
        // One read message from a day ago and one unread from now, so newest-first order puts the
        // unread one first.
        message(idClient, "ancien", "1", LocalDateTime.now().minusDays(1));
        MessageSujet unread = message(idClient, "nouveau", "0", LocalDateTime.now());
        String url = "/api/messages?idclient=" + idClient;

        mvc.perform(get(url).with(token(login))).andExpect(jsonPath("$.content.length()").value(2)).andExpect(jsonPath("$.content[0].sujet").value("nouveau"));
        // The nonlu and lu filters each leave a single message, matched by its text.
        mvc.perform(get(url + "&filtre=nonlu").with(token(login))).andExpect(jsonPath("$.content[*].sujet").value("nouveau"));
        mvc.perform(get(url + "&filtre=lu").with(token(login))).andExpect(jsonPath("$.content[*].sujet").value("ancien"));
        mvc.perform(get("/api/messages/nonlu/count?idclient=" + idClient).with(token(login))).andExpect(jsonPath("$.nonLu").value(1));

        // Reading a message returns it with lu set to "1" and a read date filled in.
        mvc.perform(get("/api/messages/lire/" + unread.getId()).with(token(login))).andExpect(jsonPath("$.lu").value("1"))
                .andExpect(jsonPath("$.luDate").isNotEmpty());
        mvc.perform(get("/api/messages/lire/0").with(token(login))).andExpect(status().isNotFound());
        // After that read, the unread count drops from one to zero.
        mvc.perform(get("/api/messages/nonlu/count?idclient=" + idClient).with(token(login))).andExpect(jsonPath("$.nonLu").value(0));

        message(idClient, "a", "0", LocalDateTime.now());
        message(idClient, "b", "0", LocalDateTime.now());
        // At this point only a and b are unread, so "updated" is 2; the two messages already read
        // are not counted.
        mvc.perform(post("/api/messages/lire-tous?idclient=" + idClient).with(token(login))).andExpect(jsonPath("$.updated").value(2));
        mvc.perform(get(url + "&filtre=nonlu").with(token(login))).andExpect(jsonPath("$.content.length()").value(0));
    }
}
