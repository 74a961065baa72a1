-- a new person of the registry (ISZR); the key from the sequence
INSERT INTO ISZR_REGISTR_OSOB (ISZRIDNO, AIFO, AIFO_STAT_IDNO, BSI, JMENO, PRIJMENI, RODNE_CISLO, DATUM_NAROZENI, OBCANSTVI_STAT_IDNO,
       DATOVA_SCHRANKA, NAROZENI_STAT_IDNO, MISTO_NAROZENI, POHLAVI, RODNE_PRIJMENI, RODINNY_STAV, ADMIIDNO_BYDL, ADMIIDNO_PRBY,
       ZTOTOZNENI_NIA, ZTOTOZNENI_BANKID, ZTOTOZNENI_ISZR, VYHLEDAT, ZTOTOZNENO, DATE_OF_INSERT)
VALUES (ISZR_REGISTR_OSOB_SEQ.NEXTVAL, :aifo, :aifoStatIdno, :bsi, :jmeno, :prijmeni, :rodneCislo, :datumNarozeni, :obcanstviStatIdno,
       :datovaSchranka, :narozeniStatIdno, :mistoNarozeni, :pohlavi, :rodnePrijmeni, :rodinnyStav, :admiIdnoBydl, :admiIdnoPrby,
       :ztotozneniNiaStr, :ztotozneniBankIdStr, :ztotozneniIszrStr, :vyhledat, :ztotozneno, SYSDATE)
