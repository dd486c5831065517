/*
 * Request for saving identity data: text fields, plus the front and back images of an ID document
 * as multipart uploads. The dates stay strings, so parsing and checking happen wherever they are
 * read, and any of the boxed ids may be null.
 */
package com.ixvofen.hpay_mobile_api.DTO;

import org.springframework.web.multipart.MultipartFile;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class KycSaveRequest {
    private Integer id;
    private String nom;
    private String prenom;
    private String genre;
    private String statut_mat;
    private String date_naiss; // yyyy-MM-dd
    private String lieu_naiss;
    private String nationalite;
    private String address;
    private Integer pays_id;
    private Integer ville_id;
    private String telephone1;
    private String telephone2;
    private Integer id_type;
    private String numero_id;
    private String date_exp; // yyyy-MM-dd
    private MultipartFile recto;
    private MultipartFile verso;
}
