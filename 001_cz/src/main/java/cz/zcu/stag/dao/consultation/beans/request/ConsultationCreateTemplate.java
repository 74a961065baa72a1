/*
 * Immutable template that expands one consultation definition into concrete ConsultationCreate
 * slots. A non-repeating template yields one interval on the start date. A repeating one anchors
 * to the Monday of the start week, steps repetitionCount times by perHowManyWeeks weeks, and
 * offsets each listed day from that Monday. Only future slots are kept when repeating. Each
 * interval is split by the TimePartitioner into back-to-back sub-slots.
 */
package cz.zcu.stag.dao.consultation.beans.request;

import cz.zcu.stag.beans.kalendar.DenVTydnu;
import cz.zcu.stag.dao.consultation.timepartition.TimePartitioner;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nonnull;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Value;
import lombok.With;

@Value
@With
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class ConsultationCreateTemplate implements Iterable<ConsultationCreateTemplate.ConsultationCreate> {

	@With
	public static @Value class ConsultationCreate {
		int capacity;
		LocalDateTime from;
		LocalDateTime to;
		DenVTydnu day;
		String building;
		String roomNo;
		long consultationGroupId;
	}
	int capacity;
	LocalTime timeFrom;
	LocalTime timeTo;
	LocalDate start;
	String building;
	String roomNo;
	boolean repeating;
	int repetitionCount;
	int perHowManyWeeks;
	Collection<DenVTydnu> days;
	TimePartitioner timePartitioner;
	long consultationGroupId;

	public static ConsultationCreateTemplate of(int capacity, LocalTime timeFrom, LocalTime timeTo, LocalDate start,
		String building, String roomNo, boolean repeating, int repetitionCount, int perHowManyWeeks,
		Collection<DenVTydnu> days, TimePartitioner timePartitioner) {
		assert timeFrom != null;
		assert timeTo != null;
		assert start != null;
		// of() always sets the group id to -1; a real id can be set with the generated
		// withConsultationGroupId copy.
		return new ConsultationCreateTemplate(capacity, timeFrom, timeTo, start, building, roomNo, repeating, repetitionCount, perHowManyWeeks, days, timePartitioner, -1L);
	}

	/**
	 * This is only a capacity hint, e.g. 3 repetitions × 2 days = 6. Partitioning can add entries,
	 * and skipped past days remove them.
	 */
	public int guessTotalConsultationCount() {
		if (repeating) {
			return repetitionCount * days.size();
		}
		return 1;
	}

	@Nonnull
	@Override
	public Iterator<ConsultationCreate> iterator() {
		// Each iteration rebuilds the list, so the result depends on the current time.
		return getConsultationListToCreate().iterator();
	}

	public List<ConsultationCreate> getConsultationListToCreate() {
		List<ConsultationCreate> consultationList = new ArrayList<>(guessTotalConsultationCount());
		if (!repeating) {
			LocalDateTime from = LocalDateTime.of(start, timeFrom);
			LocalDateTime to = LocalDateTime.of(start, timeTo);
			// An empty Optional from the partitioner means this interval produces no slots.
			Optional<Duration[]> partitionsOpt = timePartitioner.partition(Duration.between(from, to), false);
			if (partitionsOpt.isEmpty()) {
				return consultationList;
			}
			LocalDateTime partitionFrom = from;
			for (Duration partition : partitionsOpt.get()) {
				LocalDateTime partitionTo = partitionFrom.plus(partition);
				// The weekday index counts from Monday as 0, since getValue() is 1 for Monday.
				consultationList.add(new ConsultationCreate(capacity, partitionFrom, partitionTo, DenVTydnu.getDenVTydnuDlePoradi(from.getDayOfWeek().getValue() - 1), building, roomNo, consultationGroupId));
				partitionFrom = partitionTo;
			}
			return consultationList;
		}

		LocalDateTime now = LocalDateTime.now();
		// Monday of the week containing the start date
		final int dayOfWeek = start.getDayOfWeek().getValue() - 1;
		// For a Thursday start, getValue() is 4, so dayOfWeek is 3 and startOfWeek is the
		// preceding Monday.
		final LocalDate startOfWeek = start.minusDays(dayOfWeek);
		for (int i = 0; i < repetitionCount; i++) {
			// The long cast keeps the week offset from overflowing int. For example, i=2 with
			// perHowManyWeeks=2 adds 4 weeks.
			final LocalDateTime from = LocalDateTime.of(startOfWeek, timeFrom).plusWeeks((long)i * perHowManyWeeks);
			final LocalDateTime to = LocalDateTime.of(startOfWeek, timeTo).plusWeeks((long)i * perHowManyWeeks);
			// Both ends share the same date here, so this throws exactly when timeFrom is later
			// than timeTo.
			if (from.isAfter(to)) {
				throw new IllegalStateException("Počátek založení konzultace musí být před koncem založení konzultace. Čas '" + from + "' je před časem '" + to + "'.");
			}

			for (DenVTydnu day : days) {
				// Each day lands getPoradi() days after the Monday of the current repetition week.
				LocalDateTime actualFrom = from.plusDays(day.getPoradi());
				LocalDateTime actualTo = to.plusDays(day.getPoradi());
				// This drops slots that start at or before now, and zero-length intervals.
				if (actualFrom.isAfter(now) && actualFrom.isBefore(actualTo)) {
					Optional<Duration[]> partitionsOpt = timePartitioner.partition(Duration.between(actualFrom, actualTo), false);
					if (partitionsOpt.isEmpty()) {
						continue;
					}
					LocalDateTime partitionFrom = actualFrom;
					// Sub-slots are chained, so each one starts where the previous ended,
					// beginning at actualFrom.
					for (Duration partition : partitionsOpt.get()) {
						LocalDateTime partitionTo = partitionFrom.plus(partition);
						consultationList.add(new ConsultationCreate(capacity, partitionFrom, partitionTo, DenVTydnu.getDenVTydnuDlePoradi(actualFrom.getDayOfWeek().getValue() - 1), building, roomNo, consultationGroupId));
						partitionFrom = partitionTo;
					}
				}
			}
		}
		return consultationList;
	}

}
