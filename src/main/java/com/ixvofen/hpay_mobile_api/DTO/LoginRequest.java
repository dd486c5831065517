/*
 * Login and password, plus country and city ids that are boxed and so may be null.
 */
package com.ixvofen.hpay_mobile_api.DTO;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LoginRequest {
    private String login;
    private String password;
    private Integer idPays;
    private Integer idVille;
}
