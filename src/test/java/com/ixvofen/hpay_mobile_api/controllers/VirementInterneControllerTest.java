/*
 * Posts internal transfers between CAD accounts and checks what the API leaves behind: both
 * balances, the admin fee balance, the transfer journal, an unread message and the outbox entries
 * for the receiver. The amounts in transferRules are chosen around the seeded limits of 5000 per
 * transfer and 10000 a day. Each test builds fresh clients and accounts through compte, so
 * balances start from the figures given. Refusals are checked both by message and by unchanged
 * balances.
 */
package com.ixvofen.hpay_mobile_api.controllers;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.hasLength;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.ixvofen.hpay_mobile_api.entities.Client;
import com.ixvofen.hpay_mobile_api.entities.Compte;
import com.ixvofen.hpay_mobile_api.entities.LoginClient;
import com.ixvofen.hpay_mobile_api.repositories.LimiteTransfertRepository;

import java.math.BigDecimal;
import java.time.LocalDate;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;

// Limits of data.sql row 1: 5000 CAD a transfer, 10000 CAD a day, 10 transfers a day
class VirementInterneControllerTest extends ApiTest {

    /**
     * Used only to read the seeded daily transfer count, so the loop follows that row.
     */
    @Autowired LimiteTransfertRepository limiteTransfertRepository;

    /**
     * %5$s reuses the amount for total and both account amounts, so total equals montant, with
     * fees 0 and rates 1.
     */
    ResultActions transfer(Compte from, Compte to, String montant) throws Exception {
        String body = """
                {"idClientFrom":%d,"idClientTo":%d,"idCompteFrom":%d,"idCompteTo":%d,"idPaysFrom":1,
                 "montant":%s,"frais":"0","fraisMontant":0,"total":%5$s,"montantCompteFrom":%5$s,"montantCompteTo":%5$s,
                 "deviseFrom":"CAD","deviseTo":"CAD","tauxConversion":1,"realRate":1.02,"hpayRate":1,"cadRate":1,
                 "programmer":"0","virementRaison":"test","ip":"127.0.0.1","agent":"junit"}"""
                .formatted(from.getClient().getId(), to.getClient().getId(), from.getIdCompte(), to.getIdCompte(), montant);
        // The token comes from the login found by the sender client's phone. A Compte whose client
        // was swapped in memory therefore sends as that swapped-in client.
        return mvc.perform(post("/api/virement/enregistrer").with(token(loginClientRepository.findByLogin(from.getClient().getTelephone())))
                .contentType(MediaType.APPLICATION_JSON).content(body));
    }

    /**
     * Each call creates a new client in the given country with one CAD account holding solde.
     */
    Compte compte(int idPays, String solde) {
        return newCompte(newClient(idPays).getClient(), 3, "CAD", solde);
    }

    /**
     * Reads the balance through the repository, so the check sees what the request stored.
     */
    BigDecimal solde(Compte compte) {
        return compteRepository.findById((long) compte.getIdCompte()).orElseThrow().getSolde();
    }

    @Test
    void transferMovesMoneyAndTellsTheReceiver() throws Exception {
        Compte from = compte(1, "1000");
        Compte to = compte(2, "0");
        Client receiver = to.getClient();
        // The receiver gets a token built from its phone, so the push can be matched in the
        // outbox.
        receiver.setFcmToken("token-" + receiver.getTelephone());
        clientRepository.save(receiver);
        // The admin balance is read before the transfer and compared after it, so gains left by
        // other tests do not matter.
        BigDecimal gainsBefore = jdbc.queryForObject("select solde from login_admin where idlogin_admin = 1", BigDecimal.class);

        // The transfer code in the response is exactly 15 characters long.
        transfer(from, to, "100").andExpect(status().isOk()).andExpect(jsonPath("$.data.data.virementInterneCode", hasLength(15)));

        // A transfer of 100 takes the sender from 1000 to 900 and the receiver from 0 to 100.
        assertThat(solde(from)).isEqualByComparingTo("900");
        assertThat(solde(to)).isEqualByComparingTo("100");
        // The admin balance rises by 2 on a transfer of 100, even though frais and fraisMontant
        // are 0 in the body.
        assertThat(jdbc.queryForObject("select solde from login_admin where idlogin_admin = 1", BigDecimal.class))
                .isEqualByComparingTo(gainsBefore.add(new BigDecimal("2")));
        // Exactly one journal row is written for the sender.
        assertThat(jdbc.queryForObject("select count(*) from journal_transfert where idclient = ?", Integer.class,
                from.getClient().getId())).isEqualTo(1);
        // The receiver gets exactly one unread message.
        assertThat(jdbc.queryForObject("select count(*) from message_sujet where idclients = ? and lu = '0'", Integer.class,
                receiver.getId())).isEqualTo(1);
        // the receiver's SMS goes to the receiver's country code (Canada), the push to its token
        assertThat(outbox()).contains("\"to\":\"+1" + receiver.getTelephone() + "\"", "token-" + receiver.getTelephone());
    }

