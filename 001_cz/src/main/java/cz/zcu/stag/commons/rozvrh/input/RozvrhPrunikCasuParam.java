/*
 * Computes, for several teacher and student schedules, when they are busy on each day of a date
 * range. callRozvrhSelect renders each input schedule, najdiPolozku expands each event into the
 * concrete dates it falls on inside the range, honouring even/odd week types, and pridejPolozku
 * merges each occurrence into that day's time segments. A day's segments form a list ordered by
 * start time, and intervals that overlap are split at their boundaries so that a segment carries
 * the teachers and students present for its whole span. Each resulting segment becomes one
 * RozvrhItemPrunikCasu paired with its day.
 */
package cz.zcu.stag.commons.rozvrh.input;

import cz.zcu.stag.beans.ciselniky.nove.CiselnikyConstants;
import cz.zcu.stag.commons.rozvrh.RozvrhForShow;
import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.RozvrhTooManyItemsException;
import cz.zcu.stag.commons.rozvrh.items.CasData;
import cz.zcu.stag.commons.rozvrh.items.DatumData;
import cz.zcu.stag.commons.rozvrh.items.RozvrhItem;
import cz.zcu.stag.commons.rozvrh.items.RozvrhItemPrunikCasu;
import cz.zcu.stag.commons.rozvrh.items.RozvrhOsaYItem;
import cz.zcu.stag.commons.rozvrh.items.RozvrhRadek;
import cz.zcu.stag.commons.rozvrh.items.RozvrhTopInfo;
import cz.zcu.stag.commons.rozvrh.items.StudentData;
import cz.zcu.stag.commons.rozvrh.items.UcitelData;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;
import cz.zcu.util.resources.ResourceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.joda.time.LocalDate;

public class RozvrhPrunikCasuParam extends RozvrhInputParam {

	/**
	 * Schedules to combine. Each may be a teacher or student schedule; any other kind contributes
	 * segments with no person attached.
	 */
	protected List<RozvrhInputParam> rozvrhInputParamList;

	public RozvrhPrunikCasuParam(LocalDate datumOd, LocalDate datumDo, List<RozvrhInputParam> rozvrhInputParamList) {
		super(TYP_ROZVRHU_PRUNIK_CASU, datumOd, datumDo);
		this.rozvrhInputParamList = rozvrhInputParamList;
	}

