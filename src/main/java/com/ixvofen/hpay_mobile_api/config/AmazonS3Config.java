/*
 * Builds the single AmazonS3 client bean from the aws.s3.* settings. Each @Value has no default,
 * so a missing setting stops startup instead of producing a half-configured client.
 */
package com.ixvofen.hpay_mobile_api.config;

import com.amazonaws.auth.AWSStaticCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.client.builder.AwsClientBuilder;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3ClientBuilder;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class AmazonS3Config {

    @Bean
    public AmazonS3 amazonS3(@Value("${aws.s3.endpoint}") String endpoint,
                             @Value("${aws.s3.region}") String region,
                             @Value("${aws.s3.accessKey}") String accessKey,
                             @Value("${aws.s3.secretKey}") String secretKey,
                             @Value("${aws.s3.pathStyleAccess}") boolean pathStyleAccess) {
        // An explicit endpoint and region let the client target any S3-compatible server.
        // Path-style access puts the bucket name in the URL path instead of the host name, and
        // chunked encoding is turned off for every request.
        return AmazonS3ClientBuilder.standard()
                .withEndpointConfiguration(new AwsClientBuilder.EndpointConfiguration(endpoint, region))
                .withCredentials(new AWSStaticCredentialsProvider(new BasicAWSCredentials(accessKey, secretKey)))
                .withPathStyleAccessEnabled(pathStyleAccess)
                .withChunkedEncodingDisabled(true)
                .build();
    }
}
