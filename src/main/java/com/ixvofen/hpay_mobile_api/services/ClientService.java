/*
 * Spring service over ClientRepository for listing, reading, creating, partly updating and
 * deleting clients, for lookups by phone number or email, and for storing an FCM token. Each
 * method is either one repository call or a find, change and save sequence. A missing client is
 * reported differently by each method: an empty Optional, null, a thrown RuntimeException, or an
 * ErrorResponse carrying 404.
 */
package com.ixvofen.hpay_mobile_api.services;

import com.ixvofen.hpay_mobile_api.DTO.ClientCreateDTO;
import com.ixvofen.hpay_mobile_api.DTO.ErrorResponse;
import com.ixvofen.hpay_mobile_api.DTO.SuccessResponse;
import com.ixvofen.hpay_mobile_api.entities.Client;
import com.ixvofen.hpay_mobile_api.repositories.ClientRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ClientService {

    @Autowired
    private ClientRepository clientRepository;

    public List<Client> getAllClients() {
        return clientRepository.findAll();
    }

    public Optional<Client> getClientById(Long id) {
        return clientRepository.findById(id);
    }

    /**
     * Copies only these ten DTO fields onto a new Client, so any other Client field keeps its
     * default until save.
     */
    public Client createClient(ClientCreateDTO clientCreateDTO) {
        Client client = new Client();
        client.setClientCode(clientCreateDTO.getClientCode());
        client.setNumPiece(clientCreateDTO.getNumPiece());
        client.setDateInscrit(clientCreateDTO.getDateInscrit());
        client.setIdTypePiece(clientCreateDTO.getIdTypePiece());
        client.setIdAgence(clientCreateDTO.getIdAgence());
        client.setIdGestionnaire(clientCreateDTO.getIdGestionnaire());
        client.setIdCommercial(clientCreateDTO.getIdCommercial());
        client.setGainCommercial(clientCreateDTO.getGainCommercial());
        client.setValider(clientCreateDTO.getValider());
        client.setGainPaye(clientCreateDTO.getGainPaye());
        return clientRepository.save(client);
    }

    /**
     * Only clientCode and nom are overwritten, and all other stored fields are kept. An unknown id
     * throws before anything is saved.
     */
    public Client updateClient(Long id, Client clientDetails) {
        Client client = clientRepository.findById(id).orElseThrow(() -> new RuntimeException("Client not found"));
        client.setClientCode(clientDetails.getClientCode());
        client.setNom(clientDetails.getNom());
        return clientRepository.save(client);
    }

    public void deleteClient(Long id) {
        clientRepository.deleteById(id);
    }

    public List<Long> getClientIdsByPhoneNumbers(List<String> phoneNumbers) {
        return clientRepository.findClientIdsByPhoneNumbers(phoneNumbers);
    }


    /**
     * Turns the Optional into null when no client has this email, so callers must null-check.
     */
    public Client getClientByEmail(String email) {
        return clientRepository.findByEmail(email).orElse(null);
    }

    /**
     * Returns Object so callers get either an ErrorResponse or a SuccessResponse and must check
     * which one.
     */
    public Object updateFCMToken(Long idClient, String token) {
        Client client = clientRepository.findById(idClient).orElse(null);
        if (client == null) {
            return new ErrorResponse("Client not found", 404);
        }
        client.setFcmToken(token);
        clientRepository.save(client);

        // The saved client goes under the "data" key of the success payload.
        HashMap<String, Object> map = new HashMap<>();
        map.put("data", client);

        return new SuccessResponse("update succesfull", 200, map);
    }
}
