/*
 * Carrier for an id with the old and the new password.
 */
package com.ixvofen.hpay_mobile_api.DTO;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PasswordChangeRequest {
    private Long id;
    private String oldpassword;
    private String newpassword;
}
