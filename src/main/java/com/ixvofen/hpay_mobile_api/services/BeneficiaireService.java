/*
 * Manages a client's beneficiaries, stored as Beneficiaire rows that link an owner Client to
 * another Client with the date they were added. Most methods first resolve a LoginClient to reach
 * its Client, then read or change links in BeneficiaireRepository. They then rebuild a list of
 * maps with id, telephone, nom, prenoms, sexe, compte and photo, wrapped in a SuccessResponse
 * under "data". Failures are returned as an ErrorResponse value rather than thrown, so callers get
 * Object and must check its type. getContactsClient turns phone numbers into client ids through
 * ClientService and returns the clients the owner has not yet linked.
 */
package com.ixvofen.hpay_mobile_api.services;

import com.ixvofen.hpay_mobile_api.DTO.ErrorResponse;
import com.ixvofen.hpay_mobile_api.DTO.SuccessResponse;
import com.ixvofen.hpay_mobile_api.entities.Beneficiaire;
import com.ixvofen.hpay_mobile_api.entities.Client;
import com.ixvofen.hpay_mobile_api.entities.LoginClient;
import com.ixvofen.hpay_mobile_api.repositories.BeneficiaireRepository;
import com.ixvofen.hpay_mobile_api.repositories.ClientRepository;
import com.ixvofen.hpay_mobile_api.repositories.LoginClientRepository;