	@Override
	public List<RozvrhItem> callRozvrhSelect(RozvrhManager rozvrhManager) throws RozvrhTooManyItemsException {

		// One DatumData per calendar day from datumOd to datumDo inclusive. Segments are attached
		// to these entries, and dates outside this list are silently dropped by pridejPolozku.
		List<DatumData> dataList = new ArrayList<DatumData>();
		List<RozvrhItem> rozvrhItems = new ArrayList<RozvrhItem>();
		LocalDate datum = datumOd;
		dataList.add(new DatumData(datum));

		// If datumDo is before datumOd, the loop does not run and the list still holds the single
		// day datumOd.
		while (!datum.plusDays(1).isAfter(datumDo)) {
			datum = datum.plusDays(1);
			dataList.add(new DatumData(datum));
		}

		for (RozvrhInputParam rozvrhInputParam : rozvrhInputParamList) {
			// A fresh display parameter with a Czech locale and the JSP target is built for every
			// input, only so its schedule can be rendered and its top info read.
			RozvrhShowParam rozvrhShowParam = new RozvrhShowParam("Port\u00e1l", null, RozvrhShowParam.CIL_ZOBRAZENI_JSP, ResourceInfo.getResourceInfo(CiselnikyConstants.LOCALE_CZ));
			RozvrhForShow rozvrhForShow = new RozvrhForShow(rozvrhInputParam, rozvrhShowParam, rozvrhManager);
			Long ucitIdno = null;
			String osCislo = null;
			String jmeno = null;
			// For a schedule that is neither a teacher's nor a student's, the ids and name stay
			// null, so its occurrences create segments with no teacher or student in them.
			if (rozvrhInputParam.isRozvrhUcitele()) {
				RozvrhUciteleParam rozvrhUciteleParam = (RozvrhUciteleParam) rozvrhInputParam;
				ucitIdno = rozvrhUciteleParam.getUcitIdno();
				List<RozvrhTopInfo> topInfo = rozvrhUciteleParam.getTopInfo(rozvrhManager, rozvrhShowParam);
				// Takes the teacher's name from index 1 of the top info list; a list with fewer
				// entries makes get throw IndexOutOfBoundsException.
				RozvrhTopInfo rozvrhTopInfo = topInfo.get(1);
				jmeno = rozvrhTopInfo.getValue();
			} else if (rozvrhInputParam.isRozvrhStudenta()) {
				RozvrhStudentaParam rozvrhStudentaParam = (RozvrhStudentaParam) rozvrhInputParam;
				osCislo = rozvrhStudentaParam.getOsCislo();
				List<RozvrhTopInfo> topInfo = rozvrhStudentaParam.getTopInfo(rozvrhManager, rozvrhShowParam);
				// For students the name is read from index 2 instead.
				RozvrhTopInfo rozvrhTopInfo = topInfo.get(2);
				jmeno = rozvrhTopInfo.getValue();
			}
			// Walks every cell of the rendered schedule, row by row, so each displayed event is
			// examined once.
			List<RozvrhOsaYItem> items = rozvrhForShow.getRozvrh().getOsaY().getItems();
			for (RozvrhOsaYItem item : items) {
				List<RozvrhRadek> radky = item.getRadky();

				for (RozvrhRadek radek : radky) {
					for (int i = 0; i < radek.size(); i++) {

						RozvrhItem rozvrhItem = radek.getRozvrhItem(i);

						// dt. vyuka
						if (!(datumOd.isAfter(rozvrhItem.getDatum()) || datumDo.isBefore(rozvrhItem.getDatum()))) {

							// A single-date event contributes only its own date: start, lower and
							// upper bound are all that date. The branches are tried in order and
							// the first match wins, so an event is expanded at most once; an event
							// matching no branch lies outside the range and is skipped.
							najdiPolozku(dataList, rozvrhItem.getDatum(), rozvrhItem.getDatum(), rozvrhItem.getDatum(), rozvrhItem, ucitIdno, osCislo, jmeno);

							// obdobi lezi cele v trvani vyuky
						} else if (!(datumOd.isBefore(rozvrhItem.getDatumOd()) || datumDo.isAfter(rozvrhItem.getDatumDo()))) {

							// Walking starts at the event's own first date so the weekday and week
							// parity stay aligned, while the range bounds clip which dates are
							// kept.
							najdiPolozku(dataList, rozvrhItem.getDatumOd(), datumOd, datumDo, rozvrhItem, ucitIdno, osCislo, jmeno);

							// vyuka lezi cela v obdobi
						} else if (!(datumOd.isAfter(rozvrhItem.getDatumOd()) || datumDo.isBefore(rozvrhItem.getDatumDo()))) {

							// The event's own span is used as both the start and the bounds.
							najdiPolozku(dataList, rozvrhItem.getDatumOd(), rozvrhItem.getDatumOd(), rozvrhItem.getDatumDo(), rozvrhItem, ucitIdno, osCislo, jmeno);


							// obdobi zacina v trvani vyuky a konci az po jejim konci
						} else if (!(datumOd.isBefore(rozvrhItem.getDatumOd()) || datumDo.isBefore(rozvrhItem.getDatumDo()) || datumOd.isAfter(rozvrhItem
								.getDatumDo()))) {

							// Keeps dates from the range start up to the event's end.
							najdiPolozku(dataList, rozvrhItem.getDatumOd(), datumOd, rozvrhItem.getDatumDo(), rozvrhItem, ucitIdno, osCislo, jmeno);


							// kdyz konec datumuD neni v obdobi od datum do
							// priklad:datumD je 12.01. - 27.01. a datum je
							// 9.1.-25.1.
						} else if (!(datumOd.isAfter(rozvrhItem.getDatumOd()) || datumDo.isAfter(rozvrhItem.getDatumDo()) || datumDo.isBefore(rozvrhItem
								.getDatumOd()))) {

							// Keeps dates from the event's start up to the range end.
							najdiPolozku(dataList, rozvrhItem.getDatumOd(), rozvrhItem.getDatumOd(), datumDo, rozvrhItem, ucitIdno, osCislo, jmeno);

						}

					}
				}
			}
		}
		// Od kazdeho datumu polozek se vyberou polozky a pridaji do jednoho listu -> pryc s denim
		for (DatumData datumData : dataList) {
			// Days that never received an occurrence have null data and yield no items.
			List<CasData> datas = datumData.getData();
			if (datas != null) {
				for (CasData casData : datas) {
					// One output item per segment, so a day with three segments yields three
					// items.
					rozvrhItems.add(new RozvrhItemPrunikCasu(casData, datumData));
				}
			}
		}
		return rozvrhItems;
	}

