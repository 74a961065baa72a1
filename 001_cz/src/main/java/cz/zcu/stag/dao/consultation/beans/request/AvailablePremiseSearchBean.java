/*
 * Request bean holding the chosen dates, a time window, ucitIdno and a lecturer capacity, with
 * getters that turn these into query-ready values. Dates become "dd.MM.yyyy" strings and times
 * become "HH:mm" strings. The year and date range ends come from the list's first and last
 * elements, so the list is expected in ascending order.
 */
package cz.zcu.stag.dao.consultation.beans.request;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import lombok.Data;
import org.apache.commons.collections4.CollectionUtils;

@Data
public class AvailablePremiseSearchBean {

	private static final DateTimeFormatter DATE_FMT = DateTimeFormatter.ofPattern("dd.MM.yyyy");
	private static final DateTimeFormatter TIME_FMT = DateTimeFormatter.ofPattern("HH:mm");
	private List<LocalDate> dates;
	private LocalTime timeFrom;
	private LocalTime timeTo;
	private long ucitIdno;
	private int lecturersResidenceCapacity;

	/**
	 * Replaces the generated getter and returns strings, not LocalDate values; for example, 5
	 * March 2024 becomes "05.03.2024".
	 */
	public List<String> getDates() {
		return dates.stream().map(x -> x.format(DATE_FMT)).toList();
	}

	public int getYearFrom() {
		// A null or empty list yields -1 instead of a year; getYearTo does the same.
		if (CollectionUtils.isEmpty(dates)) {
			return -1;
		}
		return dates.get(0).getYear();
	}

	public int getYearTo() {
		if (CollectionUtils.isEmpty(dates)) {
			return -1;
		}
		return dates.get(dates.size() - 1).getYear();
	}

	public String getTimeFrom() {
		return timeFrom.format(TIME_FMT);
	}

	public String getTimeTo() {
		return timeTo.format(TIME_FMT);
	}

	public LocalDate getDateFrom() {
		if (CollectionUtils.isEmpty(dates)) {
			// With no dates, both range ends fall back to today's date.
			return LocalDate.now();
		}
		return dates.get(0);
	}

	public LocalDate getDateTo() {
		if (CollectionUtils.isEmpty(dates)) {
			return LocalDate.now();
		}
		return dates.get(dates.size() - 1);
	}
}
