/*
 * Manages the client account lifecycle: registration, sign-in, phone activation by a 4-digit code,
 * profile, email and photo updates, password reset and change, and sponsorship links. Each method
 * loads a LoginClient by id or login, changes it or its linked Client, and saves through the
 * repositories. It returns an ErrorResponse, or a SuccessResponse whose map usually holds the
 * entity under "data". The single activationCode field on LoginClient is shared by every flow.
 * signup, updateActivationCode, updateEmail, passwordforgetRequest and signin (for inactive
 * logins) overwrite it, and validateLoginClient, validateEmailClient and
 * validatePasswordForgotCode check against the last value written. The foreign-currency accounts
 * are created at activation and again at each sign-in for any that are missing.
 */
package com.ixvofen.hpay_mobile_api.services;

import com.amazonaws.services.s3.AmazonS3;
import com.google.zxing.WriterException;
import com.ixvofen.hpay_mobile_api.DTO.ErrorResponse;
import com.ixvofen.hpay_mobile_api.DTO.LoginRequest;
import com.ixvofen.hpay_mobile_api.DTO.SuccessResponse;
import com.ixvofen.hpay_mobile_api.entities.Client;
import com.ixvofen.hpay_mobile_api.entities.Compte;
import com.ixvofen.hpay_mobile_api.entities.LoginClient;
import com.ixvofen.hpay_mobile_api.entities.ParrainCode;
import com.ixvofen.hpay_mobile_api.entities.Parrainage;
import com.ixvofen.hpay_mobile_api.entities.Pays;
import com.ixvofen.hpay_mobile_api.entities.TypeCompte;
import com.ixvofen.hpay_mobile_api.entities.Ville;
import com.ixvofen.hpay_mobile_api.repositories.ClientRepository;
import com.ixvofen.hpay_mobile_api.repositories.CompteRepository;
import com.ixvofen.hpay_mobile_api.repositories.LoginClientRepository;
import com.ixvofen.hpay_mobile_api.repositories.ParrainCodeRepository;
import com.ixvofen.hpay_mobile_api.repositories.ParrainageRepository;
import com.ixvofen.hpay_mobile_api.repositories.PayRepository;
import com.ixvofen.hpay_mobile_api.repositories.TypeCompteRepository;
import com.ixvofen.hpay_mobile_api.repositories.VilleRepository;
import com.ixvofen.hpay_mobile_api.security.JwtTokenUtil;
import com.ixvofen.hpay_mobile_api.utils.PasswordUtils;
import com.ixvofen.hpay_mobile_api.utils.SMSapi;
import com.ixvofen.hpay_mobile_api.utils.SendEmail;

