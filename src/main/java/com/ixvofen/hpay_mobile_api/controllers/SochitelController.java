/*
 * Lists and records Sochitel transactions under /api/sochitel, forwarding every input unchanged to
 * the service. The service comes in through the only constructor, which Spring uses for injection
 * without an annotation.
 */
package com.ixvofen.hpay_mobile_api.controllers;

import com.ixvofen.hpay_mobile_api.DTO.SochitelRequest;
import com.ixvofen.hpay_mobile_api.DTO.SochitelResponseDto;
import com.ixvofen.hpay_mobile_api.entities.Sochitel;
import com.ixvofen.hpay_mobile_api.services.SochitelService;

import jakarta.validation.Valid;

import java.time.LocalDateTime;

import org.springframework.data.domain.Page;
import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/sochitel")
public class SochitelController {

    private final SochitelService sochitelService;

    /**
     * Every filter is optional and passed on as null when absent. Dates must be ISO-8601
     * date-times in the form yyyy-MM-ddTHH:mm:ss. page is zero-based, size defaults to 10 and
     * sortDirection defaults to desc.
     */
    @GetMapping("/transactions")
    public Page<SochitelResponseDto> getTransactions(
            @RequestParam(required = false) Integer idClient,
            @RequestParam(required = false) Integer idCompte,
            @RequestParam(required = false) @DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME) LocalDateTime dateStart,
            @RequestParam(required = false) @DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME) LocalDateTime dateEnd,
            @RequestParam(defaultValue = "0") int page,
            @RequestParam(defaultValue = "10") int size,
            @RequestParam(defaultValue = "desc") String sortDirection) {

        return sochitelService.getTransactions(idClient, idCompte, dateStart, dateEnd, page, size, sortDirection);
    }

    @PostMapping("/insert")
    public ResponseEntity<Sochitel> create(@Valid @RequestBody SochitelRequest request) {
        Sochitel saved = sochitelService.insert(request);
        return ResponseEntity.ok(saved);
    }

    public SochitelController(final SochitelService sochitelService) {
        this.sochitelService = sochitelService;
    }

}
