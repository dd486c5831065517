/*
 * Exercises KYC submission as a multipart form with two image parts plus the identity fields, and
 * the separate status update, checking each outcome through the repositories. A birth date in the
 * wrong format makes perform throw instead of returning an error status, and the check that
 * follows shows nothing was written. After a good submission, the stored photo paths are fetched
 * back through MockMvc and compared byte for byte.
 */
package com.ixvofen.hpay_mobile_api.controllers;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.ixvofen.hpay_mobile_api.entities.Client;
import com.ixvofen.hpay_mobile_api.entities.LoginClient;

import java.text.ParseException;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMultipartHttpServletRequestBuilder;

class KycControllerTest extends ApiTest {

    /**
     * Builds a new request on each call. Only the target login id and the birth-date string vary,
     * so each check changes one of them.
     */
    MockMultipartHttpServletRequestBuilder kyc(LoginClient login, long id, String dateNaiss) {
        MockMultipartHttpServletRequestBuilder request = multipart("/api/kyc/save");
        request.with(token(login));
        // The recto and verso parts carry different two-byte payloads, so the later downloads can
        // tell them apart.
        request.file(new MockMultipartFile("recto", "recto.jpg", "image/jpeg", new byte[]{1, 2}))
                .file(new MockMultipartFile("verso", "verso.jpg", "image/jpeg", new byte[]{3, 4}))
                .param("id", String.valueOf(id)).param("nom", "Traore").param("prenom", "Moussa").param("genre", "M")
                .param("statut_mat", "C").param("date_naiss", dateNaiss).param("lieu_naiss", "Bouake")
                .param("nationalite", "Ivoirienne").param("address", "Cocody").param("pays_id", "2").param("ville_id", "5")
                .param("telephone1", "0102030405").param("telephone2", "0504030201").param("id_type", "2")
                .param("numero_id", "CI123").param("expire_piece", "2031-06-30");
        return request;
    }

    @Test
    void saveKyc() throws Exception {
        LoginClient login = newClient(1);
        // A day/month/year date is not parsed. The ParseException is not turned into an HTTP
        // status; it comes out of perform as the root cause.
        assertThatThrownBy(() -> mvc.perform(kyc(login, login.getIdLoginClient(), "17/05/1990"))).hasRootCauseInstanceOf(ParseException.class);
        // The name is still "Test", so the failed request left the client unchanged.
        assertThat(clientRepository.findById(login.getClient().getId()).orElseThrow().getNom()).isEqualTo("Test");
        // An ISO date is accepted, and the response reports the KYC status as EN_ATTENTE.
        mvc.perform(kyc(login, login.getIdLoginClient(), "1988-02-03")).andExpect(status().isOk()).andExpect(jsonPath("$.data.data.kycStatus").value("EN_ATTENTE"));
        Client client = clientRepository.findById(login.getClient().getId()).orElseThrow();
        assertThat(client.getNom()).isEqualTo("Traore");
        assertThat(client.getNumPiece()).isEqualTo("CI123");
        // The stored city is the seeded one behind ville_id, read back by name.
        assertThat(client.getVille().getVille()).isEqualTo("Toronto");
        // The stored photo fields are paths the app itself serves; fetching them returns exactly
        // the uploaded bytes.
        mvc.perform(get(client.getPhotoPieceRecto())).andExpect(content().bytes(new byte[]{1, 2}));
        mvc.perform(get(client.getPhotoPieceVerso())).andExpect(content().bytes(new byte[]{3, 4}));
        // Login id 0 matches no login, so the same form gets 404.
        mvc.perform(kyc(login, 0, "1988-02-03")).andExpect(status().isNotFound());
    }

    @Test
    void updateStatus() throws Exception {
        LoginClient login = newClient(1);
        // idClient is sent as a JSON string holding the login id. The status is then read from the
        // LoginClient, not from the Client.
        mvc.perform(post("/api/kyc/updateStatus").with(token(login)).contentType(MediaType.APPLICATION_JSON)
                .content("{\"idClient\":\"" + login.getIdLoginClient() + "\",\"status\":\"VALIDE\"}")).andExpect(status().isOk());
        assertThat(loginClientRepository.findById(login.getIdLoginClient()).orElseThrow().getKycStatus()).isEqualTo("VALIDE");
        // Id 0 matches nothing and gets 404.
        mvc.perform(post("/api/kyc/updateStatus").with(token(login)).contentType(MediaType.APPLICATION_JSON).content("{\"idClient\":\"0\",\"status\":\"VALIDE\"}"))
                .andExpect(status().isNotFound());
    }
}
