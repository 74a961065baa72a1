package cz.zcu.muni.thesescz;

import cz.zcu.muni.MuniPodobnyDokument;
import cz.zcu.stag.rwdao.kvalifprace.KvalifikacniPrace;

/**
 * Datovy objekt s informacemi o podobnem dokumentu v systemu Theses.CZ.
 * @see cz.zcu.muni.thesescz.ThesesCZUtils#getPodobneDokumentyFromXML(KvalifikacniPrace, java.io.Reader)
 */
public class ThesesCZPodobnyDokument extends MuniPodobnyDokument {
	/**
	 * This is our own work the match points to. It stays null unless the match URL resolved to an
	 * existing work.
	 */
	private KvalifikacniPrace nasePrace;

	public KvalifikacniPrace getNasePrace() {
		return nasePrace;
	}

	public void setNasePrace(KvalifikacniPrace nasePrace) {
		this.nasePrace = nasePrace;
	}
}