import jakarta.mail.MessagingException;
import jakarta.transaction.Transactional;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.ParseException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class AuthService {

    @Autowired
    private LoginClientRepository loginClientRepository;

    @Autowired
    private ClientRepository clientRepository;

    @Autowired
    private PayRepository payRepository;

    @Autowired
    private TypeCompteRepository typeCompteRepository;

    @Autowired
    private CompteRepository compteRepository;

    @Autowired
    private ParrainageRepository parrainageRepository;

    @Autowired
    private ParrainCodeRepository parrainageCodeRepository;

    @Autowired
    private S3Service s3Service;

    @Autowired
    private JwtTokenUtil jwtTokenUtil;

    @Autowired
    private PhotoService photoService;

    private final BCryptPasswordEncoder passwordEncoder = new BCryptPasswordEncoder();

    @Value("${client.photo.upload-dir}")
    private String uploadDir;

    @Value("${client.photo.profile.upload-dir}")
    private String clientPhotoUploadDir;

    @Value("${client.photo.profile.base-url}")
    private String clientPhotoBaseUrl;

    @Value("${client.photo.base-url}")
    private String photoBaseUrl;

    /**
     * Prefix of the text encoded in each sponsorship QR code; the sponsorship code is appended to
     * it in signup and signin.
     */
    @Value("${client.sponsorship.registration-base-url}")
    private String registrationBaseUrl;


    @Autowired
    private VilleRepository villeRepository;

    @Autowired
    private ClientService clientService;


    @Autowired
    private CompteService compteService;

    @Value("${aws.s3.bucketName}")
    private String bucketName;

    /**
     * Injected through the constructor below, while every other dependency is field-injected.
     */
    private final AmazonS3 amazonS3;

    public AuthService(AmazonS3 amazonS3) {
        this.amazonS3 = amazonS3;
    }

    /**
     * Registers a client in a fixed order. It checks the country, the city and the login (409 on
     * any failure), then saves the Client, then attaches a unique sponsorship code with its QR
     * image, then creates the inactive LoginClient, and finally texts the activation code. The
     * Client must be saved before the code is built because the code embeds the generated client
     * id.
     */
    @Transactional
    public Object signup(LoginRequest loginRequest) throws IOException, WriterException {

        Pays pays = payRepository.findById(loginRequest.getIdPays()).orElse(null);
        if (pays == null) {
            return new ErrorResponse("Pays not found", 409);

        }
        Ville ville = villeRepository.findById(loginRequest.getIdVille()).orElse(null);
        if (ville == null) {
            return new ErrorResponse("Pays not found", 409);
        }

        LoginClient existingClient = loginClientRepository.findByLogin(loginRequest.getLogin());
        if (existingClient != null) {
            return new ErrorResponse("Client already exists", 409);
        }

        Date currentDate = new Date();

        // Every new client gets these same fixed values; only the login, country, city and
        // creation date vary between clients.
        String clientCode = "CL12345";
        String numPiece = "123456789";
        Integer idTypePiece = 1;
        Integer idAgence = 2;
        String valider = "0";
        Float gainCommercial = 0.0f;
        String gainPaye = "0";
        Integer idCommercial = 0;
        Integer idGestionnaire = 0;


        Client client = new Client(clientCode, numPiece, currentDate, ville, idTypePiece, pays, idAgence, valider, gainCommercial, gainPaye, idCommercial, idGestionnaire, loginRequest.getLogin());
        client = clientRepository.save(client);
        ParrainCode parrainCode = new ParrainCode();
        // For client id 42 this gives "HPAY_42" followed by the first 8 characters of a random
        // UUID in upper case, for example "HPAY_42" + "3F2A9B1C", which is 15 characters.
        String code = "HPAY_" + client.getId() + UUID.randomUUID().toString().substring(0, 8).toUpperCase();


        // Each pass queries the repository, and a new random suffix is drawn until no stored
        // ParrainCode has the same code. Because the client id is part of the prefix, a clash is
        // only possible with this same client's codes.
        while (parrainageCodeRepository.findByCodeParrainage(code) != null) {
            code = "HPAY_" + client.getId() + UUID.randomUUID().toString().substring(0, 8).toUpperCase();
        }

        parrainCode.setCodeParrainage(code);
        parrainCode.setUpdate(false);
        parrainCode.setDateCreation(LocalDateTime.now());
        parrainCode.setClient(client);

        // The QR code encodes the registration URL plus the code. photoService renders and uploads
        // the image, and the returned URL is stored on the ParrainCode before it is saved.
        String QRCodeText = registrationBaseUrl + code;
        BufferedImage qrImage = photoService.generateQRCodeImage(QRCodeText);
        String url = photoService.uploadQrCode(qrImage, code);
        parrainCode.setQrcode(url);
        parrainCode = parrainageCodeRepository.save(parrainCode);
        client.setParrainCode(parrainCode);
        // The client is saved a second time so that the link to the saved ParrainCode and the
        // status change from "0" to "2" are persisted.
        client.setValider("2");
        client = clientRepository.save(client);


        // The password is stored as a salted hash, and the salt is kept on the LoginClient. signin
        // and changePasswordWithOldPassword must hash with this same stored salt to compare.
        String salt = PasswordUtils.generateSalt(64);
        String encryptedPassword = PasswordUtils.hashPassword(loginRequest.getPassword(), salt);

        LoginClient loginClient = new LoginClient();
        loginClient.setLogin(loginRequest.getLogin());
        loginClient.setPassword(encryptedPassword);
        loginClient.setSalt(salt);
        // The username is set to the login. addParrainage looks clients up by username, so that
        // lookup only works because of this line.
        loginClient.setUsername(loginRequest.getLogin());
        // The login starts inactive ("0"). validateLoginClient switches it to "1" and creates the
        // accounts.
        loginClient.setActif("0");

        Random rand = new SecureRandom();
        // nextInt(9000) returns 0 to 8999, so the code always has four digits, from 1000 to 9999.
        int randomNum = 1000 + rand.nextInt(9000);
        String activationCode = String.valueOf(randomNum);
        loginClient.setActivationCode(activationCode);

        loginClient.setClient(client);
        loginClient.setEmailvalidate("0");

        // The code is stored before the SMS is sent, so the value validateLoginClient checks is
        // the one in the message.
        loginClient = loginClientRepository.save(loginClient);

        HashMap<String, Object> map = new HashMap<>();
        map.put("data", loginClient);

        SMSapi sms = new SMSapi();
        // The recipient number is the country's dialling prefix concatenated with the login. The
        // login is therefore expected to be the local phone number without the prefix.
        sms.alaSMS(pays.getIndicatif() + loginRequest.getLogin(), "Hpay: votre code de vérification  est " + activationCode + " Ne le partargez pas. Si vous ne l'avez pas demandé veillez ignorer ce message.");

        return new SuccessResponse("User registered successfully", 201, map);
    }


    /**
     * Linear scan that returns true as soon as one account's type id equals the requested id, and
     * false for an empty list. In the callers, ids 1, 3, 4 and 5 go with USD, CAD, EUR and GBP, 2
     * with the cash account and 6 with the personal account, as their error messages show.
     */
    public static boolean contientTypeCompte(List<Compte> comptes, int idTypeCompteRecherche) {
        for (Compte compte : comptes) {
            if (compte.getTypeCompte().getTypeCompte() != null &&
                    compte.getTypeCompte().getIdTypeCompte() == idTypeCompteRecherche) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 401 for an unknown login. Before comparing the password, it backfills a sponsorship
     * code for clients without one and creates any missing EUR, USD, CAD or GBP account other than
     * the country's own currency. These steps come before the hash comparison, so they run
     * whatever password is supplied. A missing account type stops the method with a 404 before the
     * password is checked.
     */
    public Object signin(String login, String password) throws IOException, WriterException {

        LoginClient loginClient = loginClientRepository.findByLogin(login);

        if (loginClient == null) {
            return new ErrorResponse("Invalid credentials", 401);

        }

        Client client = loginClient.getClient();

        List<Compte> compteClients = loginClient.getClient().getComptes();

        Date today = new Date();

        // Same code generation, uniqueness loop and QR upload as in signup. It runs only for
        // clients saved without a ParrainCode, and the code is attached to the client object that
        // is saved further down.
        if (loginClient.getClient().getParrainCode() == null) {

            ParrainCode parrainCode = new ParrainCode();
            String code = "HPAY_" + loginClient.getClient().getId() + UUID.randomUUID().toString().substring(0, 8).toUpperCase();


            while (parrainageCodeRepository.findByCodeParrainage(code) != null) {
                code = "HPAY_" + loginClient.getClient().getId() + UUID.randomUUID().toString().substring(0, 8).toUpperCase();
            }

            parrainCode.setCodeParrainage(code);
            parrainCode.setUpdate(false);
            parrainCode.setDateCreation(LocalDateTime.now());
            parrainCode.setClient(loginClient.getClient());
            String QRCodeText = registrationBaseUrl + code;
            BufferedImage qrImage = photoService.generateQRCodeImage(QRCodeText);
            String url = photoService.uploadQrCode(qrImage, code);
            parrainCode.setQrcode(url);
            parrainCode = parrainageCodeRepository.save(parrainCode);
            client.setParrainCode(parrainCode);

        }

        // Crée les comptes en devises manquants (hors devise du pays du client)
        if (!contientTypeCompte(compteClients, 4) && !loginClient.getClient().getPays().getDevise().getDevise().equals("EUR")) {
            // Example: a client whose country currency is "USD" skips the USD block and gets EUR,
            // CAD and GBP accounts if they are absent. Each block returns a 404 as soon as its
            // account type row is missing, and accounts created by earlier blocks stay saved.
            TypeCompte EURCompteType = typeCompteRepository.findById(4L).orElse(null);

            if (EURCompteType == null) {
                return new ErrorResponse("type compte EUR   not found", 404);
            }

            Compte EURCompte = new Compte();
            EURCompte.setNumCompte(compteService.generateUniqueNumCompte());
            EURCompte.setSolde(new BigDecimal("0"));
            EURCompte.setRib("#");
            EURCompte.setIban("#");
            EURCompte.setBicSwift("#");
            EURCompte.setCompteSuspendu("0");
            EURCompte.setPays(loginClient.getClient().getPays());
            EURCompte.setDevise("EUR");
            EURCompte.setCloture("0");
            EURCompte.setClient(loginClient.getClient());
            EURCompte.setTypeCompte(EURCompteType);
            EURCompte.setFraisCreationCpt(new BigDecimal("0"));
            EURCompte.setDateCreationCpt(today);
            compteRepository.save(EURCompte);
            // The new account is appended to the list read from the client, so the setComptes call
            // below writes it back together with the existing accounts.
            compteClients.add(EURCompte);
        }


        if (!contientTypeCompte(compteClients, 1) && !loginClient.getClient().getPays().getDevise().getDevise().equals("USD")) {
            TypeCompte USDCompteType = typeCompteRepository.findById(1L).orElse(null);

            if (USDCompteType == null) {
                return new ErrorResponse("type compte USD   not found", 404);
            }

            Compte USDCompte = new Compte();
            USDCompte.setNumCompte(compteService.generateUniqueNumCompte());
            USDCompte.setSolde(new BigDecimal("0"));
            USDCompte.setRib("#");
            USDCompte.setIban("#");
            USDCompte.setBicSwift("#");
            USDCompte.setCompteSuspendu("0");
            USDCompte.setPays(loginClient.getClient().getPays());
            USDCompte.setDevise("USD");
            USDCompte.setCloture("0");
            USDCompte.setClient(loginClient.getClient());
            USDCompte.setTypeCompte(USDCompteType);
            USDCompte.setFraisCreationCpt(new BigDecimal("0"));
            USDCompte.setDateCreationCpt(today);
            compteRepository.save(USDCompte);
            compteClients.add(USDCompte);
        }

        if (!contientTypeCompte(compteClients, 3) && !loginClient.getClient().getPays().getDevise().getDevise().equals("CAD")) {
            TypeCompte CADCompteType = typeCompteRepository.findById(3L).orElse(null);

            if (CADCompteType == null) {
                return new ErrorResponse("type compte CAD   not found", 404);
            }

            Compte CADCompte = new Compte();
            CADCompte.setNumCompte(compteService.generateUniqueNumCompte());
            CADCompte.setSolde(new BigDecimal("0"));
            CADCompte.setRib("#");
            CADCompte.setIban("#");
            CADCompte.setBicSwift("#");
            CADCompte.setCompteSuspendu("0");
            CADCompte.setPays(loginClient.getClient().getPays());
            CADCompte.setDevise("CAD");
            CADCompte.setCloture("0");
            CADCompte.setClient(loginClient.getClient());
            CADCompte.setTypeCompte(CADCompteType);
            CADCompte.setFraisCreationCpt(new BigDecimal("0"));
            CADCompte.setDateCreationCpt(today);
            compteRepository.save(CADCompte);
            compteClients.add(CADCompte);
        }

        if (!contientTypeCompte(compteClients, 5) && !loginClient.getClient().getPays().getDevise().getDevise().equals("GBP")) {
            TypeCompte GBPCompteType = typeCompteRepository.findById(5L).orElse(null);

            if (GBPCompteType == null) {
                return new ErrorResponse("type compte GBP   not found", 404);
            }

            Compte GBPCompte = new Compte();
            GBPCompte.setNumCompte(compteService.generateUniqueNumCompte());
            GBPCompte.setSolde(new BigDecimal("0"));
            GBPCompte.setRib("#");
            GBPCompte.setIban("#");
            GBPCompte.setBicSwift("#");
            GBPCompte.setCompteSuspendu("0");
            GBPCompte.setPays(loginClient.getClient().getPays());
            GBPCompte.setDevise("GBP");
            GBPCompte.setCloture("0");
            GBPCompte.setClient(loginClient.getClient());
            GBPCompte.setTypeCompte(GBPCompteType);
            GBPCompte.setFraisCreationCpt(new BigDecimal("0"));
            GBPCompte.setDateCreationCpt(today);
            compteRepository.save(GBPCompte);
            compteClients.add(GBPCompte);
        }

        // The extended list and any new ParrainCode reach the database by saving the LoginClient
        // that owns this client.
        client.setComptes(compteClients);
        loginClient.setClient(client);
        loginClientRepository.save(loginClient);


        // A fresh code is drawn on every call but used only when the login is still inactive.
        Random rand = new SecureRandom();
        int randomNum = 1000 + rand.nextInt(9000);
        String activationCode = String.valueOf(randomNum);

        // The supplied password is hashed with the stored salt and compared as a string with the
        // stored hash.
        String hashedInput = PasswordUtils.hashPassword(password, loginClient.getSalt());

        if (hashedInput.equals(loginClient.getPassword())) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("data", loginClient);
            // The token is generated from the login, so it identifies the client by phone login
            // rather than by id.
            map.put("token", jwtTokenUtil.generateToken(loginClient.getLogin()));

            // An inactive login still gets a 200 with a token, but a new activation code replaces
            // the previous one and is texted. Any code from an earlier SMS stops matching.
            if(!loginClient.getActif().equals("1")) {
                loginClient.setActivationCode(activationCode);
                loginClientRepository.save(loginClient);

                SMSapi sms = new SMSapi();
                sms.alaSMS(loginClient.getClient().getPays().getIndicatif() + loginClient.getLogin(), "Hpay: votre code de vérification  est " + activationCode + " Ne le partargez pas. Si vous ne l'avez pas demandé veillez ignorer ce message.");

            }
            return new SuccessResponse("Sign-in successful", 200, map);
        } else {
            return new ErrorResponse("Invalid credentials", 401);
        }
    }



    /**
     * Succeeds only while the login is inactive and the code matches the stored one. Then it sets
     * actif to "1" and creates the cash account, the personal account in the country's currency,
     * and the missing foreign-currency accounts. Once actif is "1", every later call returns 401
     * "Invalid code", even with the right code.
     */
    @Transactional
    public Object validateLoginClient(Long idLoginClient, String activationCode) {

        Date today = new Date();
        LoginClient loginClient = loginClientRepository.findById(idLoginClient).orElse(null);
        if (loginClient == null) {
            return new ErrorResponse("Client not found", 404);
        }

        // le code n'active qu'une fois
        if (!loginClient.getActif().equals("1") && loginClient.getActivationCode().equals(activationCode)) {

            loginClient.setActif("1");

            // All six account types are looked up before any account is created. A missing type
            // returns 404 without creating any account.
            TypeCompte hpayCashCompteType = typeCompteRepository.findById(2L).orElse(null);

            if (hpayCashCompteType == null) {
                return new ErrorResponse("type compte Hpay cash  not found", 404);
            }

            TypeCompte personalCompteType = typeCompteRepository.findById(6L).orElse(null);

            if (personalCompteType == null) {
                return new ErrorResponse("type compte personnel   not found", 404);
            }
            TypeCompte CADCompteType = typeCompteRepository.findById(3L).orElse(null);

            if (CADCompteType == null) {
                return new ErrorResponse("type compte CAD   not found", 404);
            }

            TypeCompte EURCompteType = typeCompteRepository.findById(4L).orElse(null);

            if (EURCompteType == null) {
                return new ErrorResponse("type compte EUR   not found", 404);
            }
            TypeCompte USDCompteType = typeCompteRepository.findById(1L).orElse(null);

            if (USDCompteType == null) {
                return new ErrorResponse("type compte USD   not found", 404);
            }
            TypeCompte GBPCompteType = typeCompteRepository.findById(5L).orElse(null);

            if (GBPCompteType == null) {
                return new ErrorResponse("type compte GBP   not found", 404);
            }


            Compte hpayCashCompte = new Compte();
            hpayCashCompte.setNumCompte(compteService.generateUniqueNumCompte());
            hpayCashCompte.setSolde(new BigDecimal("0"));
            hpayCashCompte.setRib("#");
            hpayCashCompte.setIban("#");
            hpayCashCompte.setBicSwift("#");
            hpayCashCompte.setCompteSuspendu("0");
            hpayCashCompte.setPays(loginClient.getClient().getPays());
            // The cash account uses the currency label "HPC". The personal account below takes the
            // country's own currency instead.
            hpayCashCompte.setDevise("HPC");
            hpayCashCompte.setCloture("0");
            hpayCashCompte.setClient(loginClient.getClient());
            hpayCashCompte.setTypeCompte(hpayCashCompteType);
            hpayCashCompte.setFraisCreationCpt(new BigDecimal("0"));
            hpayCashCompte.setDateCreationCpt(today);

            compteRepository.save(hpayCashCompte);

            Compte personnalCompte = new Compte();
            personnalCompte.setNumCompte(compteService.generateUniqueNumCompte());
            personnalCompte.setSolde(new BigDecimal("0"));
            personnalCompte.setRib("#");
            personnalCompte.setIban("#");
            personnalCompte.setBicSwift("#");
            personnalCompte.setCompteSuspendu("0");
            personnalCompte.setPays(loginClient.getClient().getPays());
            personnalCompte.setDevise(loginClient.getClient().getPays().getDevise().getDevise());
            personnalCompte.setCloture("0");
            personnalCompte.setClient(loginClient.getClient());
            personnalCompte.setTypeCompte(personalCompteType);
            personnalCompte.setFraisCreationCpt(new BigDecimal("0"));
            personnalCompte.setDateCreationCpt(today);
            compteRepository.save(personnalCompte);

            // The list starts with the two accounts every activation creates, and the
            // foreign-currency accounts are appended to it.
            List<Compte> comptes = new ArrayList<>();
            comptes.add(hpayCashCompte);
            comptes.add(personnalCompte);

            // The presence test reads the client's stored accounts, not the list being built.
            // Example: a client in a "CAD" country with no stored accounts gets five new accounts:
            // HPC, CAD personal, USD, EUR and GBP, with the CAD foreign account skipped.
            if (!contientTypeCompte(loginClient.getClient().getComptes(), 1) && !loginClient.getClient().getPays().getDevise().getDevise().equals("USD")) {
                Compte USDCompte = new Compte();
                USDCompte.setNumCompte(compteService.generateUniqueNumCompte());
                USDCompte.setSolde(new BigDecimal("0"));
                USDCompte.setRib("#");
                USDCompte.setIban("#");
                USDCompte.setBicSwift("#");
                USDCompte.setCompteSuspendu("0");
                USDCompte.setPays(loginClient.getClient().getPays());
                USDCompte.setDevise("USD");
                USDCompte.setCloture("0");
                USDCompte.setClient(loginClient.getClient());
                USDCompte.setTypeCompte(USDCompteType);
                USDCompte.setFraisCreationCpt(new BigDecimal("0"));
                USDCompte.setDateCreationCpt(today);
                compteRepository.save(USDCompte);
                comptes.add(USDCompte);
            }
            if (!contientTypeCompte(loginClient.getClient().getComptes(), 3) && !loginClient.getClient().getPays().getDevise().getDevise().equals("CAD")) {
                Compte CADCompte = new Compte();
                CADCompte.setNumCompte(compteService.generateUniqueNumCompte());
                CADCompte.setSolde(new BigDecimal("0"));
                CADCompte.setRib("#");
                CADCompte.setIban("#");
                CADCompte.setBicSwift("#");
                CADCompte.setCompteSuspendu("0");
                CADCompte.setPays(loginClient.getClient().getPays());
                CADCompte.setDevise("CAD");
                CADCompte.setCloture("0");
                CADCompte.setClient(loginClient.getClient());
                CADCompte.setTypeCompte(CADCompteType);
                CADCompte.setFraisCreationCpt(new BigDecimal("0"));
                CADCompte.setDateCreationCpt(today);
                compteRepository.save(CADCompte);
                comptes.add(CADCompte);
            }

            if (!contientTypeCompte(loginClient.getClient().getComptes(), 4) && !loginClient.getClient().getPays().getDevise().getDevise().equals("EUR")) {
                Compte EURCompte = new Compte();
                EURCompte.setNumCompte(compteService.generateUniqueNumCompte());
                EURCompte.setSolde(new BigDecimal("0"));
                EURCompte.setRib("#");
                EURCompte.setIban("#");
                EURCompte.setBicSwift("#");
                EURCompte.setCompteSuspendu("0");
                EURCompte.setPays(loginClient.getClient().getPays());
                EURCompte.setDevise("EUR");
                EURCompte.setCloture("0");
                EURCompte.setClient(loginClient.getClient());
                EURCompte.setTypeCompte(EURCompteType);
                EURCompte.setFraisCreationCpt(new BigDecimal("0"));
                EURCompte.setDateCreationCpt(today);
                compteRepository.save(EURCompte);
                comptes.add(EURCompte);
            }
            if (!contientTypeCompte(loginClient.getClient().getComptes(), 5) && !loginClient.getClient().getPays().getDevise().getDevise().equals("GBP")) {
                Compte GBPCompte = new Compte();
                GBPCompte.setNumCompte(compteService.generateUniqueNumCompte());
                GBPCompte.setSolde(new BigDecimal("0"));
                GBPCompte.setRib("#");
                GBPCompte.setIban("#");
                GBPCompte.setBicSwift("#");
                GBPCompte.setCompteSuspendu("0");
                GBPCompte.setPays(loginClient.getClient().getPays());
                GBPCompte.setDevise("GBP");
                GBPCompte.setCloture("0");
                GBPCompte.setClient(loginClient.getClient());
                GBPCompte.setTypeCompte(GBPCompteType);
                GBPCompte.setFraisCreationCpt(new BigDecimal("0"));
                GBPCompte.setDateCreationCpt(today);
                compteRepository.save(GBPCompte);
                comptes.add(GBPCompte);

            }


            Client client = loginClient.getClient();
            // The client's account list is set to exactly the accounts created in this call.
            client.setComptes(comptes);
            loginClient.setClient(client);

            loginClientRepository.save(loginClient);

            HashMap<String, Object> map = new HashMap<>();

            return new SuccessResponse("validate successful", 200, map);
        } else {
            return new ErrorResponse("Invalid code", 401);
        }
    }

    @Transactional
    public Object updateActivationCode(Long idLoginClient) {


        LoginClient loginClient = loginClientRepository.findById(idLoginClient).orElse(null);
        if (loginClient == null) {
            return new ErrorResponse("Client not found", 404);
        }

        Random rand = new SecureRandom();
        int randomNum = 1000 + rand.nextInt(9000);
        String activationCode = String.valueOf(randomNum);
        loginClient.setActivationCode(activationCode);


        SMSapi sms = new SMSapi();
        // The SMS is sent before the save, but both run inside the same transaction.
        sms.alaSMS(loginClient.getClient().getPays().getIndicatif() + loginClient.getLogin(), "Hpay: votre code de vérification  est " + activationCode + " Ne le partargez pas. Si vous ne l'avez pas demandé veillez ignorer ce message.");

        loginClient = loginClientRepository.save(loginClient);

        HashMap<String, Object> map = new HashMap<>();
        map.put("data", loginClient);


        return new SuccessResponse("update succesful", 200, map);
    }

    @Transactional
    public Object updateClientInfo(Long idLoginClient, String nom, String prenoms, String sex, Date dateNaissance, String lieuNaissance) {

        LoginClient loginClient = loginClientRepository.findById(idLoginClient).orElse(null);
        if (loginClient == null) {
            return new ErrorResponse("Client not found", 404);
        }

        Client client = loginClient.getClient();

        client.setNom(nom);
        client.setPrenoms(prenoms);
        client.setDateNaissance(dateNaissance);

        client.setLieuNaissane(lieuNaissance);
        client.setSexe(sex);

        loginClient.setClient(client);

        loginClient = loginClientRepository.save(loginClient);

        HashMap<String, Object> map = new HashMap<>();
        map.put("data", loginClient);

        return new SuccessResponse("update succesfull", 200, map);
    }

    @Transactional
    public Object updateEmail(Long idLoginClient, String email) {

        LoginClient loginClient = loginClientRepository.findById(idLoginClient).orElse(null);
        if (loginClient == null) {
            return new ErrorResponse("Client not found", 404);
        }

        Client existClient = clientService.getClientByEmail(email);
        if (existClient != null && !existClient.getId().equals(loginClient.getClient().getId())) {
            return new ErrorResponse("email already used", 404);
        }

        Client client = loginClient.getClient();

        client.setEmail(email);
        loginClient.setClient(client);

        Random rand = new SecureRandom();
        int randomNum = 1000 + rand.nextInt(9000);
        String activationCode = String.valueOf(randomNum);
        // The email flow reuses the shared activation code, so this overwrites a pending phone or
        // password-reset code.
        loginClient.setActivationCode(activationCode);
        loginClient = loginClientRepository.save(loginClient);


        // The email and code are saved before sending. If sending fails, the method returns a 500
        // instead of throwing, so the transaction still commits those changes.
        try {
            SendEmail.sendEmailValidationCode(email, activationCode, client.getPrenoms());
        } catch (MessagingException e) {
            e.printStackTrace();
            return new ErrorResponse("email not sent", 500);
        }


        HashMap<String, Object> map = new HashMap<>();
        map.put("data", loginClient);

        return new SuccessResponse("update succesfull", 200, map);
    }

    @Transactional
    public Object uploadClientPhoto(Long idLoginClient, MultipartFile photo) throws IOException, ParseException {

        LoginClient loginClient = loginClientRepository.findById(idLoginClient).orElse(null);
        if (loginClient == null) {
            return new ErrorResponse("Client not found", 404);
        }
        // upload de la photo et recuperation d'url
        String photoUrl = photoService.uploadClientPhoto(photo);

        Client client = loginClient.getClient();

        client.setPhotoClient(photoUrl);
        loginClient.setClient(client);

        loginClient = loginClientRepository.save(loginClient);

        HashMap<String, Object> map = new HashMap<>();
        map.put("data", loginClient);

        return new SuccessResponse("update photo added", 200, map);
    }

    @Transactional
    public Object validateEmailClient(Long idLoginClient, String activationCode) {


        LoginClient loginClient = loginClientRepository.findById(idLoginClient).orElse(null);
        if (loginClient == null) {
            return new ErrorResponse("Client not found", 404);
        }

        if (loginClient.getActivationCode().equals(activationCode)) {
            loginClient.setEmailvalidate("1");

            loginClientRepository.save(loginClient);

            // A failure to send the confirmation email is only printed. The validation is already
            // saved, and the response is still 200.
            try {
                SendEmail.sendAccountCreatedConfirmEmail(loginClient.getClient().getEmail(), loginClient.getClient().getPrenoms(), String.valueOf(loginClient.getLogin()));
            } catch (MessagingException e) {
                e.printStackTrace();
            }

            HashMap<String, Object> map = new HashMap<>();

            return new SuccessResponse("validate successful", 200, map);
        } else {
            return new ErrorResponse("not correct code", 404);
        }
    }


    public Object deleteLoginClient(Long id) {
        // The existence check lets the method answer 404 for an unknown id before calling
        // deleteById.
        LoginClient loginClient = loginClientRepository.findById(id).orElse(null);
        if (loginClient == null) {
            return new ErrorResponse("Client not found", 404);
        }

        loginClientRepository.deleteById(id);

        HashMap<String, Object> map = new HashMap<>();


        return new SuccessResponse("delete succesfull", 200, map);
    }


    public Object fetchClient(Long id) {
        // Returns the whole LoginClient under "data", including its linked Client.
        LoginClient loginClient = loginClientRepository.findById(id).orElse(null);
        if (loginClient == null) {
            return new ErrorResponse("Client not found", 404);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("data", loginClient);


        return new SuccessResponse("delete succesfull", 200, map);
    }


    public Object passwordforgetRequest(String phone) {

        // The phone is matched against the login, which at signup holds the local number.
        LoginClient loginClient = loginClientRepository.findByLogin(phone);
        if (loginClient == null) {
            return new ErrorResponse("Client not found", 404);
        }

        Random rand = new SecureRandom();
        int randomNum = 1000 + rand.nextInt(9000);
        String activationCode = String.valueOf(randomNum);
        // Overwrites the shared activation code. validatePasswordForgotCode then checks this
        // value.
        loginClient.setActivationCode(activationCode);


        loginClient = loginClientRepository.save(loginClient);

        System.out.println(phone);


        SMSapi sms = new SMSapi();
        // The reset SMS goes to the country's dialling prefix followed by the phone as given.
        sms.alaSMS(loginClient.getClient().getPays().getIndicatif() + phone, "Hpay: Le  code restauration de votre  mot de passe est " + activationCode + ". Ne le partargez pas. Si vous ne l'avez pas demandé veillez ignorer ce message.");

        HashMap<String, Object> map = new HashMap<>();
        map.put("data", loginClient);


        return new SuccessResponse("update succesfull", 200, map);

    }


    public Object validatePasswordForgotCode(String phone, String activationCode) {


        LoginClient loginClient = loginClientRepository.findByLogin(phone);
        if (loginClient == null) {
            return new ErrorResponse("Client not found", 404);
        }

        if (loginClient.getActivationCode().equals(activationCode)) {
            HashMap<String, Object> map = new HashMap<>();

            return new SuccessResponse("validate successful", 200, map);
        } else {
            return new ErrorResponse("Invalid code", 401);
        }
    }

    public Object changepassword(String phone, String password) {

        LoginClient loginClient = loginClientRepository.findByLogin(phone);
        if (loginClient == null) {
            return new ErrorResponse("Client not found", 404);
        }

        String salt = PasswordUtils.generateSalt(64);
        String encryptedPassword = PasswordUtils.hashPassword(password, salt);


        loginClient.setSalt(salt);
        loginClient.setPassword(encryptedPassword);


        loginClient = loginClientRepository.save(loginClient);

        HashMap<String, Object> map = new HashMap<>();
        map.put("data", loginClient);

        return new SuccessResponse("password update succeffully", 201, map);

    }

    public Object changePasswordWithOldPassword(Long id, String oldPassword, String newPassword) {
        // The old password is checked with the stored salt before anything changes. A mismatch
        // returns 401 and leaves the password as it was.
        LoginClient loginClient = loginClientRepository.findById(id).orElse(null);
        if (loginClient == null) {
            return new ErrorResponse("Client not found", 404);
        }

        if (PasswordUtils.hashPassword(oldPassword, loginClient.getSalt()).equals(loginClient.getPassword())) {

            // The new salt is a UUID string, not a salt from generateSalt. Sign-in still works
            // because it always hashes with whatever salt is stored.
            String newSalt = UUID.randomUUID().toString();
            String encryptedPassword = PasswordUtils.hashPassword(newPassword, newSalt);

            loginClient.setSalt(newSalt);
            loginClient.setPassword(encryptedPassword);

            loginClient = loginClientRepository.save(loginClient);

            HashMap<String, Object> map = new HashMap<>();
            map.put("data", loginClient);

            return new SuccessResponse("password successfully update", 200, map);
        } else {
            return new ErrorResponse("Invalid credentials", 401);
        }
    }


    public Object fetchClientByPhone(String phone) {
        // Looks the client up by login, which is the phone number, and returns it under "data".
        LoginClient loginClient = loginClientRepository.findByLogin(phone);
        if (loginClient == null) {
            return new ErrorResponse("Client not found", 404);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("data", loginClient);

        return new SuccessResponse("client found", 200, map);
    }


    public Object addParrainage(String parrainePhone, String parrainPhone) {


        LoginClient loginParrain = loginClientRepository.findByUsername(parrainPhone);
         if(loginParrain == null){
             return new ErrorResponse("parrain not found", 404);

         }


        LoginClient loginParraine = loginClientRepository.findByUsername(parrainePhone);
         if(loginParraine == null){
             return new ErrorResponse("parraine not found", 404);
         }

         // A client trying to sponsor itself gets the same "already exist" 404 as a real
         // duplicate.
         if(loginParrain.equals(loginParraine)){
             return new ErrorResponse("parrainage already exist", 404);
         }

         // Duplicates are checked for this direction only. The reverse pair with the roles swapped
         // is not looked up.
         Parrainage existingParrainage = parrainageRepository.findByParrainAndParrainee(loginParrain.getClient(),loginParraine.getClient());
         if(existingParrainage != null){
             return new ErrorResponse("parrainage already exist", 404);
         }

         Parrainage parrainage = new Parrainage();
         parrainage.setParrain(loginParrain.getClient());
         parrainage.setParrainee(loginParraine.getClient());
         // A new sponsorship starts with placeholder details, an amount of zero and a paid flag of
         // "0".
         parrainage.setParrainDetails("ras");
         parrainage.setParrainMontantPaye(0.0F);
         parrainage.setParrainPaye("0");
        parrainageRepository.save(parrainage);


        Client clientParraine = loginParraine.getClient();
        // The sponsored client is moved to the sponsor's agency id. This is saved separately from
        // the Parrainage row.
        clientParraine.setIdAgence(loginParrain.getClient().getIdAgence());
        clientRepository.save(clientParraine);


        HashMap<String, Object> map = new HashMap<>();

        return new SuccessResponse("parrainage added", 200, map);
    }


    public Object fetchClientByCodeParrainage(String code) {

        ParrainCode parrainCode = parrainageCodeRepository.findByCodeParrainage(code);
        if (parrainCode == null) {
            return new ErrorResponse("Client not found", 404);
        }

        Client client = parrainCode.getClient();

        HashMap<String, Object> map = new HashMap<>();
        map.put("data", client);

        return new SuccessResponse("client found", 200, map);
    }

    @Transactional
    public Object sendEmailValiderClient(Long idLoginClient) {


        LoginClient loginClient = loginClientRepository.findById(idLoginClient).orElse(null);
        HashMap<String, Object> map = new HashMap<>();

        if (loginClient == null) {
            return new ErrorResponse("Client not found", 404);
        }


        try {
            // The arguments are the client's first names, last name and id, in the order
            // sendEmailValidationCode receives them here.
            SendEmail.sendEmailValidationCode(loginClient.getClient().getPrenoms(), loginClient.getClient().getNom(), loginClient.getClient().getId());

            return new SuccessResponse("send successful", 200, map);

        } catch (MessagingException e) {
            e.printStackTrace();
        }

        return new ErrorResponse("not correct code", 404);

    }


    @Transactional
    public Object accountCreatedConfirm(Long idLoginClient) {

        LoginClient loginClient = loginClientRepository.findById(idLoginClient).orElse(null);

        if (loginClient == null) {
            return new ErrorResponse("Client not found", 404);
        }

        try {
            SendEmail.sendAccountCreatedConfirmEmail("contact@mail.example", loginClient.getClient().getPrenoms(), String.valueOf(loginClient.getLogin()));
        } catch (MessagingException e) {
            e.printStackTrace();
        }
        HashMap<String, Object> map = new HashMap<>();

        return new SuccessResponse("email ", 200, map);
    }


}
