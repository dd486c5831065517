/*
 * Exposes account endpoints under /api/compte. Four POST routes pass a card DTO and two path ids
 * to the card service, and one GET reads an account by id. Each POST route gets an untyped result
 * from the service and maps it to an HTTP reply the same way. A SuccessResponse is sent with 200
 * and an ErrorResponse with its own status code. Any other result, null included, becomes a 400
 * "Unknown error" body. The services are field-injected by Spring, and the controller keeps no
 * other state.
 */
package com.ixvofen.hpay_mobile_api.controllers;

import com.ixvofen.hpay_mobile_api.DTO.CarteClientQrDTO;
import com.ixvofen.hpay_mobile_api.DTO.ErrorResponse;
import com.ixvofen.hpay_mobile_api.DTO.SuccessResponse;
import com.ixvofen.hpay_mobile_api.services.CarteClientQrService;
import com.ixvofen.hpay_mobile_api.services.CompteService;
import com.ixvofen.hpay_mobile_api.services.TypeCompteService;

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
@RequestMapping("/api/compte")
public class CompteController {

    @Autowired
    private CompteService compteService;

    @Autowired
    private TypeCompteService typeCompteService;

    @Autowired
    private CarteClientQrService carteClientQrService;

    /**
     * Attaches the card described in the body to account idCompte for login idLoginClient; the
     * service decides success or failure, and this method only maps its result to a status.
     */
    @PostMapping("/addCarte/{idCompte}/{idLoginClient}")
    public ResponseEntity<Object> ajouterCarte(
            @PathVariable Long idCompte,
            @PathVariable Long idLoginClient,
            @RequestBody CarteClientQrDTO carteClientQrDTO) {

        Object response = carteClientQrService.ajouterCarteAuCompte(idCompte, idLoginClient, carteClientQrDTO);

        if (response instanceof SuccessResponse) {
            return ResponseEntity.status(HttpStatus.OK.value()).body(response);
        } else if (response instanceof ErrorResponse errorResponse) {
            // The pattern variable carries the error's own code to the client, so an ErrorResponse
            // built with 404 is answered with 404 rather than a fixed 400.
            return ResponseEntity.status(errorResponse.getStatusCode()).body(errorResponse);
        }

        // Reached only when the service returns neither envelope type, including null, because
        // instanceof is false for null.
        return ResponseEntity.status(HttpStatus.BAD_REQUEST.value())
                .body(new ErrorResponse("Unknown error", HttpStatus.BAD_REQUEST.value()));
    }

    /**
     * Uses the same envelope mapping as ajouterCarte; the new PIN and any other inputs travel in
     * the body DTO, and their checks are made outside this controller.
     */
    @PostMapping("/modifyPin/{idCompte}/{idLoginClient}")
    public ResponseEntity<Object> modifyPinCarte(
            @PathVariable Long idCompte,
            @PathVariable Long idLoginClient,
            @RequestBody CarteClientQrDTO carteClientQrDTO) {

        Object response = carteClientQrService.modifyPinCompte(idCompte, idLoginClient, carteClientQrDTO);

        if (response instanceof SuccessResponse) {
            return ResponseEntity.status(HttpStatus.OK.value()).body(response);
        } else if (response instanceof ErrorResponse errorResponse) {
            return ResponseEntity.status(errorResponse.getStatusCode()).body(errorResponse);
        }

        return ResponseEntity.status(HttpStatus.BAD_REQUEST.value())
                .body(new ErrorResponse("Unknown error", HttpStatus.BAD_REQUEST.value()));
    }

    /**
     * Unlike the other POST routes, the first path segment here is a card id, not an account id.
     */
    @PostMapping("/deleteCarte/{idcarteClientQr}/{idLoginClient}")
    public ResponseEntity<Object> deleteCarte(
            @PathVariable Long idcarteClientQr,
            @PathVariable Long idLoginClient,
            @RequestBody CarteClientQrDTO carteClientQrDTO) {

        Object response = carteClientQrService.removeCardCompte(idcarteClientQr, idLoginClient, carteClientQrDTO);

        if (response instanceof SuccessResponse) {
            return ResponseEntity.status(HttpStatus.OK.value()).body(response);
        } else if (response instanceof ErrorResponse errorResponse) {
            return ResponseEntity.status(errorResponse.getStatusCode()).body(errorResponse);
        }

        return ResponseEntity.status(HttpStatus.BAD_REQUEST.value())
                .body(new ErrorResponse("Unknown error", HttpStatus.BAD_REQUEST.value()));
    }

    /**
     * Takes the same DTO body and maps the result the same way; what the toggle changes is decided
     * by the service.
     */
    @PostMapping("/toggleActive/{idCompte}/{idLoginClient}")
    public ResponseEntity<Object> toggleActiveCompte(@PathVariable Long idCompte, @PathVariable Long idLoginClient,
            @RequestBody CarteClientQrDTO carteClientQrDTO) {
        Object response = carteClientQrService.toggleActiveCompte(idCompte, idLoginClient, carteClientQrDTO);

        if (response instanceof SuccessResponse) {
            return ResponseEntity.status(HttpStatus.OK.value()).body(response);
        } else if (response instanceof ErrorResponse errorResponse) {
            return ResponseEntity.status(errorResponse.getStatusCode()).body(errorResponse);
        }

        return ResponseEntity.status(HttpStatus.BAD_REQUEST.value())
                .body(new ErrorResponse("Unknown error", HttpStatus.BAD_REQUEST.value()));
    }

    /**
     * findById yields an Optional. A present account is returned as 200 with the entity as body,
     * and an absent one as an empty 404. No envelope types are used on this route.
     */
    @GetMapping("/{id}")
    public ResponseEntity<?> getCompteById(@PathVariable Long id) {
        return compteService.findById(id)
                .map(compte -> ResponseEntity.ok(compte))
                .orElseGet(() -> ResponseEntity.notFound().build());
    }

}
