/*
 * Drives the /api/auth endpoints through MockMvc against the full application: sign-up, code
 * validation, sign-in and token use, profile edits, e-mail and SMS codes, photo upload and
 * serving, client lookup and deletion, password reset and change, sponsorship, S3 uploads,
 * back-office mails and number generation. Each test creates its own clients with random phone
 * numbers, so tests share no rows. Effects are checked in the database, in the SMS outbox file,
 * through the mail server's HTTP API and in the S3 bucket. Most answers are read under
 * $.data.data.
 */
package com.ixvofen.hpay_mobile_api.controllers;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.matchesPattern;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.amazonaws.services.s3.AmazonS3;
import com.ixvofen.hpay_mobile_api.entities.LoginClient;
import com.ixvofen.hpay_mobile_api.repositories.ParrainCodeRepository;
import com.jayway.jsonpath.JsonPath;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.ResultActions;

class AuthControllerTest extends ApiTest {

    /**
     * The S3 client and bucket name let tests read back objects the upload endpoints wrote.
     */
    @Autowired AmazonS3 amazonS3;
    @Autowired ParrainCodeRepository parrainCodeRepository;
    @Value("${aws.s3.bucketName}") String bucket;

    ResultActions postJson(String url, String body) throws Exception {
        return mvc.perform(post(url).contentType(MediaType.APPLICATION_JSON).content(body));
    }

    String signin(String login, String password) {
        // Built by concatenation without escaping, so login and password must contain no quote or
        // backslash.
        return "{\"login\":\"" + login + "\",\"password\":\"" + password + "\"}";
    }

    String code(long idLoginClient) {
        // Read from the database on each call, so it returns the latest code after an endpoint has
        // replaced it.
        return loginClientRepository.findById(idLoginClient).orElseThrow().getActivationCode();
    }

    @Test
    void signupValidateAndSignin() throws Exception {
        String phone = newPhone();
        // Country 1 and city 1; the same body is sent again below to test duplicates.
        String signup = "{\"login\":\"" + phone + "\",\"password\":\"pw1\",\"idPays\":1,\"idVille\":1}";
        // Sign-up answers 201, and its client already carries a sponsor QR code.
        String body = postJson("/api/auth/signup", signup).andExpect(status().isCreated())
                .andExpect(jsonPath("$.data.data.client.parrainCode.qrcode").isNotEmpty())
                .andReturn().getResponse().getContentAsString();
        // JsonPath returns an Integer or a Long depending on size, hence the cast through Number.
        long id = ((Number) JsonPath.read(body, "$.data.data.idLoginClient")).longValue();
        // The SMS goes to the number with +225 prepended and carries the code stored for the
        // login.
        assertThat(outbox()).contains("+225" + phone, code(id));
        postJson("/api/auth/signup", signup).andExpect(status().isConflict());
        // Changing only the country to 999 still gives 409, since the phone alone is already
        // taken.
        postJson("/api/auth/signup", signup.replace("\"idPays\":1", "\"idPays\":999")).andExpect(status().isConflict());
        // a sign-in before the code is validated sends a new code
        postJson("/api/auth/signin", signin(phone, "pw1")).andExpect(status().isOk());

        // A wrong code is refused with 401.
        postJson("/api/auth/validate", "{\"idLoginClient\":" + id + ",\"activationCode\":\"x\"}").andExpect(status().isUnauthorized());
        // code(id) is read again because the sign-in above replaced the code sent at sign-up.
        postJson("/api/auth/validate", "{\"idLoginClient\":" + id + ",\"activationCode\":\"" + code(id) + "\"}").andExpect(status().isOk());
        LoginClient validated = loginClientRepository.findById(id).orElseThrow();
        assertThat(validated.getActif()).isEqualTo("1");
        // Hpay cash, personal account in XOF, and USD, CAD, EUR, GBP
        assertThat(jdbc.queryForList("select devise from compte where idclients = ?", String.class, validated.getClient().getId()))
                .containsExactlyInAnyOrder("HPC", "XOF", "USD", "CAD", "EUR", "GBP");
        // the code activates once
        postJson("/api/auth/validate", "{\"idLoginClient\":" + id + ",\"activationCode\":\"" + code(id) + "\"}").andExpect(status().isUnauthorized());

        // A wrong password and an unknown login both give 401.
        postJson("/api/auth/signin", signin(phone, "bad")).andExpect(status().isUnauthorized());
        postJson("/api/auth/signin", signin("0000", "pw1")).andExpect(status().isUnauthorized());
        // The token sits under $.data.token, one level less deep than the other answers.
        String token = JsonPath.read(postJson("/api/auth/signin", signin(phone, "pw1")).andExpect(status().isOk())
                .andReturn().getResponse().getContentAsString(), "$.data.token");
        // the token authenticates requests outside the permitted paths
        mvc.perform(get("/api/other")).andExpect(status().isForbidden());
        // With a valid token the request passes security and, with no handler for the path, gets
        // 404 instead of 403.
        mvc.perform(get("/api/other").header("Authorization", "Bearer " + token)).andExpect(status().isNotFound());
        // The last eight characters fall in the signature part, so the altered token no longer
        // verifies and is refused like a missing one.
        mvc.perform(get("/api/other").header("Authorization", "Bearer " + token.substring(0, token.length() - 8) + "AAAAAAAA")).andExpect(status().isForbidden());
    }

