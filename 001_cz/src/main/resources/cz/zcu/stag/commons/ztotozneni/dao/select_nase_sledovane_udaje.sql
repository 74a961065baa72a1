-- the applicant's own data that an identity check compares with the document (name, place and date of birth)
SELECT U.JMENO, U.PRIJMENI, U.MISTO_NAROZENI, U.DATUM_NAROZENI
  FROM UCHAZECI_OSOBY U
 WHERE U.OSOBIDNO = :uchazecOsobIdno
