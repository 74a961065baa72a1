/*
 * Reads and writes news items and their documents through Spring's JdbcTemplate on the configured
 * data source. Items are mapped by one shared RowMapper; the student and public listings then drop
 * items not valid at the current time and fetch the documents of the rest in one extra query,
 * attaching them to each item in place. Document queries differ in which columns they load: only
 * selectDokument reads the file bytes. Three statements live in public static fields that stay
 * null until assigned from outside.
 */
package cz.zcu.stag.dao.aktuality;

import cz.zcu.portlets.HelperFunctions;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;
import org.springframework.jdbc.support.incrementer.OracleSequenceMaxValueIncrementer;

/**
 * Připojení na databázi aktualit
 */
public class AktualityDAOImpl extends JdbcDaoSupport implements
		AktualityDAO {

    /**
     * Statement text for insertAktualita; its placeholders must match the 15 values bound there,
     * in that order.
     */
    public static String SQL_INSERT_AKTUALITA = null;
    /**
     * Statement text for update; it receives 10 bind values with the item id last.
     */
    public static String SQL_UPDATE_AKTUALITA = null;
    /**
     * Statement text for the student listing; it is bound with osCislo, rok and osCislo again, so
     * it needs exactly three placeholders in that order.
     */
    public static String SQL_SELECT_AKTUALITY_STUDENTA = null;

    /**
     * Maps one aktuality row to an Aktualita; shared by every item query here, so each of them
     * must return all columns read below except ucitel.
     */
    RowMapper<Aktualita> aktualitaMapper = new RowMapper<Aktualita>() {
		@Override
		public Aktualita mapRow(ResultSet resultSet, int i) throws SQLException {

			Aktualita aktualita = new Aktualita();
			aktualita.setId(resultSet.getLong("id"));
			aktualita.setUcitidno(resultSet.getLong("ucitidno"));
			aktualita.setDateOfInsert(resultSet.getDate("date_of_insert"));
			aktualita.setDateOfUpdate(resultSet.getDate("date_of_update"));
			aktualita.setDatumPublikace(resultSet.getDate("datum_publikace"));
			aktualita.setDatumVyprseni(resultSet.getDate("datum_vyprseni"));
			aktualita.setDulezitost (resultSet.getString("dulezitost"));
			aktualita.setRole(resultSet.getString("role"));
			aktualita.setText(resultSet.getString("text"));
			aktualita.setHlavicka(resultSet.getString("hlavicka"));
			aktualita.setPracZkr(resultSet.getString("prac_zkr"));
			aktualita.setZkrPredm(resultSet.getString("zkr_predm"));	
			aktualita.setFakulta(resultSet.getString("fakulta"));			
			aktualita.setOwner(resultSet.getString("owner"));
            aktualita.setRokPlatnosti(resultSet.getString("rok_platnosti"));
            // Only the public listing selects an ucitel column; for queries without it getString
            // throws SQLException, which is swallowed so ucitel is simply left unset.
            try {
                aktualita.setUcitel(resultSet.getString("ucitel"));
            }catch (SQLException e){
            	//neni mapovano
            }
			return aktualita;
		}
	};

  	/**
  	 * Builds a new incrementer on each call and returns the next value of sequence seq_aktuality;
  	 * every call consumes one value whether or not it is used.
  	 */
  	public Long getNextDokumentId() {
		OracleSequenceMaxValueIncrementer
				incrementer = new OracleSequenceMaxValueIncrementer(
				this.getDataSource(), "seq_aktuality");
        return incrementer.nextLongValue();
	}

	/**
	 * Works like getNextDokumentId but draws from sequence seq_aktuality_dokumenty.
	 */
	public Long getNextAktualitaDokumentId() {
		OracleSequenceMaxValueIncrementer
				incrementer = new OracleSequenceMaxValueIncrementer(
				this.getDataSource(), "seq_aktuality_dokumenty");
		return incrementer.nextLongValue();
	}

	/**
	 * Runs the static student query, removes through the iterator every item whose isPlatna is
	 * false for the current time, and then loads documents for the remaining items in one batch.
	 */
	public List<Aktualita> selectAktuality(String osCislo, String rok) {
        List<Aktualita> aktuality =  getJdbcTemplate().query(SQL_SELECT_AKTUALITY_STUDENTA,aktualitaMapper,new Object[]{osCislo,rok,osCislo});

        Iterator<Aktualita> aktualitaIterator = aktuality.iterator();
        Date dateNow = new Date();

        while (aktualitaIterator.hasNext()){
            if (!aktualitaIterator.next().isPlatna(dateNow))
                 aktualitaIterator.remove();
        }
        // Skips document loading when no item is left.
        if (aktuality.size()!=0)
            selectDokumenty(aktuality);
		return aktuality;
	}

    /**
     * Returns every item for the given ucitidno and year, newest insert first, with no validity
     * filtering and no documents loaded.
     */
    public List<Aktualita> selectAktuality(Long ucitidno, String rok) {

        List<Aktualita> aktuality = getJdbcTemplate().query("select * from aktuality where ucitidno = :ucitidno and rok_platnosti = :rok order by date_of_insert desc", aktualitaMapper,new Object[]{ucitidno,rok});
        return aktuality;
    }

    public List<Aktualita> selectAktualityVerejne() {
        // Public listing: items with fakulta 'REK', each with an ucitel value from fn_get_ucitel,
        // ordered by datum_publikace or, when that is null, date_of_insert, newest first.
        List<Aktualita> aktuality =  getJdbcTemplate().query("select ak.*,fn_get_ucitel(ak.ucitidno,'JP','A') as ucitel from  aktuality ak where ak.fakulta = 'REK' order by nvl(ak.datum_publikace,ak.date_of_insert) desc", aktualitaMapper);

        if (aktuality.size()!=0){
            Iterator<Aktualita> aktualitaIterator = aktuality.iterator();
            Date dateNow = new Date();

            while (aktualitaIterator.hasNext()){
                if (!aktualitaIterator.next().isPlatna(dateNow))
                    aktualitaIterator.remove();
            }

            selectDokumenty(aktuality);
        }
        return aktuality;
    }

    /**
     * Binds 15 values in a fixed order; changing the order here without changing
     * SQL_INSERT_AKTUALITA stores values in the wrong columns.
     */
    public void insertAktualita(Aktualita aktualita) {

        getJdbcTemplate().update(SQL_INSERT_AKTUALITA,new Object[]{
                 aktualita.getId()
                ,aktualita.getDateOfInsert()
                ,aktualita.getDateOfUpdate()
                ,aktualita.getDatumPublikace()
                ,aktualita.getDatumVyprseni()
                ,aktualita.getDulezitost()
                ,aktualita.getFakulta()
                ,aktualita.getHlavicka()
                ,aktualita.getOwner()
                ,aktualita.getPracZkr()
                ,aktualita.getRole()
                ,aktualita.getText()
                ,aktualita.getUcitidno()
                ,aktualita.getRokPlatnosti()
                ,aktualita.getZkrPredm()
        });
	}
	
	/**
	 * Binds 10 values with the id last for the where clause; dateOfInsert, owner, role, ucitidno
	 * and rokPlatnosti are not passed to the statement.
	 */
	public void update(Aktualita aktualita) {
        getJdbcTemplate().update(SQL_UPDATE_AKTUALITA,new Object[]{
                aktualita.getDateOfUpdate()
                ,aktualita.getDatumPublikace()
                ,aktualita.getDatumVyprseni()
                ,aktualita.getDulezitost()
                ,aktualita.getHlavicka()
                ,aktualita.getPracZkr()
                ,aktualita.getText()
                ,aktualita.getZkrPredm()
                ,aktualita.getFakulta()
                ,aktualita.getId()
        });
	}	

	/**
	 * Issues a delete against aktuality only; this method sends nothing to aktuality_dokumenty.
	 */
	public void delete(Long id) {

        getJdbcTemplate().update("delete from aktuality where id = ?",new Object[]{id});
    }

	@Override
	public void insertAktualitaDokument(AktualitaDokument aktualitaDokument) {
        // DATE_OF_INSERT comes from the database clock via sysdate, so the object's own
        // date_of_insert is not used.
        getJdbcTemplate().update("insert into aktuality_dokumenty (ID,AKTUALITA_ID,TITULEK,POPIS,OBSAH,VELIKOST,DATE_OF_INSERT,KLIC,NAZEV) values (?,?,?,?,?,?,sysdate,?,?)"
                ,new Object[]{aktualitaDokument.getId(),
                              aktualitaDokument.getAktualita_id(),
                              aktualitaDokument.getTitulek(),
                              aktualitaDokument.getPopis(),
                              aktualitaDokument.getObsah(),
                              aktualitaDokument.getVelikost(),
                              aktualitaDokument.getKlic(),
                              aktualitaDokument.getNazev()             });
	}

	@Override
	public void deleteDokument(Integer id) {
        getJdbcTemplate().update("delete from aktuality_dokumenty where id =?",new Object[]{id});
	}

	@Override
	public void updateDokument(AktualitaDokument aktualitaDokument) {
        // Replaces the stored bytes and velikost only when non-empty obsah is supplied; with null
        // or zero-length obsah just the texts and name change. Both branches reset date_of_insert
        // to the database time.
        if (aktualitaDokument.getObsah()!=null&&aktualitaDokument.getObsah().length!=0)
            getJdbcTemplate().update("update aktuality_dokumenty set titulek = ?, popis = ?, obsah =?, velikost = ?, nazev = ?, date_of_insert = sysdate where id = ?", new Object[]{
                    aktualitaDokument.getTitulek(),
                    aktualitaDokument.getPopis(),
                    aktualitaDokument.getObsah(),
                    aktualitaDokument.getVelikost(),
                    aktualitaDokument.getNazev(),
                    aktualitaDokument.getId()});
        else
            getJdbcTemplate().update("update aktuality_dokumenty set titulek = ?, popis = ?, nazev = ?,date_of_insert = sysdate where id = ?", new Object[]{
                    aktualitaDokument.getTitulek(),
                    aktualitaDokument.getPopis(),
                    aktualitaDokument.getNazev(),
                    aktualitaDokument.getId()});
	}

	@Override
	public List<AktualitaDokument> selectDokumenty(Integer id) {
		// Lists the documents of one item without obsah and klic, which stay null; a NULL velikost
		// becomes 0 through getInt.
		return getJdbcTemplate().query(
				"select * from aktuality_dokumenty where aktualita_id = ?",
                new RowMapper<AktualitaDokument>() {
					@Override
					public AktualitaDokument mapRow(ResultSet resultSet, int i)
							throws SQLException {
						AktualitaDokument aktualitaDokument = new AktualitaDokument();
						aktualitaDokument.setId(resultSet.getInt("id"));
						aktualitaDokument.setAktualita_id(resultSet
								.getInt("aktualita_id"));
						aktualitaDokument.setTitulek(resultSet
								.getString("titulek"));
						aktualitaDokument.setPopis(resultSet
								.getString("popis"));

						aktualitaDokument.setVelikost(resultSet
								.getInt("velikost"));

						aktualitaDokument.setDate_of_insert(resultSet
								.getTimestamp("date_of_insert"));
						aktualitaDokument.setNazev(resultSet.getString("nazev"));
						return aktualitaDokument;
					}
				}, new Object[] { id });
	}

    /**
     * Attaches documents to several items with one query: ids are joined with commas, so items 5,
     * 7 and 9 give IN (5,7,9), and a map from id to item lets each mapped row find its owner.
     * Items with no document get no new list here.
     */
    public void selectDokumenty(List<Aktualita> aktuality) {
        Iterator<Aktualita> iterator = aktuality.iterator();
        String ids = "";
        Map<Integer,Aktualita> mAktuality = new HashMap<Integer, Aktualita>(aktuality.size());
        while (iterator.hasNext()){
            Aktualita next = iterator.next();
            ids += next.getId();
            if (iterator.hasNext())
                ids += ',';
            // Keys are int values so they match the Integer aktualita_id read back from each
            // document row.
            mAktuality.put(next.getId().intValue(),next);
        }

        if (HelperFunctions.isEmpty(ids))   {
            for(Aktualita akt:aktuality){
                akt.setDokumenty(Collections.EMPTY_LIST);
            }
        }else {
            // dokumenty se rozdělují k aktualitám přímo v mapperu, výsledek dotazu se nepoužívá
            getJdbcTemplate().query(
                "select id,aktualita_id, titulek,popis,velikost, date_of_insert,klic,nazev from aktuality_dokumenty where aktualita_id in ("+ids+")",
                    new RowMapper<AktualitaDokument>() {
                        @Override
                        public AktualitaDokument mapRow(ResultSet resultSet, int i)
                                throws SQLException {
                            AktualitaDokument aktualitaDokument = new AktualitaDokument();
                            aktualitaDokument.setId(resultSet.getInt("id"));
                            aktualitaDokument.setAktualita_id(resultSet
                                    .getInt("aktualita_id"));
                            aktualitaDokument.setTitulek(resultSet
                                    .getString("titulek"));
                            aktualitaDokument.setPopis(resultSet
                                    .getString("popis"));

                            aktualitaDokument.setVelikost(resultSet
                                    .getInt("velikost"));

                            aktualitaDokument.setKlic(resultSet.getString("klic"));

                            aktualitaDokument.setDate_of_insert(resultSet
                                    .getTimestamp("date_of_insert"));
                            aktualitaDokument.setNazev(resultSet.getString("nazev"));

                            Aktualita aktualita = mAktuality.get(aktualitaDokument.getAktualita_id());

                            // The list is created on an item's first document, so later rows for
                            // the same item are appended to it.
                            if (null==aktualita.getDokumenty())
                                aktualita.setDokumenty(new ArrayList<AktualitaDokument>());

                            aktualita.getDokumenty().add(aktualitaDokument);

                            return null;
                        }
                    });
        }
    }

    @Override
	public AktualitaDokument selectDokument(String key) {
		// queryForObject needs exactly one row: no match throws EmptyResultDataAccessException and
		// several matches throw IncorrectResultSizeDataAccessException.
		AktualitaDokument aktualitaDokument = getJdbcTemplate().queryForObject(
				"select * from aktuality_dokumenty where klic = ?",
                new RowMapper<AktualitaDokument>() {
					@Override
					public AktualitaDokument mapRow(ResultSet resultSet, int i)
							throws SQLException {
						AktualitaDokument aktualitaDokument = new AktualitaDokument();
						aktualitaDokument.setId(resultSet.getInt("id"));
						aktualitaDokument.setAktualita_id(resultSet
								.getInt("aktualita_id"));
						aktualitaDokument.setTitulek(resultSet
								.getString("titulek"));
						aktualitaDokument.setPopis(resultSet
								.getString("popis"));
						// Only this lookup loads the file bytes; klic itself is not copied into
						// the result.
						aktualitaDokument.setObsah(resultSet
								.getBytes("obsah"));
						aktualitaDokument.setVelikost(resultSet
								.getInt("velikost"));

						aktualitaDokument.setDate_of_insert(resultSet
								.getTimestamp("date_of_insert"));
						aktualitaDokument.setNazev(resultSet.getString("nazev"));
						return aktualitaDokument;
					}
				}, new Object[] { key });
		return aktualitaDokument;
	}

}
