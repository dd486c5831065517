-- Reference rows the mobile API reads; everything else is made by the jobs or by the back office.
INSERT IGNORE INTO devise (iddevise, devise) VALUES
 (1, 'HPC'), (2, 'USD'), (3, 'CAD'), (4, 'EUR'), (5, 'GBP'), (6, 'XOF');

INSERT IGNORE INTO pays (idpays, pays, indicatif, pays_iso, pays_code, emoji, iddevise) VALUES
 (1, 'Côte d''Ivoire', '+225', 'CIV', 'CI', '🇨🇮', 6),
 (2, 'Canada', '+1', 'CAN', 'CA', '🇨🇦', 3),
 (3, 'France', '+33', 'FRA', 'FR', '🇫🇷', 4);

INSERT IGNORE INTO ville (idville, ville, idpays) VALUES
 (1, 'Abidjan', 1), (2, 'Bouaké', 1), (3, 'Yamoussoukro', 1),
 (4, 'Montréal', 2), (5, 'Toronto', 2),
 (6, 'Paris', 3), (7, 'Lyon', 3);

-- ids read by AuthService: 1 USD, 2 Hpay cash, 3 CAD, 4 EUR, 5 GBP, 6 personal account
INSERT IGNORE INTO type_compte (idtype_compte, idcat_compte, type_compte_code, type_compte, frais_creation, idpays, frais_retrait, frais_depot) VALUES
 (1, 1, 'USD', 'Compte USD', 0, 0, 0, 0),
 (2, 1, 'HPC', 'Hpay cash', 0, 0, 0, 0),
 (3, 1, 'CAD', 'Compte CAD', 0, 0, 0, 0),
 (4, 1, 'EUR', 'Compte EUR', 0, 0, 0, 0),
 (5, 1, 'GBP', 'Compte GBP', 0, 0, 0, 0),
 (6, 1, 'PERSO', 'Compte personnel', 0, 0, 0, 0);

-- global transfer limits, amounts in CAD (VirementInterneService reads id 1)
INSERT IGNORE INTO limites_transfert (idlimite, idtype_compte, montant_max_par_transfert, montant_max_journalier, nb_transferts_max_journalier, actif) VALUES
 (1, 2, 5000.00, 10000.00, 10, 1);

-- root administrator credited with HPay's gains (LoginAdminService)
INSERT IGNORE INTO login_admin (idlogin_admin, username, actif, idrole, solde, is_root) VALUES
 (1, 'root', '1', 1, 0, '1');

-- the client photo is stored as its URL: widen a photo_client column made before (ddl-auto=update keeps its length)
ALTER TABLE clients MODIFY photo_client VARCHAR(512);
