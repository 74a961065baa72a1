/*
 * Builds an Oracle SQL query over a view joined to pred_varianty, adding columns, outer joins and
 * WHERE conditions according to boolean flags. It runs the query through the proxy named-parameter
 * JDBC template and turns each row into a bean with the nested stateless Mapper. writeAccess picks
 * the view. chciPredmety and chciRoak decide whether rows without a roakidno, rows with one, or
 * both are returned. chciZkousky and chciZapoctyPredZk filter the ending type. When spojitDvojice
 * is set, the mapped list is then passed to PredmetPristupZkouskyBean.spojZapoctyAZkousky.
 */
package cz.zcu.stag.rwdao.predmet.pristup;

import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.RowMapper;

public class PredmetPristupDAOImpl
extends ProxyNamedParameterJdbcDaoSupport
implements PredmetPristupDAO
{

    private static final Logger logger = Logger.getLogger(PredmetPristupDAOImpl.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    private static final Mapper mapper = new Mapper();

    public List<PredmetPristupZkouskyBean> selectPredmetPristupZkousky( String rokVarianty, String semestr, boolean chciPredmety, boolean chciRoak, boolean chciZkousky, boolean chciZapoctyPredZk, String lang, boolean spojitDvojice, boolean writeAccess ) {
		// Each flag pair needs at least one true value; otherwise IllegalArgumentException is
		// thrown before any SQL is built.
		if( !chciPredmety && !chciRoak ) {
			throw new IllegalArgumentException( "chciPredmety i chciRoak je false!" );
		}
		if( !chciZkousky && !chciZapoctyPredZk ) {
			throw new IllegalArgumentException( "chciZkousky i chciZapoctyPredZk je false!" );
		}
		// Capacity 3 matches the most entries ever put: lang, rokVarianty and semestr.
		Map<String, Object> params = new HashMap<String, Object>( 3 );
		params.put( "lang", lang );

		StringBuilder sql = new StringBuilder( 256 );
        String tabulka = writeAccess ? "vpredmety_pristup" : "vpredmety_pristup_select";
        // Language 'cs' or 'sk' gets the Czech name, and any other value gets the English name,
        // falling back to Czech when it is null; typ_zk_txt follows the same rule.
        sql.append( "SELECT vpp.*, DECODE(:lang, 'cs', pv.cz_nazev, 'sk', pv.cz_nazev, NVL(pv.AN_NAZEV, pv.cz_nazev)) as nazev, pv.typ_zk typ_zk, pv.tyhoidno_zppzk tyhoidno_zppzk" );
        sql.append (", DECODE(:lang, 'cs', fn_meaning2(pv.typ_zk,'TYP_ZK_NEW'), 'sk', fn_meaning2(pv.typ_zk,'TYP_ZK_NEW'), NVL(fn_meaning_en(pv.typ_zk,'TYP_ZK_NEW'), fn_meaning2(pv.typ_zk,'TYP_ZK_NEW'))) as typ_zk_txt" );
        sql.append (",fn_meaning3(pv.typ_zk,'TYP_ZK_NEW') as typ_zk_pom_hodnota1" );
        if( chciRoak ) {
            sql.append( " ,cd.rv_meaning as roak_den, ra.roakidno roakidno, ra.SKUT_HOD_OD as roak_hod_od, ra.SKUT_HOD_DO as roak_hod_do, ra.HOD_VYUC_OD as roak_vyuc_od, ra.HOD_VYUC_DO as roak_vyuc_do, ra.TYPAKCE as roak_typ_akce, ra.zkr_budovy as roak_zkr_budovy, ra.cislo_mist as roak_cislo_mist, ra.plan roak_plan, ra.obsazeni roak_obsazeni " );
        }
        if( writeAccess ) {
            sql.append( ", 'A' muze_menit ");
        }

        sql.append( " FROM " );
        sql.append( tabulka );
        sql.append( " VPP, pred_varianty pv " );
        if( chciRoak ) {
            sql.append( " , rozvrh_akce ra, cg_ref_codes cd ");
        }
        sql.append( " where vpp.prac_zkr = pv.prac_zkr and vpp.zkr_predm=pv.zkr_predm and vpp.rok_varianty = pv.rok_varianty " );
        if( chciRoak ) {
            // The Oracle (+) outer joins keep rows that have no rozvrh_akce match, with null ra
            // columns; cd supplies the day text for ra.den from domain 'DEN'.
            sql.append( " and vpp.roakidno = ra.roakidno(+) and cd.rv_domain(+) = 'DEN' and cd.rv_low_value(+) = ra.den" );
        }
        if( rokVarianty != null ) {
            sql.append( " and vpp.rok_varianty = :rokVarianty" );
            params.put( "rokVarianty", rokVarianty );
        }
        // Only exactly 'ZS' or 'LS' adds a semester condition; null or any other value adds none.
        // With chciPredmety, a row passes if the variant is taught that semester or a vznamky_ucit
        // row for that semester exists whose stav_absolvovani is not U or UP. Otherwise
        // vpp.semestr must match.
        if( semestr != null && ("ZS".equals(semestr) || "LS".equals(semestr) ) ) {
            if( chciPredmety ) {
                if( "ZS".equalsIgnoreCase(semestr) ) {
                    sql.append( " and (pv.vyuka_zs = 'A' or exists (select 'A' from vznamky_ucit vzu where vpp.prac_zkr = vzu.prac_zkr and vpp.zkr_predm=vzu.zkr_predm and vpp.rok_varianty = vzu.rok_varianty and vpp.rok_varianty = vzu.rok_platnosti and vzu.semestr = 'ZS' and vzu.stav_absolvovani not in ('U','UP') ) )" );
                } else {
                    sql.append( " and (pv.vyuka_ls = 'A' or exists (select 'A' from vznamky_ucit vzu where vpp.prac_zkr = vzu.prac_zkr and vpp.zkr_predm=vzu.zkr_predm and vpp.rok_varianty = vzu.rok_varianty and vpp.rok_varianty = vzu.rok_platnosti and vzu.semestr = 'LS' and vzu.stav_absolvovani not in ('U','UP') ) )" );
                }
            } else {
                sql.append( " and vpp.semestr = :semestr" );
            }
            params.put( "semestr", semestr );
        }
        sql.append( " and pv.MA_VYUKU = 'A' " );
        // Example: chciPredmety alone keeps rows with null roakidno, chciRoak alone keeps non-null
        // ones, and both together add no condition.
        if( chciPredmety ) {
            if( !chciRoak ) {
                sql.append( " and VPP.roakidno IS NULL" );
            }
        } else {
            sql.append( " and VPP.roakidno IS NOT NULL" );
        }
        // Only chciZkousky keeps 'Zk' or null, only chciZapoctyPredZk keeps 'ZppZk' or null, and
        // both add no condition.
        if( chciZkousky ) {
            if( !chciZapoctyPredZk ) {
                sql.append( " and (VPP.zkouska_nebo_zp_pred_zk = 'Zk' or VPP.zkouska_nebo_zp_pred_zk is null)" );
            }
        } else {
            sql.append( " and (VPP.zkouska_nebo_zp_pred_zk = 'ZppZk' or VPP.zkouska_nebo_zp_pred_zk is null)" );
        }
        // Rows of one prac_zkr, zkr_predm, rok_varianty and semestr stay adjacent; with chciRoak
        // they are further ordered by day order, start time and roakidno.
        sql.append( " order by vpp.prac_zkr, vpp.zkr_predm, vpp.rok_varianty, vpp.semestr" );
        if( chciRoak ) {
            sql.append( ", cd.poradi, ra.skut_hod_od, ra.roakidno" );
        }
        sql.append( ", vpp.zkouska_nebo_zp_pred_zk" );

        List<PredmetPristupZkouskyBean> list = getProxyNamedParameterJdbcTemplate().query(sql.toString(), params, mapper);
		if( spojitDvojice ) {
			PredmetPristupZkouskyBean.spojZapoctyAZkousky(list);
		}
		return list;
	}


	static class Mapper
	implements RowMapper<PredmetPristupZkouskyBean>
	{
		public PredmetPristupZkouskyBean mapRow( ResultSet resultSet, int rowNum )throws SQLException {
			PredmetPristupZkouskyBean bean = new PredmetPristupZkouskyBean();

			bean.setPracZkr( resultSet.getString( "prac_zkr" ) );
			bean.setZkrPredm( resultSet.getString( "zkr_predm" ) );
            // getLong returns 0 for SQL NULL, so 0 becomes a null roakidno and also decides below
            // whether the rozvrh_akce columns are read.
            long roakidno = resultSet.getLong("roakidno");
			bean.setRoakidno( roakidno == 0 ? null : roakidno );
			bean.setSemestr( resultSet.getString( "semestr" ) );
			bean.setRokVarianty( resultSet.getString( "rok_varianty" ) );
			bean.setNazev( resultSet.getString( "nazev" ) );
			bean.setMaZpPredZk( resultSet.getString( "tyhoidno_zppzk" ) != null );
			bean.setZakonceniJeZapocet( "4".equals( resultSet.getString( "typ_zk" ) ) ); // typ_zk "4" znamena zapocet
			bean.setTypZkText( resultSet.getString( "typ_zk_txt" ) );
            bean.setTypZkPomHodnota1( resultSet.getString( "typ_zk_pom_hodnota1" ) );
            bean.setMuzeMenit( "A".equals( resultSet.getString( "muze_menit" ) ) );
            String zak = resultSet.getString ("zkouska_nebo_zp_pred_zk");
            // The comparison ignores case, so 'zk' still gives TYP_ZKOUSKA; null means both kinds,
            // and any other text gives TYP_NEZNAMY.
            if( "ZK".equalsIgnoreCase( zak ) ) {
				bean.setTypZakonceni( PredmetPristupZkouskyBean.TYP_ZKOUSKA );
			} else if( "ZPPZK".equalsIgnoreCase( zak ) ) {
				bean.setTypZakonceni( PredmetPristupZkouskyBean.TYP_ZAPOCET_PRED_ZK );
			} else if( zak == null ) {
				bean.setTypZakonceni( PredmetPristupZkouskyBean.TYP_OBOJI );
			} else {
				bean.setTypZakonceni( PredmetPristupZkouskyBean.TYP_NEZNAMY );
			}
			// The roak_ columns exist only with chciRoak. With chciPredmety alone every row has a
			// null roakidno, so they are read only when they were selected.
			if( roakidno != 0 ) {
				bean.setRoakDen( resultSet.getString( "roak_den" ) );
				bean.setRoakHodDo( resultSet.getTime( "roak_hod_do" ) );
				bean.setRoakHodOd( resultSet.getTime( "roak_hod_od" ) );
				// getInt returns 0 for a null hour.
				bean.setRoakHodVyucDo( resultSet.getInt( "roak_vyuc_do" ) );
				bean.setRoakHodVyucOd( resultSet.getInt( "roak_vyuc_od" ) );
				bean.setRoakTypAkce( resultSet.getString( "roak_typ_akce" ) );
				bean.setRoakZkrBudovy( resultSet.getString( "roak_zkr_budovy" ) );
				bean.setRoakCisloMistnosti( resultSet.getString( "roak_cislo_mist" ) );
				bean.setRoakPlan( resultSet.getString( "roak_plan" ) );
				bean.setRoakObsazeni( resultSet.getString( "roak_obsazeni" ) );
			}
			return bean;
		}
	}
}