	@Override
	public String getTitle(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
		return null;
	}

	@Override
	protected void doSaveParamsToMap(Map<String, String> entityParams) {

	}

	@Override
	public List<RozvrhTopInfo> getTopInfo(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
		return super.getTopInfo(rozvrhManager, rozvrhShowParam);
	}

	private void najdiPolozku(List<DatumData> dataList, LocalDate startDatum, LocalDate datumOd, LocalDate datumDo, RozvrhItem rozvrhItem, Long ucitidno,
			String osCislo, String jmeno) {
		// Steps a week at a time from startDatum, which keeps every generated date on the event's
		// weekday.
		for (LocalDate datum = startDatum; !datum.isAfter(datumDo); datum = datum.plusDays(7)) {

			// Dates before the lower bound are skipped but stepping continues, so the first kept
			// date is still on the correct weekday.
			if (!datum.isBefore(datumOd)) {

				// sudy
				if (rozvrhItem.getTypTydne() == 'S') {
					// Uses the ISO week of the weekyear: an event of type S starting in week 10 is
					// kept for weeks 10, 12, 14 and skipped in 11, 13.
					if (datum.getWeekOfWeekyear() % 2 == 0) {
						pridejPolozku(dataList, datum, rozvrhItem, ucitidno, osCislo, jmeno);
					}
					// lichy
				} else if (rozvrhItem.getTypTydne() == 'L') {
					if (datum.getWeekOfWeekyear() % 2 == 1) {
						pridejPolozku(dataList, datum, rozvrhItem, ucitidno, osCislo, jmeno);

					}
					// all
				} else {
					pridejPolozku(dataList, datum, rozvrhItem, ucitidno, osCislo, jmeno);

				}

			}
		}

	}