    @Test
    void signinCreatesMissingCurrencyAccountsAndSponsorCode() throws Exception {
        LoginClient login = newClient(2);
        // newClient opens no account, so every account checked below was added by this sign-in.
        postJson("/api/auth/signin", signin(login.getLogin(), PASSWORD)).andExpect(status().isOk());
        // Canada: every currency account but CAD
        assertThat(jdbc.queryForList("select devise from compte where idclients = ?", String.class, login.getClient().getId()))
                .containsExactlyInAnyOrder("USD", "EUR", "GBP");
        // The same sign-in also gave the client a sponsor code.
        mvc.perform(get("/api/auth/client/" + login.getIdLoginClient()))
                .andExpect(jsonPath("$.data.data.client.parrainCode.codeParrainage").isNotEmpty());
    }

    @Test
    void updateActivationCode() throws Exception {
        LoginClient login = newClient(1);
        // A new code is stored and sent by SMS to the +225 number; the message text holds the code
        // just stored.
        mvc.perform(post("/api/auth/updateActivationCode/" + login.getIdLoginClient())).andExpect(status().isOk());
        assertThat(outbox()).contains("\"to\":\"+225" + login.getLogin() + "\"", "est " + code(login.getIdLoginClient()) + " Ne");
        // Id 0 matches no login, so the answer is 404.
        mvc.perform(post("/api/auth/updateActivationCode/0")).andExpect(status().isNotFound());
    }

    @Test
    void infoClient() throws Exception {
        LoginClient login = newClient(1);
        // The birth date travels as yyyy-MM-dd text.
        String info = "{\"nom\":\"Kouassi\",\"prenoms\":\"Jean\",\"sex\":\"M\",\"dateNaissance\":\"1990-05-17\",\"lieuNaissance\":\"Bouake\"}";
        postJson("/api/auth/infoClient/" + login.getIdLoginClient(), info).andExpect(status().isOk())
                .andExpect(jsonPath("$.data.data.client.nom").value("Kouassi"))
                .andExpect(jsonPath("$.data.data.client.lieuNaissane").value("Bouake"));
        postJson("/api/auth/infoClient/0", info).andExpect(status().isNotFound());
    }

    @Test
    void emailCodeAndValidation() throws Exception {
        LoginClient login = newClient(1);
        long id = login.getIdLoginClient();
        // Built from the random phone, so each run uses an address no other client holds.
        String email = "c" + login.getLogin() + "@example.test";
        // The address travels in the path rather than in a body, and the code is mailed to it.
        mvc.perform(post("/api/auth/2faemail/" + id + "/" + email)).andExpect(status().isOk());
        assertThat(mailsTo(email)).contains(code(id));
        // an address another client uses
        mvc.perform(post("/api/auth/2faemail/" + newClient(1).getIdLoginClient() + "/" + email)).andExpect(status().isNotFound());

        // Here a wrong code gives 404, unlike the 401 of phone validation.
        postJson("/api/auth/validate/email", "{\"idLoginClient\":" + id + ",\"activationCode\":\"x\"}").andExpect(status().isNotFound());
        postJson("/api/auth/validate/email", "{\"idLoginClient\":" + id + ",\"activationCode\":\"" + code(id) + "\"}")
                .andExpect(status().isOk());
        // A right code sets emailvalidate to "1", and a confirmation mail follows.
        assertThat(loginClientRepository.findById(id).orElseThrow().getEmailvalidate()).isEqualTo("1");
        assertThat(mailsTo(email)).contains("HPay : votre compte est cr");
    }

