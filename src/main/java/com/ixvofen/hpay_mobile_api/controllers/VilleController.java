/*
 * Returns the cities of one country under /api/ville, translating the service's result into an
 * HTTP reply.
 */
package com.ixvofen.hpay_mobile_api.controllers;

import com.ixvofen.hpay_mobile_api.DTO.ErrorResponse;
import com.ixvofen.hpay_mobile_api.DTO.SuccessResponse;
import com.ixvofen.hpay_mobile_api.services.VilleService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/ville")
public class VilleController {

    @Autowired
    private VilleService villeService;

    @GetMapping("/pays/{idPays}")
    public Object getVillesByPays(@PathVariable("idPays") Integer paysId) {

        // The service returns an untyped envelope. A SuccessResponse goes out with 200 and an
        // ErrorResponse with its own status code. Any other value, null included, becomes a 400
        // "Unknown error" body.
        Object response = villeService.getVillesByPaysId(paysId);

        if (response instanceof SuccessResponse) {

            return ResponseEntity.status(HttpStatus.OK.value()).body(response);
        } else if (response instanceof ErrorResponse errorResponse) {
            return ResponseEntity.status(errorResponse.getStatusCode()).body(errorResponse);
        }

        return ResponseEntity.status(HttpStatus.BAD_REQUEST.value())
                .body(new ErrorResponse("Unknown error", HttpStatus.BAD_REQUEST.value()));
    }
}
