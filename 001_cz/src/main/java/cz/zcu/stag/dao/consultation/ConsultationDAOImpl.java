/*
 * Reads and writes consultation data through Spring's named-parameter JDBC templates. The tables
 * are KONZULTACE_SKUPINA for groups, KONZULTACE for the dated slots of a group,
 * UCITELE_NA_KONZULTACI and STUDENTI_NA_KONZULTACI for who attends a slot, and KONZULTACE_PRO_KOHO
 * for the audiences a group is offered to. Inserts and deletes go through
 * getProxyNamedParameterJdbcTemplate and selects through getNamedParameterJdbcTemplate, both
 * inherited from ProxyNamedParameterJdbcDaoSupport. Every result is turned into beans by one of
 * the static RowMappers, and most of them rebuild the group's originating lecturer from aliased
 * columns that the queries must supply. Slots and audience rows point to a group by KOSKIDNO, so a
 * group id from insertConsultationGroup must exist before insertConsultations or the audience
 * inserts can attach rows to it.
 */
package cz.zcu.stag.dao.consultation;

import cz.zcu.stag.beans.kalendar.DenVTydnu;
import cz.zcu.stag.dao.consultation.beans.entity.Consultation;
import cz.zcu.stag.dao.consultation.beans.entity.ConsultationForWhom;
import cz.zcu.stag.dao.consultation.beans.entity.ConsultationGroup;
import cz.zcu.stag.dao.consultation.beans.entity.ConsultationNote;
import cz.zcu.stag.dao.consultation.beans.request.ConsultationCreateTemplate;
import cz.zcu.stag.dao.consultation.beans.request.ConsultationGroupCreate;
import cz.zcu.stag.dao.consultation.beans.request.ConsultationSearch;
import cz.zcu.stag.dao.consultation.beans.request.LecturerParticipantCreate;
import cz.zcu.stag.dao.consultation.beans.request.LecturerParticipantDelete;
import cz.zcu.stag.dao.consultation.beans.request.LecturerParticipantSourceCreate;
import cz.zcu.stag.dao.consultation.beans.request.PracticeParticipantSourceCreate;
import cz.zcu.stag.dao.consultation.beans.request.StudentParticipantCreate;
import cz.zcu.stag.dao.consultation.beans.request.StudentParticipantDelete;
import cz.zcu.stag.dao.consultation.beans.request.StudentParticipantSourceCreate;
import cz.zcu.stag.dao.consultation.beans.request.StudentSearch;
import cz.zcu.stag.dao.consultation.beans.request.SubjectParticipantSourceCreate;
import cz.zcu.stag.dao.consultation.beans.request.SubjectSearch;
import cz.zcu.stag.dao.consultation.beans.request.ThesisParticipantSourceCreate;
import cz.zcu.stag.dao.consultation.beans.response.ParticipatingConsultation;
import cz.zcu.stag.dao.consultation.beans.response.StudentInfo;
import cz.zcu.stag.dao.consultation.beans.response.SubjectInfo;
import cz.zcu.stag.dao.participant.Lecturer;
import cz.zcu.stag.dao.participant.LecturerParticipant;
import cz.zcu.stag.dao.participant.Participant;
import cz.zcu.stag.dao.participant.ParticipantSummary;
import cz.zcu.stag.dao.participant.Student;
import cz.zcu.stag.dao.participant.StudentParticipant;
import cz.zcu.stag.dao.participant.source.ConsultationParticipantSource;
import cz.zcu.stag.dao.participant.source.LecturerParticipantSource;
import cz.zcu.stag.dao.participant.source.PraxeParticipantSource;
import cz.zcu.stag.dao.participant.source.StudentParticipantSource;
import cz.zcu.stag.dao.participant.source.SubjectParticipantSource;
import cz.zcu.stag.dao.participant.source.ThesisParticipantSource;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

import lombok.Data;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/**
 * Each method runs exactly one SQL statement, and the class keeps no mutable state besides the
 * inherited templates. Combining several writes atomically, such as a group, its slots and its
 * audience, is therefore left to whoever calls these methods.
 */
public class ConsultationDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements ConsultationDAO {
    /**
     * Maps one row that joins KONZULTACE with KONZULTACE_SKUPINA to a Consultation. The query must
     * expose the raw table columns (konzIdno, nazev, cas_od, den, koskIdno, ...) together with the
     * originator* aliases and openStreetMapUrl, or the getter throws on the unknown label. JDBC
     * matches column labels case-insensitively, which is why upper-case table columns and
     * camel-case aliases both resolve here. Every query in this class that uses this mapper
     * selects that full set.
     */
    private static final RowMapper<Consultation> CONSULTATION_ROW_MAPPER = (rs, rowNum) -> {
        long konzIdno = rs.getLong("konzIdno");
        String name = rs.getString("nazev");
        String note = rs.getString("poznamka");
        String premiseNote = rs.getString("misto_poznamka");
        String customNote = rs.getString("komentar");
        int capacity = rs.getInt("kapacita");
        // getTimestamp returns null for a NULL column, so toLocalDateTime would throw here. Both
        // CAS_OD and CAS_DO must therefore be filled for every row mapped by this lambda.
        LocalDateTime from = rs.getTimestamp("cas_od").toLocalDateTime();
        LocalDateTime to = rs.getTimestamp("cas_do").toLocalDateTime();
        // DEN is stored as text and turned into the enum by DenVTydnu.getDenVTydnu.
        // insertConsultations writes it back from the :day.den property path, so the two sides
        // must agree on that text form.
        DenVTydnu day = DenVTydnu.getDenVTydnu(rs.getString("den"));
        String buildingAbbrev = rs.getString("zkr_budovy");
        String roomNo = rs.getString("cislo_mist");
        long consultationGroupId = rs.getLong("koskIdno");
        String originatorName = rs.getString("originatorName");
        String originatorLastName = rs.getString("originatorLastName");
        String originatorFullName = rs.getString("originatorFullName");
        String originatorStagUserName = rs.getString("originatorStagUserName");
        // getLong yields 0 for a NULL column. An originator missing from the row would therefore
        // surface as id 0, not as null.
        long originatorUcitIdno = rs.getLong("originatorUcitIdno");
        // The participant id and the summary's ucitIdno come from the same column, so the two
        // always agree for the originator.
        LecturerParticipant originator = Participant.lecturer(originatorUcitIdno, originatorStagUserName, new ParticipantSummary().setUcitIdno(originatorUcitIdno).setFirstName(originatorName).setLastName(originatorLastName).setFullName(originatorFullName));
        // The SQL builds this string from the building address's GPS_X and GPS_Y, replacing
        // decimal commas with dots, so the mapper only passes the text through unchanged.
        String openStreetMapUrl = rs.getString("openStreetMapUrl");
        return Consultation.of(konzIdno, name, note, premiseNote, customNote, capacity, from, to, day, buildingAbbrev, roomNo, consultationGroupId, originator, openStreetMapUrl);
    };

    /**
     * Rebuilds the originator the same way as CONSULTATION_ROW_MAPPER but reads no slot columns.
     * It therefore works on queries over KONZULTACE_SKUPINA alone, which return one row per group
     * rather than one row per slot.
     */
    private static final RowMapper<ConsultationGroup> CONSULTATION_GROUP_ROW_MAPPER = (rs, rowNum) -> {
        long consultationGroupId = rs.getLong("koskIdno");
        String name = rs.getString("nazev");
        String note = rs.getString("poznamka");
        String premiseNote = rs.getString("misto_poznamka");
        String originatorName = rs.getString("originatorName");
        String originatorLastName = rs.getString("originatorLastName");
        String originatorFullName = rs.getString("originatorFullName");
        long originatorUcitIdno = rs.getLong("originatorUcitIdno");
        String originatorStagUserName = rs.getString("originatorStagUserName");
        LecturerParticipant originator = Participant.lecturer(originatorUcitIdno, originatorStagUserName, new ParticipantSummary().setUcitIdno(originatorUcitIdno).setFirstName(originatorName).setLastName(originatorLastName).setFullName(originatorFullName));
        return ConsultationGroup.of(consultationGroupId, name, note, premiseNote, originator);
    };

    /**
     * Builds a subject picker entry from a lecturer's subject row. Example: pracZkr "ABC",
     * zkrPredm "XY1" and rokVarianty "2023" give the id "ABC XY1 2023" and the display name
     * "ABC/XY1 (2023/2024)".
     */
    private static final RowMapper<SubjectInfo> SUBJECT_INFO_ROW_MAPPER = (rs, rowNum) -> {
        String pracZkr = rs.getString("pracZkr");
        String zkrPredm = rs.getString("zkrPredm");
        // ROK_VARIANTY arrives as text and is parsed to an int, so a NULL or non-numeric value
        // throws NumberFormatException for the whole stream. Parsing also normalises it, so
        // "02023" becomes "2023" in the stored string below.
        int rokVarianty = Integer.parseInt(rs.getString("rokVarianty"));
        rs.getString("nazevPredmetu");
        SubjectInfo subjectInfo = new SubjectInfo();
        // The id joins the three key parts with spaces, so it is unique per subject variant as
        // long as the parts themselves contain no spaces.
        subjectInfo.setId("%s %s %d".formatted(pracZkr, zkrPredm, rokVarianty));
        subjectInfo.setPracZkr(pracZkr);
        subjectInfo.setZkrPredm(zkrPredm);
        subjectInfo.setRokVarianty(String.valueOf(rokVarianty));
        // The second year in the label is derived as rokVarianty + 1. Example: 2023 is shown as
        // 2023/2024.
        subjectInfo.setDisplayName("%s/%s (%d/%d)".formatted(pracZkr, zkrPredm, rokVarianty, rokVarianty + 1));
        return subjectInfo;
    };

    /**
     * Builds a student picker entry. The osCislo doubles as the id, so the caller can use the
     * selected id directly as the student key.
     */
    private static final RowMapper<StudentInfo> STUDENT_INFO_ROW_MAPPER = (rs, rowNum) -> {
        String osCislo = rs.getString("osCislo");
        String displayName = rs.getString("displayName");
        StudentInfo studentInfo = new StudentInfo();
        studentInfo.setOsCislo(osCislo);
        studentInfo.setDisplayName(displayName);
        studentInfo.setId(osCislo);
        // Each row stands for one single student, so the participant count is fixed at 1.
        studentInfo.setParticipantCount(1);
        return studentInfo;
    };

