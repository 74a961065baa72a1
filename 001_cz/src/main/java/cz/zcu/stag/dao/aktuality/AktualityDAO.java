/*
 * Declares persistence operations for news items and their attached documents: drawing ids from
 * sequences, listing items by ucitidno and year, by osCislo and year, or publicly, and inserting,
 * updating, deleting and loading both items and documents.
 */
package cz.zcu.stag.dao.aktuality;

import java.util.List;

public interface AktualityDAO {
	public Long getNextDokumentId();
	public List<Aktualita> selectAktuality(Long ucitidno,String rok);
	public void insertAktualita(Aktualita aktualita);
	public void delete(Long id);
	public void update(Aktualita aktualita);
	public List<Aktualita> selectAktuality(String osCislo, String rok);
	public Long getNextAktualitaDokumentId();
	public void insertAktualitaDokument(AktualitaDokument aktualitaDokument);
	public void deleteDokument(Integer id);
	public void updateDokument(AktualitaDokument aktualitaDokument);
	public List<AktualitaDokument> selectDokumenty(Integer id);
	public List<Aktualita> selectAktualityVerejne();
	public AktualitaDokument selectDokument(String klic);
}