    @Test
    void uploadPhotoAndServeIt() throws Exception {
        LoginClient login = newClient(1);
        // Seven arbitrary bytes; the test only checks that they come back unchanged.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        String body = mvc.perform(multipart("/api/auth/upload-photo/" + login.getIdLoginClient())
                        .file(new MockMultipartFile("photo", "me.png", "image/png", png)))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        String photoUrl = JsonPath.read(body, "$.data.data.client.photoClient");
        // The stored URL points at this application's photo endpoint.
        assertThat(photoUrl).startsWith("http://127.0.0.1:8080/api/auth/photos/");
        // MockMvc takes the path from the absolute URL; the endpoint returns the same bytes typed
        // as image/png.
        mvc.perform(get(photoUrl)).andExpect(status().isOk())
                .andExpect(content().contentType("image/png")).andExpect(content().bytes(png));
        mvc.perform(get("/api/auth/photos/none.png")).andExpect(status().isNotFound());
        // Id 0 gives 404, even for a file sent without an original name.
        mvc.perform(multipart("/api/auth/upload-photo/0").file(new MockMultipartFile("photo", png))).andExpect(status().isNotFound());
    }

    @Test
    void fetchSearchAndDeleteClient() throws Exception {
        LoginClient login = newClient(1);
        mvc.perform(get("/api/auth/client/" + login.getIdLoginClient())).andExpect(status().isOk())
                .andExpect(jsonPath("$.data.data.client.telephone").value(login.getLogin()));
        // A search by phone returns the login id.
        mvc.perform(get("/api/auth/client/search/" + login.getLogin())).andExpect(status().isOk())
                .andExpect(jsonPath("$.data.data.idLoginClient").value(login.getIdLoginClient()));
        mvc.perform(get("/api/auth/client/search/0000")).andExpect(status().isNotFound());
        // Delete works once: afterwards both the fetch and a second delete give 404.
        mvc.perform(delete("/api/auth/" + login.getIdLoginClient())).andExpect(status().isOk());
        mvc.perform(get("/api/auth/client/" + login.getIdLoginClient())).andExpect(status().isNotFound());
        mvc.perform(delete("/api/auth/" + login.getIdLoginClient())).andExpect(status().isNotFound());
    }

    @Test
    void passwordForgotten() throws Exception {
        String phone = newClient(1).getLogin();
        // Asking for a code stores it as the activation code and sends it by SMS.
        mvc.perform(get("/api/auth/passwordforgot/requestcode/" + phone)).andExpect(status().isOk());
        String code = loginClientRepository.findByLogin(phone).getActivationCode();
        assertThat(outbox()).contains("\"to\":\"+225" + phone + "\"", "est " + code + ". Ne");
        mvc.perform(get("/api/auth/passwordforgot/requestcode/0000")).andExpect(status().isNotFound());
        // Validation is a GET with phone and code in the path; a wrong code gives 401.
        mvc.perform(get("/api/auth/passwordforgot/validatecode/" + phone + "/x")).andExpect(status().isUnauthorized());
        mvc.perform(get("/api/auth/passwordforgot/validatecode/" + phone + "/" + code)).andExpect(status().isOk());
        // The update call carries only the phone and the new password.
        mvc.perform(get("/api/auth/passwordforgot/update/" + phone + "/newpass")).andExpect(status().isOk());
        // Once the new password is set, the old one is refused.
        postJson("/api/auth/signin", signin(phone, PASSWORD)).andExpect(status().isUnauthorized());
        postJson("/api/auth/signin", signin(phone, "newpass")).andExpect(status().isOk());
    }

    @Test
    void passwordChange() throws Exception {
        LoginClient login = newClient(1);
        // %s takes the old password; formatted fills it in for each attempt.
        String change = "{\"id\":" + login.getIdLoginClient() + ",\"oldpassword\":\"%s\",\"newpassword\":\"changed\"}";
        // A wrong old password gives 401 and changes nothing, as the later sign-in with PASSWORD
        // replaced shows only after the right call.
        postJson("/api/auth/passwordchange", change.formatted("bad")).andExpect(status().isUnauthorized());
        postJson("/api/auth/passwordchange", change.formatted(PASSWORD)).andExpect(status().isOk());
        postJson("/api/auth/signin", signin(login.getLogin(), "changed")).andExpect(status().isOk());
    }

    @Test
    void sponsorshipAndSponsorCode() throws Exception {
        LoginClient parrain = newClient(1);
        LoginClient parrainee = newClient(1);
        // The path takes the sponsored client first, then the sponsor.
        String url = "/api/auth/addparrainage/" + parrainee.getLogin() + "/" + parrain.getLogin();
        mvc.perform(post(url)).andExpect(status().isOk());
        // A repeat is answered with the message "parrainage already exist"; its status is not
        // checked.
        mvc.perform(post(url)).andExpect(jsonPath("$.message").value("parrainage already exist"));
        // A client naming itself as sponsor gets 404.
        mvc.perform(post("/api/auth/addparrainage/" + parrain.getLogin() + "/" + parrain.getLogin())).andExpect(status().isNotFound());
        mvc.perform(post("/api/auth/addparrainage/" + parrainee.getLogin() + "/0000")).andExpect(jsonPath("$.message").value("parrain not found"));

        // Sign-in creates the sponsor code, which is then read straight from parrain_codes.
        postJson("/api/auth/signin", signin(parrain.getLogin(), PASSWORD)).andExpect(status().isOk());
        String code = jdbc.queryForObject("select code_parrainage from parrain_codes where idclients = ?", String.class,
                parrain.getClient().getId());
        // A lookup by that code returns the sponsor's Client id; an unknown code gives 404.
        mvc.perform(get("/api/auth/client/parrain/" + code)).andExpect(status().isOk())
                .andExpect(jsonPath("$.data.data.id").value(parrain.getClient().getId()));
        mvc.perform(get("/api/auth/client/parrain/NONE")).andExpect(status().isNotFound());
    }

    // the key the upload answers with
    String upload(String name, byte[] bytes) throws Exception {
        // The answer must end with the file name, since the key ends with it.
        String message = mvc.perform(multipart("/api/auth/images/charger").file(new MockMultipartFile("file", name, "image/png", bytes)))
                .andExpect(status().isOk()).andExpect(content().string(org.hamcrest.Matchers.endsWith(name))).andReturn().getResponse().getContentAsString();
        // The key is the text after ": " in the message.
        return message.substring(message.indexOf(": ") + 2);
    }

    @Test
    void imagesToS3() throws Exception {
        String name = "img-" + newPhone() + ".png";
        String key = upload(name, new byte[]{1, 2, 3});
        // a second file of the same name leaves the first one
        upload(name, new byte[]{4});
        // The first key still holds its three bytes, so the second upload went under another key.
        assertThat(amazonS3.getObject(bucket, key).getObjectContent().readAllBytes()).containsExactly(1, 2, 3);

        String qr = "qr-" + newPhone() + ".png";
        // The answer is a URL ending with a hyphen and the requested file name.
        String url = mvc.perform(post("/api/auth/generate").param("text", "HPAY_1").param("fileName", qr))
                .andExpect(content().string(org.hamcrest.Matchers.endsWith("-" + qr))).andReturn().getResponse().getContentAsString();
        // The key is the URL's last path segment, and its stored type must be image/png.
        assertThat(amazonS3.getObjectMetadata(bucket, url.substring(url.lastIndexOf('/') + 1)).getContentType()).isEqualTo("image/png");
    }

    @Test
    void emailsToBackOfficeAndConfirmation() throws Exception {
        LoginClient login = newClient(1);
        String request = "{\"idLoginClient\":" + login.getIdLoginClient() + "}";
        // Asking for validation sends a mail to the back-office address naming the client id.
        postJson("/api/auth/sendEmail/valider", request).andExpect(status().isOk());
        assertThat(mailsTo("contact@hpay.example")).contains("demande de validation du client " + login.getClient().getId());
        postJson("/api/auth/sendEmail/valider", "{\"idLoginClient\":0}").andExpect(status().isNotFound());
        // The confirmation mail answers 200 for a known login and 404 for id 0.
        postJson("/api/auth/sendEmail/confirm/account", request).andExpect(status().isOk());
        postJson("/api/auth/sendEmail/confirm/account", "{\"idLoginClient\":0}").andExpect(status().isNotFound());
    }

    @Test
    void generateNum() throws Exception {
        // The answer is exactly twelve digits.
        mvc.perform(get("/api/auth/generate-num")).andExpect(status().isOk()).andExpect(content().string(matchesPattern("\\d{12}")));
        // two requests at the same time get two numbers
        Callable<String> num = () -> mvc.perform(get("/api/auth/generate-num")).andReturn().getResponse().getContentAsString();
        // Two threads call the endpoint at the same time, and their numbers must differ.
        List<Future<String>> nums = Executors.newFixedThreadPool(2).invokeAll(List.of(num, num));
        assertThat(nums.get(0).get()).isNotEqualTo(nums.get(1).get());
    }
}
