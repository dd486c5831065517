/*
 * Exposes /api/benef endpoints that add, list and remove beneficiaries of a client, pass a list of
 * numbers to getContactsClient, and add several beneficiaries at once. Request bodies are read as
 * untyped maps, so each handler extracts and casts its own keys before calling
 * BeneficiaireService. Results use the same mapping as the auth endpoints: a SuccessResponse gives
 * 200, an ErrorResponse gives its own status, and anything else gives a 400 "Unknown error" body.
 */
package com.ixvofen.hpay_mobile_api.controllers;

import com.ixvofen.hpay_mobile_api.DTO.ErrorResponse;
import com.ixvofen.hpay_mobile_api.DTO.SuccessResponse;
import com.ixvofen.hpay_mobile_api.services.BeneficiaireService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/benef")
public class BeneficiaireController {
@Autowired
    private BeneficiaireService beneficiaireService;


    @PostMapping("/add")
    public ResponseEntity<Object> addBenef(@RequestBody Map<String, Object> requestData) {
        // The cast assumes Jackson decoded the JSON number as Integer, which holds for whole
        // numbers in int range such as 42. A larger number arrives as Long and a quoted "42" as
        // String, and both throw ClassCastException. A missing key throws NullPointerException
        // when longValue is called on null.
        Long idClient = ((Integer) requestData.get("idclient")).longValue();
        Long idBeneficiaire = ((Integer) requestData.get("idbenef")).longValue();

        Object response = beneficiaireService.addBenef(idClient, idBeneficiaire);
        if (response instanceof SuccessResponse) {
            return ResponseEntity.status(HttpStatus.OK).body(response);
        } else if (response instanceof ErrorResponse errorResponse) {
            return ResponseEntity.status(errorResponse.getStatusCode()).body(errorResponse);
        }

        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(new ErrorResponse("Unknown error", 400));
    }
    @GetMapping("/list/{idclient}")
    public Object getBeneficiaireByClientId(@PathVariable Long idclient) {
        // The client id comes from the path and no body is read.
        Object response = beneficiaireService.getBeneficiaires(idclient);
        if (response instanceof SuccessResponse) {
            return ResponseEntity.status(HttpStatus.OK).body(response);
        } else if (response instanceof ErrorResponse errorResponse) {
            return ResponseEntity.status(errorResponse.getStatusCode()).body(errorResponse);
        }

        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(new ErrorResponse("Unknown error", 400));

    }

    @PostMapping("/remove")
    public ResponseEntity<Object> removeBenef(@RequestBody Map<String, Object> requestData) {
        // Unlike addBenef, this converts through String.valueOf and Long.valueOf, so both 42 and
        // "42" work, as do values beyond int range. A missing key becomes the text null and throws
        // NumberFormatException.
        Long idClient = Long.valueOf(String.valueOf(requestData.get("idclient")));
        Long idBeneficiaire = Long.valueOf(String.valueOf(requestData.get("idbenef")));

        Object response = beneficiaireService.removeBeneficiaire(idClient, idBeneficiaire);
        if (response instanceof SuccessResponse) {
            return ResponseEntity.status(HttpStatus.OK).body(response);
        } else if (response instanceof ErrorResponse errorResponse) {
            return ResponseEntity.status(errorResponse.getStatusCode()).body(errorResponse);
        }

        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(new ErrorResponse("Unknown error", 400));
    }

    @PostMapping("/incontact/list")
    public ResponseEntity<Object> getNoInBeneficiaire(@RequestBody Map<String, Object> requestData) {
        Long idClient = ((Integer) requestData.get("idclient")).longValue();
        // The list is copied into a new ArrayList, and a missing list key makes that constructor
        // throw NullPointerException. The cast is unchecked, so non-string elements are not caught
        // here; they fail only where an element is used as a String.
        List<String> listNumeros = new ArrayList<>((Collection<? extends String>) requestData.get("list"));

        Object response = beneficiaireService.getContactsClient(idClient, listNumeros);
        if (response instanceof SuccessResponse) {
            return ResponseEntity.status(HttpStatus.OK).body(response);
        } else if (response instanceof ErrorResponse errorResponse) {
            return ResponseEntity.status(errorResponse.getStatusCode()).body(errorResponse);
        }

        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(new ErrorResponse("Unknown error", 400));
    }

    @PostMapping("/incontact/list/add/{loginClientId}")
    public ResponseEntity<Object> addBeneficiaires(
            @PathVariable Long loginClientId,
            @RequestBody Map<String, Object> requestData) {

        // This is the same unchecked copy for beneficiaireIds, with the login client id taken from
        // the path rather than the body. A JSON number outside int range would arrive as Long
        // inside this List of Integer.
        List<Integer> listIds = new ArrayList<>((Collection<? extends Integer>) requestData.get("beneficiaireIds"));
        Object response = beneficiaireService.addBeneficiairesToClient(loginClientId, listIds);

        if (response instanceof SuccessResponse) {
            return ResponseEntity.status(HttpStatus.OK).body(response);
        } else if (response instanceof ErrorResponse errorResponse) {
            return ResponseEntity.status(errorResponse.getStatusCode()).body(errorResponse);
        }

        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(new ErrorResponse("Unknown error", 400));
    }


}
