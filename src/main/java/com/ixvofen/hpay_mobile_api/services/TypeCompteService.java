/*
 * Empty Spring service bean with no members.
 */
package com.ixvofen.hpay_mobile_api.services;

import org.springframework.stereotype.Service;

@Service
public class TypeCompteService {
}