import jakarta.transaction.Transactional;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BeneficiaireService {

    @Autowired
    private LoginClientRepository loginClientRepository;
    @Autowired
    private ClientRepository clientRepository;
    @Autowired
    private BeneficiaireRepository beneficiaireRepository;
    @Autowired
    private ClientService clientService;


    @Transactional
    public Object addBenef(Long idClient, Long idBeneficiaire) {
        // Both ids are LoginClient ids, not Client ids. The link is made between the Client
        // records they point to, and both lookups run before either null check.
        LoginClient loginClient = loginClientRepository.findById(idClient).orElse(null);
        LoginClient loginBeneficiaire = loginClientRepository.findById(idBeneficiaire).orElse(null);
        Date currentDate = new Date();

        if (loginClient == null) {
            return new ErrorResponse("Client not found",404);
        }

        if (loginBeneficiaire == null) {
            return new ErrorResponse("Beneficiaire not found",404);
        }

        //trouver si ca existe dans la base
        Beneficiaire existingBeneficiaire = beneficiaireRepository.findByClientIdAndBeneficiaireId(loginClient.getClient().getId(), loginBeneficiaire.getClient().getId()).orElse(null);
        // The check is keyed on the owner and beneficiary Client ids, so a pair is stored once per
        // direction; a link from A to B does not block a link from B to A.
        if (existingBeneficiaire != null) {
            System.out.println("trouver");
            return new ErrorResponse("Already added",404);
        }

        Beneficiaire beneficiaire = new Beneficiaire();
        beneficiaire.setClient(loginClient.getClient());
        beneficiaire.setBeneficiaire(loginBeneficiaire.getClient());
        beneficiaire.setDateAjout(currentDate);

        //save beneficiaire dans la base
        beneficiaireRepository.save(beneficiaire);

        //recuperer tout les personnes Appartient le client
        List<Beneficiaire> beneficiaires = beneficiaireRepository.findByClientId(loginClient.getClient().getId());

        //retourner le resultat
        List<HashMap> list = new ArrayList<>();
        // The list is read after the save, so the response holds every existing link plus the new
        // one; an owner who had 2 beneficiaries gets 3 entries back.
        for (Beneficiaire benef : beneficiaires) {
            HashMap<String, Object> map1 = new HashMap<>();
            map1.put("id", benef.getBeneficiaire().getId());
            map1.put("telephone", benef.getBeneficiaire().getTelephone());
            map1.put("nom", benef.getBeneficiaire().getNom());
            map1.put("prenoms", benef.getBeneficiaire().getPrenoms());
            map1.put("sexe", benef.getBeneficiaire().getSexe());
            // Whatever getComptes returns is put in the map as is and serialized with it.
            map1.put("compte", benef.getBeneficiaire().getComptes());
            map1.put("photo", benef.getBeneficiaire().getPhotoClient());

            list.add(map1);
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("data", list);
        return new SuccessResponse("beneficiary successfully added",200,map);
    }

    /**
     * Read-only counterpart of addBenef, with the same lookup and map format. An owner with no
     * links gets an empty "data" list rather than an error.
     */
    public Object  getBeneficiaires(Long idClient) {
        LoginClient loginClient = loginClientRepository.findById(idClient).orElse(null);

        if (loginClient == null) {
            return new ErrorResponse("Client not found",404);
        }

        //recuperer tout les personnes Appartient le client
        List<Beneficiaire> beneficiaires = beneficiaireRepository.findByClientId(loginClient.getClient().getId());

        //retourner le resultat
        List<HashMap> list = new ArrayList<>();
        for (Beneficiaire benef : beneficiaires) {
            HashMap<String, Object> map1 = new HashMap<>();
            map1.put("id", benef.getBeneficiaire().getId());
            map1.put("telephone", benef.getBeneficiaire().getTelephone());
            map1.put("nom", benef.getBeneficiaire().getNom());
            map1.put("prenoms", benef.getBeneficiaire().getPrenoms());
            map1.put("sexe", benef.getBeneficiaire().getSexe());
            map1.put("compte", benef.getBeneficiaire().getComptes());
            map1.put("photo", benef.getBeneficiaire().getPhotoClient());
            list.add(map1);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("data", list);
        return new SuccessResponse("beneficiary successfully added",200,map);
    }

    /**
     * Unlike the other methods, both arguments are used directly as Client ids, with no
     * LoginClient lookup.
     */
    @Transactional
    public Object removeBeneficiaire(Long clientId, Long beneficiaireId) {

        // Find and remove the beneficiary from the beneficiaireRepository
        Beneficiaire existingBeneficiaire = beneficiaireRepository.findByClientIdAndBeneficiaireId(clientId, beneficiaireId).orElse(null);

        if (existingBeneficiaire == null) {
            System.out.println("trouver");
            return new ErrorResponse("not Found",404);
        }

        // The delete runs before the re-read, so the returned list no longer contains the removed
        // link.
        beneficiaireRepository.delete(existingBeneficiaire);
        //recuperer tout les personnes Appartient le client
        List<Beneficiaire> beneficiaires = beneficiaireRepository.findByClientId(clientId);

        //retourner le resultat
        List<HashMap> list = new ArrayList<>();
        for (Beneficiaire benef : beneficiaires) {
            HashMap<String, Object> map1 = new HashMap<>();
            map1.put("id", benef.getBeneficiaire().getId());
            map1.put("telephone", benef.getBeneficiaire().getTelephone());
            map1.put("nom", benef.getBeneficiaire().getNom());
            map1.put("prenoms", benef.getBeneficiaire().getPrenoms());
            map1.put("sexe", benef.getBeneficiaire().getSexe());
            map1.put("compte", benef.getBeneficiaire().getComptes());
            map1.put("photo", benef.getBeneficiaire().getPhotoClient());

            list.add(map1);
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("data", list);
        return new SuccessResponse("beneficiary successfully added",200,map);
    }


    /**
     * The phone list comes in, and the method returns existing clients reachable by those phones
     * who are not yet this owner's beneficiaries.
     */
    @Transactional
    public Object getContactsClient(Long clientId, List<String> phones) {

        //recuperer le client via son id
        LoginClient loginClient = loginClientRepository.findById(clientId).orElse(null);
        if (loginClient == null) {
            return new ErrorResponse("Client not found", 404);
        }

        //Trouverr liste des ID dans la table beneficiaire appartient le client
        List<Beneficiaire> beneficiaires = beneficiaireRepository.findBeneficiariesByClientId(loginClient.getClient().getId());
        // These are the Client ids of current beneficiaries, used to exclude contacts.
        // List.contains is a linear scan, so filtering costs about contacts times beneficiaries
        // comparisons.
        List<Long> dbBenefIdList = new ArrayList<>();
        for (Beneficiaire benef : beneficiaires) {
            dbBenefIdList.add(benef.getBeneficiaire().getId());
        }

        //recuperer la liste des Id via la liste des phone
        List<Long> benefIdList = clientService.getClientIdsByPhoneNumbers(phones);

        // Filtrer les contacts qui ne sont pas encore des bénéficiaires
        List<Client> benefList = benefIdList.stream()
                .filter(clientIdInList -> !dbBenefIdList.contains(clientIdInList))
                .map(clientIdInList -> clientRepository.findById(clientIdInList).orElse(null))
                .filter(client -> client != null)
                .collect(Collectors.toList());


        List<HashMap> list = new ArrayList<>();
        // Each remaining id was looked up with its own findById, and ids with no Client were
        // dropped. For example, phones resolving to ids [5, 7, 9] with current beneficiaries [7]
        // yield clients 5 and 9, if both exist.
        for (Client client : benefList) {
            HashMap<String, Object> map1 = new HashMap<>();
            map1.put("id", client.getId());
            map1.put("telephone", client.getTelephone());
            map1.put("nom", client.getNom());
            map1.put("prenoms", client.getPrenoms());
            map1.put("sexe", client.getSexe());
            map1.put("compte", client.getComptes());
            map1.put("photo", client.getPhotoClient());

            list.add(map1);
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("data", list);
        return new SuccessResponse("Additional client to add",200,map);

    }

    /**
     * The list holds Client ids, not LoginClient ids, and each Integer is widened to Long for the
     * queries.
     */
    @Transactional
    public Object addBeneficiairesToClient(Long loginClientId, List<Integer> beneficiaireIds) {



        LoginClient loginClient = loginClientRepository.findById(loginClientId).orElse(null);
        if (loginClient == null) {
            return new ErrorResponse("Client not found", 404);
        }

        for (Integer beneficiaireId : beneficiaireIds) {
            // Each id costs two queries: one to load the target Client and one to look for an
            // existing link from this owner.
            Client beneficiaireClient = clientRepository.findById(Long.valueOf(beneficiaireId)).orElse(null);

            Beneficiaire existingBeneficiaire = beneficiaireRepository.findByClientIdAndBeneficiaireId(loginClient.getClient().getId(), Long.valueOf(beneficiaireId))
                    .orElse(null);

            // Ids with no Client and ids already linked are skipped silently. The call still
            // returns 200 even if nothing was added, and a partly valid list adds only the valid,
            // unlinked ids.
            if (existingBeneficiaire == null && beneficiaireClient != null) {
                Beneficiaire beneficiaire = new Beneficiaire();
                beneficiaire.setClient(loginClient.getClient());
                beneficiaire.setBeneficiaire(beneficiaireClient);
                beneficiaire.setDateAjout(new Date());
                beneficiaireRepository.save(beneficiaire);
                System.out.println("added " + beneficiaireIds);
            }
        }

        // Read after the loop, so the response shows all links the owner now has, both old and
        // newly added.
        List<Beneficiaire> beneficiaires = beneficiaireRepository.findByClientId(loginClient.getClient().getId());

        List<HashMap> list = new ArrayList<>();
        for (Beneficiaire benef : beneficiaires) {
            HashMap<String, Object> map1 = new HashMap<>();
            map1.put("id", benef.getBeneficiaire().getId());
            map1.put("telephone", benef.getBeneficiaire().getTelephone());
            map1.put("nom", benef.getBeneficiaire().getNom());
            map1.put("prenoms", benef.getBeneficiaire().getPrenoms());
            map1.put("sexe", benef.getBeneficiaire().getSexe());
            map1.put("compte", benef.getBeneficiaire().getComptes());
            map1.put("photo", benef.getBeneficiaire().getPhotoClient());

            list.add(map1);
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("data", list);
        return new SuccessResponse("beneficiary successfully added",200,map);
    }

}
