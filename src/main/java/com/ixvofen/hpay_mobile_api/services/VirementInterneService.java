/*
 * Carries out internal transfers between client accounts and pages through their history.
 * saveVirement runs a chain of nested checks: sender and recipient validated, both accounts owned,
 * open and not suspended, amounts positive, balance sufficient, and per-transfer, daily-amount and
 * daily-count limits respected. Any failure returns an ErrorResponse instead of throwing. Only
 * after every check passes does it store the transfer, move both balances, credit the exchange
 * gain, write a journal entry and inbox message, and send push, mail and SMS. getHistorique builds
 * a filtered, sorted page, and mapToDTO enriches each row with client and account lookups.
 */
package com.ixvofen.hpay_mobile_api.services;

import com.ixvofen.hpay_mobile_api.DTO.ClientDTO;
import com.ixvofen.hpay_mobile_api.DTO.CompteDTO;
import com.ixvofen.hpay_mobile_api.DTO.ErrorResponse;
import com.ixvofen.hpay_mobile_api.DTO.SuccessResponse;
import com.ixvofen.hpay_mobile_api.DTO.VirementInterneDTO;
import com.ixvofen.hpay_mobile_api.QuerySpecifications.VirementInterneSpecification;
import com.ixvofen.hpay_mobile_api.entities.Client;
import com.ixvofen.hpay_mobile_api.entities.Compte;
import com.ixvofen.hpay_mobile_api.entities.JournalTransfert;
import com.ixvofen.hpay_mobile_api.entities.LimiteTransfert;
import com.ixvofen.hpay_mobile_api.entities.MessageSujet;
import com.ixvofen.hpay_mobile_api.entities.VirementInterne;
import com.ixvofen.hpay_mobile_api.repositories.ClientRepository;
import com.ixvofen.hpay_mobile_api.repositories.CompteRepository;
import com.ixvofen.hpay_mobile_api.repositories.JournalTransfertRepository;
import com.ixvofen.hpay_mobile_api.repositories.MessageSujetRepository;
import com.ixvofen.hpay_mobile_api.repositories.VirementInterneRepository;
import com.ixvofen.hpay_mobile_api.utils.SMSapi;
import com.ixvofen.hpay_mobile_api.utils.SendEmail;

import jakarta.mail.MessagingException;
import jakarta.transaction.Transactional;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.HashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

@Service
public class VirementInterneService {

    @Autowired
    private ClientService clientService;
    /**
     * Sends the push notification to the recipient when a token is stored.
     */
    @Autowired
    FCMService fcmService;

    @Autowired
    private ClientRepository clientRepository;

    @Autowired
    private CompteRepository compteRepository;

    @Autowired
    private VirementInterneRepository virementInterneRepository;

    @Autowired
    private JournalTransfertRepository journalTransfertRepository;

    /**
     * Supplies the single global limit row, read by id 1 in saveVirement.
     */
    @Autowired
    private LimiteTransfertService limiteService;

