/*
 * JPA entity for the devise table, holding a generated integer key, a required code of at most
 * three characters and the Pays rows linked to it.
 */
package com.ixvofen.hpay_mobile_api.entities;

import com.fasterxml.jackson.annotation.JsonBackReference;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Entity
@Table(name = "devise")
@Getter
@Setter
public class Devise {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private int iddevise;

    @Column(length = 3, nullable = false)
    private String devise;

    /**
     * Inverse side only: the foreign key is owned by the devise field of Pays, so editing this
     * list alone writes nothing.
     */
    @OneToMany(mappedBy = "devise")
    @JsonBackReference
    private List<Pays> paysList;

}