    /**
     * Maps one KONZULTACE_PRO_KOHO row, which describes one audience of a group. A source object
     * is built only for each kind whose columns are filled, and the other kinds stay null.
     * Example: a row with OS_CISLO "S1" and every other column NULL gives a student source, while
     * subject, praxe, lecturer and thesis stay null.
     */
    private static final RowMapper<ConsultationForWhom> CONSULTATION_FOR_WHOM_ROW_MAPPER = (rs, rowNum) -> {
        long consultationGroupId = rs.getLong("koskIdno");
        String osCislo = rs.getString("os_cislo");
        String pracZkr = rs.getString("prac_zkr");
        String zkrPredm = rs.getString("zkr_predm");
        String rokVarianty = rs.getString("rok_varianty");
        // Numeric ids are read with getLong, which returns 0 for NULL, so 0 serves as the "not
        // set" marker in the checks below.
        long pxprIdno = rs.getLong("pxprIdno");
        long ucitIdno = rs.getLong("ucitIdno");
        long kppoIdno = rs.getLong("kppoIdno");
        String thesisTopicName = rs.getString("thesisTopicName");
        // Text columns keep NULL as null, so they are tested against null, not against 0.
        StudentParticipantSource student = osCislo != null ? StudentParticipantSource.from(osCislo) : null;
        // A subject source needs all three key parts. A row with only some of them set yields no
        // subject at all.
        SubjectParticipantSource subject = pracZkr != null && zkrPredm != null && rokVarianty != null ? SubjectParticipantSource.from(pracZkr, zkrPredm, rokVarianty) : null;
        PraxeParticipantSource praxe = pxprIdno != 0 ? PraxeParticipantSource.from(pxprIdno) : null;
        LecturerParticipantSource lecturer = ucitIdno != 0 ? LecturerParticipantSource.from(ucitIdno) : null;
        // thesisTopicName comes from a LEFT JOIN and is null when no topic row matches KPPOIDNO.
        // It is only used when a thesis id is present.
        ThesisParticipantSource thesis = kppoIdno != 0 ? ThesisParticipantSource.from(kppoIdno, thesisTopicName) : null;
        // The setters are chained, so they return the bean itself. The result therefore carries
        // the group id plus whichever sources were built above.
        return new ConsultationForWhom()
                .setConsultationGroupId(consultationGroupId)
                .setSubject(subject)
                .setStudent(student)
                .setPraxe(praxe)
                .setLecturer(lecturer)
                .setThesis(thesis);
    };

    /**
     * Maps a row that carries both an attending lecturer (the ucitIdno, firstName, lastName,
     * fullName and stagUserName aliases) and the full consultation columns. The attendee's columns
     * are aliased apart from the originator's, so both can sit in the same row.
     */
    private static final RowMapper<ParticipatingConsultation> LECTURERS_ON_CONSULTATION_ROW_MAPPER = (rs, rowNum) -> {
        long ucitIdno = rs.getLong("ucitIdno");
        String firstName = rs.getString("firstName");
        String stagUserName = rs.getString("stagUserName");
        String lastName = rs.getString("lastName");
        String fullName = rs.getString("fullName");
        // The attendee is built from its own columns, independent of the originator that
        // CONSULTATION_ROW_MAPPER reads from the originator* aliases.
        Lecturer lecturer = Participant.lecturer(ucitIdno, stagUserName, new ParticipantSummary().setUcitIdno(ucitIdno).setFirstName(firstName).setLastName(lastName).setFullName(fullName));
        // Delegates to CONSULTATION_ROW_MAPPER on the same row and row number, so the query must
        // also satisfy every column that mapper reads.
        return new ParticipatingConsultation(CONSULTATION_ROW_MAPPER.mapRow(rs, rowNum), lecturer);
    };

    /**
     * Student counterpart of LECTURERS_ON_CONSULTATION_ROW_MAPPER. It reads no STAG user name,
     * because students are keyed only by osCislo.
     */
    private static final RowMapper<ParticipatingConsultation> STUDENTS_ON_CONSULTATION_ROW_MAPPER = (rs, rowNum) -> {
        String osCislo = rs.getString("osCislo");
        String firstName = rs.getString("firstName");
        String lastName = rs.getString("lastName");
        String fullName = rs.getString("fullName");
        // The summary repeats osCislo, so the participant key and the summary key always match.
        Student student = Participant.student(osCislo, new ParticipantSummary().setOsCislo(osCislo).setFirstName(firstName).setLastName(lastName).setFullName(fullName));
        return new ParticipatingConsultation(CONSULTATION_ROW_MAPPER.mapRow(rs, rowNum), student);
    };

    /**
     * Inserts a group row. The values come from the bean properties name, ucitIdno, description
     * and buildingNote of the request, and the driver is asked to return the generated KOSKIDNO
     * column.
     */
    @Override
    public long insertConsultationGroup(final ConsultationGroupCreate consultationGroupCreate) {
        // Receives the generated key. Naming the column explicitly makes the driver return
        // KOSKIDNO rather than a row identifier.
        final KeyHolder kh = new GeneratedKeyHolder();
        getProxyNamedParameterJdbcTemplate().update(
                """
                        INSERT INTO KONZULTACE_SKUPINA(NAZEV, UCITIDNO, POZNAMKA, MISTO_POZNAMKA)
                        VALUES(:name, :ucitIdno, :description, :buildingNote)
                        """,
                new BeanPropertySqlParameterSource(consultationGroupCreate),
                kh, new String[] { "KOSKIDNO" });
        // requireNonNull turns a missing generated key into a NullPointerException instead of
        // returning a made-up id. longValue covers whatever Number type the driver returns.
        return Objects.requireNonNull(kh.getKey()).longValue();
    }

    /**
     * Inserts every slot that the template expands to, in one JDBC batch.
     */
    @Override
    public int insertConsultations(ConsultationCreateTemplate consultationCreate) {
        // The guessed count only serves as an early exit. When it is 0 or less, the method returns
        // 0 without touching the database and without iterating the template.
        int consultationCount = consultationCreate.guessTotalConsultationCount();
        if (consultationCount <= 0) {
            return 0;
        }

        final List<SqlParameterSource> parameterSources = new ArrayList<>();
        // The template is iterable and yields one ConsultationCreate per slot. Each one gets its
        // own parameter source, so the batch holds exactly one INSERT per slot.
        for (final ConsultationCreateTemplate.ConsultationCreate template : consultationCreate) {
            parameterSources.add(new BeanPropertySqlParameterSource(template));
        }

        // The result is the number of statements in the batch (the length of the returned array),
        // not the sum of affected rows. Example: a template that yields 12 slots returns 12. The
        // :day.den path reads the den property of the slot's day, the same text that
        // CONSULTATION_ROW_MAPPER parses back.
        return getProxyNamedParameterJdbcTemplate().batchUpdate(
                """
                        INSERT INTO KONZULTACE(KAPACITA, CAS_OD, CAS_DO, DEN, ZKR_BUDOVY, CISLO_MIST, KOSKIDNO)
                        VALUES(:capacity, :from, :to, :day.den, :building, :roomNo, :consultationGroupId)
                        """,
                parameterSources.toArray(SqlParameterSource[]::new)
        ).length;
    }

    /**
     * Deletes one slot by id. The affected-row count is not checked, so deleting an unknown id
     * does nothing and raises no error.
     */
    @Override
    public void deleteConsultation(final long konzIdno) {
        getProxyNamedParameterJdbcTemplate().update(
                """
                        DELETE FROM KONZULTACE
                        WHERE KONZIDNO = :konzIdno
                        """,
                Map.of("konzIdno", konzIdno)
        );
    }

    /**
     * Deletes one group row by id. Like deleteConsultation, it ignores the affected-row count.
     */
    @Override
    public void deleteConsultationGroup(final long consultationGroupId) {
        getProxyNamedParameterJdbcTemplate().update(
                """
                        DELETE FROM KONZULTACE_SKUPINA
                        WHERE KOSKIDNO = :consultationGroupId
                        """,
                Map.of("consultationGroupId", consultationGroupId)
        );
    }

    /**
     * Registers the lecturer as an attendee of every slot of the group at once, using INSERT ...
     * SELECT. Rows are produced only when the given ucitIdno is the group's own UCITIDNO. For any
     * other lecturer, an unknown group or a group without slots, nothing is inserted and no error
     * is raised. Example: a group with 5 slots owned by this lecturer gets 5 attendee rows.
     */
    @Override
    public void insertLecturerParticipant(long consultationGroupId, LecturerParticipantSource lecturer) {
        getProxyNamedParameterJdbcTemplate().update(
                """
                        INSERT INTO UCITELE_NA_KONZULTACI(KONZIDNO, UCITIDNO)
                        SELECT KO.KONZIDNO,
                               KS.UCITIDNO
                        FROM KONZULTACE_SKUPINA KS
                        JOIN KONZULTACE KO ON KO.KOSKIDNO = KS.KOSKIDNO
                        WHERE KS.UCITIDNO = :ucitIdno
                              AND KS.KOSKIDNO = :consultationGroupId
                        """,
                Map.of("consultationGroupId", consultationGroupId, "ucitIdno", lecturer.getUcitIdno())
        );
    }

    /**
     * Adds one student to one slot. Map.of rejects null values, so a missing konzIdno object or a
     * null osCislo fails with NullPointerException before any SQL runs.
     */
    @Override
    public void insertStudentParticipant(final StudentParticipantCreate student) {
        getProxyNamedParameterJdbcTemplate().update(
                """
                        INSERT INTO STUDENTI_NA_KONZULTACI(KONZIDNO, OS_CISLO)
                        VALUES (:konzIdno, :osCislo)
                        """,
                Map.of("konzIdno", student.getConsultation().getKonzIdno(),
                       "osCislo", student.getStudent().getOsCislo())
        );
    }

