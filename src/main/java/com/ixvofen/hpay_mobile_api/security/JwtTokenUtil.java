package com.ixvofen.hpay_mobile_api.security;

import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.nio.charset.StandardCharsets;
import java.util.Date;

import javax.crypto.SecretKey;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

// SecurityConfig crée aussi cette classe avec new : la clé et la durée sont donc statiques,
// posées par le bean Spring à partir des réglages jwt.*.
@Component
public class JwtTokenUtil {

    private static SecretKey key;
    private static long expirationMs;

    @Value("${jwt.secret}")
    public void setSecret(String secret) {
        key = Keys.hmacShaKeyFor(secret.getBytes(StandardCharsets.UTF_8));
    }

    @Value("${jwt.expiration-ms}")
    public void setExpirationMs(long expiration) {
        expirationMs = expiration;
    }

    public String generateToken(String login) {
        Date now = new Date();
        return Jwts.builder()
                .subject(login)
                .issuedAt(now)
                .expiration(new Date(now.getTime() + expirationMs))
                .signWith(key)
                .compact();
    }

    // Le login d'un jeton valide et non expiré, sinon null
    public String getLoginFromToken(String token) {
        try {
            return Jwts.parser().verifyWith(key).build().parseSignedClaims(token).getPayload().getSubject();
        } catch (JwtException | IllegalArgumentException e) {
            return null;
        }
    }
}
