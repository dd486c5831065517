/*
 * Carrier for a client's identity details; the birth date is kept as text, so nothing here parses
 * or checks it.
 */
package com.ixvofen.hpay_mobile_api.DTO;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class InfoClientDTO {
    private String nom;
    private String prenoms;
    private String sex;
    private String dateNaissance; // yyyy-MM-dd
    private String lieuNaissance;
}