    /**
     * Adds one lecturer to one slot, unlike the group-wide overload above. Null values fail in
     * Map.of the same way as in insertStudentParticipant.
     */
    @Override
    public void insertLecturerParticipant(final LecturerParticipantCreate lecturer) {
        getProxyNamedParameterJdbcTemplate().update(
                """
                        INSERT INTO UCITELE_NA_KONZULTACI(KONZIDNO, UCITIDNO)
                        VALUES (:konzIdno, :ucitIdno)
                        """,
                Map.of("konzIdno", lecturer.getConsultation().getKonzIdno(),
                       "ucitIdno", lecturer.getLecturer().getUcitIdno())
        );
    }

    /**
     * Adds a student audience row to a group. BeanPropertySqlParameterSource resolves the nested
     * paths consultation.consultationGroupId and student.osCislo through the request's getters.
     */
    @Override
    public void insertParticipantSource(final StudentParticipantSourceCreate student) {
        final int updatedRows = getProxyNamedParameterJdbcTemplate().update(
                """
                        INSERT INTO KONZULTACE_PRO_KOHO(KOSKIDNO, OS_CISLO)
                        VALUES (:consultation.consultationGroupId, :student.osCislo)
                        """,
                new BeanPropertySqlParameterSource(student)
        );

        // A single-row INSERT ... VALUES that succeeds affects one row. Any other count is
        // reported as DataIntegrityViolationException, with the request's toString and the count
        // in the message.
        if (updatedRows != 1) {
            throw new DataIntegrityViolationException(("Nepodarilo se spravne vlozit zaznam o konzultaci pro studenty "
                    + "'%s' do databaze. Pocet vlozenych radku: %d").formatted(student, updatedRows));
        }
    }

    /**
     * Adds a subject audience row, which fills only the three subject key columns. The matching
     * deleteParticipantSource overload and selectConsultations(SubjectParticipantSource) match on
     * the same three columns.
     */
    @Override
    public void insertParticipantSource(final SubjectParticipantSourceCreate subject) {
        final int updatedRows = getProxyNamedParameterJdbcTemplate().update(
                """
                        INSERT INTO KONZULTACE_PRO_KOHO(KOSKIDNO, ZKR_PREDM, PRAC_ZKR, ROK_VARIANTY)
                        VALUES (:consultation.consultationGroupId, :subject.zkrPredm, :subject.pracZkr, :subject.rokVarianty)
                        """,
                new BeanPropertySqlParameterSource(subject)
        );

        if (updatedRows != 1) {
            throw new DataIntegrityViolationException(("Nepodarilo se spravne vlozit zaznam o konzultaci pro studenty "
                    + "'%s' do databaze. Pocet vlozenych radku: %d").formatted(subject, updatedRows));
        }
    }

    /**
     * Adds a practice audience row that fills only PXPRIDNO. CONSULTATION_FOR_WHOM_ROW_MAPPER
     * later recognises it because PXPRIDNO is non-zero.
     */
    @Override
    public void insertParticipantSource(final PracticeParticipantSourceCreate praxe) {
        final int updatedRows = getProxyNamedParameterJdbcTemplate().update(
                """
                        INSERT INTO KONZULTACE_PRO_KOHO(KOSKIDNO, PXPRIDNO)
                        VALUES (:consultation.consultationGroupId, :praxe.pxprIdno)
                        """,
                new BeanPropertySqlParameterSource(praxe)
        );

        if (updatedRows != 1) {
            throw new DataIntegrityViolationException(("Nepodarilo se spravne vlozit zaznam o konzultaci pro studenty "
                    + "'%s' do databaze. Pocet vlozenych radku: %d").formatted(praxe, updatedRows));
        }
    }

    /**
     * Adds a lecturer audience row that fills only UCITIDNO. This lecturer is an audience of the
     * group, which is separate from the group's originator in KONZULTACE_SKUPINA.
     */
    @Override
    public void insertParticipantSource(final LecturerParticipantSourceCreate lecturer) {
        final int updatedRows = getProxyNamedParameterJdbcTemplate().update(
                """
                        INSERT INTO KONZULTACE_PRO_KOHO(KOSKIDNO, UCITIDNO)
                        VALUES (:consultation.consultationGroupId, :lecturer.ucitIdno)
                        """,
                new BeanPropertySqlParameterSource(lecturer)
        );

        if (updatedRows != 1) {
            throw new DataIntegrityViolationException(("Nepodarilo se spravne vlozit zaznam o konzultaci pro studenty "
                    + "'%s' do databaze. Pocet vlozenych radku: %d").formatted(lecturer, updatedRows));
        }
    }

    /**
     * Adds a thesis audience row that fills only KPPOIDNO. selectConsultationForWhom attaches the
     * topic name to it by joining ABN_PODKLADY_TEMA on that id.
     */
    @Override
    public void insertParticipantSource(final ThesisParticipantSourceCreate thesis) {
        final int updatedRows = getProxyNamedParameterJdbcTemplate().update(
                """
                        INSERT INTO KONZULTACE_PRO_KOHO(KOSKIDNO, KPPOIDNO)
                        VALUES (:consultation.consultationGroupId, :thesis.kppoIdno)
                        """,
                new BeanPropertySqlParameterSource(thesis)
        );

        if (updatedRows != 1) {
            throw new DataIntegrityViolationException(("Nepodarilo se spravne vlozit zaznam o konzultaci pro studenty "
                    + "'%s' do databaze. Pocet vlozenych radku: %d").formatted(thesis, updatedRows));
        }
    }

    /**
     * Removes a student from one slot. Both the osCislo and the slot id must match, and a missing
     * pairing deletes nothing silently.
     */
    @Override
    public void deleteStudentParticipant(final StudentParticipantDelete student) {
        getProxyNamedParameterJdbcTemplate().update(
                """
                        DELETE FROM studenti_na_konzultaci snk
                        WHERE snk.os_cislo = :student.osCislo
                          AND snk.konzidno = :consultation.konzIdno
                        """,
                new BeanPropertySqlParameterSource(student)
        );
    }

    /**
     * Removes a lecturer from one slot, matching on both ucitIdno and slot id. Rows added by the
     * group-wide insert are removed one slot at a time through this method.
     */
    @Override
    public void deleteLecturerParticipant(final LecturerParticipantDelete lecturer) {
        getProxyNamedParameterJdbcTemplate().update(
                """
                        DELETE FROM ucitele_na_konzultaci unk
                        WHERE unk.ucitidno = :lecturer.ucitIdno
                          AND unk.konzidno = :consultation.konzIdno
                        """,
                new BeanPropertySqlParameterSource(lecturer)
        );
    }

    /**
     * The delete overloads take the same *Create requests as the inserts, so the object that added
     * an audience row can remove it again. This one matches on the group and OS_CISLO.
     */
    @Override
    public void deleteParticipantSource(final StudentParticipantSourceCreate student) {
        getProxyNamedParameterJdbcTemplate().update(
                """
                        DELETE FROM KONZULTACE_PRO_KOHO KPK
                        WHERE KPK.KOSKIDNO = :consultation.consultationGroupId
                             AND KPK.OS_CISLO = :student.osCislo
                        """,
                new BeanPropertySqlParameterSource(student)
        );
    }

    /**
     * Removes a subject audience row only when all three key parts and the group match.
     */
    @Override
    public void deleteParticipantSource(final SubjectParticipantSourceCreate subject) {
        getProxyNamedParameterJdbcTemplate().update(
                """
                        DELETE FROM KONZULTACE_PRO_KOHO KPK
                        WHERE KPK.KOSKIDNO = :consultation.consultationGroupId
                             AND KPK.PRAC_ZKR = :subject.pracZkr
                             AND KPK.ZKR_PREDM = :subject.zkrPredm
                             AND KPK.ROK_VARIANTY = :subject.rokVarianty
                        """,
                new BeanPropertySqlParameterSource(subject)
        );
    }

    /**
     * Removes the practice audience row of the group that matches PXPRIDNO.
     */
    @Override
    public void deleteParticipantSource(final PracticeParticipantSourceCreate praxe) {
        getProxyNamedParameterJdbcTemplate().update(
                """
                        DELETE FROM KONZULTACE_PRO_KOHO KPK
                        WHERE KPK.KOSKIDNO = :consultation.consultationGroupId
                             AND KPK.PXPRIDNO = :praxe.pxprIdno
                        """,
                new BeanPropertySqlParameterSource(praxe)
        );
    }

    /**
     * Removes the lecturer audience row of the group that matches UCITIDNO. It does not touch that
     * lecturer's attendance in UCITELE_NA_KONZULTACI.
     */
    @Override
    public void deleteParticipantSource(final LecturerParticipantSourceCreate lecturer) {
        getProxyNamedParameterJdbcTemplate().update(
                """
                        DELETE FROM KONZULTACE_PRO_KOHO KPK
                        WHERE KPK.KOSKIDNO = :consultation.consultationGroupId
                             AND KPK.UCITIDNO = :lecturer.ucitIdno
                        """,
                new BeanPropertySqlParameterSource(lecturer)
        );
    }

    /**
     * Loads one slot with its group, its originator and a map link. queryForObject needs exactly
     * one row: an unknown konzIdno throws EmptyResultDataAccessException, and several rows (for
     * example when the originator has more than one ID_TABLE2 row with role 'VY') throw
     * IncorrectResultSizeDataAccessException. A slot whose originator has no UCITELE or ID_TABLE2
     * row is not found at all, because those joins are inner. Slots without a matching building or
     * address are kept, because those joins are LEFT.
     */
    @Override
    public Consultation selectConsultation(long konzIdno) {
        return getNamedParameterJdbcTemplate().queryForObject(
                """
                        SELECT ko.*,
                               ks.*,
                               uc.JMENO AS originatorName,
                               uc.PRIJMENI AS originatorLastName,
                               uc.UCITIDNO AS originatorUcitIdno,
                               idt2.ID_NAME AS originatorStagUserName,
                              'https://www.openstreetmap.org/directions?from=&to='
                                  || REPLACE(cam.GPS_X, ',', '.') || ','
                                  || REPLACE(cam.GPS_Y, ',', '.') || '#map=17/'
                                  || REPLACE(cam.GPS_X, ',', '.') || '/'
                                  || REPLACE(cam.GPS_Y, ',', '.') AS openStreetMapUrl,
                               FN_GET_UCITEL(uc.UCITIDNO, 'PJ', 'N') AS originatorFullName
                        FROM KONZULTACE ko
                            JOIN KONZULTACE_SKUPINA ks ON ks.KOSKIDNO = ko.KOSKIDNO
                            JOIN UCITELE uc ON uc.UCITIDNO = ks.UCITIDNO
                            JOIN ID_TABLE2 idt2 ON idt2.UCITIDNO = uc.UCITIDNO AND idt2.ID_ROLE = 'VY'
                            LEFT JOIN BUDOVY bu ON bu.ZKR_BUDOVY = ko.ZKR_BUDOVY
                            LEFT JOIN CIS_ADRESNICH_MIST cam ON cam.ADMIIDNO = bu.ADMIIDNO
                        WHERE ko.KONZIDNO = :konzIdno
                        """,
                Map.of("konzIdno", konzIdno),
                CONSULTATION_ROW_MAPPER
        );
    }

