UPDATE kapacity_predmetu
   SET amax = :aMax, bmax = :bMax, cmax = :cMax
 WHERE prac_zkr = :pracZkr AND zkr_predm = :zkrPredm AND rok_platnosti = :rokPlatnosti AND semestr = :semestr
