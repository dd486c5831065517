/*
 * Seeds deposit and withdrawal rows straight into depot_retrait with JdbcTemplate, then queries
 * the two search endpoints, which read that same table split by type_action. The checks cover that
 * split, the sort direction, the start-date and account filters, and the account number carried on
 * each result. All three rows share one account, so every expected count comes from these inserts
 * alone.
 */
package com.ixvofen.hpay_mobile_api.controllers;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.ixvofen.hpay_mobile_api.entities.Compte;
import com.ixvofen.hpay_mobile_api.entities.LoginClient;

import org.junit.jupiter.api.Test;

class DepotRetraitControllerTest extends ApiTest {

    // a deposit (15) or withdrawal (20) row as the back office writes it
    void insert(Compte compte, String typeAction, String num, String date) {
        // Every other column is a literal: montant 50 plus frais 1 gives total 51, which the
        // withdrawal search echoes back. Only the type, the number and the timestamp vary per row.
        jdbc.update("insert into depot_retrait (idclients, idcompte, idagence, idcaisse, idemploye, type_action, code_dr_debit,"
                + " code_dr_credit, montant, frais, total, date_transaction, idpays, idcompte_entreprise, annuler, decouvert,"
                + " num_transaction, devise_source) values (?, ?, 1, 1, 1, ?, 'D', 'C', 50, 1, 51, ?, 1, 0, '0', '0', ?, 'CAD')",
                compte.getClient().getId(), compte.getIdCompte(), typeAction, date, num);
    }

    @Test
    void searchDepotsAndRetraits() throws Exception {
        LoginClient login = newClient(1);
        Compte compte = newCompte(login.getClient(), 3, "CAD", "0");
        // Two deposits a few days apart and one withdrawal dated between them, so a date bound can
        // separate the deposits.
        insert(compte, "15", "D1", "2026-01-01 10:00:00");
        insert(compte, "15", "D2", "2026-01-05 10:00:00");
        insert(compte, "20", "R1", "2026-01-03 10:00:00");
        String params = "?idClient=" + compte.getClient().getId();

        // DESC puts the newest deposit, D2, first. The withdrawal R1 is left out even though its
        // date falls between the two deposits.
        mvc.perform(get("/api/depot-retrait/search-depots" + params + "&sortDirection=DESC").with(token(login)))
                .andExpect(jsonPath("$.content.length()").value(2))
                .andExpect(jsonPath("$.content[0].numTransaction").value("D2"))
                .andExpect(jsonPath("$.content[0].numCompte").value(compte.getNumCompte()))
                .andExpect(jsonPath("$.content[1].numTransaction").value("D1"));
        // A start bound after D1 but before D2 leaves one row. idCompte names the same account, so
        // it removes nothing here.
        mvc.perform(get("/api/depot-retrait/search-depots" + params + "&dateStart=2026-01-02T00:00:00&idCompte=" + compte.getIdCompte()).with(token(login)))
                .andExpect(jsonPath("$.content.length()").value(1))
                .andExpect(jsonPath("$.content[0].numTransaction").value("D2"));
        // With no sortDirection, the single withdrawal comes back carrying the seeded total of 51.
        mvc.perform(get("/api/depot-retrait/search-retraits" + params).with(token(login)))
                .andExpect(jsonPath("$.content.length()").value(1))
                .andExpect(jsonPath("$.content[0].numTransaction").value("R1"))
                .andExpect(jsonPath("$.content[0].total").value(51));
    }
}