    /**
     * Counts the slots of one group whose CAS_OD lies between start and end, both ends included.
     * Attendee counts are grouped per slot in subqueries before the join, so joining lecturers and
     * students together does not multiply rows. A flag equal to 0 switches its filter off.
     * hasSpace keeps slots with total_attendees < KAPACITA: capacity 3 with 1 lecturer and 1
     * student (2) is kept, with 3 attendees it is dropped. mustHaveAnyParticipantPresent keeps
     * only slots with at least 2 attendees.
     */
    @Override
    public int selectConsultationCount(final ConsultationSearch search) {
        final Integer count = getNamedParameterJdbcTemplate().queryForObject(
                """
                        WITH consultation_counts AS (
                            SELECT
                                KO.KONZIDNO,
                                KO.KAPACITA,
                                KO.CAS_OD,
                                COALESCE(unk_count.teacher_count, 0) + COALESCE(snk_count.student_count, 0) AS total_attendees
                            FROM KONZULTACE KO
                            LEFT JOIN (
                                SELECT KONZIDNO, COUNT(*) AS teacher_count
                                FROM UCITELE_NA_KONZULTACI
                                GROUP BY KONZIDNO
                            ) unk_count ON unk_count.KONZIDNO = KO.KONZIDNO
                            LEFT JOIN (
                                SELECT KONZIDNO, COUNT(*) AS student_count
                                FROM STUDENTI_NA_KONZULTACI
                                GROUP BY KONZIDNO
                            ) snk_count ON snk_count.KONZIDNO = KO.KONZIDNO
                            WHERE KO.KOSKIDNO = :consultation.consultationGroupId
                              AND KO.CAS_OD BETWEEN :consultation.start AND :consultation.end
                        )
                        SELECT COUNT(*)
                        FROM consultation_counts
                        WHERE (:consultation.hasSpace = 0 OR total_attendees < KAPACITA)
                          AND (:consultation.mustHaveAnyParticipantPresent = 0 OR total_attendees > 1)
                        """,
                new BeanPropertySqlParameterSource(search),
                (rs, rowNum) -> rs.getInt(1)
        );

        // COUNT(*) always returns one row, and requireNonNullElse still maps a null result to 0 so
        // callers never receive null.
        return Objects.requireNonNullElse(count, 0);
    }

    /**
     * Loads one group with its originator. The id condition is attached to the inner join's ON
     * clause, which filters the same way a WHERE clause would. DISTINCT folds identical rows from
     * the joins into one. An unknown id, or an originator without a 'VY' row in ID_TABLE2, makes
     * queryForObject throw EmptyResultDataAccessException.
     */
    @Override
    public ConsultationGroup selectConsultationGroup(final long consultationGroupId) {
        return getNamedParameterJdbcTemplate().queryForObject(
                """
                        SELECT DISTINCT ks.*,
                                        uc.JMENO AS originatorName,
                                        uc.PRIJMENI AS originatorLastName,
                                        uc.UCITIDNO AS originatorUcitIdno,
                                        idt2.ID_NAME AS originatorStagUserName,
                                        FN_GET_UCITEL(uc.UCITIDNO, 'PJ', 'N') AS originatorFullName
                        FROM KONZULTACE_SKUPINA ks
                        JOIN UCITELE uc ON uc.UCITIDNO = ks.UCITIDNO
                        JOIN ID_TABLE2 idt2 ON idt2.UCITIDNO = uc.UCITIDNO AND idt2.ID_ROLE = 'VY'
                        AND ks.KOSKIDNO = :consultationGroupId
                        """,
                Map.of("consultationGroupId", consultationGroupId),
                CONSULTATION_GROUP_ROW_MAPPER
        );
    }

    /**
     * Lists every audience row of the group, with each thesis topic name added through a LEFT
     * JOIN. Rows without a thesis get a null topic name. There is no ORDER BY, so the order of the
     * list is whatever the database returns.
     */
    @Override
    public List<ConsultationForWhom> selectConsultationForWhom(final ConsultationParticipantSource consultation) {
        return getNamedParameterJdbcTemplate().query(
                """
                        SELECT KPK.*,
                               APT.TEMA AS "thesisTopicName"
                        FROM KONZULTACE_PRO_KOHO KPK
                        LEFT JOIN ABN_PODKLADY_TEMA APT ON APT.KPPOIDNO = KPK.KPPOIDNO
                        WHERE KPK.KOSKIDNO = :consultationGroupId
                        """,
                new BeanPropertySqlParameterSource(consultation),
                CONSULTATION_FOR_WHOM_ROW_MAPPER
        );
    }

    /**
     * Lists one group's slots in a time range with the same attendee filters as
     * selectConsultationCount, and pages the result by CAS_OD. Paging skips :offset rows and
     * returns at most LEAST(count, maxResults). Example: offset 20, count 50 and maxResults 25
     * return rows 21 to 45. The CTE lists its columns one by one, so KOSKIDNO, which KONZULTACE
     * and KONZULTACE_SKUPINA both carry, appears only once. The originator and building joins are
     * applied after filtering, on the rows that remain.
     */
    @Override
    public List<Consultation> selectConsultations(final ConsultationSearch search) {
        return getNamedParameterJdbcTemplate().query(
                // @formatter:off
                """
                        WITH consultation_counts AS (
                            SELECT
                                ko.CAS_DO,
                                ko.CAS_OD,
                                ko.CISLO_MIST,
                                ko.DEN,
                                ko.KAPACITA,
                                ko.KONZIDNO,
                                ko.ZKR_BUDOVY,
                                ko.KOMENTAR,
                                ks.KOSKIDNO,
                                ks.MISTO_POZNAMKA,
                                ks.NAZEV,
                                ks.POZNAMKA,
                                ks.UCITIDNO,
                                COALESCE(unk_count.teacher_count, 0) + COALESCE(snk_count.student_count, 0) AS total_attendees
                            FROM KONZULTACE ko
                            JOIN KONZULTACE_SKUPINA ks ON ks.KOSKIDNO = ko.KOSKIDNO
                            LEFT JOIN (
                                SELECT KONZIDNO, COUNT(*) AS teacher_count
                                FROM UCITELE_NA_KONZULTACI
                                GROUP BY KONZIDNO
                            ) unk_count ON unk_count.KONZIDNO = ko.KONZIDNO
                            LEFT JOIN (
                                SELECT KONZIDNO, COUNT(*) AS student_count
                                FROM STUDENTI_NA_KONZULTACI
                                GROUP BY KONZIDNO
                            ) snk_count ON snk_count.KONZIDNO = ko.KONZIDNO
                            WHERE ks.KOSKIDNO = :consultation.consultationGroupId
                              AND ko.CAS_OD BETWEEN :consultation.start AND :consultation.end
                        )
                        SELECT cc.CAS_DO,
                               cc.CAS_OD,
                               cc.CISLO_MIST,
                               cc.DEN,
                               cc.KAPACITA,
                               cc.KONZIDNO,
                               cc.ZKR_BUDOVY,
                               cc.KOMENTAR,
                               cc.KOSKIDNO,
                               cc.MISTO_POZNAMKA,
                               cc.NAZEV,
                               cc.POZNAMKA,
                               cc.UCITIDNO,
                               uc.JMENO AS originatorName,
                               uc.PRIJMENI AS originatorLastName,
                               uc.UCITIDNO AS originatorUcitIdno,
                               idt2.ID_NAME AS originatorStagUserName,
                               'https://www.openstreetmap.org/directions?from=&to='
                                   || REPLACE(cam.GPS_X, ',', '.') || ','
                                   || REPLACE(cam.GPS_Y, ',', '.') || '#map=17/'
                                   || REPLACE(cam.GPS_X, ',', '.') || '/'
                                   || REPLACE(cam.GPS_Y, ',', '.') AS openStreetMapUrl,
                               FN_GET_UCITEL(uc.UCITIDNO, 'PJ', 'N') AS originatorFullName
                        FROM consultation_counts cc
                            JOIN UCITELE uc ON uc.UCITIDNO = cc.UCITIDNO
                            JOIN ID_TABLE2 idt2 ON idt2.UCITIDNO = uc.UCITIDNO AND idt2.ID_ROLE = 'VY'
                            LEFT JOIN BUDOVY bu ON bu.ZKR_BUDOVY = cc.ZKR_BUDOVY
                            LEFT JOIN CIS_ADRESNICH_MIST cam ON cam.ADMIIDNO = bu.ADMIIDNO
                        WHERE (:consultation.hasSpace = 0 OR total_attendees < KAPACITA)
                          AND (:consultation.mustHaveAnyParticipantPresent = 0 OR total_attendees > 1)
                        ORDER BY cc.CAS_OD
                        OFFSET :offset ROWS
                        FETCH NEXT (LEAST(:count, :maxResults)) ROWS ONLY
                        """,
                // @formatter:on
                new BeanPropertySqlParameterSource(search),
                CONSULTATION_ROW_MAPPER
        );
    }

