/*
 * Builds the HTTP security chain for the API: requests to a fixed set of path patterns (the
 * /api/auth, /api/pays, /api/notification, /api/ville and /api/images trees, the API docs,
 * actuator and the error page) are let through without login, and every other request must be
 * authenticated. A JWT request filter, built from a token utility and the auth service, runs ahead
 * of Spring's username/password filter. A BCrypt password encoder bean is also exposed.
 */
package com.ixvofen.hpay_mobile_api.security;

import com.ixvofen.hpay_mobile_api.services.AuthService;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;

@Configuration
@EnableWebSecurity
public class SecurityConfig {

    private final AuthService authService;
    private final JwtRequestFilter jwtRequestFilter;
    /**
     * Created with new rather than injected; this instance is what the filter built in
     * securityFilterChain receives.
     */
    private final JwtTokenUtil jwtTokenUtil = new JwtTokenUtil();

    public SecurityConfig(AuthService authService, JwtRequestFilter jwtRequestFilter) {
        this.authService = authService;
        this.jwtRequestFilter = jwtRequestFilter;
    }

    @Bean
    public SecurityFilterChain securityFilterChain(HttpSecurity http) throws Exception {
        http
                .csrf(csrf -> csrf.disable())
                .authorizeHttpRequests()
                .requestMatchers(
                        "/api/auth/**",
                        "/api/pays/**",
                        "/api/notification/**",
                        "/api/ville/**",
                        "/api/images/**",
                        "/swagger-ui.html",
                        "/swagger-ui/**",
                        "/v3/api-docs/**",
                        "/swagger-resources/**",
                        "/webjars/**",
                        "/actuator/**",
                        "/error"
                ).permitAll()
                .anyRequest().authenticated().and()
                .addFilterBefore(new JwtRequestFilter(jwtTokenUtil, authService), UsernamePasswordAuthenticationFilter.class);

        return http.build();
    }

    @Bean
    public PasswordEncoder passwordEncoder() {
        // BCrypt adds a random salt to each hash, so the same password encodes differently each
        // time; check passwords with matches(), not by comparing encoded strings.
        return new BCryptPasswordEncoder();
    }
}
