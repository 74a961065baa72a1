/*
 * Serializable holder of one bulk email to graduates: the sender address, the subject and the body
 * text. Each field is a plain property, read and written through getters and setters with no
 * checks.
 */
package cz.zcu.stag.dao.absolventi;

import java.io.Serializable;

/**
 * Hromadny email absolventum: odesilatel, predmet a text.
 */
public class AbsolventEmail implements Serializable {

	private static final long serialVersionUID = 1L;

	private String emailOdesilatele;
	private String subject;
	private String text;

	public String getEmailOdesilatele() {
		return emailOdesilatele;
	}

	public void setEmailOdesilatele(String emailOdesilatele) {
		this.emailOdesilatele = emailOdesilatele;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		// Leaves the body text out, so logging an instance prints only the sender and the subject.
		return "AbsolventEmail{emailOdesilatele='" + emailOdesilatele + "', subject='" + subject + "'}";
	}
}
