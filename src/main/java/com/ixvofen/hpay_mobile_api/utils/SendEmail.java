/*
 * Every public method fills in a fixed subject and an HTML fragment and passes them to send. send
 * opens a new mail session from the static settings and sends the message at once. The settings
 * are written by setter injection when the Spring bean is created; a call made before that fails,
 * because Properties.put rejects a null host or port with NullPointerException. MessagingException
 * from building or sending goes straight to the caller.
 */
package com.ixvofen.hpay_mobile_api.utils;

import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

import java.time.LocalDate;
import java.util.Properties;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

// Envoi des e-mails HPay par SMTP (réglages mail.*). Les méthodes sont statiques :
// le bean Spring ne sert qu'à lire les réglages.
@Component
public class SendEmail {

    /**
     * Static fields are shared by every instance and by the static methods; the last value
     * injected is the one used.
     */
    private static String smtpHost;
    private static String smtpPort;
    private static String from;
    private static String contact;

    @Value("${mail.smtp.host}")
    public void setSmtpHost(String host) {
        smtpHost = host;
    }

    @Value("${mail.smtp.port}")
    public void setSmtpPort(String port) {
        smtpPort = port;
    }

    @Value("${mail.from}")
    public void setFrom(String address) {
        from = address;
    }

    @Value("${mail.contact}")
    public void setContact(String address) {
        contact = address;
    }

    private static void send(String to, String subject, String html) throws MessagingException {
        Properties props = new Properties();
        // Only host and port are set, with no login or TLS properties, so the server must accept
        // mail without authentication on that port.
        props.put("mail.smtp.host", smtpHost);
        props.put("mail.smtp.port", smtpPort);
        // A new Session is created for each message rather than reusing the default session.
        MimeMessage message = new MimeMessage(Session.getInstance(props));
        message.setFrom(new InternetAddress(from));
        // The String overload parses the value as an address list, so a comma-separated value
        // sends to several recipients.
        message.setRecipients(Message.RecipientType.TO, to);
        message.setSubject(subject, "UTF-8");
        // Every body gets the same html and body shell, with the signature paragraph after the
        // fragment; the values in the fragment are concatenated unchanged.
        message.setContent("<html><body>" + html + "<p>L'équipe HPay</p></body></html>", "text/html; charset=UTF-8");
        // Sends synchronously: the caller waits for the SMTP exchange and gets an exception if the
        // server refuses.
        Transport.send(message);
    }

    /**
     * Sends the code to the client's own address.
     */
    public static void sendEmailValidationCode(String email, String code, String prenoms) throws MessagingException {
        send(email, "HPay : code de validation de votre e-mail",
                "<p>Bonjour " + prenoms + ",</p><p>Votre code de validation est <b>" + code + "</b>. Ne le partagez pas.</p>");
    }

    // Demande de validation d'un client, adressée au service HPay
    public static void sendEmailValidationCode(String prenoms, String nom, Long idClient) throws MessagingException {
        // This overload goes to the configured contact address, not to the client. A call whose
        // third argument is a Long picks it; a call with a String third argument picks the other
        // one.
        send(contact, "HPay : demande de validation du client " + idClient,
                "<p>Le client " + prenoms + " " + nom + " (id " + idClient + ") demande la validation de son compte.</p>");
    }

    public static void sendAccountCreatedConfirmEmail(String email, String prenoms, String login) throws MessagingException {
        send(email, "HPay : votre compte est créé",
                "<p>Bonjour " + prenoms + ",</p><p>Votre compte HPay est créé. Votre identifiant : <b>" + login + "</b>.</p>");
    }

    /**
     * Both transfer mails take the amount as a preformatted string. The LocalDate prints through
     * toString as yyyy-MM-dd, and the time prints exactly as passed.
     */
    public static void sendEmailTransfertToClientFrom(String email, String prenomsTo, String prenomsFrom, String montant,
            String devise, LocalDate date, String code, String heure) throws MessagingException {
        send(email, "HPay : transfert envoyé",
                "<p>Bonjour " + prenomsFrom + ",</p><p>Vous avez transféré " + montant + " " + devise + " à " + prenomsTo
                        + " le " + date + " à " + heure + ".</p><p>Code du transfert : <b>" + code + "</b></p>");
    }

    /**
     * Takes the same arguments as the sender's mail but greets prenomsTo and names prenomsFrom as
     * the sender; both mails show the same transfer code.
     */
    public static void sendEmailTransfertToClientTo(String email, String prenomsTo, String prenomsFrom, String montant,
            String devise, LocalDate date, String code, String heure) throws MessagingException {
        send(email, "HPay : transfert reçu",
                "<p>Bonjour " + prenomsTo + ",</p><p>Vous avez reçu " + montant + " " + devise + " de " + prenomsFrom
                        + " le " + date + " à " + heure + ".</p><p>Code du transfert : <b>" + code + "</b></p>");
    }

    /**
     * The card mails take the date as a preformatted string, unlike the transfer mails, and print
     * the card number in full as passed.
     */
    public static void sendEmailAddCard(String email, String prenoms, String numCarte, String date, String heure) throws MessagingException {
        send(email, "HPay : carte ajoutée", "<p>Bonjour " + prenoms + ",</p><p>La carte " + numCarte
                + " a été ajoutée à votre compte le " + date + " à " + heure + ". Si ce n'est pas vous, contactez le support.</p>");
    }

    /**
     * Same layout as the card-added mail, reporting a PIN change instead.
     */
    public static void sendEmailModifyPinCard(String email, String prenoms, String numCarte, String date, String heure) throws MessagingException {
        send(email, "HPay : code PIN modifié", "<p>Bonjour " + prenoms + ",</p><p>Le code PIN de la carte " + numCarte
                + " a été modifié le " + date + " à " + heure + ". Si ce n'est pas vous, contactez le support.</p>");
    }

    /**
     * Same layout as the other card mails, reporting that the card was removed.
     */
    public static void sendEmailRemoveCard(String email, String prenoms, String numCarte, String date, String heure) throws MessagingException {
        send(email, "HPay : carte retirée", "<p>Bonjour " + prenoms + ",</p><p>La carte " + numCarte
                + " a été retirée de votre compte le " + date + " à " + heure + ". Si ce n'est pas vous, contactez le support.</p>");
    }
}
