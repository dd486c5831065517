/*
 * Mutable carrier for an account's id, currency and account number.
 */
package com.ixvofen.hpay_mobile_api.DTO;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CompteDTO {
    private Integer idCompte;
    private String devise;
    private String numCompte;
}
