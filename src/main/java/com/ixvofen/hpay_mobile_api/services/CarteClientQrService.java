/*
 * Links a pre-generated card to a customer account, changes its PIN, unlinks it and toggles its
 * active flag. Each public method returns an ErrorResponse or a SuccessResponse instead of
 * throwing. Every method first loads the LoginClient and requires its client's valider value to
 * equal "1". It then resolves the account or linked card and, where needed, the CarteGeneree
 * looked up by card number. Changes are saved through the injected repositories, and each action
 * writes one HistoriqueCartes row with the caller's IP and client id; adding, PIN change and
 * removal then notify the client by SMS and e-mail, toggling does not.
 */
package com.ixvofen.hpay_mobile_api.services;

import com.ixvofen.hpay_mobile_api.DTO.CarteClientQrDTO;
import com.ixvofen.hpay_mobile_api.DTO.ErrorResponse;
import com.ixvofen.hpay_mobile_api.DTO.SuccessResponse;
import com.ixvofen.hpay_mobile_api.entities.CarteClientQr;
import com.ixvofen.hpay_mobile_api.entities.CarteGeneree;
import com.ixvofen.hpay_mobile_api.entities.Compte;
import com.ixvofen.hpay_mobile_api.entities.HistoriqueCartes;
import com.ixvofen.hpay_mobile_api.entities.LoginClient;
import com.ixvofen.hpay_mobile_api.repositories.CarteClientQrRepository;
import com.ixvofen.hpay_mobile_api.repositories.CarteGenereeRepository;
import com.ixvofen.hpay_mobile_api.repositories.CompteRepository;
import com.ixvofen.hpay_mobile_api.repositories.HistoriqueCartesRepository;
import com.ixvofen.hpay_mobile_api.repositories.LoginClientRepository;
import com.ixvofen.hpay_mobile_api.utils.SMSapi;
import com.ixvofen.hpay_mobile_api.utils.SendEmail;