    /**
     * Streams the groups that have at least one slot starting within the range. Optional filters
     * on the originator (hasOriginator, hasSelectedOriginator) are switched off when their flag is
     * 0. Groups are sorted by name without regard to case. queryForStream keeps the JDBC resources
     * open while rows are read, so the caller must close the stream, for example with
     * try-with-resources.
     */
    @Override
    public Stream<ConsultationGroup> selectConsultationGroups(final ConsultationSearch search) {
        // This check runs only when the JVM has assertions enabled. Otherwise a null template
        // fails on the next line.
        assert getNamedParameterJdbcTemplate() != null;
        return getNamedParameterJdbcTemplate().queryForStream(
                // @formatter:off
                """
                        SELECT DISTINCT ks.*,
                                        uc.JMENO AS originatorName,
                                        uc.PRIJMENI AS originatorLastName,
                                        uc.UCITIDNO AS originatorUcitIdno,
                                        idt2.ID_NAME AS originatorStagUserName,
                                        FN_GET_UCITEL(uc.UCITIDNO, 'PJ', 'N') AS originatorFullName
                        FROM KONZULTACE_SKUPINA ks
                            JOIN UCITELE uc ON uc.UCITIDNO = ks.UCITIDNO
                            JOIN ID_TABLE2 idt2 ON idt2.UCITIDNO = uc.UCITIDNO AND idt2.ID_ROLE = 'VY'
                        WHERE EXISTS (SELECT 69
                                      FROM KONZULTACE ko
                                      WHERE ko.KOSKIDNO = ks.KOSKIDNO
                                        -- FIXME(jdoe): Doimplementovat
                                        -- AND (:consultation.hasSpace = 0 OR total_attendees < KAPACITA)
                                        -- AND (:consultation.mustHaveAnyParticipantPresent = 0 OR total_attendees > 1)
                                        AND ko.CAS_OD BETWEEN :consultation.start AND :consultation.end)
                          AND (:consultation.hasOriginator = 0 OR ks.UCITIDNO = :consultation.originator.ucitIdno)
                          AND (:consultation.hasSelectedOriginator = 0 OR ks.UCITIDNO = :consultation.selectedOriginator)
                        ORDER BY LOWER(ks.NAZEV)
                        """,
                // @formatter:on
                new BeanPropertySqlParameterSource(search),
                CONSULTATION_GROUP_ROW_MAPPER
        );
    }

    @Override
    public List<ConsultationNote> selectConsultationNotes(List<Long> consultationIds) {
        getNamedParameterJdbcTemplate().query(
                """
                        SELECT COUNT(kp.konzidno) AS pocet_poznamek,
                               kp.kopoidno,
                               kp.nazev,
                               kp.poznamka
                        FROM konzultace_poznamky kp
                        WHERE kp.konzidno IN (:consultationIds)
                        GROUP BY kp.kopoidno, kp.nazev, kp.poznamka
                        """,
                Map.of("consultationIds", consultationIds),
                (ResultSetExtractor<Object>) x -> null
        );
        return List.of();
    }

    /**
     * Lists every slot of one group with no time filter, no paging and no ORDER BY. The originator
     * and map-link columns match those of selectConsultation.
     */
    @Override
    public List<Consultation> selectConsultations(final ConsultationParticipantSource consultation) {
        return getNamedParameterJdbcTemplate().query(
                // @formatter:off
                """
                        SELECT KO.*,
                               KS.*,
                               UC.JMENO AS originatorName,
                               UC.PRIJMENI AS originatorLastName,
                               UC.UCITIDNO AS originatorUcitIdno,
                               idt2.ID_NAME AS originatorStagUserName,
                               'https://www.openstreetmap.org/directions?from=&to='
                                   || REPLACE(cam.GPS_X, ',', '.') || ','
                                   || REPLACE(cam.GPS_Y, ',', '.') || '#map=17/'
                                   || REPLACE(cam.GPS_X, ',', '.') || '/'
                                   || REPLACE(cam.GPS_Y, ',', '.') AS openStreetMapUrl,
                               FN_GET_UCITEL(UC.UCITIDNO, 'PJ', 'N') AS originatorFullName
                        FROM KONZULTACE_SKUPINA KS
                            JOIN KONZULTACE KO ON KO.KOSKIDNO = KS.KOSKIDNO
                            JOIN UCITELE UC ON UC.UCITIDNO = KS.UCITIDNO
                            JOIN ID_TABLE2 idt2 ON idt2.UCITIDNO = uc.UCITIDNO AND idt2.ID_ROLE = 'VY'
                            LEFT JOIN BUDOVY bu ON bu.ZKR_BUDOVY = ko.ZKR_BUDOVY
                            LEFT JOIN CIS_ADRESNICH_MIST cam ON cam.ADMIIDNO = bu.ADMIIDNO
                        WHERE KS.KOSKIDNO = :consultationGroupId
                        """,
                // @formatter:on
                new BeanPropertySqlParameterSource(consultation),
                CONSULTATION_ROW_MAPPER
        );
    }

    /**
     * Finds slots through the audience table: every slot of every group that lists this subject
     * variant. There is no DISTINCT, so a slot appears once for each audience row that matches.
     * All three subject parts must be equal, with no LIKE matching.
     */
    @Override
    public List<Consultation> selectConsultations(final SubjectParticipantSource subject) {
        return getNamedParameterJdbcTemplate().query(
                // @formatter:off
                """
                        SELECT KO.*,
                               KS.*,
                               UC.JMENO AS originatorName,
                               UC.PRIJMENI AS originatorLastName,
                               UC.UCITIDNO AS originatorUcitIdno,
                               idt2.ID_NAME AS originatorStagUserName,
                               'https://www.openstreetmap.org/directions?from=&to='
                                   || REPLACE(cam.GPS_X, ',', '.') || ','
                                   || REPLACE(cam.GPS_Y, ',', '.') || '#map=17/'
                                   || REPLACE(cam.GPS_X, ',', '.') || '/'
                                   || REPLACE(cam.GPS_Y, ',', '.') AS openStreetMapUrl,
                               FN_GET_UCITEL(UC.UCITIDNO, 'PJ', 'N') AS originatorFullName
                        FROM KONZULTACE_PRO_KOHO KPK
                            JOIN KONZULTACE_SKUPINA KS ON KS.KOSKIDNO = KPK.KOSKIDNO
                            JOIN KONZULTACE KO ON KO.KOSKIDNO = KS.KOSKIDNO
                            JOIN UCITELE UC ON UC.UCITIDNO = KS.UCITIDNO
                            JOIN ID_TABLE2 idt2 ON idt2.UCITIDNO = uc.UCITIDNO AND idt2.ID_ROLE = 'VY'
                            LEFT JOIN BUDOVY bu ON bu.ZKR_BUDOVY = ko.ZKR_BUDOVY
                            LEFT JOIN CIS_ADRESNICH_MIST cam ON cam.ADMIIDNO = bu.ADMIIDNO
                        WHERE KPK.ZKR_PREDM = :subject.zkrPredm
                             AND KPK.PRAC_ZKR = :subject.pracZkr
                             AND KPK.ROK_VARIANTY = :subject.rokVarianty
                        """,
                // @formatter:on
                new BeanPropertySqlParameterSource(subject),
                CONSULTATION_ROW_MAPPER
        );
    }

    /**
     * Finds the slots of every group that lists this student as an audience. The student source
     * exposes osCislo directly, without a consultation prefix. The duplicate behaviour is the same
     * as in the subject overload.
     */
    @Override
    public List<Consultation> selectConsultations(final StudentParticipantSource student) {
        return getNamedParameterJdbcTemplate().query(
                // @formatter:off
                """
                        SELECT KO.*,
                               KS.*,
                               UC.JMENO AS originatorName,
                               UC.PRIJMENI AS originatorLastName,
                               UC.UCITIDNO AS originatorUcitIdno,
                               idt2.ID_NAME AS originatorStagUserName,
                               'https://www.openstreetmap.org/directions?from=&to='
                                   || REPLACE(cam.GPS_X, ',', '.') || ','
                                   || REPLACE(cam.GPS_Y, ',', '.') || '#map=17/'
                                   || REPLACE(cam.GPS_X, ',', '.') || '/'
                                   || REPLACE(cam.GPS_Y, ',', '.') AS openStreetMapUrl,
                               FN_GET_UCITEL(UC.UCITIDNO, 'PJ', 'N') AS originatorFullName
                        FROM KONZULTACE_PRO_KOHO KPK
                            JOIN KONZULTACE_SKUPINA KS ON KS.KOSKIDNO = KPK.KOSKIDNO
                            JOIN KONZULTACE KO ON KO.KOSKIDNO = KS.KOSKIDNO
                            JOIN UCITELE UC ON UC.UCITIDNO = KS.UCITIDNO
                            JOIN ID_TABLE2 idt2 ON idt2.UCITIDNO = uc.UCITIDNO AND idt2.ID_ROLE = 'VY'
                            LEFT JOIN BUDOVY bu ON bu.ZKR_BUDOVY = ko.ZKR_BUDOVY
                            LEFT JOIN CIS_ADRESNICH_MIST cam ON cam.ADMIIDNO = bu.ADMIIDNO
                        WHERE KPK.OS_CISLO = :osCislo
                        """,
                // @formatter:on
                new BeanPropertySqlParameterSource(student),
                CONSULTATION_ROW_MAPPER
        );
    }

