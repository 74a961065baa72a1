INSERT INTO kapacity_predmetu (prac_zkr, zkr_predm, rok_platnosti, semestr, amax, bmax, cmax)
VALUES (:pracZkr, :zkrPredm, :rokPlatnosti, :semestr, :aMax, :bMax, :cMax)
