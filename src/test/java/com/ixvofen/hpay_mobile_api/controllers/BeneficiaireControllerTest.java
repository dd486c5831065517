/*
 * Drives the beneficiary endpoints through MockMvc as one client, in this order: add a
 * beneficiary, reject the same add again, list, suggest address-book numbers, bulk-add from the
 * suggestions, then remove. Each request relies on the state the earlier ones left. The expected
 * list sizes (one, then two, then one) only hold in this order.
 */
package com.ixvofen.hpay_mobile_api.controllers;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.ixvofen.hpay_mobile_api.entities.LoginClient;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;

class BeneficiaireControllerTest extends ApiTest {

    /**
     * Every write below goes through here, so each one carries the same token and JSON content
     * type.
     */
    ResultActions postJson(LoginClient login, String url, String body) throws Exception {
        return mvc.perform(post(url).with(token(login)).contentType(MediaType.APPLICATION_JSON).content(body));
    }

    @Test
    void beneficiaries() throws Exception {
        LoginClient client = newClient(1);
        LoginClient friend = newClient(1);
        LoginClient contact = newClient(2);
        // The add body names both sides by login id (getIdLoginClient). The response and the
        // remove body use Client entity ids, so keep the two id spaces apart when editing.
        String add = "{\"idclient\":" + client.getIdLoginClient() + ",\"idbenef\":" + friend.getIdLoginClient() + "}";
        postJson(client, "/api/benef/add", add).andExpect(status().isOk()).andExpect(jsonPath("$.data.data[0].id").value(friend.getClient().getId()));
        // Sending the same pair again is answered with 404 and "Already added", not a conflict
        // status, and the list stays at one entry.
        postJson(client, "/api/benef/add", add).andExpect(status().isNotFound()).andExpect(jsonPath("$.message").value("Already added"));
        mvc.perform(get("/api/benef/list/" + client.getIdLoginClient()).with(token(client))).andExpect(jsonPath("$.data.data.length()").value(1));
        // Login id 0 matches no login, so listing it gives 404.
        mvc.perform(get("/api/benef/list/0").with(token(client))).andExpect(status().isNotFound());

        // phone numbers of the address book that are clients and not yet beneficiaries
        postJson(client, "/api/benef/incontact/list", "{\"idclient\":" + client.getIdLoginClient() + ",\"list\":[\""
                + friend.getLogin() + "\",\"" + contact.getLogin() + "\",\"0000\"]}")
                .andExpect(jsonPath("$.data.data.length()").value(1))
                .andExpect(jsonPath("$.data.data[0].telephone").value(contact.getLogin()));
        // The bulk add takes Client ids in beneficiaireIds and the login id in the path. Of the
        // three numbers sent before, friend was already added and the last matched no client, so
        // only contact is added and the list grows to two.
        postJson(client, "/api/benef/incontact/list/add/" + client.getIdLoginClient(), "{\"beneficiaireIds\":[" + contact.getClient().getId() + "]}")
                .andExpect(status().isOk()).andExpect(jsonPath("$.data.data.length()").value(2));

        String remove = "{\"idclient\":" + client.getClient().getId() + ",\"idbenef\":" + friend.getClient().getId() + "}";
        // Removing friend leaves contact as the only entry. The regex on the next request quotes
        // every digit run, so {"idclient":7,...} becomes {"idclient":"7",...}.
        postJson(client, "/api/benef/remove", remove).andExpect(status().isOk())
                .andExpect(jsonPath("$.data.data.length()").value(1))
                .andExpect(jsonPath("$.data.data[0].id").value(contact.getClient().getId()));
        // the ids also as strings
        postJson(client, "/api/benef/remove", remove.replaceAll("(\\d+)", "\"$1\"")).andExpect(status().isNotFound());
    }
}
