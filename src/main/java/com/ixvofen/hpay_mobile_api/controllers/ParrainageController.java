/*
 * Serves one GET endpoint that lists the referred clients (ParraineeDTO) of the referrer whose id
 * is in the URL path. All lookup work is left to the field-injected ParrainageService.
 */
package com.ixvofen.hpay_mobile_api.controllers;

import com.ixvofen.hpay_mobile_api.DTO.ParraineeDTO;
import com.ixvofen.hpay_mobile_api.services.ParrainageService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/parrainages")
public class ParrainageController {

    @Autowired
    private ParrainageService parrainageService;

    /**
     * idParrain is converted from the path segment to Long, and a non-numeric segment fails before
     * this method runs.
     */
    @GetMapping("/parrain/{idParrain}")
    public List<ParraineeDTO> getParraineesByParrainId(@PathVariable Long idParrain) {
        return parrainageService.getParraineesByParrainId(idParrain);
    }
}
