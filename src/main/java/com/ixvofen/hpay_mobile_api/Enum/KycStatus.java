/*
 * Lists the four KYC review states, each declared with a numeric string.
 */
package com.ixvofen.hpay_mobile_api.Enum;

public enum KycStatus {

    NON_SOUMIS ("0"),
    EN_ATTENTE ("1"),
    VALIDE     ("2"),
    NON_VALIDE ("3");

    private KycStatus(String number) {

    }
}