    /**
     * Finds the slots of every group that lists this practice id (PXPRIDNO) as an audience.
     */
    @Override
    public List<Consultation> selectConsultations(final PraxeParticipantSource praxe) {
        return getNamedParameterJdbcTemplate().query(
                // @formatter:off
                """
                        SELECT KO.*,
                               KS.*,
                               UC.JMENO AS originatorName,
                               UC.PRIJMENI AS originatorLastName,
                               UC.UCITIDNO AS originatorUcitIdno,
                               idt2.ID_NAME AS originatorStagUserName,
                               'https://www.openstreetmap.org/directions?from=&to='
                                   || REPLACE(cam.GPS_X, ',', '.') || ','
                                   || REPLACE(cam.GPS_Y, ',', '.') || '#map=17/'
                                   || REPLACE(cam.GPS_X, ',', '.') || '/'
                                   || REPLACE(cam.GPS_Y, ',', '.') AS openStreetMapUrl,
                               FN_GET_UCITEL(UC.UCITIDNO, 'PJ', 'N') AS originatorFullName
                        FROM KONZULTACE_PRO_KOHO KPK
                            JOIN KONZULTACE_SKUPINA KS ON KS.KOSKIDNO = KPK.KOSKIDNO
                            JOIN KONZULTACE KO ON KO.KOSKIDNO = KS.KOSKIDNO
                            JOIN UCITELE UC ON UC.UCITIDNO = KS.UCITIDNO
                            JOIN ID_TABLE2 idt2 ON idt2.UCITIDNO = uc.UCITIDNO AND idt2.ID_ROLE = 'VY'
                            LEFT JOIN BUDOVY bu ON bu.ZKR_BUDOVY = ko.ZKR_BUDOVY
                            LEFT JOIN CIS_ADRESNICH_MIST cam ON cam.ADMIIDNO = bu.ADMIIDNO
                        WHERE KPK.PXPRIDNO = :pxprIdno
                        """,
                // @formatter:on
                new BeanPropertySqlParameterSource(praxe),
                CONSULTATION_ROW_MAPPER
        );
    }

    /**
     * Finds the slots of every group that lists this lecturer as an audience in
     * KONZULTACE_PRO_KOHO. It does not find groups the lecturer originated or slots the lecturer
     * attends.
     */
    @Override
    public List<Consultation> selectConsultations(final LecturerParticipantSource lecturer) {
        return getNamedParameterJdbcTemplate().query(
                // @formatter:off
                """
                        SELECT KO.*,
                               KS.*,
                               UC.JMENO AS originatorName,
                               UC.PRIJMENI AS originatorLastName,
                               UC.UCITIDNO AS originatorUcitIdno,
                               idt2.ID_NAME AS originatorStagUserName,
                               'https://www.openstreetmap.org/directions?from=&to='
                                   || REPLACE(cam.GPS_X, ',', '.') || ','
                                   || REPLACE(cam.GPS_Y, ',', '.') || '#map=17/'
                                   || REPLACE(cam.GPS_X, ',', '.') || '/'
                                   || REPLACE(cam.GPS_Y, ',', '.') AS openStreetMapUrl,
                               FN_GET_UCITEL(UC.UCITIDNO, 'PJ', 'N') AS originatorFullName
                        FROM KONZULTACE_PRO_KOHO KPK
                            JOIN KONZULTACE_SKUPINA KS ON KS.KOSKIDNO = KPK.KOSKIDNO
                            JOIN KONZULTACE KO ON KO.KOSKIDNO = KS.KOSKIDNO
                            JOIN UCITELE UC ON UC.UCITIDNO = KS.UCITIDNO
                            JOIN ID_TABLE2 idt2 ON idt2.UCITIDNO = uc.UCITIDNO AND idt2.ID_ROLE = 'VY'
                            LEFT JOIN BUDOVY bu ON bu.ZKR_BUDOVY = ko.ZKR_BUDOVY
                            LEFT JOIN CIS_ADRESNICH_MIST cam ON cam.ADMIIDNO = bu.ADMIIDNO
                        WHERE KPK.UCITIDNO = :ucitIdno
                        """,
                // @formatter:on
                new BeanPropertySqlParameterSource(lecturer),
                CONSULTATION_ROW_MAPPER
        );
    }

    /**
     * Finds the slots of every group that lists this thesis id (KPPOIDNO) as an audience. The
     * topic name is not selected here, because Consultation has no field for it.
     */
    @Override
    public List<Consultation> selectConsultations(final ThesisParticipantSource thesis) {
        return getNamedParameterJdbcTemplate().query(
                // @formatter:off
                """
                        SELECT ko.*,
                               ks.*,
                               uc.JMENO AS originatorName,
                               uc.PRIJMENI AS originatorLastName,
                               uc.UCITIDNO AS originatorUcitIdno,
                               idt2.ID_NAME AS originatorStagUserName,
                               'https://www.openstreetmap.org/directions?from=&to='
                                   || REPLACE(cam.GPS_X, ',', '.') || ','
                                   || REPLACE(cam.GPS_Y, ',', '.') || '#map=17/'
                                   || REPLACE(cam.GPS_X, ',', '.') || '/'
                                   || REPLACE(cam.GPS_Y, ',', '.') AS openStreetMapUrl,
                               FN_GET_UCITEL(uc.UCITIDNO, 'PJ', 'N') AS originatorFullName
                        FROM KONZULTACE_PRO_KOHO kpk
                            JOIN KONZULTACE_SKUPINA ks ON ks.KOSKIDNO = kpk.KOSKIDNO
                            JOIN KONZULTACE ko ON ko.KOSKIDNO = ks.KOSKIDNO
                            JOIN UCITELE uc ON uc.UCITIDNO = ks.UCITIDNO
                            JOIN ID_TABLE2 idt2 ON idt2.UCITIDNO = uc.UCITIDNO AND idt2.ID_ROLE = 'VY'
                            LEFT JOIN BUDOVY bu ON bu.ZKR_BUDOVY = ko.ZKR_BUDOVY
                            LEFT JOIN CIS_ADRESNICH_MIST cam ON cam.ADMIIDNO = bu.ADMIIDNO
                        WHERE kpk.KPPOIDNO = :kppoIdno
                        """,
                // @formatter:on
                new BeanPropertySqlParameterSource(thesis),
                CONSULTATION_ROW_MAPPER
        );
    }

    /**
     * Streams one row per student and slot for the given slot ids. Each row also carries the full
     * consultation columns, so the caller can group students by slot.
     */
    @Override
    public Stream<ParticipatingConsultation> selectStudentParticipants(List<Long> konzIdnos) {
        // Spring expands the list into one placeholder per element, and an empty list would
        // produce "IN ()", which is not valid SQL. Returning an empty stream here also skips the
        // database round trip.
        if (konzIdnos.isEmpty()) {
            return Stream.of();
        }
        // DISTINCT folds rows that the joins would otherwise repeat. Like every queryForStream
        // result here, the stream must be closed by the caller.
        return getNamedParameterJdbcTemplate().queryForStream(
                 // @formatter:off
                """
                        SELECT DISTINCT st.OS_CISLO                             AS osCislo,
                                        os.JMENO                                AS firstName,
                                        os.PRIJMENI                             AS lastName,
                                        FN_GET_STUDENT(os.OSOBIDNO, 'PJ', 'N')  AS fullName,
                                        ko.*,
                                        ks.*,
                                        orig.JMENO                              AS originatorName,
                                        orig.PRIJMENI                           AS originatorLastName,
                                        orig.UCITIDNO                           AS originatorUcitIdno,
                                        idt2.ID_NAME                            AS originatorStagUserName,
                                        'https://www.openstreetmap.org/directions?from=&to='
                                            || REPLACE(cam.GPS_X, ',', '.') || ','
                                            || REPLACE(cam.GPS_Y, ',', '.') || '#map=17/'
                                            || REPLACE(cam.GPS_X, ',', '.') || '/'
                                            || REPLACE(cam.GPS_Y, ',', '.') AS openStreetMapUrl,
                                        FN_GET_UCITEL(orig.UCITIDNO, 'PJ', 'N') AS originatorFullName
                        FROM STUDENTI_NA_KONZULTACI stko
                            JOIN STUDENTI st ON st.OS_CISLO = stko.OS_CISLO
                            JOIN OSOBY os ON os.OSOBIDNO = st.OSOBIDNO
                            JOIN KONZULTACE ko ON ko.KONZIDNO = stko.KONZIDNO
                            JOIN KONZULTACE_SKUPINA ks ON ks.KOSKIDNO = ko.KOSKIDNO
                            JOIN UCITELE orig ON orig.UCITIDNO = ks.UCITIDNO
                            JOIN ID_TABLE2 idt2 ON idt2.UCITIDNO = orig.UCITIDNO AND idt2.ID_ROLE = 'VY'
                            LEFT JOIN BUDOVY bu ON bu.ZKR_BUDOVY = ko.ZKR_BUDOVY
                            LEFT JOIN CIS_ADRESNICH_MIST cam ON cam.ADMIIDNO = bu.ADMIIDNO
                        WHERE stko.KONZIDNO IN(:konzIdnos)
                        """,
                // @formatter:on
                Map.of("konzIdnos", konzIdnos),
                STUDENTS_ON_CONSULTATION_ROW_MAPPER
        );
    }

    /**
     * Lecturer counterpart of selectStudentParticipants. ID_TABLE2 is joined twice under separate
     * aliases, once for the attending lecturer's user name and once for the originator's. Both
     * must have a 'VY' row, or the pairing is dropped.
     */
    @Override
    public Stream<ParticipatingConsultation> selectLecturerParticipants(List<Long> konzIdnos) {
        // An empty id list short-circuits to an empty stream, because an empty IN expansion is not
        // valid SQL.
        if (konzIdnos.isEmpty()) {
            return Stream.of();
        }
        return getNamedParameterJdbcTemplate().queryForStream(
                 // @formatter:off
                """
                        SELECT DISTINCT uc.UCITIDNO                           AS ucitIdno,
                                        uc.JMENO                              AS firstName,
                                        uc.PRIJMENI                           AS lastName,
                                        uc_idt2.ID_NAME                       AS stagUserName,
                                        FN_GET_UCITEL(uc.UCITIDNO, 'PJ', 'N') AS fullName,
                                        ko.*,
                                        ks.*,
                                        orig.JMENO                              AS originatorName,
                                        orig.PRIJMENI                           AS originatorLastName,
                                        orig.PRIJMENI                           AS originatorLastName,
                                        orig.UCITIDNO                           AS originatorUcitIdno,
                                        orig_idt2.ID_NAME                       AS originatorStagUserName,
                                        'https://www.openstreetmap.org/directions?from=&to='
                                            || REPLACE(cam.GPS_X, ',', '.') || ','
                                            || REPLACE(cam.GPS_Y, ',', '.') || '#map=17/'
                                            || REPLACE(cam.GPS_X, ',', '.') || '/'
                                            || REPLACE(cam.GPS_Y, ',', '.') AS openStreetMapUrl,
                                        FN_GET_UCITEL(orig.UCITIDNO, 'PJ', 'N') AS originatorFullName
                        FROM UCITELE_NA_KONZULTACI ucko
                            JOIN UCITELE uc ON uc.UCITIDNO = ucko.UCITIDNO
                            JOIN ID_TABLE2 uc_idt2 ON uc_idt2.UCITIDNO = uc.UCITIDNO AND uc_idt2.ID_ROLE = 'VY'
                            JOIN KONZULTACE ko ON ko.KONZIDNO = ucko.KONZIDNO
                            JOIN KONZULTACE_SKUPINA ks ON ks.KOSKIDNO = ko.KOSKIDNO
                            JOIN UCITELE orig ON orig.UCITIDNO = ks.UCITIDNO
                            JOIN ID_TABLE2 orig_idt2 ON orig_idt2.UCITIDNO = orig.UCITIDNO AND orig_idt2.ID_ROLE = 'VY'
                            LEFT JOIN BUDOVY bu ON bu.ZKR_BUDOVY = ko.ZKR_BUDOVY
                            LEFT JOIN CIS_ADRESNICH_MIST cam ON cam.ADMIIDNO = bu.ADMIIDNO
                        WHERE ucko.KONZIDNO IN (:konzIdnos)
                        """,
                // @formatter:on
                Map.of("konzIdnos", konzIdnos),
                LECTURERS_ON_CONSULTATION_ROW_MAPPER
        );
    }

