-- A new approval type (its id from SCHVALOVANI_TYPY_SEQ)
INSERT INTO schvalovani_typy (schtidno, nazev_cz, nazev_an, poradi, schvalovani_jak, zobrazit_kde, vysvetleni_cz, vysvetleni_an,
       schvalovany_text_cz, schvalovany_text_an, schvalovane_url_cz, schvalovane_url_an, schvalovane_url_popis_cz,
       schvalovane_url_popis_an, smi_student_schvaleni_menit, platnost, nazev_bloku_cz, nazev_bloku_an,
       zkopirovat_z_jineho_studia, predpis_idno, povinnost_zadat_ezapis, po_vyjadreni_vule_jiz_nemenit, ztotozneni_filtr, zmeneno)
VALUES (schvalovani_typy_seq.NEXTVAL, :nazevCz, :nazevAn, :poradi, :schvalovaniJak, :zobrazitKde, :vysvetleniCz, :vysvetleniAn,
       :schvalovanyTextCz, :schvalovanyTextAn, :schvalovaneUrlCz, :schvalovaneUrlAn, :schvalovaneUrlPopisCz,
       :schvalovaneUrlPopisAn, :smiStudentSchvaleniMenit, NVL(:platnost, 'A'), :nazevBlokuCz, :nazevBlokuAn,
       :zkopirovatZJinehoStudia, :predpisIdno, :povinnostZadatEzapis, :poVyjadreniVuleJizNemenit, :ztotozneniFiltr, SYSDATE)
