/*
 * Getter/setter carrier for a client's id, names, sex and photo reference.
 */
package com.ixvofen.hpay_mobile_api.DTO;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ClientDTO {
    private Long id;
    private String nom;
    private String prenoms;
    private String sexe;
    private String photoClient;
}
