INSERT INTO REP_SABLONA (NAZEV, PLATNOST, PARAMETRY, POZNAMKA, POPIS, NASTROJ, DEFAULT_OUTPUT_FORMAT, EXECUTION_INFO,
       SUPPORTED_QUERIES, ROZDELITELNY_NA_STRANY, ROZLOZENI, SCALE_LEVEL_MIN, SCALE_LEVEL_MAX, FORCE_MAX_PAGE_COUNT,
       TYDOIDNO_LIST, TEMPLATE, ONLY_PAGE)
VALUES (:nazev, :platnostStr, :parametry, :poznamka, :popis, :nastroj, :defaultOutputFormat, :executionInfo,
       :queryName, :rozdelitelnyNaStranyStr, :rozlozeni, :scaleLevelMin, :scaleLevelMax, :forceMaxPageCount,
       :tydoIdnosStr, :templateLob, :onlyPage)
