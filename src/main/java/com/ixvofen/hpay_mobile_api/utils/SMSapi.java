package com.ixvofen.hpay_mobile_api.utils;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

// Envoi de SMS par la passerelle HTTP dont l'adresse est le réglage sms.api.url.
// Les services créent cette classe avec new : le bean Spring ne sert qu'à lire le réglage.
@Component
public class SMSapi {

    private static String apiUrl;

    @Value("${sms.api.url}")
    public void setApiUrl(String url) {
        apiUrl = url;
    }

    public void alaSMS(String phoneNumber, String message) {
        try {
            String body = new ObjectMapper().writeValueAsString(Map.of("to", phoneNumber, "text", message));
            HttpRequest request = HttpRequest.newBuilder(URI.create(apiUrl))
                    .header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofString(body))
                    .build();
            HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
            System.out.println("SMS " + phoneNumber + " : " + response.statusCode() + " " + response.body());
        } catch (Exception e) {
            // une passerelle injoignable ne doit pas faire échouer l'opération
            System.out.println("SMS non envoyé à " + phoneNumber + " : " + e);
        }
    }
}
