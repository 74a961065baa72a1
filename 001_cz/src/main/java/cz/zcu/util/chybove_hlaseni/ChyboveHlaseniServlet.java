package cz.zcu.util.chybove_hlaseni;

import cz.zcu.util.email.EmailSender;
import cz.zcu.util.identity.IdentityUtils;
import cz.zcu.wrappers.impl.GenericServletRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class ChyboveHlaseniServlet extends HttpServlet{
	protected static final Logger logger = Logger.getLogger(ChyboveHlaseniServlet.class);	
	
	/**
	 * Znacka nazvu modulu v atributech chyboveho hlaseni - nalezeny nazev modulu
	 * se prida do predmetu emailu
	 */
	public static final String MODULE_NAME_SUBSTR="ModuleName:";
	protected static boolean isDebugEnabled = logger.isDebugEnabled();	
	
	public static final String PAR_POPIS = "popis";
	public static final String PAR_SCREENSHOT = "screenshot";
	public static final String PAR_STACKTRACE = "stackTrace";
	public static final String PAR_USERNAME = "PAR_USERNAME";
	public static final String PAR_INFO = "info";
	public static final String PAR_REQ_ATTRIBUTES = "attributes";
	public static final String PAR_EMAIL = "email";
	
	private EmailSender emailSender;
	private ChyboveHlaseniConf chyboveHlaseniConfigurer;
	
	/* (non-Javadoc)
	 * @see javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)
	 */
	@Override
	public void init(ServletConfig config) throws ServletException {		
		super.init(config);
		// autowiring vlastnosti servletu ze Spring kontextu
		ApplicationContext appContext = WebApplicationContextUtils.getWebApplicationContext(getServletContext());
		if (appContext == null){
			return;
		}
		AutowireCapableBeanFactory factory = appContext.getAutowireCapableBeanFactory();
		if (factory == null){
			return;
		}
		// Fills emailSender and chyboveHlaseniConfigurer by type from the Spring context. If there
		// is no context or factory, init returns early and both fields stay null.
		factory.autowireBeanProperties(this, AutowireCapableBeanFactory.AUTOWIRE_BY_TYPE, true);
			
		if (isDebugEnabled){
			logger.debug("Chybove zpravy se budopu posilat na "+Arrays.toString(this.chyboveHlaseniConfigurer.getAdresySpravce()));
		}				
	}

	
	
	/* (non-Javadoc)
	 * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		
		// When reporting is disabled, the client gets the same empty 200 response as after a
		// successful report.
		if (!ChyboveHlaseniConf.POVOLENO){
			resp.setStatus(HttpServletResponse.SC_OK);
			resp.setContentType("text/plain;charset=UTF-8");
			resp.setHeader("Content-Length", "0");
			return;
		}
		
		// the report form is sent in UTF-8 (as the other servlets read theirs)
		req.setCharacterEncoding("UTF-8");
		String popis = req.getParameter(PAR_POPIS);
		// odstrani prefix data URL, zbyde cisty base64 obsah obrazku
		String screenshot = StringUtils.removeStart(req.getParameter(PAR_SCREENSHOT), "data:image/png;base64,");		
		String info = req.getParameter(PAR_INFO);
		String ua = req.getHeader("User-Agent");
		Throwable chyba = null;
		String username = null;
		
		try {
			// nacte pripadny stack trace z session
			HttpSession session=req.getSession();
			// The stack trace and username are removed once read, so a stored error is attached to
			// only one report.
			if (session.getAttribute(PAR_STACKTRACE)!=null){
				chyba = (Throwable)session.getAttribute(PAR_STACKTRACE);
				session.removeAttribute(PAR_STACKTRACE);
			}
			if (session.getAttribute(PAR_USERNAME)!=null){
				username = (String)session.getAttribute(PAR_USERNAME);
				session.removeAttribute(PAR_USERNAME);
			}
			
						
			// vrati nam java mail sender - aby se daly posilat maily
			JavaMailSenderImpl springMailSender = this.emailSender.getSpringMailSender();
			
			// vytvori novou prazdnou zpravu
			MimeMessage mmsg= springMailSender.createMimeMessage();

	        String requestAttributes= "Application version: " + chyboveHlaseniConfigurer.getVersionBean().getVersionId() + "\n";
			requestAttributes += req.getParameter(PAR_REQ_ATTRIBUTES);
	        
	        // pokus o pridani jmena modulu do predmetu chyboveho hlaseni
			String moduleName = null;	    	
	    	try{
				// The module name is the text between "ModuleName:" and the next colon. For
				// example, "ModuleName:Studium:x" yields "Studium". Without a closing colon, the
				// subject gets no module name.
				if (requestAttributes != null && requestAttributes.contains(MODULE_NAME_SUBSTR)){
					int moduleStart = requestAttributes.indexOf(MODULE_NAME_SUBSTR);
					int moduleEnd = requestAttributes.indexOf(":", moduleStart + MODULE_NAME_SUBSTR.length());
					if (moduleEnd != -1){
						moduleName = requestAttributes.substring(moduleStart + MODULE_NAME_SUBSTR.length(), moduleEnd);
					}
				}
			}catch(Exception e){}

	        
			// A multipart message is needed for the attachments. Text parts use ISO-8859-2.
			MimeMessageHelper helper = new MimeMessageHelper(mmsg, true,"ISO-8859-2");
			helper.setSubject("Chyba na " + req.getLocalName() + " v " + req.getContextPath() + ( (moduleName == null) ? "" : " - " + moduleName));
			helper.setTo(this.chyboveHlaseniConfigurer.getAdresySpravce());			
			helper.setFrom(getFromEmailAddress(req, resp, username));								
			
			// adresa pro odpoved - zadana uzivatelem, jinak odvozena z uzivatelskeho jmena
			String replyToAddr = StringUtils.strip(req.getParameter(PAR_EMAIL));
			// An address typed by the user is used only if it matches EMAIL_PATTERN. Otherwise the
			// address is derived from the username, and Reply-To is left unset when nothing is
			// found.
			if (!(replyToAddr!=null 
					&& EmailSender.EMAIL_PATTERN.matcher(replyToAddr).matches())){
				replyToAddr = getReplyToEmailAddress(req, resp, username);
			}
			if (!StringUtils.isBlank(replyToAddr)){
				helper.setReplyTo(replyToAddr);
			}
			
			// obsahem emailu je popis chyby od uzivatele, info, verze aplikace a user agent
			StringBuilder text = new StringBuilder();
			text.append("Uzivatelsky popis chyby:\n").append(popis);
			text.append("\n\n").append(info);
			text.append("\nVerze aplikace: ").append(chyboveHlaseniConfigurer.getVersionBean().getVersionId());
			text.append("\nUserAgent: ").append(ua);
			helper.setText(text.toString());			
			
			// prilohou je screenshot a sbaleny stack trace z exceptionu					
			if (StringUtils.isNotBlank(screenshot)){
				// By this point the data URL prefix has been removed, so only raw base64 is
				// decoded.
				helper.addAttachment("screenshot.png", new ByteArrayResource(new Base64().decode(screenshot)));
			}
			if (chyba!=null){
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1024);				
				chyba.printStackTrace(new PrintStream(byteArrayOutputStream));				
				helper.addAttachment("stacktrace.log", new ByteArrayResource(byteArrayOutputStream.toByteArray()));
			}
			// pridame i atributy z parametru requestu
			if (StringUtils.isNotBlank(requestAttributes)){
				// getBytes() uses the platform default charset.
				helper.addAttachment("attributes.log", new ByteArrayResource(requestAttributes.getBytes()));	
			}
			
			// pokud je nastaveno posilat emaily, posle se
			if (this.emailSender.isPosilatMaily()){
				springMailSender.send(mmsg);
			}
			logger.info("Nahlasena chyba od "+replyToAddr);
		} catch (MessagingException e) {
			logger.error(e,e);
		}
		// The client gets an empty 200 even when building the message threw a MessagingException.
		resp.setStatus(HttpServletResponse.SC_OK);
		resp.setContentType("text/plain;charset=UTF-8");
		resp.setHeader("Content-Length", "0");
	}

	
	/**
	 * Vraci adresu pro odpoved sestavenou z uzivatelskeho jmena a jmena serveru,
	 * pripadne null, pokud uzivatel neni znam.
	 */
	public String getReplyToEmailAddress(HttpServletRequest req, HttpServletResponse resp, String username){
		// reconstruct email address		
		if (username==null){
			// The lookup order is the session username, then IdentityUtils, then the container's
			// remote user. For example, "user1" on host "srv" gives "user1@srv".
			username = IdentityUtils.getRemoteUser(new GenericServletRequest(req));
			if (username == null){
				username = req.getRemoteUser();
			}
		}
		if (StringUtils.isBlank(username)){
			return null;
		}				
		return username+"@"+req.getLocalName();
	}
	
	
	/**
	 * Vraci emailovou adresu pro from (odesilatele) - no-reply na jmene serveru.
	 */
	public String getFromEmailAddress(HttpServletRequest req, HttpServletResponse resp, String username){
		// The username is not used. The sender is always no-reply on the local host name.
		return "no-reply@"+req.getLocalName();
	}
	
	
	
	/**
	 * Getter pro email sendera pouzivaneho servletem
	 */
	public EmailSender getEmailSender() {
		return emailSender;
	}


	/**
	 * Nastavuje sendera pro posilani mailu
	 */
	public void setEmailSender(EmailSender emailSender) {
		this.emailSender = emailSender;
	}


	/**
	 * Getter konfigurace chybovych hlaseni
	 */
	public ChyboveHlaseniConf getChyboveHlaseniConfigurer() {
		return chyboveHlaseniConfigurer;
	}



	public void setChyboveHlaseniConfigurer(
			ChyboveHlaseniConf chyboveHlaseniConfigurer) {
		this.chyboveHlaseniConfigurer = chyboveHlaseniConfigurer;
	}
	
	
}
