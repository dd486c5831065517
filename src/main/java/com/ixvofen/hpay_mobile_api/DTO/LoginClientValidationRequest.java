/*
 * Carrier that pairs a login-client id with an activation code.
 */
package com.ixvofen.hpay_mobile_api.DTO;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LoginClientValidationRequest {
    private Long idLoginClient;
    private String activationCode;
}
