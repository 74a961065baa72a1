-- The appeal against the document :podeIdno is submitted today
UPDATE odvolani SET podano = TRUNC(SYSDATE) WHERE podeidno = :podeIdno
