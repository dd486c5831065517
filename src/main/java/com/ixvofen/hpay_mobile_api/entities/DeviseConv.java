package com.ixvofen.hpay_mobile_api.entities;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

@Entity
@Table(name = "devise_conv", schema = "hpaytest_devhpaycash1")
public class DeviseConv {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "iddevise_conv", nullable = false)
    protected Integer id;

    @Column(name = "devise_from", nullable = false, length = 9)
    protected String deviseFrom;

    @Column(name = "devise_to", nullable = false, length = 9)
    protected String deviseTo;

    @Column(name = "taux", nullable = false)
    protected Float taux;

    /**
     * Gets the value of id property.
     *
     * @return possible object is
     * {@link Integer }
     *
     */
    public Integer getId() {
        return id;
    }

    /**
     * Sets the value of id property.
     *
     * @param value allowed object is
     * {@link Integer }
     *
     */
    public void setId(Integer value) {
        this.id = value;
    }

    /**
     * Gets the value of deviseFrom property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getDeviseFrom() {
        return deviseFrom;
    }

    /**
     * Sets the value of deviseFrom property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setDeviseFrom(String value) {
        this.deviseFrom = value;
    }

    /**
     * Gets the value of deviseTo property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getDeviseTo() {
        return deviseTo;
    }

    /**
     * Sets the value of deviseTo property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setDeviseTo(String value) {
        this.deviseTo = value;
    }

    /**
     * Gets the value of taux property.
     *
     * @return possible object is
     * {@link Float }
     *
     */
    public Float getTaux() {
        return taux;
    }

    /**
     * Sets the value of taux property.
     *
     * @param value allowed object is
     * {@link Float }
     *
     */
    public void setTaux(Float value) {
        this.taux = value;
    }

}
