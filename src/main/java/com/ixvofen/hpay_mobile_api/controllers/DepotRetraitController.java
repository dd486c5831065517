/*
 * Serves two paged GET searches under /api/depot-retrait, one for a client's deposits and one for
 * withdrawals. Each turns its optional date strings into LocalDateTime bounds and hands them to
 * the matching DepotRetraitService method, together with the client, the optional account, the
 * paging values and the sort direction. The service's Page is returned as is.
 */
package com.ixvofen.hpay_mobile_api.controllers;

import com.ixvofen.hpay_mobile_api.DTO.DepotRetraitDTO;
import com.ixvofen.hpay_mobile_api.services.DepotRetraitService;

import java.time.LocalDateTime;

import org.springframework.data.domain.Page;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/depot-retrait")
public class DepotRetraitController {

    private final DepotRetraitService service;

    /**
     * idClient is required; when not given, page defaults to 0, size to 10 and sortDirection to
     * "ASC".
     */
    @GetMapping("/search-depots")
    public Page<DepotRetraitDTO> searchDepots(
            @RequestParam Integer idClient,
            @RequestParam(required = false) Integer idCompte,
            @RequestParam(defaultValue = "ASC") String sortDirection,
            @RequestParam(defaultValue = "0") int page,
            @RequestParam(defaultValue = "10") int size,
            @RequestParam(required = false) String dateStart,
            @RequestParam(required = false) String dateEnd){

        // LocalDateTime.parse accepts only ISO local date-time text with both a date and a time. A
        // date-only or offset value throws DateTimeParseException, which is not caught here. An
        // absent parameter becomes null.
        LocalDateTime start = (dateStart != null) ? LocalDateTime.parse(dateStart) : null;
        LocalDateTime end = (dateEnd != null) ? LocalDateTime.parse(dateEnd) : null;

        return service.searchDepotsService(idClient, idCompte, start, end, page, size, sortDirection);
    }

    @GetMapping("/search-retraits")
    public Page<DepotRetraitDTO> searchRetraits(
            @RequestParam Integer idClient,
            @RequestParam(required = false) Integer idCompte,
            @RequestParam(defaultValue = "ASC") String sortDirection,
            @RequestParam(defaultValue = "0") int page,
            @RequestParam(defaultValue = "10") int size,
            @RequestParam(required = false) String dateStart,
            @RequestParam(required = false) String dateEnd){
        LocalDateTime start = (dateStart != null) ? LocalDateTime.parse(dateStart) : null;
        LocalDateTime end = (dateEnd != null) ? LocalDateTime.parse(dateEnd) : null;
        // The arguments go in the same order as in searchDepots, with the date bounds before page
        // and size.
        return service.searchRetraitsService(idClient, idCompte, start, end, page, size, sortDirection);
    }

    /**
     * The service is injected through this constructor.
     */
    public DepotRetraitController(final DepotRetraitService service) {
        this.service = service;
    }

}
