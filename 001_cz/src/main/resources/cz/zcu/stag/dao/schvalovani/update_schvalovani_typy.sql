-- Saves an approval type
UPDATE schvalovani_typy
   SET nazev_cz = :nazevCz, nazev_an = :nazevAn, poradi = :poradi, schvalovani_jak = :schvalovaniJak, zobrazit_kde = :zobrazitKde,
       vysvetleni_cz = :vysvetleniCz, vysvetleni_an = :vysvetleniAn, schvalovany_text_cz = :schvalovanyTextCz,
       schvalovany_text_an = :schvalovanyTextAn, schvalovane_url_cz = :schvalovaneUrlCz, schvalovane_url_an = :schvalovaneUrlAn,
       schvalovane_url_popis_cz = :schvalovaneUrlPopisCz, schvalovane_url_popis_an = :schvalovaneUrlPopisAn,
       smi_student_schvaleni_menit = :smiStudentSchvaleniMenit, platnost = NVL(:platnost, 'A'), nazev_bloku_cz = :nazevBlokuCz,
       nazev_bloku_an = :nazevBlokuAn, zkopirovat_z_jineho_studia = :zkopirovatZJinehoStudia, predpis_idno = :predpisIdno,
       povinnost_zadat_ezapis = :povinnostZadatEzapis, po_vyjadreni_vule_jiz_nemenit = :poVyjadreniVuleJizNemenit,
       ztotozneni_filtr = :ztotozneniFiltr, zmeneno = SYSDATE
 WHERE schtidno = :schtIdno
