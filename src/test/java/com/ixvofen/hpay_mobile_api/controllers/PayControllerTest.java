/*
 * Reads and edits the country endpoints without tokens, relying on seeded countries, currencies
 * and cities. One test checks lookups by name and by id, and the list without cities. The other
 * runs create, update, read and delete on a single country, carrying the id from the create
 * response into every later request.
 */
package com.ixvofen.hpay_mobile_api.controllers;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

class PayControllerTest extends ApiTest {

    @Test
    void readCountries() throws Exception {
        // The filter expression finds Canada wherever it sits in the list, so row order does not
        // matter.
        mvc.perform(get("/api/pays")).andExpect(status().isOk())
                .andExpect(jsonPath("$[?(@.pays == 'Canada')].devise.devise").value("CAD"));
        mvc.perform(get("/api/pays/search").param("pays", "France")).andExpect(jsonPath("$[0].indicatif").value("+33"));
        // A name that matches no country gets 404, not an empty list.
        mvc.perform(get("/api/pays/search").param("pays", "Nowhere")).andExpect(status().isNotFound());
        mvc.perform(get("/api/pays/2")).andExpect(jsonPath("$.villes[?(@.ville == 'Toronto')]").exists());
        mvc.perform(get("/api/pays/0")).andExpect(status().isNotFound());
        // allwithnocity wraps its list in data.data and leaves out villes, unlike the plain list.
        mvc.perform(get("/api/pays/allwithnocity")).andExpect(status().isOk())
                .andExpect(jsonPath("$.data.data[?(@.paysIso == 'CIV')].pays").value("Côte d'Ivoire"))
                .andExpect(jsonPath("$.data.data[0].villes").doesNotExist());
    }

    @Test
    void createUpdateDeleteCountry() throws Exception {
        // One template serves both create and update; %s fills in only the name.
        String pays = "{\"pays\":\"%s\",\"indicatif\":\"+221\",\"paysIso\":\"SEN\",\"paysCode\":\"SN\",\"emoji\":\"SN\",\"devise\":{\"iddevise\":6}}";
        String created = mvc.perform(post("/api/pays").contentType(MediaType.APPLICATION_JSON).content(pays.formatted("Senegal")))
                .andExpect(status().isCreated()).andReturn().getResponse().getContentAsString();
        // The generated id is read from the 201 response body and reused for the update, read and
        // delete.
        int id = JsonPath.read(created, "$.id");
        mvc.perform(put("/api/pays/" + id).contentType(MediaType.APPLICATION_JSON).content(pays.formatted("Sénégal")))
                .andExpect(status().isOk());
        // The body only refers to the currency by iddevise 6, yet it reads back with devise XOF,
        // so the currency comes from that id.
        mvc.perform(get("/api/pays/" + id)).andExpect(jsonPath("$.pays").value("Sénégal")).andExpect(jsonPath("$.devise.devise").value("XOF"));
        mvc.perform(delete("/api/pays/" + id)).andExpect(status().isNoContent());
        // After the 204 delete, the same id gives 404.
        mvc.perform(get("/api/pays/" + id)).andExpect(status().isNotFound());
    }
}