import jakarta.mail.MessagingException;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.HashMap;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CarteClientQrService {

    @Autowired
    private CarteClientQrRepository carteClientQrRepository;
    @Autowired
    private CompteRepository compteRepository;
    @Autowired
    CarteGenereeRepository carteGenereeRepository;
    @Autowired
    private LoginClientRepository loginClientRepository;
    @Autowired
    private HistoriqueCartesRepository historiqueCartesRepository;

    /**
     * Links the generated card named by the DTO's numCarte to account idCompte. The checks run in
     * a fixed order: login exists, client validated, account exists, card exists, not expired, not
     * yet used, PIN matches, account has no card yet. The first failing check decides the error,
     * so a wrong PIN on an expired card returns "Card expired", not the PIN error.
     */
    public Object ajouterCarteAuCompte(Long idCompte, Long idLoginClient, CarteClientQrDTO carteClientQrDTO) {
        // A missing login answers with 401, while missing accounts or cards further down answer
        // with 404.
        LoginClient loginClient = loginClientRepository.findById(idLoginClient).orElse(null);
        if (loginClient == null) {
            return new ErrorResponse("client not found", 401);
        }

        // valider is compared as a string, so any value other than exactly "1" is rejected.
        if (!loginClient.getClient().getValider().equals("1")) {
            return new ErrorResponse("client not validate", 401);
        }

        // Retrieve the Compte object by ID
        Compte compte = compteRepository.findById(idCompte).orElse(null);
        if (compte == null) {
            return new ErrorResponse("Account not found", 404);
        }

        // Retrieve the generated card by its number
        Optional<CarteGeneree> carteOptional = carteGenereeRepository.findByNumCarte(carteClientQrDTO.getNumCarte());
        if (carteOptional.isEmpty()) {
            return new ErrorResponse("Card not found", 404);
        }
        CarteGeneree carte = carteOptional.get();


        // Check card expiration
        Date currentDate = new Date();
        // Date.after is strict, so a card whose dateValidite equals the current instant already
        // counts as expired.
        if (!carte.getDateValidite().after(currentDate)) {
            return new ErrorResponse("Card expired", 404);
        }

        // Check card usage
        if (carte.getUtilisee()) {
            return new ErrorResponse("Card Dejà utilisé", 404);
        }

        // Check PIN
        if (!carte.getPin().equals(carteClientQrDTO.getPin())) {
            return new ErrorResponse("not valid code pin", 404);
        }

        // Check if account already has a linked card
        if (compte.getCarteClientQr() != null) {
            return new ErrorResponse("Card already linked", 404);
        }
        // Create CarteClientQr details
        CarteClientQr carteClientQr = new CarteClientQr();
        carteClientQr.setNumCarte(carteClientQrDTO.getNumCarte());
        carteClientQr.setFrais(carteClientQrDTO.getFrais());
        // Creation and expiry dates come from the generated card, not the DTO, so the linked card
        // expires exactly when the generated one does.
        carteClientQr.setDateCreation(carte.getDateGeneration());
        carteClientQr.setDateExpire(carte.getDateValidite());
        carteClientQr.setPin(carteClientQrDTO.getPin());
        carteClientQr.setTypeCarte(carteClientQrDTO.getTypeCarte());
        carteClientQr.setIdAgence(carteClientQrDTO.getIdAgence());
        carteClientQr.setIdCommercial(carteClientQrDTO.getIdCommercial());
        carteClientQr.setIdGestionnaire(carteClientQrDTO.getIdGestionnaire());
        carteClientQr.setIdClients(carteClientQrDTO.getIdClients());
        // A newly linked card starts active; toggleActiveCompte flips this "1"/"0" value.
        carteClientQr.setActif("1");
        carteClientQr.setCompte(compte);  // Associate with the account

        // Build HistoriqueCartes
        HistoriqueCartes historiqueCartes = new HistoriqueCartes();
        historiqueCartes.setAction("Ajout");
        historiqueCartes.setDetails("Ajout de la carte pour le client.");
        // The IP is whatever the request DTO carries; it is only recorded in the history row.
        historiqueCartes.setIp(carteClientQrDTO.getIp());
        // The history row stores the client's id, not the login id passed in.
        historiqueCartes.setIdclients(loginClient.getClient().getId());
        historiqueCartes.setDateAction(LocalDateTime.now());
        historiqueCartes.setNumCarte(carteClientQr.getNumCarte());



        // Marking the generated card used makes a second attempt with the same number fail at the
        // usage check; removeCardCompte sets it back to false.
        carte.setUtilisee(true);
        // Save changes
        carteGenereeRepository.save(carte);
        // The instance returned by save is the one placed in the response, so it carries the
        // persisted id.
        carteClientQr = carteClientQrRepository.save(carteClientQr);
        historiqueCartesRepository.save(historiqueCartes);


        // send sms to client
        SMSapi sms = new SMSapi();
        // The destination is the country dialling prefix concatenated with the login, so the login
        // serves as the local phone number.
        sms.alaSMS(
                loginClient.getClient().getPays().getIndicatif() + loginClient.getLogin(),
                "Une carte de numéro " + carte.getNumCarte() + " a été ajoutée à votre compte. Si ce n'est pas vous, contactez le support."

        );

        // send email to client

        try{
            // Only MessagingException is caught and printed, so an e-mail failure still returns
            // success; the saves and the SMS above have already happened by then.
            LocalDate today = LocalDate.now();
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            String formattedDate = today.format(dateFormatter);


            // Obtenir l'heure actuelle

            LocalTime currentTime = LocalTime.now();

            // 24-hour time with minutes only, for example 09:07; both values use the server's
            // default time zone.
            DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
            String formattedTime = currentTime.format(timeFormatter);

            SendEmail.sendEmailAddCard(loginClient.getClient().getEmail(), loginClient.getClient().getPrenoms(),
                   carte.getNumCarte(),formattedDate, formattedTime);
        }catch (MessagingException e){
            e.printStackTrace();
        }


        // The saved card is returned under the single key "data".
        HashMap<String, Object> map = new HashMap<>();
        map.put("data", carteClientQr);
        return new SuccessResponse("card succesffully added", 200, map);
    }


    /**
     * Replaces the PIN of the card linked to account idCompte with the DTO's PIN. It writes the
     * PIN both to the generated card and to the linked CarteClientQr, so the check in
     * ajouterCarteAuCompte and the linked record hold the same value.
     */
    public Object modifyPinCompte(Long idCompte, Long idLoginClient, CarteClientQrDTO carteClientQrDTO) {
        LoginClient loginClient = loginClientRepository.findById(idLoginClient).orElse(null);
        if (loginClient == null) {
            return new ErrorResponse("client not found", 401);
        }

        if (!loginClient.getClient().getValider().equals("1")) {
            return new ErrorResponse("client not validate", 401);
        }

        // Retrieve the Compte object by ID
        Compte compte = compteRepository.findById(idCompte).orElse(null);
        if (compte == null) {
            return new ErrorResponse("Account not found", 404);
        }


        // Check if the account has a linked card
        CarteClientQr existingCardClientQr = compte.getCarteClientQr();
        if (existingCardClientQr == null) {
            return new ErrorResponse("Card not exist", 404);
        }

        // Retrieve the generated card by its number
        Optional<CarteGeneree> carteOptional = carteGenereeRepository.findByNumCarte(existingCardClientQr.getNumCarte() );
        if (carteOptional.isEmpty()) {
            return new ErrorResponse("Card not found", 404);
        }
        CarteGeneree carte = carteOptional.get();

        carte.setPin(carteClientQrDTO.getPin());
        // The generated card is saved here; the linked card is saved further down, after its
        // history row is built.
        carteGenereeRepository.save(carte);

        // Update CarteClientQr details
        existingCardClientQr.setPin(carteClientQrDTO.getPin());
        // The linked card stays on the same account; the account itself is not modified.
        existingCardClientQr.setCompte(compte);  // Associate with the account

        // Build HistoriqueCartes
        HistoriqueCartes historiqueCartes = new HistoriqueCartes();
        historiqueCartes.setAction("Changement PIN");
        historiqueCartes.setDetails("Changement du code pin lié à la carte");
        historiqueCartes.setIp(carteClientQrDTO.getIp());
        historiqueCartes.setIdclients(loginClient.getClient().getId());
        historiqueCartes.setDateAction(LocalDateTime.now());
        historiqueCartes.setNumCarte(existingCardClientQr.getNumCarte());






        // Save changes
        existingCardClientQr = carteClientQrRepository.save(existingCardClientQr);
        historiqueCartesRepository.save(historiqueCartes);



        // send sms to client
        SMSapi sms = new SMSapi();
        sms.alaSMS(
                loginClient.getClient().getPays().getIndicatif() + loginClient.getLogin(),
                "Le code PIN de votre carte HPay " + carte.getNumCarte() + " a été modifié avec succès"

        );

        // send email to client

        try{
            LocalDate today = LocalDate.now();
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            String formattedDate = today.format(dateFormatter);


            // Obtenir l'heure actuelle

            LocalTime currentTime = LocalTime.now();

            DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
            String formattedTime = currentTime.format(timeFormatter);

            SendEmail.sendEmailModifyPinCard(loginClient.getClient().getEmail(), loginClient.getClient().getPrenoms(),
                    carte.getNumCarte(),formattedDate, formattedTime);
        }catch (MessagingException e){
            e.printStackTrace();
        }


        HashMap<String, Object> map = new HashMap<>();
        map.put("data", existingCardClientQr);
        return new SuccessResponse("Card succesffully added", 200, map);
    }


    /**
     * Unlinks a card by its own id rather than by account id and frees the generated card for
     * reuse; the DTO only supplies the IP for the history row.
     */
    public Object removeCardCompte(Long idcarteClientQr, Long idLoginClient, CarteClientQrDTO carteClientQrDTO) {
        LoginClient loginClient = loginClientRepository.findById(idLoginClient).orElse(null);
        if (loginClient == null) {
            return new ErrorResponse("client not found", 401);
        }

        if (!loginClient.getClient().getValider().equals("1")) {
            return new ErrorResponse("client not validate", 401);
        }

        // Retrieve the linked card by ID
        CarteClientQr carteClientQr = carteClientQrRepository.findById(idcarteClientQr).orElse(null);
        if (carteClientQr == null) {
            return new ErrorResponse("card not found", 404);
        }

        // Retrieve the generated card by its number
        Optional<CarteGeneree> carteOptional = carteGenereeRepository.findByNumCarte(carteClientQr.getNumCarte());
        if (carteOptional.isEmpty()) {
            return new ErrorResponse("Card not found", 404);
        }
        CarteGeneree carte = carteOptional.get();

        // Clearing utilisee lets the same card number pass the usage check in ajouterCarteAuCompte
        // again.
        carte.setUtilisee(false);


        // Build HistoriqueCartes
        HistoriqueCartes historiqueCartes = new HistoriqueCartes();
        historiqueCartes.setAction("Retrait");
        historiqueCartes.setDetails("Retrait de la carte du compte du client.");
        historiqueCartes.setIp(carteClientQrDTO.getIp());
        historiqueCartes.setIdclients(loginClient.getClient().getId());
        historiqueCartes.setDateAction(LocalDateTime.now());
        // The number is taken from the linked card now, before that record is deleted below.
        historiqueCartes.setNumCarte(carteClientQr.getNumCarte());






        // Save changes
        carteClientQrRepository.deleteById(idcarteClientQr);

        // The linked record is deleted just before this save, so the SMS and e-mail below read the
        // number from the generated card.
        carteGenereeRepository.save(carte);
        historiqueCartesRepository.save(historiqueCartes);



        // send sms to client
        SMSapi sms = new SMSapi();
        sms.alaSMS(
                loginClient.getClient().getPays().getIndicatif() + loginClient.getLogin(),
                "HPay : La carte HPay numéro " +  carte.getNumCarte() + " a été retirée de votre compte. Si ce n'est pas vous, contactez le support."

        );

        // send email to client

        try{
            LocalDate today = LocalDate.now();
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            String formattedDate = today.format(dateFormatter);


            // Obtenir l'heure actuelle

            LocalTime currentTime = LocalTime.now();

            DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
            String formattedTime = currentTime.format(timeFormatter);

            SendEmail.sendEmailRemoveCard(loginClient.getClient().getEmail(), loginClient.getClient().getPrenoms(),
                    carte.getNumCarte(),formattedDate, formattedTime);
        }catch (MessagingException e){
            e.printStackTrace();
        }


        HashMap<String, Object> map = new HashMap<>();
        // data is explicitly null because the linked card no longer exists.
        map.put("data", null);
        return new SuccessResponse("Card succesffully deleted", 200, map);
    }



    /**
     * Flips the linked card's actif value. "1" becomes "0" with a Désactivation history row; any
     * other value, including "0", becomes "1" with an Activation row.
     */
    public Object toggleActiveCompte(Long idCompte, Long idLoginClient, CarteClientQrDTO carteClientQrDTO) {
        LoginClient loginClient = loginClientRepository.findById(idLoginClient).orElse(null);
        if (loginClient == null) {
            return new ErrorResponse("client not found", 401);
        }

        if (!loginClient.getClient().getValider().equals("1")) {
            return new ErrorResponse("client not validate", 401);
        }

        // Retrieve the Compte object by ID
        Compte compte = compteRepository.findById(idCompte).orElse(null);
        if (compte == null) {
            return new ErrorResponse("Account not found", 404);
        }


        // Check if the account has a linked card
        CarteClientQr existingCardClientQr = compte.getCarteClientQr();
        if (existingCardClientQr == null) {
            return new ErrorResponse("Card not exist", 404);
        }

        if (existingCardClientQr.getActif().equals("1")) {

            existingCardClientQr.setActif("0");
            existingCardClientQr.setCompte(compte);  // Associate with the account
            // Save changes
            existingCardClientQr = carteClientQrRepository.save(existingCardClientQr);

            HistoriqueCartes historiqueCartes = new HistoriqueCartes();
            historiqueCartes.setAction("Désactivation");
            historiqueCartes.setDetails("Désactivation  du code Pin");
            historiqueCartes.setIp(carteClientQrDTO.getIp());
            historiqueCartes.setIdclients(loginClient.getClient().getId());
            historiqueCartes.setDateAction(LocalDateTime.now());
            // Each branch saves the card before building its history row, and the row reads the
            // number from the saved instance.
            historiqueCartes.setNumCarte(existingCardClientQr.getNumCarte());

            historiqueCartesRepository.save(historiqueCartes);
        }else {

            existingCardClientQr.setActif("1");
            existingCardClientQr.setCompte(compte);  // Associate with the account
            // Save changes
            existingCardClientQr = carteClientQrRepository.save(existingCardClientQr);

            HistoriqueCartes historiqueCartes = new HistoriqueCartes();
            historiqueCartes.setAction("Activation");
            historiqueCartes.setDetails("Activation du code Pin");
            historiqueCartes.setIp(carteClientQrDTO.getIp());
            historiqueCartes.setIdclients(loginClient.getClient().getId());
            historiqueCartes.setDateAction(LocalDateTime.now());
            historiqueCartes.setNumCarte(existingCardClientQr.getNumCarte());

            historiqueCartesRepository.save(historiqueCartes);
        }


        // Returns the card with its new actif value.
        HashMap<String, Object> map = new HashMap<>();
        map.put("data", existingCardClientQr);
        return new SuccessResponse("Carte Activé/désactivé", 200, map);
    }
}
