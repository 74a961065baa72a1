package cz.zcu.genericdao.api;

/**
 * Reprezentuje realizaci webove sluzby, pomoci ktere lze spustit
 * existujici a zaregistrovany SQL dotaz.
 */
public interface QueryWebService  {
}
