select v.inicialy, v.rod_cislo
  from abs_testovaci_vzorek v
 order by v.rod_cislo
