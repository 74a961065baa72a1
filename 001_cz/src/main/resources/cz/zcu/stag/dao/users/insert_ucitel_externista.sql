-- A new external teacher: name, titles, e-mail (also the teacher's external key), workplace,
-- the outside workplace, state (:statidno)
INSERT INTO ucitele (ucitidno, jmeno, prijmeni, titul_pred, titul_za, email, pracoviste, pracoviste_jine,
                     statidno, externista, externi_klic)
VALUES (SEQ_UCITIDNO.NEXTVAL, :jmeno, :prijmeni, :titulPred, :titulZa, :email, :pracoviste, :pracovisteJine,
        :statidno, 'A', :email)
