-- Approval types; conditions in the order of SchvalovaniTypDAO.selectSchvalovaniTyp: 0 for the applicant
-- :uchazecIdno (this database keeps no applicants' programmes, so every type is offered), 1 the type
-- :schtIdno, 2 shown at :zobrazitKde, 3 answered as :schvalovaniJak, 4 validity :platnost, 5 changed
-- since :zmenenoOdDate
SELECT t.schtidno AS schtIdno, t.nazev_cz AS nazevCz, t.nazev_an AS nazevAn, t.poradi, t.schvalovani_jak AS schvalovaniJak,
       t.zobrazit_kde AS zobrazitKde, t.vysvetleni_cz AS vysvetleniCz, t.vysvetleni_an AS vysvetleniAn,
       t.schvalovany_text_cz AS schvalovanyTextCz, t.schvalovany_text_an AS schvalovanyTextAn,
       t.schvalovane_url_cz AS schvalovaneUrlCz, t.schvalovane_url_an AS schvalovaneUrlAn,
       t.schvalovane_url_popis_cz AS schvalovaneUrlPopisCz, t.schvalovane_url_popis_an AS schvalovaneUrlPopisAn,
       t.smi_student_schvaleni_menit AS smiStudentSchvaleniMenit, t.platnost, t.nazev_bloku_cz AS nazevBlokuCz,
       t.zkopirovat_z_jineho_studia AS zkopirovatZJinehoStudia, t.predpis_idno AS predpisIdno, t.nazev_bloku_an AS nazevBlokuAn,
       t.povinnost_zadat_ezapis AS povinnostZadatEzapis, t.po_vyjadreni_vule_jiz_nemenit AS poVyjadreniVuleJizNemenit,
       t.ztotozneni_filtr AS ztotozneniFiltr
  FROM schvalovani_typy t
 WHERE 1 = 1
--@IF(0)   AND CAST(:uchazecIdno AS NUMBER(10)) IS NOT NULL
--@IF(1)   AND t.schtidno = :schtIdno
--@IF(2)   AND t.zobrazit_kde = :zobrazitKde
--@IF(3)   AND t.schvalovani_jak = :schvalovaniJak
--@IF(4)   AND t.platnost = :platnost
--@IF(5)   AND t.zmeneno >= :zmenenoOdDate
 ORDER BY t.poradi, t.schtidno
