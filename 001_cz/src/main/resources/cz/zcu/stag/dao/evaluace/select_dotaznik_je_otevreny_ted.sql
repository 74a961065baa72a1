-- 1 when the questionnaire (DOTAZNIKY, bind: DOTAIDNO) is open now (between its opening and its closing), else 0
SELECT COUNT(*) FROM dotazniky d WHERE d.dotaidno = ? AND SYSDATE BETWEEN d.otevreni AND d.uzavreni
