/*
 * Immutable success body: a message, a status code and a map of named result payloads.
 */
package com.ixvofen.hpay_mobile_api.DTO;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class SuccessResponse {
    private String message;
    private int statusCode;
    private Map<String, Object> data;
}
