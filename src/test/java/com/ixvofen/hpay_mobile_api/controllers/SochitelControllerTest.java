/*
 * Inserts top-up records through the Sochitel insert endpoint and pages them back through the
 * transactions endpoint for one client. Every insert body comes from one template with only the
 * reference and effective date filled in. The expected counts therefore depend on those two fields
 * and on the one rejected insert.
 */
package com.ixvofen.hpay_mobile_api.controllers;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.ixvofen.hpay_mobile_api.entities.Compte;
import com.ixvofen.hpay_mobile_api.entities.LoginClient;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;

class SochitelControllerTest extends ApiTest {

    /**
     * Posts a JSON body with the login's token to the insert endpoint.
     */
    ResultActions insert(LoginClient login, String body) throws Exception {
        return mvc.perform(post("/api/sochitel/insert").with(token(login)).contentType(MediaType.APPLICATION_JSON).content(body));
    }

    @Test
    void insertAndTransactions() throws Exception {
        LoginClient login = newClient(1);
        Compte compte = newCompte(login.getClient(), 6, "XOF", "0");
        // montant 10 plus frais 1 gives the total and montantDebite of 11.
        String topUp = "{\"idclients\":" + compte.getClient().getId() + ",\"idcompte\":" + compte.getIdCompte()
                + ",\"montant\":10,\"frais\":1,\"total\":11,\"montantDebite\":11,\"statut\":\"1\",\"reference\":\"%s\",\"dateEff\":\"%s\"}";
        insert(login, topUp.formatted("R1", "2026-01-01T10:00:00")).andExpect(status().isOk()).andExpect(jsonPath("$.reference").value("R1"));
        insert(login, topUp.formatted("R2", "2026-01-09T10:00:00")).andExpect(status().isOk());
        // Dropping montant from the body gives 400, so R3 is never stored and the list stays at
        // two.
        insert(login, topUp.replace("\"montant\":10,", "").formatted("R3", "2026-01-09T10:00:00")).andExpect(status().isBadRequest());

        String url = "/api/sochitel/transactions?idClient=" + compte.getClient().getId();
        // The default order puts the later R2 first, with the account number attached.
        mvc.perform(get(url).with(token(login))).andExpect(jsonPath("$.content.length()").value(2))
                .andExpect(jsonPath("$.content[0].reference").value("R2"))
                .andExpect(jsonPath("$.content[0].numCompte").value(compte.getNumCompte()));
        // Ascending order with an end bound before R2's date leaves only R1.
        mvc.perform(get(url + "&sortDirection=asc&dateEnd=2026-01-05T00:00:00").with(token(login)))
                .andExpect(jsonPath("$.content.length()").value(1))
                .andExpect(jsonPath("$.content[0].reference").value("R1"));
    }
}
