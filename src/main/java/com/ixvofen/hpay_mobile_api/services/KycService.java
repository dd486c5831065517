/*
 * Records a client's identity check and moves its check status. saveKycInfo loads the login, its
 * country and city, parses two dates, copies the request's identity fields onto the linked Client,
 * stores the ID photos through PhotoService and saves the login with status EN_ATTENTE.
 * updateKycStatus sets a status given by name. A missing login, country or city comes back as an
 * ErrorResponse with code 404 rather than as an exception, and a success as a SuccessResponse
 * holding the saved login under "data".
 */
package com.ixvofen.hpay_mobile_api.services;

import com.ixvofen.hpay_mobile_api.DTO.ErrorResponse;
import com.ixvofen.hpay_mobile_api.DTO.KycSaveRequest;
import com.ixvofen.hpay_mobile_api.DTO.SuccessResponse;
import com.ixvofen.hpay_mobile_api.Enum.KycStatus;
import com.ixvofen.hpay_mobile_api.entities.Client;
import com.ixvofen.hpay_mobile_api.entities.LoginClient;
import com.ixvofen.hpay_mobile_api.entities.Pays;
import com.ixvofen.hpay_mobile_api.entities.Ville;
import com.ixvofen.hpay_mobile_api.repositories.LoginClientRepository;
import com.ixvofen.hpay_mobile_api.repositories.PayRepository;
import com.ixvofen.hpay_mobile_api.repositories.VilleRepository;

import jakarta.transaction.Transactional;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class KycService {

    @Autowired
    private LoginClientRepository loginClientRepository;

    @Autowired
    private PayRepository payRepository;

    @Autowired
    private VilleRepository villeRepository;

    @Autowired
    private PhotoService photoService;

    @Transactional
    public Object saveKycInfo(KycSaveRequest request) throws IOException, ParseException {
        // The request id is converted to a Long and names the login row, not the Client row.
        LoginClient loginClient = loginClientRepository.findById(Long.valueOf(request.getId())).orElse(null);
        if (loginClient == null) {
            return new ErrorResponse("Client not found", 404);
        }
        Pays pays = payRepository.findById(request.getPays_id()).orElse(null);
        Ville ville = villeRepository.findById(request.getVille_id()).orElse(null);
        // Both must exist; a single 404 answer covers either one missing.
        if (pays == null || ville == null) {
            return new ErrorResponse("Pays or ville not found", 404);
        }

        // Dates are parsed before any photo is written, so a date not in yyyy-MM-dd form, such as
        // "17/05/1990", ends the call with a ParseException before a file is stored.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date dateNaissance = dateFormat.parse(request.getDate_naiss());
        Date expirePiece = dateFormat.parse(request.getDate_exp());
        // The Client is reached through the loaded login and edited in place; there is no separate
        // Client lookup.
        Client client = loginClient.getClient();
        client.setNom(request.getNom());
        client.setPrenoms(request.getPrenom());
        client.setSexe(request.getGenre());
        client.setDateNaissance(dateNaissance);
        client.setLieuNaissane(request.getLieu_naiss());
        client.setNationalite(request.getNationalite());
        client.setAdresse(request.getAddress());
        client.setPays(pays);
        client.setVille(ville);
        client.setTelephone(request.getTelephone1());
        client.setTelephone2(request.getTelephone2());
        client.setIdTypePiece(request.getId_type());
        client.setNumPiece(request.getNumero_id());
        client.setExpirePiece(expirePiece);
        // The front photo is uploaded with no null check; the back photo only when the request
        // carries one, otherwise the stored back photo is left as it was.
        client.setPhotoPieceRecto(photoService.uploadClientPhoto(request.getRecto()));
        if (request.getVerso() != null) {
            client.setPhotoPieceVerso(photoService.uploadClientPhoto(request.getVerso()));
        }

        // Each call puts the status back to EN_ATTENTE, whatever it was before.
        loginClient.setKycStatus(String.valueOf(KycStatus.EN_ATTENTE));
        loginClient = loginClientRepository.save(loginClient);

        HashMap<String, Object> map = new HashMap<>();
        map.put("data", loginClient);
        return new SuccessResponse("kyc saved", 200, map);
    }

    @Transactional
    public Object updateKycStatus(Long idClient, String status) {
        LoginClient loginClient = loginClientRepository.findById(idClient).orElse(null);
        if (loginClient == null) {
            return new ErrorResponse("Client not found", 404);
        }
        // KycStatus.valueOf matches the exact constant name, so "EN_ATTENTE" is accepted while
        // "en_attente" or an unknown name throws IllegalArgumentException before anything is
        // saved; a null status throws as well.
        loginClient.setKycStatus(String.valueOf(KycStatus.valueOf(status)));
        loginClient = loginClientRepository.save(loginClient);

        HashMap<String, Object> map = new HashMap<>();
        map.put("data", loginClient);
        return new SuccessResponse("kyc status updated", 200, map);
    }
}
