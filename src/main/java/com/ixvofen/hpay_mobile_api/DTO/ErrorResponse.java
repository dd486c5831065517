/*
 * Immutable error body holding a message and a status code, both set once through the all-args
 * constructor.
 */
package com.ixvofen.hpay_mobile_api.DTO;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class ErrorResponse {
    private String message;
    private int statusCode;
}
