package cz.zcu.webapp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.support.FileSystemXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.scheduling.config.CronTask;
import org.springframework.scheduling.config.ScheduledTask;
import org.springframework.scheduling.config.ScheduledTaskHolder;
import org.springframework.scheduling.support.ScheduledMethodRunnable;

/**
 * The daily notifications of the web application's root context (PravidelneNotifikaceManagerImpl, its
 * queries on the H2 database with the schema and seed data): the job's run by its schedule's task stores a
 * notification of each kind the seed makes and mails those with an address to the SMTP server of the
 * database (the mail sink); the students of a changed timetable occurrence are told once.
 */
class PravidelneNotifikaceTest {

	@TempDir
	Path temp;

	@Test
	void dailyJobStoresAndMailsTheNotifications() throws Exception {
		File mailDir = temp.resolve("mail").toFile();
		MailSink sink = MailSink.start(0, mailDir);
		try (WebAppContainer database = WebAppContainer.withDatabase(temp)) {
			database.writeSettings(database.dbPort(), sink.getPort());
			StagDevDatabase.setSmtpOutServer(database.dbPort(), "localhost:" + sink.getPort());
			FileSystemXmlApplicationContext context = database.startRootContext();
			JdbcTemplate jdbc = new JdbcTemplate(context.getBean("STAGDataSource", DataSource.class));

			Runnable job = scheduledTask(context, "pravidelneNotifikace1");
			job.run();

			List<Map<String, Object>> rows = jdbc.queryForList(
					"SELECT TYP, OSOBIDNO, UCITIDNO, OSOBIDNO_UCH, ODESLANO FROM NOTIFIKACE WHERE NOTIIDNO >= 100 ORDER BY NOTIIDNO");
			List<String> komu = rows.stream().map(r -> r.get("TYP") + "/" + r.get("OSOBIDNO") + "/" + r.get("UCITIDNO") + "/" + r.get("OSOBIDNO_UCH"))
					.collect(Collectors.toList());
			// one of each kind of the seed: the applicant, the guarantor, the officer, the student without an
			// address, the teacher of the term, the student's pre-enrolment (twice), stay, scholarship, timetable,
			// the second student's documents (twice)
			for (String expected : new String[] {"PRIJIMACI_RIZENI/null/null/7003", "ZADOSTI/null/1002/null", "ZADOSTI/null/1102/null",
					"OSOBNI_UDAJE/5002/null/null", "HODNOCENI/null/1001/null", "VYJEZDY/5001/null/null", "STIPENDIA/5001/null/null",
					"ZMROZ/5001/null/null"}) {
				assertTrue(komu.contains(expected), expected + " not in " + komu);
			}
			assertEquals(2, komu.stream().filter("PREDZAPIS/5001/null/null"::equals).count(), komu.toString());
			assertEquals(2, komu.stream().filter("PISEMNOSTI/5002/null/null"::equals).count(), komu.toString());
			assertTrue(!komu.contains("OSOBNI_UDAJE/5001/null/null"), "the student with an address was told to fill it in");

			// mailed: each notification whose recipient has an address (not the applicant, who has no e-mail account)
			long odeslano = rows.stream().filter(r -> r.get("ODESLANO") != null).count();
			assertTrue(odeslano >= 11 && odeslano < rows.size(), odeslano + " of " + rows.size() + " mailed");
			List<String> mails = mails(mailDir);
			assertEquals(odeslano, mails.size());
			assertTrue(mails.stream().anyMatch(m -> m.contains("RCPT TO:<studentsky@students.example.org>") && m.contains("From: no-reply@localhost")),
					"no mail to the student from SPAM_ODESILATEL");
			assertTrue(mails.stream().anyMatch(m -> m.contains("RCPT TO:<novak@example.org>")), "no mail to the teacher");

			// the changed occurrence is marked: the next run tells its students nothing again
			assertNotNull(jdbc.queryForObject("SELECT OZNAMENI_ODESLANO FROM CASOPROSTOR WHERE CAPRIDNO = 90029", Object.class));
			int zmeny = jdbc.queryForObject("SELECT COUNT(*) FROM NOTIFIKACE WHERE TYP = 'ZMROZ'", Integer.class);
			job.run();
			assertEquals(zmeny, jdbc.queryForObject("SELECT COUNT(*) FROM NOTIFIKACE WHERE TYP = 'ZMROZ'", Integer.class));
		}
	}

	/** The runnable of the root context's scheduled task of the method (its cron: daily at 07:00). */
	private static Runnable scheduledTask(FileSystemXmlApplicationContext context, String method) {
		for (ScheduledTaskHolder holder : context.getBeansOfType(ScheduledTaskHolder.class).values()) {
			for (ScheduledTask task : holder.getScheduledTasks()) {
				if (task.getTask().getRunnable() instanceof ScheduledMethodRunnable
						&& ((ScheduledMethodRunnable) task.getTask().getRunnable()).getMethod().getName().equals(method)) {
					assertEquals("0 0 7 * * ?", ((CronTask) task.getTask()).getExpression());
					return task.getTask().getRunnable();
				}
			}
		}
		throw new AssertionError("no scheduled task " + method);
	}

	private static List<String> mails(File dir) throws Exception {
		List<String> mails = new ArrayList<>();
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				mails.add(Files.readString(f.toPath(), StandardCharsets.ISO_8859_1));
			}
		}
		return mails;
	}
}
