/*
 * Gives controller tests a running application with MockMvc, database access and the repositories,
 * plus helpers that build data and read what the program sent out. newClient saves a ready-to-use
 * client and its login, token signs requests for that login, and newCompte opens an account for a
 * client. outbox and mailsTo return the recorded SMS and the mails of an address as raw text,
 * meant for substring checks. Tests combine them: create a client, call an endpoint, then inspect
 * the database or the messages sent.
 */
package com.ixvofen.hpay_mobile_api.controllers;

import com.ixvofen.hpay_mobile_api.entities.Client;
import com.ixvofen.hpay_mobile_api.entities.Compte;
import com.ixvofen.hpay_mobile_api.entities.LoginClient;
import com.ixvofen.hpay_mobile_api.repositories.ClientRepository;
import com.ixvofen.hpay_mobile_api.repositories.CompteRepository;
import com.ixvofen.hpay_mobile_api.repositories.LoginClientRepository;
import com.ixvofen.hpay_mobile_api.repositories.PayRepository;
import com.ixvofen.hpay_mobile_api.repositories.TypeCompteRepository;
import com.ixvofen.hpay_mobile_api.repositories.VilleRepository;
import com.ixvofen.hpay_mobile_api.security.JwtTokenUtil;
import com.ixvofen.hpay_mobile_api.utils.PasswordUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.concurrent.ThreadLocalRandom;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.RequestPostProcessor;

// Base of the controller tests: the whole program against MariaDB and the stand-ins of stubs/.
@SpringBootTest
@AutoConfigureMockMvc
abstract class ApiTest {

    /**
     * The clear password newClient hashes for every client it creates; sign-in tests send it as
     * is.
     */
    static final String PASSWORD = "secret";
    /**
     * HTTP API of the local mail server; mailsTo appends an address and the inbox path.
     */
    static final String MAIL_API = "http://127.0.0.1:8025/api/user/";

    @Autowired MockMvc mvc;
    @Autowired JdbcTemplate jdbc;
    @Autowired ClientRepository clientRepository;
    @Autowired LoginClientRepository loginClientRepository;
    @Autowired CompteRepository compteRepository;
    @Autowired PayRepository payRepository;
    @Autowired VilleRepository villeRepository;
    @Autowired TypeCompteRepository typeCompteRepository;
    @Autowired JwtTokenUtil jwtTokenUtil;

    /**
     * Ten digits starting with 07: the bounds 10_000_000 to 99_999_999 keep the random part at
     * exactly eight digits, and a random number keeps tests from hitting a phone that is already
     * registered.
     */
    static String newPhone() {
        return "07" + ThreadLocalRandom.current().nextLong(10_000_000L, 100_000_000L);
    }

    // A client as sign-up and the back office leave it: active, validated, password PASSWORD
    LoginClient newClient(int idPays) {
        // The city is the first one listed for the country, so the country needs at least one
        // city, and the country itself must exist or orElseThrow fails the test.
        Client client = new Client("CL12345", "123456789", new Date(), villeRepository.findByPaysId(idPays).get(0), 1,
                payRepository.findById(idPays).orElseThrow(), 2, "1", 0f, "0", 0, 0, newPhone());
        client.setNom("Test");
        client.setPrenoms("Awa");
        client = clientRepository.save(client);
        LoginClient login = new LoginClient();
        login.setClient(client);
        // Login and username both take the phone number, which is what tests send as login.
        login.setLogin(client.getTelephone());
        login.setUsername(client.getTelephone());
        login.setSalt(PasswordUtils.generateSalt(64));
        // The hash is built from PASSWORD and the salt saved with it, so signing in with PASSWORD
        // succeeds.
        login.setPassword(PasswordUtils.hashPassword(PASSWORD, login.getSalt()));
        // Active, with a fixed activation code and an e-mail not yet validated.
        login.setActif("1");
        login.setActivationCode("1234");
        login.setEmailvalidate("0");
        return loginClientRepository.save(login);
    }

    // The token sign-in gives a client, sent by the app with the requests outside sign-up and sign-in
    RequestPostProcessor token(LoginClient login) {
        return request -> {
            // A new token is signed for each request, with the login as subject and the
            // application's own key.
            request.addHeader("Authorization", "Bearer " + jwtTokenUtil.generateToken(login.getLogin()));
            return request;
        };
    }

    Compte newCompte(Client client, long idTypeCompte, String devise, String solde) {
        Compte compte = new Compte();
        // nanoTime serves as account number, so accounts opened one after another get different
        // numbers.
        compte.setNumCompte(String.valueOf(System.nanoTime()));
        // The balance is parsed from text, so a value like "1500.50" stays exact.
        compte.setSolde(new BigDecimal(solde));
        compte.setFraisCreationCpt(BigDecimal.ZERO);
        compte.setCompteSuspendu("0");
        compte.setCloture("0");
        compte.setDevise(devise);
        compte.setPays(client.getPays());
        compte.setClient(client);
        // The account type must already exist, or orElseThrow fails the test.
        compte.setTypeCompte(typeCompteRepository.findById(idTypeCompte).orElseThrow());
        compte.setDateCreationCpt(new Date());
        return compteRepository.save(compte);
    }

    // What the SMS / push recorder of stubs/ received
    static String outbox() throws IOException {
        Path path = Path.of("stubs/outbox.jsonl");
        // A missing file reads as empty, so contains checks fail as assertions instead of
        // throwing.
        return Files.exists(path) ? Files.readString(path) : "";
    }

    // The mails GreenMail received for an address
    static String mailsTo(String address) throws IOException, InterruptedException {
        // Returns the raw body of the inbox listing, which tests search for text.
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(MAIL_API + address + "/messages/INBOX")).build(),
                HttpResponse.BodyHandlers.ofString()).body();
    }
}
