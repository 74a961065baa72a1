-- the person of the registry (ISZR) with the data of a new identification
UPDATE ISZR_REGISTR_OSOB
   SET AIFO = :aifo, AIFO_STAT_IDNO = :aifoStatIdno, BSI = :bsi, JMENO = :jmeno, PRIJMENI = :prijmeni, RODNE_CISLO = :rodneCislo,
       DATUM_NAROZENI = :datumNarozeni, OBCANSTVI_STAT_IDNO = :obcanstviStatIdno, DATOVA_SCHRANKA = :datovaSchranka,
       NAROZENI_STAT_IDNO = :narozeniStatIdno, MISTO_NAROZENI = :mistoNarozeni, POHLAVI = :pohlavi, RODNE_PRIJMENI = :rodnePrijmeni,
       RODINNY_STAV = :rodinnyStav, ADMIIDNO_BYDL = :admiIdnoBydl, ADMIIDNO_PRBY = :admiIdnoPrby,
       ZTOTOZNENI_NIA = :ztotozneniNiaStr, ZTOTOZNENI_BANKID = :ztotozneniBankIdStr, ZTOTOZNENI_ISZR = :ztotozneniIszrStr,
       VYHLEDAT = :vyhledat, ZAREGISTROVANO = :zaregistrovano, ODREGISTROVAT = :odregistrovat, NOTIFIKOVANO = :notifikovano,
       ZTOTOZNENO = :ztotozneno, DATUM_UMRTI = :datumUmrti
 WHERE ISZRIDNO = :iszrIdno
