UPDATE REP_SABLONA
   SET NAZEV = :nazev,
       PLATNOST = :platnostStr,
       PARAMETRY = :parametry,
       POZNAMKA = :poznamka,
       POPIS = :popis,
       NASTROJ = :nastroj,
       DEFAULT_OUTPUT_FORMAT = :defaultOutputFormat,
       EXECUTION_INFO = :executionInfo,
       SUPPORTED_QUERIES = :queryName,
       ROZDELITELNY_NA_STRANY = :rozdelitelnyNaStranyStr,
       ROZLOZENI = :rozlozeni,
       SCALE_LEVEL_MIN = :scaleLevelMin,
       SCALE_LEVEL_MAX = :scaleLevelMax,
       FORCE_MAX_PAGE_COUNT = :forceMaxPageCount,
       TYDOIDNO_LIST = :tydoIdnosStr,
--_SQL_IF_0_
       TEMPLATE = :templateLob,
--_SQL_END_0_
       ONLY_PAGE = :onlyPage
 WHERE RESAIDNO = :resaIdno