    /**
     * Streams the subject variants taught by one lecturer. :lang picks the name: 'cs' and 'sk' use
     * cz_nazev, and anything else uses an_nazev, falling back to cz_nazev. The subject parts are
     * matched with LIKE, so callers pass patterns such as '%'. Each role flag must appear as a
     * code in CG_REF_CODES domain 'ANO_NE'. A row is kept when SCHVALUJICI_ZADOST is NULL or 'N',
     * or when any role flag is 'A'. Results are ordered by year, then name, and capped at
     * maxResults.
     */
    @Override
    public Stream<SubjectInfo> selectLecturersSubjects(final SubjectSearch subjectSearch) {
        return getNamedParameterJdbcTemplate().queryForStream(
                // @formatter:off
                """
                        SELECT
                        	DECODE(:lang, 'cs', p.cz_nazev, 'sk', p.cz_nazev, NVL(p.an_nazev, p.cz_nazev)) AS nazevPredmetu,
                        	P.PRAC_ZKR as pracZkr,
                        	P.ZKR_PREDM as zkrPredm,
                        	P.ROK_VARIANTY AS rokVarianty
                        FROM UCITELE_PREDMETU UP
                            JOIN PRED_VARIANTY P ON P.ZKR_PREDM = UP.ZKR_PREDM AND P.PRAC_ZKR = UP.PRAC_ZKR AND P.ROK_VARIANTY = UP.ROK_VARIANTY
                            JOIN CG_REF_CODES CG_GARANT ON CG_GARANT.RV_LOW_VALUE = UP.GARANT
                            JOIN CG_REF_CODES CG_PREDNASEJICI ON CG_PREDNASEJICI.RV_LOW_VALUE = UP.PREDNASEJICI
                            JOIN CG_REF_CODES CG_CVICICI ON CG_CVICICI.RV_LOW_VALUE = UP.CVICICI
                            JOIN CG_REF_CODES CG_SEMINARICI ON CG_SEMINARICI.RV_LOW_VALUE = UP.SEMINARICI
                            JOIN CG_REF_CODES CG_EXAMINATOR ON CG_EXAMINATOR.RV_LOW_VALUE = UP.EXAMINATOR
                        WHERE UP.UCITIDNO = :ucitIdno
                          AND UP.ZKR_PREDM LIKE :subject.zkrPredm
                          AND UP.PRAC_ZKR LIKE :subject.pracZkr
                          AND UP.ROK_VARIANTY LIKE :subject.rokVarianty
                          AND P.MA_VYUKU = 'A'
                          AND CG_GARANT.RV_DOMAIN = 'ANO_NE'
                          AND CG_PREDNASEJICI.RV_DOMAIN = 'ANO_NE'
                          AND CG_CVICICI.RV_DOMAIN = 'ANO_NE'
                          AND CG_SEMINARICI.RV_DOMAIN = 'ANO_NE'
                          AND CG_EXAMINATOR.RV_DOMAIN = 'ANO_NE'
                          AND (nvl(UP.SCHVALUJICI_ZADOST,'N') = 'N' OR
                        	     (UP.GARANT = 'A' OR
                        	      UP.PREDNASEJICI = 'A' OR
                        	      UP.CVICICI = 'A' OR
                        	      UP.SEMINARICI = 'A' OR
                        	      UP.GARANT = 'A' OR
                        	      UP.EXAMINATOR = 'A'))
                        ORDER BY
                        	rokVarianty,
                        	nazevPredmetu
                        FETCH NEXT :maxResults ROWS ONLY
                        """,
                // @formatter:on
                new BeanPropertySqlParameterSource(subjectSearch),
                SUBJECT_INFO_ROW_MAPPER
        );
    }

    /**
     * Looks up students whose OS_CISLO matches a LIKE pattern, up to maxResults rows in no defined
     * order. The display name is the full name followed by the osCislo in parentheses. Example: a
     * student "S1" named Jan Novak is shown as "Jan Novak (S1)".
     */
    @Override
    public List<StudentInfo> selectStudents(final StudentSearch studentSearch) {
        return getNamedParameterJdbcTemplate().query(
                """
                        SELECT ST.OS_CISLO AS osCislo,
                               FN_GET_STUDENT(ST.OSOBIDNO, 'PJ', 'N') || ' (' || ST.OS_CISLO || ')' AS displayName
                        FROM STUDENTI ST
                        WHERE ST.OS_CISLO LIKE :student.osCislo
                        FETCH NEXT :maxResults ROWS ONLY
                        """,
                new BeanPropertySqlParameterSource(studentSearch),
                STUDENT_INFO_ROW_MAPPER
        );
    }

    /**
     * Counts the slots this student attends whose start lies in the range, with the same attendee
     * filters as selectConsultationCount. total_attendees covers every attendee of the slot, not
     * just this student.
     */
    @Override
    public int selectAttendingConsultationCount(final StudentParticipant student, final ConsultationSearch searchBean) {
        // Lombok @Data generates getters and a constructor for both final fields, so the parameter
        // source can resolve the paths :student.osCislo and :searchBean.consultation.start.
        // Combining the two arguments into one bean is what allows a single
        // BeanPropertySqlParameterSource.
        @Data
        final class Params {
            private final StudentParticipant student;
            private final ConsultationSearch searchBean;
        }
        // Both arguments are handed to the query only through this wrapper. A null argument
        // surfaces as a failure when its nested path is resolved.
        final Params params = new Params(student, searchBean);

        final Integer count = getNamedParameterJdbcTemplate().queryForObject(
                """
                        WITH consultation_counts AS (
                            SELECT
                                KO.KONZIDNO,
                                KO.KAPACITA,
                                KO.CAS_OD,
                                COALESCE(unk_count.teacher_count, 0) + COALESCE(snk_count.student_count, 0) AS total_attendees
                            FROM STUDENTI_NA_KONZULTACI SNK
                            JOIN KONZULTACE KO ON KO.KONZIDNO = SNK.KONZIDNO
                            LEFT JOIN (
                                SELECT KONZIDNO, COUNT(*) AS teacher_count
                                FROM UCITELE_NA_KONZULTACI
                                GROUP BY KONZIDNO
                            ) unk_count ON unk_count.KONZIDNO = KO.KONZIDNO
                            LEFT JOIN (
                                SELECT KONZIDNO, COUNT(*) AS student_count
                                FROM STUDENTI_NA_KONZULTACI
                                GROUP BY KONZIDNO
                            ) snk_count ON snk_count.KONZIDNO = KO.KONZIDNO
                            WHERE SNK.OS_CISLO = :student.osCislo
                              AND KO.CAS_OD BETWEEN :searchBean.consultation.start AND :searchBean.consultation.end
                        )
                        SELECT COUNT(*)
                        FROM consultation_counts
                        WHERE (:searchBean.consultation.hasSpace = 0 OR total_attendees < KAPACITA)
                          AND (:searchBean.consultation.mustHaveAnyParticipantPresent = 0 OR total_attendees > 1)
                        """,
                new BeanPropertySqlParameterSource(params),
                (rs, rowNum) -> rs.getInt(1)
        );

        // COUNT(*) always returns a row, and a null result still becomes 0.
        return Objects.requireNonNullElse(count, 0);
    }

