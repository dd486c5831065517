/*
 * Exposes one POST endpoint that stores a device push token for a client and turns the service's
 * result into an HTTP response. The service returns an untyped Object, so the controller branches
 * on its runtime type to pick the status and body.
 */
package com.ixvofen.hpay_mobile_api.controllers;

import com.ixvofen.hpay_mobile_api.DTO.ErrorResponse;
import com.ixvofen.hpay_mobile_api.DTO.SuccessResponse;
import com.ixvofen.hpay_mobile_api.services.ClientService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/client")
public class ClientController {

    @Autowired
    private ClientService clientService;

    @PostMapping("/updateFcmToken/{idClient}")
    public ResponseEntity<Object> updateFcmToken(@PathVariable Long idClient, @RequestBody Map<String, String> requestData) {
        // A body without a "token" key yields null, and that null is passed on to the service
        // unchanged.
        Object response = clientService.updateFCMToken(idClient, requestData.get("token"));
        if (response instanceof SuccessResponse) {
            // A success is always sent as HTTP 200, whatever statusCode the SuccessResponse itself
            // carries.
            return ResponseEntity.status(HttpStatus.OK).body(response);
        } else if (response instanceof ErrorResponse errorResponse) {
            // The error's own code becomes the HTTP status, so an ErrorResponse built with 404 is
            // sent as HTTP 404.
            return ResponseEntity.status(errorResponse.getStatusCode()).body(errorResponse);
        }

        // Reached only when the service returns null or an object of some other type.
        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(new ErrorResponse("Unknown error", 400));
    }
}
