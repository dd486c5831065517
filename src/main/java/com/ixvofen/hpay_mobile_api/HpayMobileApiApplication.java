/*
 * Spring Boot entry point. run starts the application context, which picks up the beans declared
 * in this package and its subpackages.
 */
package com.ixvofen.hpay_mobile_api;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class HpayMobileApiApplication {

    public static void main(String[] args) {
        SpringApplication.run(HpayMobileApiApplication.class, args);
    }
}