	/**
	 * Merges one occurrence [startTime, endTime) of a person into the matching day. Existing
	 * segments are shortened in place or gain the person, and new pieces go into temp. startTime
	 * is advanced past each segment already covered, so the rest of the interval is handled
	 * against the following segments.
	 */
	private void pridejPolozku(List<DatumData> dataList, LocalDate aktualniDatum, RozvrhItem rozvrhItem, Long ucitidno, String osCislo, String jmeno) {

		// dany datum
		int startTime = rozvrhItem.getStartTime();
		int endTime = rozvrhItem.getEndTime();

		// All entries are scanned, but a date appears once in dataList, so at most one entry is
		// updated.
		for (DatumData datumData : dataList) {
			if (datumData.getDatum().isEqual(aktualniDatum)) {

				// pokud prazdne, pridam novou sekvenci
				if (datumData.getData() == null) {
					CasData casData = new CasData(startTime, endTime);
					casData.setUcitele(new TreeSet<UcitelData>());
					casData.setStudenti(new TreeSet<StudentData>());
					if (ucitidno != null) {
						casData.getUcitele().add(new UcitelData(ucitidno, jmeno));
					}
					if (osCislo != null) {
						casData.getStudenti().add(new StudentData(osCislo, jmeno));
					}

					List<CasData> data = new ArrayList<CasData>(1);
					data.add(casData);
					// Day and time series are taken from the first event placed on the date; later
					// events on the same date do not change them.
					datumData.setDen(rozvrhItem.getDenVTydnu());
					datumData.setData(data);
					datumData.setCasovaRada(rozvrhItem.getCasovaRada());
					// kdyz mam polozky, musim uz neco hledat
				} else {

					// tu si drzim nove polozky, ktere se do teto sekvence pridaji
					List<CasData> temp = new ArrayList<CasData>(1);

					// daty jsou vzdy serazene podle casu od
					List<CasData> data = datumData.getData();
					for (int j = 0; j < data.size(); j++) {
						CasData casData = data.get(j);

						// jine kdyz dt. vyuka
						if ((casData != null)) {

							// The check also triggers once startTime has been advanced up to
							// endTime, which leaves every later segment untouched.
							if (endTime == startTime) {
								// dt. vyuka - neni treba nic delat
							} else {

								// pridavam pred zaznamem
								if (startTime < casData.getCasOd()) {

									// pokud je cas do aspon konec, pridam celej balik
									if (endTime >= casData.getCasDo() && endTime > casData.getCasOd()) {

										// Trace: existing [800,900) and new [700,950) give a
										// new-only piece [700,800); the existing segment gains the
										// person, and startTime becomes 900 for the next segment
										// or the tail.
										CasData casDataNew = vytvorNovyCasData(startTime, casData.getCasOd(), ucitidno, osCislo, jmeno);
										if (ucitidno != null) {
											casData.getUcitele().add(new UcitelData(ucitidno, jmeno));
										}
										if (osCislo != null) {
											casData.getStudenti().add(new StudentData(osCislo, jmeno));
										}
										startTime = casData.getCasDo();
										temp.add(casDataNew);
										if ((startTime != endTime) && (j == (data.size() - 1))) {
											temp.add(vytvorNovyCasData(startTime, endTime, ucitidno, osCislo, jmeno));
											break;
										}

										// pridani na zacatek sekvence do ktere haci tentokrat ne
									} else if (endTime <= casData.getCasOd()) {

										CasData casDataNew = vytvorNovyCasData(startTime, endTime, ucitidno, osCislo, jmeno);
										temp.add(casDataNew);
										break;

										// pridani na zacatek sekvence do ktere haci tentokrat ano a 2. rozdeleni
									} else if (endTime < casData.getCasDo()) {
										// Trace: existing [800,900) and new [700,850) give
										// [700,800) new-only, [800,850) shared, and the existing
										// segment shrinks to [850,900).
										CasData casDataNew = vytvorNovyCasData(startTime, casData.getCasOd(), ucitidno, osCislo, jmeno);
										CasData casDataAdd = pridejNovouCast(casData, casData.getCasOd(), endTime, ucitidno, osCislo, jmeno);
										casData.setCasOd(endTime);
										temp.add(casDataNew);
										temp.add(casDataAdd);
										break;
									}
									// zacinam az po zacatku sekvence
								} else if (startTime > casData.getCasOd()) {

									// pro 2.rozdeleni
									if (endTime < casData.getCasDo()) {
										// Trace: existing [600,900) and new [700,800) give the
										// existing [600,700), a shared [700,800) and [800,900)
										// with the original people only.
										CasData casDataPart = vytvorNovouCast(casData, endTime, casData.getCasDo());
										CasData casDataAdd = pridejNovouCast(casData, startTime, endTime, ucitidno, osCislo, jmeno);
										casData.setCasDo(startTime);
										temp.add(casDataAdd);
										temp.add(casDataPart);
										break;
										// endTime >= casData.getCasDo()
										// pridavam az dokonci
									} else if (startTime < casData.getCasDo()) {
										// Trace: existing [600,700) and new [650,850) give a
										// shared [650,700); the existing segment shrinks to
										// [600,650), and startTime becomes 700 for the next
										// segment.
										CasData casDataAdd = pridejNovouCast(casData, startTime, casData.getCasDo(), ucitidno, osCislo, jmeno);
										int tempTime = startTime;
										startTime = casData.getCasDo();
										casData.setCasDo(tempTime);
										temp.add(casDataAdd);
										if (j == (data.size() - 1)) {
											CasData casDataNew = vytvorNovyCasData(startTime, endTime, ucitidno, osCislo, jmeno);
											temp.add(casDataNew);
											break;
										}

										// startTime >= casData.getCasDo()
										// sekvence uz skoncila, jdu na dalsi polozku
									} else if (startTime >= casData.getCasDo()) {

										// Kdyz je konec a nikdo nic nepridal, pridam novou polozku
										if (j == (data.size() - 1)) {
											CasData casDataNew = vytvorNovyCasData(startTime, endTime, ucitidno, osCislo, jmeno);
											temp.add(casDataNew);
											break;
										}

									}
									// zacatek je stejny jako od polozky
								} else {

									// pridavam 3. moznost
									if (endTime < casData.getCasDo()) {

										// The tail copies the original people without the new
										// person; the shortened head [casOd, endTime) gains the
										// person.
										CasData casDataPart = vytvorNovouCast(casData, endTime, casData.getCasDo());
										casData.setCasDo(endTime);

										if (ucitidno != null) {
											casData.getUcitele().add(new UcitelData(ucitidno, jmeno));
										}
										if (osCislo != null) {
											casData.getStudenti().add(new StudentData(osCislo, jmeno));
										}
										temp.add(casDataPart);
										break;

										// konec je stejny jako konec sekvence
									} else if (endTime <= casData.getCasDo()) {
										if (ucitidno != null) {
											casData.getUcitele().add(new UcitelData(ucitidno, jmeno));
										}
										if (osCislo != null) {
											casData.getStudenti().add(new StudentData(osCislo, jmeno));
										}

										break;

										// pridavam az do konce sekvence a musim pokracovat
									} else {
										// The whole segment is covered, so the person is added and
										// the remainder continues from its end.
										if (ucitidno != null) {
											casData.getUcitele().add(new UcitelData(ucitidno, jmeno));
										}
										if (osCislo != null) {
											casData.getStudenti().add(new StudentData(osCislo, jmeno));
										}
										startTime = casData.getCasDo();

										if ((startTime != endTime) && (j == (data.size() - 1))) {
											CasData casDataNew = vytvorNovyCasData(startTime, endTime, ucitidno, osCislo, jmeno);
											temp.add(casDataNew);
											break;
										}

									}

								}
							}
						}
					}
					// vlozeni novych polozek do seznamu serazeneho podle casu od
					for (CasData casData : temp) {
						for (int k = 0; k < data.size(); k++) {
							if (data.get(k).getCasOd() > casData.getCasOd()) {
								data.add(k, casData);
								break;
							} else {

								if (k + 1 >= data.size()) {
									data.add(casData);
									break;
								}

								if ((data.get(k).getCasOd() < casData.getCasOd()) && (data.get(k + 1).getCasOd() > casData.getCasOd())) {
									data.add(k + 1, casData);
									break;
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * A segment holding only the given person, used for parts of the interval that no existing
	 * segment covers.
	 */
	private CasData vytvorNovyCasData(int startTime, int endTime, Long ucitidno, String osCislo, String jmeno) {
		CasData casData = new CasData(startTime, endTime);
		casData.setUcitele(new TreeSet<UcitelData>());
		casData.setStudenti(new TreeSet<StudentData>());
		if (ucitidno != null) {
			casData.getUcitele().add(new UcitelData(ucitidno, jmeno));
		}
		if (osCislo != null) {
			casData.getStudenti().add(new StudentData(osCislo, jmeno));
		}
		return casData;
	}

	/**
	 * A segment holding the people of casData plus the given person, used for the part where both
	 * overlap. The TreeSets drop duplicates according to the ordering of UcitelData and
	 * StudentData.
	 */
	private CasData pridejNovouCast(CasData casData, int startTime, int endTime, Long ucitidno, String osCislo, String jmeno) {
		CasData casDataAdd = new CasData(startTime, endTime);
		casDataAdd.setUcitele(new TreeSet<UcitelData>());
		casDataAdd.getUcitele().addAll(casData.getUcitele());
		casDataAdd.setStudenti(new TreeSet<StudentData>());
		casDataAdd.getStudenti().addAll(casData.getStudenti());
		if (ucitidno != null) {
			casDataAdd.getUcitele().add(new UcitelData(ucitidno, jmeno));
		}
		if (osCislo != null) {
			casDataAdd.getStudenti().add(new StudentData(osCislo, jmeno));
		}
		return casDataAdd;
	}

	/**
	 * A copy of casData's people over a new span, used for the part of an existing segment that
	 * the new interval does not reach.
	 */
	private CasData vytvorNovouCast(CasData casData, int startTime, int endTime) {
		CasData casDataPart = new CasData(startTime, endTime);
		casDataPart.setUcitele(new TreeSet<UcitelData>());
		casDataPart.getUcitele().addAll(casData.getUcitele());
		casDataPart.setStudenti(new TreeSet<StudentData>());
		casDataPart.getStudenti().addAll(casData.getStudenti());
		return casDataPart;
	}

}
