/*
 * Builds a small Spring context in which the consultation manager works with a recording proxy for
 * the visitor manager and with prototype inserter and remover beans. The test removes a student
 * source from a consultation and checks that exactly one deleteParticipantSource call reached the
 * visitor manager, carrying the group id and the student's number.
 */
package cz.zcu.stag.manager.consultation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cz.zcu.stag.dao.consultation.beans.entity.Consultation;
import cz.zcu.stag.dao.consultation.beans.request.StudentParticipantSourceCreate;
import cz.zcu.stag.dao.participant.source.StudentParticipantSource;
import cz.zcu.stag.dao.participant.visit.ConsultationInserter;
import cz.zcu.stag.dao.participant.visit.ConsultationRemover;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.GenericApplicationContext;

/**
 * The participant sources of a consultation group: added and removed through the visitors of the
 * application context.
 */
class ConsultationManagerImplTest {

	@Test
	void removingAStudentSourceDeletesItFromTheConsultation() {
		List<String> calls = new ArrayList<>();
		// Every call on the proxy is recorded as method name, group id and personal number; the
		// first argument is cast, so a call with another argument type fails with
		// ClassCastException.
		ConsultationVisitorManager visitorManager = (ConsultationVisitorManager) Proxy.newProxyInstance(
				ConsultationVisitorManager.class.getClassLoader(), new Class<?>[] {ConsultationVisitorManager.class},
				(proxy, method, args) -> {
					StudentParticipantSourceCreate source = (StudentParticipantSourceCreate) args[0];
					calls.add(method.getName() + " " + source.getConsultation().getConsultationGroupId() + " " + source.getStudent().getOsCislo());
					return null;
				});
		try (GenericApplicationContext context = new GenericApplicationContext()) {
			context.registerBean(ConsultationVisitorManager.class, () -> visitorManager);
			// The manager receives the context as its first constructor argument; the other four
			// are null, so the removal path must not use them.
			context.registerBean(ConsultationManagerImpl.class, () -> new ConsultationManagerImpl(context, null, null, null, null));
			// Prototype scope creates a new inserter or remover on each lookup.
			context.registerBean(ConsultationInserter.class, bd -> bd.setScope("prototype"));
			context.registerBean(ConsultationRemover.class, bd -> bd.setScope("prototype"));
			context.refresh();

			context.getBean(ConsultationManager.class).removeParticipantSource(
					Consultation.of(7, "Konzultace", null, null, null, 1, null, null, null, null, null, 3, null, null),
					StudentParticipantSource.from("A26B0001P"));

			// The recorded call shows 3, passed to Consultation.of, as the group id.
			assertEquals(List.of("deleteParticipantSource 3 A26B0001P"), calls);
		}
	}
}
