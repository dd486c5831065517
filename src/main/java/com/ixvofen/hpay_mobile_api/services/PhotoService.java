/*
 * Draws QR code images and writes images into the local folder set by client.photo.upload-dir,
 * returning for each file the public URL made by appending its name to client.photo.base-url. Both
 * writing methods create the folder when it is missing, so it need not exist at start. The QR
 * writer here is the one S3Service uses before sending the image to S3.
 */
package com.ixvofen.hpay_mobile_api.services;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

@Service
public class PhotoService {

    @Value("${client.photo.upload-dir}")
    private String uploadDir;

    @Value("${client.photo.base-url}")
    private String photoBaseUrl;

    public BufferedImage generateQRCodeImage(String text) throws WriterException {
        // The code is drawn at 300 by 300 pixels; text the encoder cannot handle surfaces as
        // WriterException.
        return MatrixToImageWriter.toBufferedImage(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300));
    }

    // Enregistre le QR code en PNG dans le dossier des photos et retourne son URL
    public String uploadQrCode(BufferedImage image, String code) throws IOException {
        // The file name is the caller's code, so a second QR code written with the same code
        // replaces the first file.
        String fileName = code + ".png";
        ImageIO.write(image, "png", Files.createDirectories(Path.of(uploadDir)).resolve(fileName).toFile());
        return photoBaseUrl + fileName;
    }

    // Enregistre la photo sous un nom unique et retourne son URL, servie par /api/auth/photos/{filename}
    public String uploadClientPhoto(MultipartFile photo) throws IOException {
        String extension = StringUtils.getFilenameExtension(photo.getOriginalFilename());
        // A random UUID without its hyphens gives 32 hex characters, so "me.png" becomes those
        // characters plus ".png"; a name with no extension, or no name at all, gets no dot.
        String fileName = UUID.randomUUID().toString().replace("-", "") + (extension != null ? "." + extension : "");
        try (InputStream in = photo.getInputStream()) {
            Files.copy(in, Files.createDirectories(Path.of(uploadDir)).resolve(fileName), StandardCopyOption.REPLACE_EXISTING);
        }
        // Plain concatenation: the base URL is expected to end with "/", so that base
        // ".../photos/" plus "ab12.png" forms a full address.
        return photoBaseUrl + fileName;
    }
}
