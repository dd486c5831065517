/*
 * Records a sponsorship through the auth endpoint without a token, keyed by the two logins, then
 * lists sponsored clients by the sponsor's Client id from both sides.
 */
package com.ixvofen.hpay_mobile_api.controllers;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.ixvofen.hpay_mobile_api.entities.LoginClient;

import org.junit.jupiter.api.Test;

class ParrainageControllerTest extends ApiTest {

    @Test
    void sponsoredClients() throws Exception {
        LoginClient parrain = newClient(1);
        LoginClient parrainee = newClient(1);
        // The path gives the sponsored login first and the sponsor's login second.
        mvc.perform(post("/api/auth/addparrainage/" + parrainee.getLogin() + "/" + parrain.getLogin())).andExpect(status().isOk());
        // The sponsor sees one entry with the sponsored client's id and phone, and parrainPaye
        // still "0".
        mvc.perform(get("/api/parrainages/parrain/" + parrain.getClient().getId()).with(token(parrain)))
                .andExpect(jsonPath("$.length()").value(1))
                .andExpect(jsonPath("$[0].idClient").value(parrainee.getClient().getId()))
                .andExpect(jsonPath("$[0].telephone").value(parrainee.getLogin()))
                .andExpect(jsonPath("$[0].parrainPaye").value("0"));
        // The link runs one way: the sponsored client has sponsored nobody, so its list is empty.
        mvc.perform(get("/api/parrainages/parrain/" + parrainee.getClient().getId()).with(token(parrainee))).andExpect(jsonPath("$.length()").value(0));
    }
}
