/*
 * One referred client as ParrainageService returns it: the client's contact fields plus the
 * referral's payout flag, amount and dates. The amount is a primitive float, so it is never null.
 */
package com.ixvofen.hpay_mobile_api.DTO;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ParraineeDTO {
    private Long idClient;
    private String nom;
    private String prenoms;
    private String telephone;
    private String photoClient;
    private String parrainPaye;
    private float parrainMontantPaye;
    private Date parrainDatePaye;
    private Date parrainDateInscrit;
}
