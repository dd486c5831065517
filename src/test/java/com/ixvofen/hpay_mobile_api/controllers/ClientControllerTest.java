/*
 * Posts an FCM token for the client named by the path id, reads it back through clientRepository
 * to confirm it was stored, then checks that an unknown id gets 404.
 */
package com.ixvofen.hpay_mobile_api.controllers;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.ixvofen.hpay_mobile_api.entities.LoginClient;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

class ClientControllerTest extends ApiTest {

    @Test
    void updateFcmToken() throws Exception {
        LoginClient login = newClient(1);
        // The path takes the Client id, not the login id.
        Long idClient = login.getClient().getId();
        mvc.perform(post("/api/client/updateFcmToken/" + idClient).with(token(login)).contentType(MediaType.APPLICATION_JSON).content("{\"token\":\"device-1\"}"))
                .andExpect(status().isOk());
        assertThat(clientRepository.findById(idClient).orElseThrow().getFcmToken()).isEqualTo("device-1");
        // Only the id differs from the first request; id 0 matches no client.
        mvc.perform(post("/api/client/updateFcmToken/0").with(token(login)).contentType(MediaType.APPLICATION_JSON).content("{\"token\":\"x\"}"))
                .andExpect(status().isNotFound());
    }
}
