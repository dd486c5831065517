/*
 * Stores uploaded files and generated QR codes in the S3 bucket named by aws.s3.bucketName. Each
 * object key is a random UUID, a hyphen and the given name, so two uploads with the same name land
 * under different keys. QR images are drawn by PhotoService and encoded to PNG in memory before
 * the upload.
 */
package com.ixvofen.hpay_mobile_api.services;

import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.google.zxing.WriterException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class S3Service {

    @Autowired
    private AmazonS3 amazonS3;

    @Autowired
    private PhotoService photoService;

    @Value("${aws.s3.bucketName}")
    private String bucketName;

    public String uploadImage(MultipartFile file) throws IOException {
        ObjectMetadata metadata = new ObjectMetadata();
        // Size and type come from the upload so S3 receives the content length up front instead of
        // having to buffer the stream to learn it.
        metadata.setContentLength(file.getSize());
        metadata.setContentType(file.getContentType());
        // a unique key: a name already in the bucket is never overwritten
        String key = UUID.randomUUID() + "-" + file.getOriginalFilename();
        try (InputStream in = file.getInputStream()) {
            amazonS3.putObject(bucketName, key, in, metadata);
        }
        // The key follows ": " in this message, which lets a caller cut it out.
        return "Fichier téléchargé avec succès : " + key;
    }

    public String generateQRCodeAndUploadToS3(String text, String fileName) throws WriterException, IOException {
        // Encoding into a byte buffer first gives the exact content length the metadata needs.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(photoService.generateQRCodeImage(text), "png", png);
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentLength(png.size());
        metadata.setContentType("image/png");
        String key = UUID.randomUUID() + "-" + fileName;
        amazonS3.putObject(bucketName, key, new ByteArrayInputStream(png.toByteArray()), metadata);
        // The answer is the object's full URL, whose last path segment is the key.
        return amazonS3.getUrl(bucketName, key).toString();
    }
}
