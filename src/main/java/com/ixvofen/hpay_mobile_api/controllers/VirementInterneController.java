/*
 * Records internal transfers and lists their history under /api/virement. Saving maps the
 * service's envelope to a status, while the history route returns the service's page directly with
 * 200.
 */
package com.ixvofen.hpay_mobile_api.controllers;

import com.ixvofen.hpay_mobile_api.DTO.ErrorResponse;
import com.ixvofen.hpay_mobile_api.DTO.SuccessResponse;
import com.ixvofen.hpay_mobile_api.DTO.VirementInterneDTO;
import com.ixvofen.hpay_mobile_api.services.VirementInterneService;

import java.time.LocalDateTime;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/virement")
public class VirementInterneController {

    @Autowired
    private VirementInterneService virementInterneService;

    @PostMapping("/enregistrer")
    public ResponseEntity<Object> saveVirement(@RequestBody VirementInterneDTO virementInterneDTO) {

        // A SuccessResponse is sent with 200 and an ErrorResponse with its own status code; any
        // other result, null included, gets a 400 "Unknown error" body.
        Object response = virementInterneService.saveVirement(virementInterneDTO);

        if (response instanceof SuccessResponse) {
            return ResponseEntity.status(HttpStatus.OK.value()).body(response);
        } else if (response instanceof ErrorResponse errorResponse) {
            return ResponseEntity.status(errorResponse.getStatusCode()).body(errorResponse);
        }

        return ResponseEntity.status(HttpStatus.BAD_REQUEST.value())
                .body(new ErrorResponse("Unknown error", HttpStatus.BAD_REQUEST.value()));
    }

    /**
     * All filters are optional and reach the service as null when absent, and dates are ISO-8601
     * date-times. Sorting defaults to asc here, while the Sochitel transaction list defaults to
     * desc. page is zero-based with 10 rows by default.
     */
    @GetMapping("/historique")
    public ResponseEntity<Page<VirementInterneDTO>> getHistoriqueVirements(
            @RequestParam(required = false) Long idClient,
            @RequestParam(required = false) Long idCompte,
            @RequestParam(required = false) @DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME) LocalDateTime startDate,
            @RequestParam(required = false) @DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME) LocalDateTime endDate,
            @RequestParam(defaultValue = "asc") String sortDirection,
            @RequestParam(defaultValue = "0") int page,
            @RequestParam(defaultValue = "10") int size) {

        // The service takes sortDirection before page and size, which is not the order the request
        // parameters are declared in, so keep the arguments in this sequence when editing.
        Page<VirementInterneDTO> result = virementInterneService.getHistorique(idClient, idCompte, startDate, endDate,
                sortDirection, page, size);
        return ResponseEntity.ok(result);
    }
}
