/*
 * Plain getter/setter carrier for a card, its fee and PIN, and the agency, staff and client ids it
 * belongs to.
 */
package com.ixvofen.hpay_mobile_api.DTO;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CarteClientQrDTO {
    private String numCarte;
    private float frais;
    private String pin;
    private String typeCarte;
    private int idAgence;
    private int idCommercial;
    private int idGestionnaire;
    private int idClients;
    private String ip;
}
