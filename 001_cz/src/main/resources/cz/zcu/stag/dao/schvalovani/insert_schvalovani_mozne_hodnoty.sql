-- A new answer of an approval type
INSERT INTO schvalovani_mozne_hodnoty (scmhidno, schtidno, poradi, hodnota_cz, hodnota_an, vysvetleni_cz, vysvetleni_an, lze_zvolit, predpis_idno)
VALUES (schvalovani_mozne_hodnoty_seq.NEXTVAL, :schtIdno, :poradi, :hodnotaCz, :hodnotaAn, :vysvetleniCz, :vysvetleniAn,
       NVL(:lzeZvolit, 'A'), :predpisIdno)
