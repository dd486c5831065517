/*
 * Authenticates a request from a bearer JWT. It reads the login from the token, checks through
 * AuthService that a client with that phone number can still be found, and then stores a
 * login-only authentication with no authorities in the security context. A request without a
 * usable token carries on unauthenticated: this filter never rejects a request itself.
 */
package com.ixvofen.hpay_mobile_api.security;

import com.ixvofen.hpay_mobile_api.DTO.SuccessResponse;
import com.ixvofen.hpay_mobile_api.services.AuthService;

import jakarta.servlet.FilterChain;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.util.List;

import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;

@Component
public class JwtRequestFilter extends OncePerRequestFilter {

    private final JwtTokenUtil jwtTokenUtil;
    private final AuthService authService;

    public JwtRequestFilter(JwtTokenUtil jwtTokenUtil, AuthService authService) {
        this.jwtTokenUtil = jwtTokenUtil;
        this.authService = authService;
    }

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
            throws ServletException, IOException {
        // also registered as a servlet filter: that second pass finds the context already set and does nothing
        String header = request.getHeader("Authorization");
        // The prefix test is case-sensitive and expects exactly one space, so a header such as
        // "bearer abc" is ignored.
        if (header != null && header.startsWith("Bearer ") && SecurityContextHolder.getContext().getAuthentication() == null) {
            // substring(7) drops the seven characters of "Bearer " and keeps only the token.
            String login = jwtTokenUtil.getLoginFromToken(header.substring(7));
            // getLoginFromToken returns null for a bad, tampered or expired token, and the
            // database lookup is then skipped; any result other than a SuccessResponse also leaves
            // the request unauthenticated.
            if (login != null && authService.fetchClientByPhone(login) instanceof SuccessResponse) {
                SecurityContextHolder.getContext().setAuthentication(
                        new UsernamePasswordAuthenticationToken(login, null, List.of()));
            }
        }
        // The chain always continues, so refusing an unauthenticated request is left to what comes
        // later in the chain.
        chain.doFilter(request, response);
    }
}
