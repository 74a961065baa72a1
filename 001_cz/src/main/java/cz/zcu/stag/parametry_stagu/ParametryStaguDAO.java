package cz.zcu.stag.parametry_stagu;

/* Modul pro pristup k systemovym parametrum STAGu. */ 
public interface ParametryStaguDAO {
	
}
