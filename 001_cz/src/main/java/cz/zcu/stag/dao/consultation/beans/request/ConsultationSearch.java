/*
 * Paging settings plus a form-backed filter for querying consultations. FormData keeps the
 * submitted inputs as raw strings and converts them on read into date-time bounds and boolean
 * flags, so form binding writes text while callers read typed values. of() wraps a form with no
 * paging limit.
 */
package cz.zcu.stag.dao.consultation.beans.request;

import cz.zcu.stag.dao.participant.LecturerParticipant;

import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;
import lombok.Value;
import lombok.experimental.Accessors;
import org.apache.commons.lang3.StringUtils;

@Value
public class ConsultationSearch {
    /**
     * Passes no language, offset zero and Integer.MAX_VALUE for both count and maxResults, so the
     * search is effectively unpaged.
     */
    public static ConsultationSearch of(FormData consultation) {
        return new ConsultationSearch(null, 0, Integer.MAX_VALUE, Integer.MAX_VALUE, consultation);
    }

    private final String lang;

    private final int offset;
    private final int count;
    private final int maxResults;

    private final FormData consultation;

    @Data
    @Accessors(chain = true)
    public static class FormData {
        private long consultationGroupId;

        /**
         * Kept as raw text: either an ISO date or an ISO date-time containing 'T', which getStart
         * and getEnd tell apart.
         */
        private String start;
        private String end;
        private String hasSpace;
        private String hasAnyParticipantPresent;

        private String onlyUpcoming;

        private LecturerParticipant originator;
        private long selectedOriginator;

        public LocalDateTime getStart() {
            final var now = LocalDateTime.now();
            // Only the exact value "on", as a checked HTML checkbox submits it, turns this on;
            // anything else leaves past starts allowed.
            final var onlyUpcoming = StringUtils.equals("on", this.onlyUpcoming);

            // With no start given, the range opens at now for upcoming-only searches, otherwise
            // thirty years back as an effectively open lower bound.
            if (StringUtils.isBlank(start)) {
                if (onlyUpcoming) {
                    return now;
                } else {
                    return now.minusYears(30);
                }
            }

            final var hasTimeComponent = start.contains("T");
            final LocalDateTime dateStart;

            if (hasTimeComponent) {
                dateStart = LocalDateTime.parse(start);
            } else {
                dateStart = LocalDate.parse(start).atStartOfDay();
            }

            // An upcoming-only start before today's midnight is raised to now; a date-only start
            // of today stays at midnight, because midnight is not before the cut-off.
            if (onlyUpcoming && dateStart.isBefore(now.withHour(0).withMinute(0).withSecond(0))) {
                return now;
            }

            return dateStart;
        }

        public LocalDateTime getEnd() {
            final var now = LocalDate.now();

            if (StringUtils.isBlank(end)) {
                // No end means 23:59:59 today plus thirty years, an effectively open upper bound.
                return now.atTime(23, 59, 59).plusYears(30);
            }

            final var hasTimeComponent = end.contains("T");

            if (hasTimeComponent) {
                return LocalDateTime.parse(end);
            } else {
                // A date-only end is widened to 23:59:59 so the whole last day falls inside the
                // range.
                return LocalDate.parse(end).atTime(23, 59, 59);
            }
        }

        public boolean isHasOriginator() {
            // A ucitIdno of zero reads as no originator.
            return originator.getUcitIdno() != 0;
        }

        public boolean isHasSelectedOriginator() {
            // Only a positive id counts as selected; zero or negative means none.
            return selectedOriginator > 0;
        }

        public boolean isHasSpace() {
            if (StringUtils.isBlank(hasSpace)) {
                return false;
            }

            // Accepts "on" or "true" in any letter case; every other value reads as false.
            return StringUtils.equals("on", hasSpace) || Boolean.parseBoolean(hasSpace);
        }

        public boolean isMustHaveAnyParticipantPresent() {
            if (StringUtils.isBlank(hasAnyParticipantPresent)) {
                return false;
            }

            return StringUtils.equals("on", hasAnyParticipantPresent) || Boolean.parseBoolean(hasAnyParticipantPresent);
        }
    }
}