    @Autowired
    private MessageSujetRepository messageSujetRepository;
    /**
     * Receives the exchange gain computed for each transfer through ajouterSolde.
     */
    @Autowired
    LoginAdminService loginAdminService;
    /**
     * Converts local midnight of the current day, in the JVM default zone, to a Date. For example,
     * a call at 15:30 returns today at 00:00. It is the lower bound for both daily helpers below.
     */
    public Date getStartOfToday() {
        LocalDate today = LocalDate.now();
        return Date.from(today.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }
    /**
     * Delegates to a repository query summing the sender's transfers since midnight. The sum is in
     * the stored amounts' units, which saveVirement then multiplies by the request's cadRate.
     */
    public BigDecimal getTotalVirementsDuJour(Long idClientFrom) {

        Date startOfDay = getStartOfToday();
        System.out.println("Date from "+startOfDay);
        return virementInterneRepository.getTotalVirementsOfDay(idClientFrom,startOfDay);
    }
    /**
     * Counts the sender's transfers since midnight. saveVirement compares the count with >= so a
     * count already at the limit blocks the next transfer.
     */
    public long getNombreVirementsDuJour(Long idClientFrom) {
        Date startOfDay = getStartOfToday();
        return virementInterneRepository.countVirementsDuJour(idClientFrom, startOfDay);
    }

    /**
     * All repository writes below share one transaction. Every validation failure returns normally
     * before any write, so rejected requests change nothing.
     */
    @Transactional
    public Object saveVirement( VirementInterneDTO virementInterneDTO) {
        VirementInterne virementInterne = new VirementInterne();
        // Produces a 15-digit string from two-digit year through milliseconds, used for both the
        // transfer code and number.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyMMddHHmmssSSS");

        // A missing client becomes null, and the sender must also have valider exactly "1".
        Client clientFrom=clientRepository.findById(virementInterneDTO.getIdClientFrom()).orElse(null);
        if (clientFrom != null && clientFrom.getValider().equals("1")) {
            Client clientTo=clientRepository.findById(virementInterneDTO.getIdClientTo()).orElse(null);
            if(clientTo != null && clientTo.getValider().equals("1")){

                Compte compteFrom=compteRepository.findById(virementInterneDTO.getIdCompteFrom()).orElse(null);
                // The source account must exist, belong to the sender, and have neither cloture
                // nor compteSuspendu set to "1".
                if((compteFrom != null) && compteFrom.getClient().getId().equals(clientFrom.getId()) && (!compteFrom.getCloture().equals("1")) && (!compteFrom.getCompteSuspendu().equals("1"))){

                    Compte compteTo=compteRepository.findById(virementInterneDTO.getIdCompteTo()).orElse(null);
                    // Same rules for the destination account, which must belong to the recipient.
                    if ((compteTo != null) && compteTo.getClient().getId().equals(clientTo.getId()) && (!compteTo.getCloture().equals("1")) && (!compteTo.getCompteSuspendu().equals("1"))) {
                       // montants positifs, et pas de débit au-delà du total vérifié
                       if (virementInterneDTO.getTotal().signum() <= 0 || virementInterneDTO.getMontantCompteFrom().signum() <= 0
                               || virementInterneDTO.getMontantCompteTo().signum() <= 0 || virementInterneDTO.getCadRate().signum() <= 0
                               || virementInterneDTO.getMontantCompteFrom().compareTo(virementInterneDTO.getTotal()) > 0) {
                           return new ErrorResponse("invalid amount", 400);
                       }
                       // The balance is checked against total. Since montantCompteFrom was just
                       // required not to exceed total, a passing balance also covers the later
                       // debit. Example: total 100 and solde 99 gives 401.
                       if(compteFrom.getSolde().compareTo(virementInterneDTO.getTotal()) < 0){
                           return new ErrorResponse("insufficient balance",401);
                       }
                        // verifier les montants limites

                        LimiteTransfert limitetransfertGlobal = limiteService.findById(1).orElse(null);

                        // Without the global limit row no transfer can proceed.
                        if (limitetransfertGlobal == null) {
                            return new ErrorResponse("Limite transfer not found",401);
                        }

                        // converti le montant en CAD
                        BigDecimal montantTotalInCAD=virementInterneDTO.getTotal().multiply(virementInterneDTO.getCadRate());
                        System.out.println("montant en cad "+montantTotalInCAD);
                        System.out.println("montant limite en cad "+limitetransfertGlobal.getMontantMaxParTransfert());

                        // Example: total 200 with cadRate 0.73 gives 146 CAD, rejected if the
                        // per-transfer maximum is 100.
                        if (montantTotalInCAD.compareTo(limitetransfertGlobal.getMontantMaxParTransfert()) > 0) {
                            return new ErrorResponse("montant limite par transfert dépassé",401);
                        }

                        // verifier les montants limites journaliers

                        BigDecimal totalVirementduJour=getTotalVirementsDuJour(virementInterneDTO.getIdClientFrom()).multiply(virementInterneDTO.getCadRate()).add(montantTotalInCAD);

                        System.out.println("total virement journalier en cad "+totalVirementduJour);
                        System.out.println("limite journalier "+limitetransfertGlobal.getMontantMaxJournalier());

                        // The daily figure is today's prior totals times this request's cadRate
                        // plus this transfer in CAD. Example: prior 300 × 0.73 = 219, plus 146 =
                        // 365, rejected against a daily maximum of 300.
                        if (totalVirementduJour.compareTo(limitetransfertGlobal.getMontantMaxJournalier())>0) {
                            return new ErrorResponse("montant limite journalier depassé",401);
                        }

                        // verifier les nombre de virement journalier maximum

                        long nbredevirementDuJour=getNombreVirementsDuJour(virementInterneDTO.getIdClientFrom());
                        System.out.println("nombre de virement journalier "+nbredevirementDuJour);

                        // Example: with a maximum of 5 and five transfers already today, the sixth
                        // is refused.
                        if (nbredevirementDuJour>=limitetransfertGlobal.getNbTransfertsMaxJournalier()) {
                            return new ErrorResponse("nombre de transfert depassé",401);
                        }

                        // Code and number each come from their own now() call, so they can differ
                        // when the clock ticks between the two calls.
                        LocalDateTime now = LocalDateTime.now();
                        virementInterne.setVirementInterneCode(now.format(formatter));
                        now = LocalDateTime.now();
                        virementInterne.setVirementNum(now.format(formatter));
                        virementInterne.setIdClientFrom(virementInterneDTO.getIdClientFrom());
                        virementInterne.setIdClientTo(virementInterneDTO.getIdClientTo());
                        virementInterne.setIdCompteFrom(virementInterneDTO.getIdCompteFrom());
                        virementInterne.setIdCompteTo(virementInterneDTO.getIdCompteTo());
                        // Amounts, fees, rates and currencies are copied as sent in the DTO and
                        // are not recomputed here.
                        virementInterne.setMontant(virementInterneDTO.getMontant());
                        virementInterne.setFrais(virementInterneDTO.getFrais());
                        virementInterne.setFraisMontant(virementInterneDTO.getFraisMontant());
                        virementInterne.setTotal(virementInterneDTO.getTotal());
                        virementInterne.setDateInitiale(new Date());
                        virementInterne.setIdPaysFrom(virementInterneDTO.getIdPaysFrom());
                        virementInterne.setVirementRaison(virementInterneDTO.getVirementRaison());
                        virementInterne.setProgrammer(virementInterneDTO.getProgrammer());
                        virementInterne.setDeviseFrom(virementInterneDTO.getDeviseFrom());
                        virementInterne.setDeviseTo(virementInterneDTO.getDeviseTo());
                        virementInterne.setTauxConversion(virementInterneDTO.getTauxConversion());

                        virementInterne.setMontantTo(virementInterneDTO.getMontantCompteTo());
                        virementInterne.setMontantFrom(virementInterneDTO.getMontantCompteFrom());

                        // Calculer le gain
                        virementInterne.setGainHpay(virementInterneDTO.getMontant().multiply(virementInterneDTO.getRealRate().subtract(virementInterneDTO.getHpayRate())));
                        // Gain is montant × (realRate − hpayRate). For example, 100 × (1.50 −
                        // 1.45) = 5, and with cadRate 0.73 the CAD gain is 3.65.
                        virementInterne.setGainHpayCAD(virementInterneDTO.getMontant().multiply(virementInterneDTO.getRealRate().subtract(virementInterneDTO.getHpayRate())).multiply(virementInterneDTO.getCadRate()));
                        
                        // totalConverti receives the same value as total.
                        virementInterne.setTotalConverti(virementInterneDTO.getTotal());

                        // alimenter le solde de l'application
                         loginAdminService.ajouterSolde(virementInterneDTO.getMontant().multiply(virementInterneDTO.getRealRate().subtract(virementInterneDTO.getHpayRate())));
                        // Reassigned to the saved entity so the response and the notifications
                        // below carry the persisted state.
                        virementInterne =  virementInterneRepository.save(virementInterne);

                        // mettre à jour le solde
                        compteFrom.setSolde(compteFrom.getSolde().subtract(virementInterneDTO.getMontantCompteFrom()));
                        // The sender is debited montantCompteFrom, not total, in the source
                        // account's amount.
                        compteRepository.save(compteFrom);

                        // The recipient is credited montantCompteTo, which can differ from the
                        // debit when the two accounts use different currencies.
                        compteTo.setSolde(compteTo.getSolde().add(virementInterneDTO.getMontantCompteTo()));
                        compteRepository.save(compteTo);

                        JournalTransfert journalTransfert = new JournalTransfert();
                        // The journal entry is tied to the sender and records the client IP and
                        // user agent supplied in the DTO.
                        journalTransfert.setAction("valider_transfert");
                        journalTransfert.setStatut("Ok");
                        journalTransfert.setIdclient(clientFrom.getId());
                        journalTransfert.setDate_action(LocalDateTime.now());


                        journalTransfert.setIp_client(virementInterneDTO.getIp());
                        journalTransfert.setUser_agent(virementInterneDTO.getAgent());

                        journalTransfertRepository.save(journalTransfert);

                        // The push is sent only when the recipient has an FCM token.
                        if (clientTo.getFcmToken() != null)
                        {
                            System.out.println("envois de la notification");
                            fcmService.sendNotification(
                                clientTo.getFcmToken(),
                                "Transfert d'argent reçu",
                                "Vous avez reçu un montant de " + virementInterneDTO.getMontant() + " " + virementInterneDTO.getDeviseFrom() + " transferé par " + clientFrom.getPrenoms() + " " + clientFrom.getNom() + "."
                            );
                        }

                        // ajouter un message
                        MessageSujet messageSujet = new MessageSujet();
                        // Stores an inbox message for the recipient under subject id 2, using the
                        // same text as the push.
                        messageSujet.setIdSujet(2L);
                        messageSujet.setIdClients(clientTo.getId());
                        messageSujet.setSujet("Transfert d'argent reçu");
                        messageSujet.setSujetMessage("Vous avez reçu un montant de " + virementInterneDTO.getMontant() + " " + virementInterneDTO.getDeviseFrom() + " transferé par " + clientFrom.getPrenoms() + " " + clientFrom.getNom() + ".");
                        messageSujet.setSujetDate(LocalDateTime.now());
                        messageSujetRepository.save(messageSujet);

                        // envoyer un mail

                        // Récupérer l'heure actuelle
                        LocalTime currentTime = LocalTime.now();

                        // Créer un formateur pour afficher seulement les heures, minutes et secondes
                        DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss");

                        // Mail is skipped when sender and recipient are the same client, as in a
                        // transfer between one's own accounts. A MessagingException is printed and
                        // swallowed, so a mail failure does not stop the method.
                        if(!clientFrom.getId().equals(clientTo.getId()))
                        {
                            try {
                                SendEmail.sendEmailTransfertToClientFrom(clientFrom.getEmail(), clientTo.getPrenoms(), clientFrom.getPrenoms(), virementInterneDTO.getMontantCompteFrom().toString(), virementInterneDTO.getDeviseFrom(), LocalDate.now(), virementInterne.getVirementInterneCode(),currentTime.format(timeFormatter));
                            } catch (MessagingException e) {
                                e.printStackTrace();
                            }
                        }

                        // Same condition and handling for the recipient's mail, which shows
                        // montantCompteTo in deviseTo.
                        if(!clientFrom.getId().equals(clientTo.getId()))
                        {
                            try {
                                SendEmail.sendEmailTransfertToClientTo(clientTo.getEmail(), clientTo.getPrenoms(), clientFrom.getPrenoms(), virementInterneDTO.getMontantCompteTo().toString(), virementInterneDTO.getDeviseTo(), LocalDate.now(), virementInterne.getVirementInterneCode(), currentTime.format(timeFormatter));
                            } catch (MessagingException e) {
                                e.printStackTrace();
                            }
                        }

                        // envoyer un sms

                        SMSapi sms=new SMSapi();
                        // Each phone number is the country dialing code followed by the stored
                        // number. Both SMS are sent even when sender and recipient are the same
                        // client.
                        sms.alaSMS(clientFrom.getPays().getIndicatif()+clientFrom.getTelephone(),"Hpay: vous avez transferé "+virementInterneDTO.getMontantCompteFrom().toString()+" "+virementInterne.getDeviseFrom()+" à "+clientTo.getPrenoms()+" le "+LocalDate.now().toString()+" à "+currentTime.format(timeFormatter)+". Code:" + virementInterne.getVirementInterneCode());
                        sms.alaSMS(clientTo.getPays().getIndicatif()+clientTo.getTelephone(),"Hpay: vous avez reçu "+virementInterneDTO.getMontantCompteTo().toString()+" "+virementInterne.getDeviseTo()+" de "+clientFrom.getPrenoms()+" le "+LocalDate.now().toString()+" à "+currentTime.format(timeFormatter)+". Code: " + virementInterne.getVirementInterneCode());

                        HashMap<String, Object> map = new HashMap<>();
                        map.put("data", virementInterne);
                        // Returns code 200 with the persisted transfer under the "data" key.
                        return new SuccessResponse("le virement a été effectuer", 200, map);

                    }
                    else{
                        // Reached when the destination account is missing, owned by someone else,
                        // closed or suspended.
                        return new ErrorResponse("compte to not found", 401);
                    }
                }
                else{
                    // Reached when the source account is missing, not the sender's, closed or
                    // suspended.
                    return new ErrorResponse("compte from not found", 401);
                }

            }
            else{
                // Covers both an unknown recipient and one whose valider is not "1".
                return new ErrorResponse("client to not found", 401);
            }

        }
        else{
            // Covers both an unknown sender and one whose valider is not "1".
            return new ErrorResponse("client from not found", 401);
        }

    }

    /**
     * The page index is zero-based, as PageRequest expects. Results are always ordered by
     * dateInitiale.
     */
    public Page<VirementInterneDTO> getHistorique(
            Long idClient,
            Long idCompte,
            LocalDateTime startDate,
            LocalDateTime endDate,
            String sortDirection,
            int page,
            int size
    ) {
        // Configure le tri
        Sort sort = Sort.by("dateInitiale");
        // Only "desc", in any letter case, sorts descending. Any other value, including null,
        // sorts ascending.
        sort = "desc".equalsIgnoreCase(sortDirection)
                ? sort.descending()
                : sort.ascending();

        // Prépare la pagination
        Pageable pageable = PageRequest.of(page, size, sort);

        // Récupère les virements selon les filtres
        Specification<VirementInterne> spec = VirementInterneSpecification.withFilters(idClient, idCompte, startDate, endDate);
        // The specification applies the client, account and date filters, and the pageable applies
        // paging and order in the same query.
        Page<VirementInterne> pageResult = virementInterneRepository.findAll(spec, pageable);


        // Mapping vers DTO avec informations complémentaires
        return pageResult.map(this::mapToDTO);
    }

    /**
     * Copies the transfer's own fields, then runs four lookups per row. A client or account that
     * no longer exists leaves its DTO field unset instead of failing. Only id, names, sex and
     * photo of each client, and id, currency and number of each account, are exposed.
     */
    private VirementInterneDTO mapToDTO(VirementInterne v) {
        VirementInterneDTO dto = new VirementInterneDTO();
        dto.setIdVirementInterne(v.getIdVirementInterne());
        dto.setMontant(v.getMontant());
        dto.setMontantTo(v.getMontantTo());
        dto.setMontantFrom(v.getMontantFrom());
        dto.setFraisMontant(v.getFraisMontant());
        dto.setTotal(v.getTotal());
        dto.setDateInitiale(v.getDateInitiale());
        dto.setVirementNum(v.getVirementNum());
        dto.setVirementRaison(v.getVirementRaison());
        dto.setDeviseFrom(v.getDeviseFrom());
        dto.setDeviseTo(v.getDeviseTo());
        dto.setTauxConversion(v.getTauxConversion());
        dto.setTotalConverti(v.getTotalConverti());
        dto.setGainHpay(v.getGainHpay());
        dto.setGainHpayCAD(v.getGainHpayCAD());
        dto.setProgrammer(v.getProgrammer());
        dto.setFrais(v.getFrais());

        // Client From
        clientRepository.findById(v.getIdClientFrom()).ifPresent(client -> {
            ClientDTO c = new ClientDTO();
            c.setId(client.getId());
            c.setNom(client.getNom());
            c.setPrenoms(client.getPrenoms());
            c.setSexe(client.getSexe());
            c.setPhotoClient(client.getPhotoClient());
            dto.setClientFrom(c);
        });

        // Client To
        clientRepository.findById(v.getIdClientTo()).ifPresent(client -> {
            ClientDTO c = new ClientDTO();
            c.setId(client.getId());
            c.setNom(client.getNom());
            c.setPrenoms(client.getPrenoms());
            c.setSexe(client.getSexe());
            c.setPhotoClient(client.getPhotoClient());
            dto.setClientTo(c);
        });

        // Compte To
        compteRepository.findById(v.getIdCompteTo()).ifPresent(compte -> {
            CompteDTO c = new CompteDTO();
            c.setIdCompte(compte.getIdCompte());
            c.setDevise(compte.getDevise());
            c.setNumCompte(compte.getNumCompte());
            dto.setCompteTo(c);
        });

        // Compte From
        compteRepository.findById(v.getIdCompteFrom()).ifPresent(compte -> {
            CompteDTO c = new CompteDTO();
            c.setIdCompte(compte.getIdCompte());
            c.setDevise(compte.getDevise());
            c.setNumCompte(compte.getNumCompte());
            dto.setCompteFrom(c);
        });

        return dto;
    }



}
