/*
 * Offers create, read, update and delete routes for countries under /api/pays, plus a name search
 * and a list without cities. The service arrives through the constructor and is held in a final
 * field. Most routes pick their status here: 201 on create, 204 on delete, and 404 for an empty
 * search or a missing id. Only allwithnocity relies on the service's SuccessResponse or
 * ErrorResponse envelope.
 */
package com.ixvofen.hpay_mobile_api.controllers;

import com.ixvofen.hpay_mobile_api.DTO.ErrorResponse;
import com.ixvofen.hpay_mobile_api.DTO.SuccessResponse;
import com.ixvofen.hpay_mobile_api.entities.Pays;
import com.ixvofen.hpay_mobile_api.services.PayService;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/pays")
public class PayController {

    private final PayService payService;

    @Autowired
    public PayController(PayService payService) {
        this.payService = payService;
    }

    @GetMapping
    public ResponseEntity<List<Pays>> getAllPays() {
        List<Pays> pays = payService.getAllPays();
        return new ResponseEntity<>(pays, HttpStatus.OK);
    }

    @GetMapping("/search")
    public ResponseEntity<List<Pays>> getPaysByName(@RequestParam String pays) {
        List<Pays> paysList = payService.getPayByName(pays);
        // An empty match list is answered with an empty 404 instead of 200 with [], so callers
        // must read 404 as no match.
        if (paysList.isEmpty()) {
            return ResponseEntity.notFound().build();
        }
        return ResponseEntity.ok(paysList);
    }

    @GetMapping("/{id}")
    public ResponseEntity<Pays> getPayById(@PathVariable("id") Integer id) {
        Optional<Pays> pay = payService.getPayById(id);
        // A present country gives 200 with the entity, and an absent one gives an empty 404.
        return pay.map(ResponseEntity::ok).orElseGet(() -> ResponseEntity.notFound().build());
    }

    @PostMapping
    public ResponseEntity<Pays> createPay(@RequestBody Pays pay) {
        Pays createdPay = payService.createPay(pay);
        // The entity returned by the service is echoed back with 201 Created.
        return new ResponseEntity<>(createdPay, HttpStatus.CREATED);
    }

    @PutMapping("/{id}")
    public ResponseEntity<Pays> updatePay(@PathVariable("id") Integer id, @RequestBody Pays payDetails) {
        // Always answers 200 with whatever the service returns; the handling of an unknown id is
        // left to the service.
        Pays updatedPay = payService.updatePay(id, payDetails);
        return new ResponseEntity<>(updatedPay, HttpStatus.OK);
    }

    @DeleteMapping("/{id}")
    public ResponseEntity<Void> deletePay(@PathVariable("id") Integer id) {
        // Replies 204 with no body once deletePay returns; if it throws, no 204 is sent.
        payService.deletePay(id);
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    @GetMapping("/allwithnocity")
    public Object getPaysWithoutVilles() {

        // A SuccessResponse goes out with 200 and an ErrorResponse with its own code; any other
        // result, null included, gets a 400 "Unknown error" body.
        Object response = payService.getAllPaysWithoutVilles();

        if (response instanceof SuccessResponse) {

            return ResponseEntity.status(HttpStatus.OK.value()).body(response);
        } else if (response instanceof ErrorResponse errorResponse) {
            return ResponseEntity.status(errorResponse.getStatusCode()).body(errorResponse);
        }

        return ResponseEntity.status(HttpStatus.BAD_REQUEST.value())
                .body(new ErrorResponse("Unknown error", HttpStatus.BAD_REQUEST.value()));
    }
}