    /**
     * Lists, page by page, the slots this student attends in the range, ordered by CAS_OD.
     * Filtering and paging use the same attendee counts and LEAST(count, maxResults) as
     * selectConsultations, with every search path prefixed by searchBean through the local Params
     * wrapper. Originator and building details are joined only after the CTE has chosen the slots.
     */
    @Override
    public List<Consultation> selectAttendingConsultations(final StudentParticipant student, final ConsultationSearch searchBean) {
        @Data
        final class Params {
            private final StudentParticipant student;
            private final ConsultationSearch searchBean;
        }
        final Params params = new Params(student, searchBean);

        return getNamedParameterJdbcTemplate().query(
                // @formatter:off
                """
                        WITH consultation_counts AS (
                            SELECT
                                KO.CAS_DO,
                                KO.CAS_OD,
                                KO.CISLO_MIST,
                                KO.DEN,
                                KO.KAPACITA,
                                KO.KONZIDNO,
                                KO.ZKR_BUDOVY,
                                KO.KOMENTAR,
                                KS.KOSKIDNO,
                                KS.MISTO_POZNAMKA,
                                KS.NAZEV,
                                KS.POZNAMKA,
                                KS.UCITIDNO,
                                COALESCE(unk_count.teacher_count, 0) + COALESCE(snk_count.student_count, 0) AS total_attendees
                            FROM STUDENTI_NA_KONZULTACI SNK
                                JOIN KONZULTACE KO ON KO.KONZIDNO = SNK.KONZIDNO
                                JOIN KONZULTACE_SKUPINA KS ON KS.KOSKIDNO = KO.KOSKIDNO
                                LEFT JOIN (SELECT KONZIDNO, COUNT(*) AS teacher_count
                                    FROM UCITELE_NA_KONZULTACI
                                    GROUP BY KONZIDNO) unk_count ON unk_count.KONZIDNO = KO.KONZIDNO
                                LEFT JOIN (SELECT KONZIDNO, COUNT(*) AS student_count
                                           FROM STUDENTI_NA_KONZULTACI
                                           GROUP BY KONZIDNO) snk_count ON snk_count.KONZIDNO = KO.KONZIDNO
                            WHERE SNK.OS_CISLO = :student.osCislo
                              AND KO.CAS_OD BETWEEN :searchBean.consultation.start AND :searchBean.consultation.end
                        )
                        SELECT cc.CAS_DO,
                               cc.CAS_OD,
                               cc.CISLO_MIST,
                               cc.DEN,
                               cc.KAPACITA,
                               cc.KONZIDNO,
                               cc.ZKR_BUDOVY,
                               cc.KOMENTAR,
                               cc.KOSKIDNO,
                               cc.MISTO_POZNAMKA,
                               cc.NAZEV,
                               cc.POZNAMKA,
                               cc.UCITIDNO,
                               uc.JMENO AS originatorName,
                               uc.PRIJMENI AS originatorLastName,
                               uc.UCITIDNO AS originatorUcitIdno,
                               idt2.ID_NAME AS originatorStagUserName,
                               'https://www.openstreetmap.org/directions?from=&to='
                                   || REPLACE(cam.GPS_X, ',', '.') || ','
                                   || REPLACE(cam.GPS_Y, ',', '.') || '#map=17/'
                                   || REPLACE(cam.GPS_X, ',', '.') || '/'
                                   || REPLACE(cam.GPS_Y, ',', '.') AS openStreetMapUrl,
                               FN_GET_UCITEL(uc.UCITIDNO, 'PJ', 'N') AS originatorFullName
                        FROM consultation_counts cc
                            JOIN UCITELE uc ON uc.UCITIDNO = cc.UCITIDNO
                            JOIN ID_TABLE2 idt2 ON idt2.UCITIDNO = uc.UCITIDNO AND idt2.ID_ROLE = 'VY'
                            LEFT JOIN BUDOVY bu ON bu.ZKR_BUDOVY = cc.ZKR_BUDOVY
                            LEFT JOIN CIS_ADRESNICH_MIST cam ON cam.ADMIIDNO = bu.ADMIIDNO
                        WHERE (:searchBean.consultation.hasSpace = 0 OR total_attendees < KAPACITA)
                          AND (:searchBean.consultation.mustHaveAnyParticipantPresent = 0 OR total_attendees > 1)
                        ORDER BY cc.CAS_OD
                        OFFSET :searchBean.offset ROWS
                            FETCH NEXT (LEAST(:searchBean.count, :searchBean.maxResults)) ROWS ONLY
                        """,
                // @formatter:on
                new BeanPropertySqlParameterSource(params),
                CONSULTATION_ROW_MAPPER
        );
    }

    /**
     * Counts the slots this lecturer attends, meaning rows in UCITELE_NA_KONZULTACI, within the
     * range. The attendee filters are the same as in the student overload. The lecturer path comes
     * from the local Params wrapper.
     */
    @Override
    public int selectAttendingConsultationCount(final LecturerParticipant lecturer, final ConsultationSearch searchBean) {
        @Data
        final class Params {
            private final LecturerParticipant lecturer;
            private final ConsultationSearch searchBean;
        }
        final Params params = new Params(lecturer, searchBean);

        final Integer count = getNamedParameterJdbcTemplate().queryForObject(
                """
                        WITH consultation_counts AS (
                            SELECT
                                ko.KONZIDNO,
                                ko.KAPACITA,
                                ko.CAS_OD,
                                COALESCE(unk_count.teacher_count, 0) + COALESCE(snk_count.student_count, 0) AS total_attendees
                            FROM UCITELE_NA_KONZULTACI unk
                            JOIN KONZULTACE ko ON ko.KONZIDNO = unk.KONZIDNO
                                LEFT JOIN (SELECT KONZIDNO, COUNT(*) AS teacher_count
                                           FROM UCITELE_NA_KONZULTACI
                                           GROUP BY KONZIDNO) unk_count ON unk_count.KONZIDNO = ko.KONZIDNO
                                LEFT JOIN (SELECT KONZIDNO, COUNT(*) AS student_count
                                           FROM STUDENTI_NA_KONZULTACI
                                           GROUP BY KONZIDNO) snk_count ON snk_count.KONZIDNO = ko.KONZIDNO
                            WHERE unk.UCITIDNO = :lecturer.ucitIdno
                              AND ko.CAS_OD BETWEEN :searchBean.consultation.start AND :searchBean.consultation.end
                        )
                        SELECT COUNT(*)
                        FROM consultation_counts
                        WHERE (:searchBean.consultation.hasSpace = 0 OR total_attendees < KAPACITA)
                          AND (:searchBean.consultation.mustHaveAnyParticipantPresent = 0 OR total_attendees > 1)
                        """,
                new BeanPropertySqlParameterSource(params),
                (rs, rowNum) -> rs.getInt(1)
        );

        return Objects.requireNonNullElse(count, 0);
    }

    /**
     * Lists the slots this lecturer attends, page by page. Unlike the student overload, the CTE
     * already joins the originator and the building data, and the outer query only filters and
     * pages them. The map link and the originator aliases are therefore carried through the CTE
     * under their final names for CONSULTATION_ROW_MAPPER.
     */
    @Override
    public List<Consultation> selectAttendingConsultations(LecturerParticipant lecturer, ConsultationSearch searchBean) {
        @Data
        final class Params {
            private final LecturerParticipant lecturer;
            private final ConsultationSearch searchBean;
        }
        final Params params = new Params(lecturer, searchBean);

        return getNamedParameterJdbcTemplate().query(
                // @formatter:off
                """
                        WITH consultation_counts AS (
                            SELECT
                                ko.CAS_DO,
                                ko.CAS_OD,
                                ko.CISLO_MIST,
                                ko.DEN,
                                ko.KAPACITA,
                                ko.KONZIDNO,
                                ko.KOMENTAR,
                                ko.ZKR_BUDOVY,
                                ks.KOSKIDNO,
                                ks.MISTO_POZNAMKA,
                                ks.NAZEV,
                                ks.POZNAMKA,
                                ks.UCITIDNO,
                                uc.JMENO AS originatorName,
                                uc.PRIJMENI AS originatorLastName,
                                uc.UCITIDNO AS originatorUcitIdno,
                                idt2.ID_NAME AS originatorStagUserName,
                               'https://www.openstreetmap.org/directions?from=&to='
                                   || REPLACE(cam.GPS_X, ',', '.') || ','
                                   || REPLACE(cam.GPS_Y, ',', '.') || '#map=17/'
                                   || REPLACE(cam.GPS_X, ',', '.') || '/'
                                   || REPLACE(cam.GPS_Y, ',', '.') AS openStreetMapUrl,
                                FN_GET_UCITEL(uc.UCITIDNO, 'PJ', 'N') AS originatorFullName,
                                COALESCE(unk_count.teacher_count, 0) + COALESCE(snk_count.student_count, 0) AS total_attendees
                            FROM UCITELE_NA_KONZULTACI unk
                                JOIN KONZULTACE ko ON ko.KONZIDNO = unk.KONZIDNO
                                JOIN KONZULTACE_SKUPINA ks ON ks.KOSKIDNO = ko.KOSKIDNO
                                JOIN UCITELE uc ON uc.UCITIDNO = ks.UCITIDNO
                                JOIN ID_TABLE2 idt2 ON idt2.UCITIDNO = uc.UCITIDNO AND idt2.ID_ROLE = 'VY'
                                LEFT JOIN BUDOVY bu ON bu.ZKR_BUDOVY = ko.ZKR_BUDOVY
                                LEFT JOIN CIS_ADRESNICH_MIST cam ON cam.ADMIIDNO = bu.ADMIIDNO
                                LEFT JOIN (SELECT KONZIDNO, COUNT(*) AS teacher_count
                                           FROM UCITELE_NA_KONZULTACI
                                           GROUP BY KONZIDNO) unk_count ON unk_count.KONZIDNO = ko.KONZIDNO
                                LEFT JOIN (SELECT KONZIDNO, COUNT(*) AS student_count
                                           FROM STUDENTI_NA_KONZULTACI
                                           GROUP BY KONZIDNO) snk_count ON snk_count.KONZIDNO = ko.KONZIDNO
                            WHERE unk.UCITIDNO = :lecturer.ucitIdno
                              AND ko.CAS_OD BETWEEN :searchBean.consultation.start AND :searchBean.consultation.end
                        )
                        SELECT cc.CAS_DO,
                               cc.CAS_OD,
                               cc.CISLO_MIST,
                               cc.DEN,
                               cc.KAPACITA,
                               cc.KONZIDNO,
                               cc.ZKR_BUDOVY,
                               cc.KOMENTAR,
                               cc.KOSKIDNO,
                               cc.MISTO_POZNAMKA,
                               cc.NAZEV,
                               cc.POZNAMKA,
                               cc.UCITIDNO,
                               cc.originatorName,
                               cc.originatorLastName,
                               cc.originatorUcitIdno,
                               cc.originatorStagUserName,
                               cc.openStreetMapUrl,
                               cc.originatorFullName
                        FROM consultation_counts cc
                        WHERE (:searchBean.consultation.hasSpace = 0 OR total_attendees < KAPACITA)
                          AND (:searchBean.consultation.mustHaveAnyParticipantPresent = 0 OR total_attendees > 1)
                        ORDER BY cc.CAS_OD
                        OFFSET :searchBean.offset ROWS
                            FETCH NEXT (LEAST(:searchBean.count, :searchBean.maxResults)) ROWS ONLY
                        """,
                // @formatter:on
                new BeanPropertySqlParameterSource(params),
                CONSULTATION_ROW_MAPPER
        );
    }

}
