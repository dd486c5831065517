/*
 * Sends one push notification per call. It builds the JSON message for a single device token,
 * posts it with a bearer access token, and prints the reply's status and body to stdout. The
 * method returns nothing, so callers cannot tell whether delivery worked.
 */
package com.ixvofen.hpay_mobile_api.services;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

// Notifications push par l'API HTTP v1 de Firebase Cloud Messaging (réglages fcm.*)
@Service
public class FCMService {

    @Value("${fcm.url}")
    private String fcmUrl;

    @Value("${fcm.access-token}")
    private String accessToken;

    public void sendNotification(String token, String title, String body) {
        try {
            // Map.of throws NullPointerException on a null token, title or body, and the catch
            // below turns that into a log line.
            Map<String, Object> message = Map.of("message",
                    Map.of("token", token, "notification", Map.of("title", title, "body", body)));
            HttpRequest request = HttpRequest.newBuilder(URI.create(fcmUrl))
                    .header("Content-Type", "application/json")
                    .header("Authorization", "Bearer " + accessToken)
                    .POST(HttpRequest.BodyPublishers.ofString(new ObjectMapper().writeValueAsString(message)))
                    .build();
            // Each call creates a new HttpClient and blocks until the reply arrives; a non-2xx
            // status does not throw and is only printed.
            HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
            System.out.println("FCM : " + response.statusCode() + " " + response.body());
        } catch (Exception e) {
            // un push en échec ne doit pas annuler le transfert
            System.out.println("Notification non envoyée : " + e);
        }
    }
}
