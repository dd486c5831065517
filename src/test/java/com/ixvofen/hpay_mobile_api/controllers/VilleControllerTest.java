/*
 * Lists the cities of a seeded country without regard to order, and checks the error returned for
 * an unknown country.
 */
package com.ixvofen.hpay_mobile_api.controllers;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;

class VilleControllerTest extends ApiTest {

    @Test
    void citiesOfACountry() throws Exception {
        mvc.perform(get("/api/ville/pays/2")).andExpect(status().isOk())
                .andExpect(jsonPath("$.data.data[*].ville").value(org.hamcrest.Matchers.containsInAnyOrder("Montréal", "Toronto")));
        // An unknown country id gets 401 with "Aucun pays", not 404.
        mvc.perform(get("/api/ville/pays/0")).andExpect(status().isUnauthorized()).andExpect(jsonPath("$.message").value("Aucun pays"));
    }
}
