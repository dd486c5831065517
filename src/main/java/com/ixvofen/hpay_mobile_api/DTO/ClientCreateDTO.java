/*
 * Mutable carrier of client-creation data; the ids and gain are boxed types, so a field that is
 * never set stays null rather than zero.
 */
package com.ixvofen.hpay_mobile_api.DTO;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ClientCreateDTO {
    private String clientCode;
    private String numPiece;
    private Date dateInscrit;
    private Integer idTypePiece;
    private Integer idAgence;
    private Integer idGestionnaire;
    private Integer idCommercial;
    private Float gainCommercial;
    private String valider;
    private String gainPaye;
}
