UPDATE skupiny_akci SET plan = :plan WHERE skraidno = :skraIdno
