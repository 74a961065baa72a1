-- The submitted appeal against the document :podeIdno is withdrawn today
UPDATE odvolani SET zpetvzeti = TRUNC(SYSDATE) WHERE podeidno = :podeIdno
