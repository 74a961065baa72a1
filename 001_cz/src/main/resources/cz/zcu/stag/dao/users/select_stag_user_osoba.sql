-- Personal data of a user without a role (:loginName, lower case; condition 0: an orion user name):
-- the teacher or the student the login belongs to
SELECT su.externi_identita,
       NVL(u.jmeno, s.jmeno) AS jmeno,
       NVL(u.prijmeni, s.prijmeni) AS prijmeni,
       u.titul_pred, u.titul_za,
       NULL AS rod_cislo,
       NVL(u.email, s.email) AS email,
       u.telefon,
       'N' AS zdr_specifika
  FROM stag_uzivatele su
  LEFT JOIN ucitele u ON u.ucitidno = su.ucitidno
  LEFT JOIN studenti s ON s.os_cislo = su.os_cislo
 WHERE
--@IF(0)       LOWER(su.orion_username) = :loginName
--@IFNOT(0)       LOWER(su.stag_user_name) = :loginName
