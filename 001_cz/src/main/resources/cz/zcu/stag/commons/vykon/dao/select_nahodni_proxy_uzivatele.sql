select u.login
  from vykon_proxy_uzivatele u
 order by ora_hash(u.login || to_char(systimestamp, 'FF6'))
 fetch first :pocet rows only
