/*
 * Maps one row of the sochitel table as a JPA entity: the client and account it belongs to,
 * amount, fee and total, the split of gains, operator, country and product details, voucher pin
 * data, balances before and after, and a one-character status. Lombok generates accessors, a
 * builder and both constructors, so rows are made through the builder or by JPA through the
 * no-argument constructor.
 */
package com.ixvofen.hpay_mobile_api.entities;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.time.LocalDateTime;

@Entity
@Table(name = "sochitel")
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Sochitel {

    /**
     * The database assigns the key on insert, so id stays null on a built instance until it is
     * saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "idsochitel")
    private Long id;

    /**
     * This field is what writes idclients, because the client relation below maps the same column
     * read-only; a new row needs idClients set, since setting only client writes nothing.
     */
    @Column(name = "idclients", nullable = false)
    private Integer idClients;

    /**
     * Loaded only when first accessed, which needs an open persistence context; insertable and
     * updatable are false so it never competes with idClients for the column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idclients", referencedColumnName = "idclients", insertable = false, updatable = false)
    private Client client;

    /**
     * Same pattern as idClients: this field writes idcompte, while compte is a read-only lazy view
     * of it.
     */
    @Column(name = "idcompte", nullable = false)
    private Integer idCompte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idcompte", referencedColumnName = "idcompte", insertable = false, updatable = false)
    private Compte compte;

    @Column(name = "montant")
    private Float montant;

    @Column(name = "frais")
    private Float frais;

    @Column(name = "total")
    private Float total;

    @Column(name = "montant_debite")
    private Float montantDebite;

    @Column(name = "devise_debite", length = 3)
    private String deviseDebite;

    @Column(name = "gain_client")
    private Float gainClient;

    @Column(name = "gain_parrain")
    private Float gainParrain;

    @Column(name = "gain_franchise")
    private Float gainFranchise;

    @Column(name = "gain_hpay")
    private Float gainHpay;

    @Column(name = "operator_id")
    private Integer operatorId;

    @Column(name = "operator_name", length = 45)
    private String operatorName;

    @Column(name = "operator_amount")
    private Float operatorAmount;

    @Column(name = "operator_reference", length = 200)
    private String operatorReference;

    @Column(name = "operator_currency", length = 3)
    private String operatorCurrency;

    @Column(name = "country_id")
    private Integer countryId;

    @Column(name = "country_name", length = 45)
    private String countryName;

    @Column(name = "user_amount")
    private Float userAmount;

    @Column(name = "user_currency", length = 3)
    private String userCurrency;

    @Column(name = "user_reference", length = 45)
    private String userReference;

    @Column(name = "product_id")
    private Integer productId;

    @Column(name = "product_type", length = 45)
    private String productType;

    @Column(name = "product_type_name", length = 45)
    private String productTypeName;

    @Column(name = "reference", length = 45)
    private String reference;

    /**
     * Kept as text of up to 20 characters, apart from dateEff, which holds a typed date-time.
     */
    @Column(name = "timestamp", length = 20)
    private String timestamp;

    @Column(name = "voucher_pin_number", length = 45)
    private String voucherPinNumber;

    @Column(name = "voucher_pin_serial", length = 45)
    private String voucherPinSerial;

    /**
     * Mapped as a large object, so unlike the other text columns it has no length limit here.
     */
    @Lob
    @Column(name = "voucher_pin_instruction")
    private String voucherPinInstruction;

    @Column(name = "commande", length = 45)
    private String commande;

    @Column(name = "balance_initial")
    private Float balanceInitial;

    @Column(name = "transaction_amount")
    private Float transactionAmount;

    @Column(name = "transaction_commission")
    private Float transactionCommission;

    @Column(name = "transaction_commission_percentage")
    private Float transactionCommissionPercentage;

    @Column(name = "balance_final")
    private Float balanceFinal;

    @Column(name = "balance_currency")
    private Float balanceCurrency;

    @Column(name = "date_eff")
    private LocalDateTime dateEff;

    /**
     * Builder.Default keeps "1" when the builder leaves statut unset; the no-argument constructor
     * gets it from the initializer, while the all-arguments constructor stores whatever is passed.
     */
    @Column(name = "statut", length = 1, nullable = false)
    @Builder.Default
    private String statut = "1";

    @Column(name = "beneficiaire", length = 45)
    private String beneficiaire;

    /**
     * Plain integer with no mapped relation, unlike idClients and idCompte.
     */
    @Column(name = "idagence")
    private Integer idAgence;
}