    @Test
    void transferRules() throws Exception {
        // A balance of 100000 is above every limit, so only the limits stop the later amounts.
        Compte from = compte(1, "100000");
        Compte to = compte(1, "0");
        // 100001 breaks both the balance and the per-transfer limit, but the reply is
        // "insufficient balance" with 401, so the balance is checked first.
        transfer(from, to, "100001").andExpect(status().isUnauthorized()).andExpect(jsonPath("$.message").value("insufficient balance"));
        // 5001 is within the balance but one over the 5000 per-transfer cap.
        transfer(from, to, "5001").andExpect(jsonPath("$.message").value("montant limite par transfert dépassé"));
        transfer(from, to, "4000").andExpect(status().isOk());
        transfer(from, to, "4000").andExpect(status().isOk());
        // Two transfers of 4000 make 8000 for the day; a third would make 12000, past the 10000
        // daily cap.
        transfer(from, to, "4000").andExpect(jsonPath("$.message").value("montant limite journalier depassé"));
        // A negative amount gets 400 with "invalid amount".
        transfer(from, to, "-10").andExpect(status().isBadRequest()).andExpect(jsonPath("$.message").value("invalid amount"));
        // the account of another client named as the sender's own
        Compte stranger = compte(1, "1000");
        // Only the in-memory Compte is changed and it is never saved. The request therefore
        // carries from's client id and token with an account that still belongs to another client.
        stranger.setClient(from.getClient());
        transfer(stranger, to, "10").andExpect(jsonPath("$.message").value("compte from not found"));
        // Neither balance moved: stranger keeps 1000, and to holds only the two accepted transfers
        // of 4000.
        assertThat(solde(stranger)).isEqualByComparingTo("1000");
        assertThat(solde(to)).isEqualByComparingTo("8000");

        Client unvalidated = from.getClient();
        // With valider set to "0", the sender is refused with "client from not found", even for an
        // amount of 1.
        unvalidated.setValider("0");
        clientRepository.save(unvalidated);
        transfer(from, to, "1").andExpect(jsonPath("$.message").value("client from not found"));
        // 100000 minus the two accepted transfers of 4000 is 92000, so none of the refused
        // requests debited the sender.
        assertThat(solde(from)).isEqualByComparingTo("92000");
    }

    @Test
    void dailyTransferCount() throws Exception {
        Compte from = compte(1, "1000");
        Compte to = compte(1, "0");
        // The cap is read from the seeded limit row, not written as a constant.
        int max = limiteTransfertRepository.findById(1).orElseThrow().getNbTransfertsMaxJournalier();
        for (int i = 0; i < max; i++) {
            transfer(from, to, "1").andExpect(status().isOk());
        }
        // One transfer over the count is refused, and to ends with exactly max transfers of 1.
        transfer(from, to, "1").andExpect(jsonPath("$.message").value("nombre de transfert depassé"));
        assertThat(solde(to)).isEqualByComparingTo(String.valueOf(max));
    }

    @Test
    void historique() throws Exception {
        Compte from = compte(1, "1000");
        Compte to = compte(1, "0");
        transfer(from, to, "10").andExpect(status().isOk());
        transfer(from, to, "20").andExpect(status().isOk());
        // History is queried as the receiver, by its Client id.
        String url = "/api/virement/historique?idClient=" + to.getClient().getId();
        LoginClient login = loginClientRepository.findByLogin(to.getClient().getTelephone());
        // In descending order the later transfer of 20 comes first, with the sender client and the
        // receiving account nested in each entry.
        mvc.perform(get(url + "&sortDirection=desc").with(token(login))).andExpect(status().isOk())
                .andExpect(jsonPath("$.content.length()").value(2))
                .andExpect(jsonPath("$.content[0].montant").value(20))
                .andExpect(jsonPath("$.content[0].clientFrom.id").value(from.getClient().getId()))
                .andExpect(jsonPath("$.content[0].compteTo.numCompte").value(to.getNumCompte()));
        // With size 1 and no sortDirection, only the transfer of 10 comes back, so the default
        // order puts the older transfer first.
        mvc.perform(get(url + "&size=1").with(token(login))).andExpect(jsonPath("$.content[0].montant").value(10))
                .andExpect(jsonPath("$.content.length()").value(1));
        // A start bound at tomorrow's midnight excludes both of today's transfers.
        mvc.perform(get(url + "&startDate=" + LocalDate.now().plusDays(1) + "T00:00:00").with(token(login)))
                .andExpect(jsonPath("$.content.length()").value(0));
    }
}
