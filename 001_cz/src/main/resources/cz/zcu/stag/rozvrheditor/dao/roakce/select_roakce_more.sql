SELECT ra.*
  FROM rozvrhove_akce_v ra
 WHERE ra.roakidno IN (:roakIdno)
