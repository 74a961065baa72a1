insert into abs_osoby (jmeno, prijmeni, titul_pred, titul_za, stat, ulice_a_cislo, psc, obec, datum_narozeni,
                       email, heslo, hromadne_emaily, owner, date_of_insert)
values (:jmeno, :prijmeni, :titul_pred, :titul_za, :stat, :ulice_a_cislo, :psc, :obec, :datum_narozeni,
        :email, :heslo, :hromadne_emaily, :owner, :date_of_insert)
