-- the personal numbers of the studies of the person :1 (GDPRSouhlasyPage drops their personal data from the cache)
SELECT OS_CISLO FROM STUDENTI WHERE OSOBIDNO = ?
