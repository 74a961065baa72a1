insert into abs_studia (absidno, cislo_diplomu, vyznamenani, vedouci_prace, fakulta, typ, datum_promoce, forma,
                        rok_k, rok_z, studijni_program, obor, os_cislo, titul, owner, date_of_insert)
values (:absidno, :cislo_diplomu, :vyznamenani, :vedouci_prace, :fakulta, :typ, :datum_promoce, :forma,
        :rok_k, :rok_z, :studijni_program, :obor, :os_cislo, :titul, :owner, :date_of_insert)
