/*
 * Passes identity-check data from the client to the KYC service. A multipart form with personal
 * fields and ID-document images is saved, and a JSON body changes a client's check status. Both
 * endpoints turn the service's untyped result into an HTTP reply the same way. A SuccessResponse
 * is sent with 200, an ErrorResponse with its own status code, and any other result with a 400
 * "Unknown error" body. The injected services are the controller's only state.
 */
package com.ixvofen.hpay_mobile_api.controllers;

import com.ixvofen.hpay_mobile_api.DTO.ErrorResponse;
import com.ixvofen.hpay_mobile_api.DTO.KycSaveRequest;
import com.ixvofen.hpay_mobile_api.DTO.SuccessResponse;
import com.ixvofen.hpay_mobile_api.services.AuthService;
import com.ixvofen.hpay_mobile_api.services.KycService;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/api/kyc")
public class KycController {

        @Autowired
        private AuthService authService;

        @Autowired
        private KycService kycService;

        /**
         * Every field is a required request parameter except verso. A form missing recto or any
         * listed text field is rejected by Spring before this method runs, while an absent verso
         * is passed on as null.
         */
        @PostMapping("/save")
        public Object saveKyc(
                        @RequestParam("id") Integer id,
                        @RequestParam("nom") String nom,
                        @RequestParam("prenom") String prenom,
                        @RequestParam("genre") String genre,
                        @RequestParam("statut_mat") String statut_mat,
                        @RequestParam("date_naiss") String date_naiss,
                        @RequestParam("lieu_naiss") String lieu_naiss,
                        @RequestParam("nationalite") String nationalite,
                        @RequestParam("address") String address,
                        @RequestParam("pays_id") Integer pays_id,
                        @RequestParam("ville_id") Integer ville_id,
                        @RequestParam("telephone1") String telephone1,
                        @RequestParam("telephone2") String telephone2,
                        @RequestParam("id_type") Integer id_type,
                        @RequestParam("numero_id") String numero_id,
                        @RequestParam("expire_piece") String expire_piece,
                        @RequestParam("recto") MultipartFile recto,
                        @RequestParam(value = "verso", required = false) MultipartFile verso)
                        throws IOException, ParseException {

                // Copies each form field into the request object one to one, except that the form
                // name expire_piece is stored through setDate_exp. Dates stay raw strings here.
                // The checked IOException and ParseException declared on the method can only come
                // from the calls below, since this body reads no files and parses no dates.
                KycSaveRequest request = new KycSaveRequest();
                request.setId(id);
                request.setNom(nom);
                request.setPrenom(prenom);
                request.setGenre(genre);
                request.setStatut_mat(statut_mat);
                request.setDate_naiss(date_naiss);
                request.setNationalite(nationalite);
                request.setPays_id(pays_id);
                request.setVille_id(ville_id);
                request.setAddress(address);
                request.setTelephone1(telephone1);
                request.setTelephone2(telephone2);
                request.setId_type(id_type);
                request.setNumero_id(numero_id);
                request.setRecto(recto);
                request.setVerso(verso);
                request.setLieu_naiss(lieu_naiss);
                request.setDate_exp(expire_piece);

                Object response = kycService.saveKycInfo(request);

                if (response instanceof SuccessResponse) {
                        return ResponseEntity.status(HttpStatus.OK.value()).body(response);
                } else if (response instanceof ErrorResponse errorResponse) {
                        return ResponseEntity.status(errorResponse.getStatusCode()).body(errorResponse);
                }

                // Fallback for a service result of any other type, null included.
                return ResponseEntity.status(HttpStatus.BAD_REQUEST.value())
                                .body(new ErrorResponse("Unknown error", HttpStatus.BAD_REQUEST.value()));
        }

        @PostMapping("/updateStatus")
        public Object updateKycStatus(@RequestBody Map<String, Object> userData) {
                // idClient must arrive as a JSON string of digits, so "42" gives 42L. A JSON
                // number arrives as an Integer and fails the String cast, and a missing key makes
                // Long.valueOf(null) throw NumberFormatException; both happen before the service
                // is called.
                Long idClient = Long.valueOf((String) userData.get("idClient"));
                String status = (String) userData.get("status");
                System.out.println(status);
                System.out.println(idClient);

                // status is passed on unchanged and may be null if the key is absent.
                Object response = kycService.updateKycStatus(idClient, status);

                if (response instanceof SuccessResponse) {
                        return ResponseEntity.status(HttpStatus.OK.value()).body(response);
                } else if (response instanceof ErrorResponse errorResponse) {
                        return ResponseEntity.status(errorResponse.getStatusCode()).body(errorResponse);
                }

                return ResponseEntity.status(HttpStatus.BAD_REQUEST.value())
                                .body(new ErrorResponse("Unknown error", HttpStatus.BAD_REQUEST.value()));
        }

        /**
         * Returns the text after the last dot, lower-cased: "scan.PNG" gives "png" and "a.tar.gz"
         * gives "gz". A name with no dot gives an empty string, and so does a name whose only dot
         * leads, such as ".hidden" where the index is 0.
         */
        private String getFileExtension(File file) {
                String name = file.getName();
                String extension = "";
                int i = name.lastIndexOf('.');
                if (i > 0) {
                        extension = name.substring(i + 1);
                }
                return extension.toLowerCase();
        }

}
