package cz.zcu.util.email;

import cz.zcu.logging.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;

import javax.mail.Address;
import javax.mail.MessagingException;
import javax.mail.SendFailedException;
import javax.mail.internet.AddressException;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeUtility;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.InputStreamSource;
import org.springframework.mail.MailException;
import org.springframework.mail.MailSendException;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.mail.javamail.MimeMessageHelper;

/**
 * Sends mail through springMailSender. Recipient lists are de-duplicated and split into batches of
 * at most limitPrijemcuDavka Cc or Bcc addresses.
 */
public class EmailSender {
	/**
	 * Logger.
	 */
	private static final Logger logger = Logger.getLogger(EmailSender.class);

	/**
	 * priznak, zda je zapnuty debug log.
	 */
	private static boolean isDebugEnabled = logger.isDebugEnabled();
 
	/**
	 * email pattern.
	 */
	public static final Pattern EMAIL_PATTERN = Pattern.compile("[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])?", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
	
	/**
	 * sender
	 */
	private JavaMailSenderImpl springMailSender;
	
	/**
	 * limit prijemcu davky
	 */
	private int limitPrijemcuDavka = 100000;

	/**
	 * flag, ktery definuje, jestli ma skutecne dochazet k odesilani e-mailu nebo ne (default).
	 */
	private boolean posilatMaily = false;
	
	public boolean isPosilatMaily() {
		return posilatMaily;
	}


	/**
	 * Only "true", in any case, enables sending. Null or any other text disables it.
	 */
	public void setPosilatMaily(String posilatMaily) {
		this.posilatMaily = Boolean.valueOf(posilatMaily);
	}

	public void setPosilatMaily(boolean posilatMaily) {
		this.posilatMaily = posilatMaily;
	}

	public int getLimitPrijemcuDavka() {
		return limitPrijemcuDavka;
	}


	/**
	 * Must be at least 1 for the batching in sendMail to shrink the lists.
	 */
	public void setLimitPrijemcuDavka(int limitPrijemcuDavka) {
		this.limitPrijemcuDavka = limitPrijemcuDavka;
	}

	/**
	 * @return the springMailSender
	 */
	public JavaMailSenderImpl getSpringMailSender() {
		return springMailSender;
	}

	/**
	 * @param springMailSender the springMailSender to set
	 */
	public void setSpringMailSender(JavaMailSenderImpl springMailSender) {
		this.springMailSender = springMailSender;
	}
	
	/**
	 * 
	 * @param od - nastavi from pro mail
	 * @param komu - nastavi to pro mail
	 * @param predmet - nastavi subject pro mail
	 * @param zprava - nastavi obsah mailu
	 * @param cc - nastavi cc pro mail
	 * @param bcc - nastavi bcc pro mail
	 * @throws MessagingException
	 * @throws MailException
	 * @throws IOException
	 * @throws InvalidRecipientsException 
	 */
	public void sendMail(String od, String komu, String predmet, String zprava, String cc, String bcc) 
			throws MailException, MessagingException, IOException, InvalidRecipientsException{
		sendMail(od, null, komu, predmet, zprava, cc, bcc, null, null);
	}
	
	/**
	 * 
	 * @param od - nastavi from pro mail
	 * @param komu - nastavi to pro mail
	 * @param predmet - nastavi subject pro mail
	 * @param zprava - nastavi obsah mailu
	 * @param cc - nastavi cc pro mail
	 * @param bcc - nastavi bcc pro mail
	 * @param priloha
	 * @throws MessagingException
	 * @throws MailException
	 * @throws IOException
	 * @throws InvalidRecipientsException 
	 */
	public void sendMail(String od, String komu, String predmet, String zprava, String cc, String bcc, FileItem priloha) 
			throws MailException, MessagingException, IOException, InvalidRecipientsException{
		// The whole upload is read into memory. Its client-side name becomes the attachment name.
		sendMail(od, null, komu, predmet, zprava, cc, bcc, (priloha != null ? priloha.getName() : null), (priloha != null ? new ByteArrayResource(priloha.get()) : null));
	}
	
	/**
	 * 
	 * @param od - nastavi from pro mail
	 * @param replyTo
	 * @param komu - nastavi to pro mail
	 * @param predmet - nastavi subject pro mail
	 * @param zprava - nastavi obsah mailu
	 * @param cc - nastavi cc pro mail
	 * @param bcc - nastavi bcc pro mail
	 * @param priloha
	 * @throws MessagingException
	 * @throws MailException
	 * @throws IOException
	 * @throws InvalidRecipientsException 
	 */
	public void sendMail(String od, String replyTo, String komu, String predmet, String zprava, String cc, String bcc, FileItem priloha) 
			throws MailException, MessagingException, IOException, InvalidRecipientsException{
		sendMail(od, replyTo, komu, predmet, zprava, cc, bcc, (priloha != null ? priloha.getName() : null), (priloha != null ? new ByteArrayResource(priloha.get()) : null));
	}
	
	/**
	 * 
	 * @param od - nastavi from pro mail
	 * @param komu - nastavi to pro mail
	 * @param predmet - nastavi subject pro mail
	 * @param zprava - nastavi obsah mailu
	 * @param cc - nastavi cc pro mail
	 * @param bcc - nastavi bcc pro mail
	 * @param prilohaNazev
	 * @param prilohaObsah
	 * @throws MessagingException
	 * @throws MailException
	 * @throws IOException
	 * @throws InvalidRecipientsException 
	 */
	public void sendMail(String od, String komu, String predmet, String zprava, String cc, String bcc, String prilohaNazev, InputStreamSource prilohaObsah) 
			throws MailException, MessagingException, IOException, InvalidRecipientsException{
		sendMail(od, null, komu, predmet, zprava, cc, bcc, prilohaNazev, prilohaObsah);
	}
	
	/**
	 * 
	 * @param od - nastavi from pro mail
	 * @param replyTo - nastavi "Reply To"
	 * @param komu - nastavi to pro mail
	 * @param predmet - nastavi subject pro mail
	 * @param zprava - nastavi obsah mailu
	 * @param cc - nastavi cc pro mail
	 * @param bcc - nastavi bcc pro mail
	 * @param prilohaNazev
	 * @param prilohaObsah
	 * @throws MessagingException
	 * @throws MailException
	 * @throws IOException
	 * @throws InvalidRecipientsException 
	 */
	public void sendMail(String od, String replyTo, String komu, String predmet, String zprava, String cc, String bcc, String prilohaNazev, InputStreamSource prilohaObsah) 
			throws MailException, MessagingException, IOException, InvalidRecipientsException{
		// Passes no HTML part, so the mail is plain text only.
		sendMail(od, replyTo, komu, predmet, zprava, null, cc, bcc, prilohaNazev, prilohaObsah);
	}
	
	private MailSendResult sendMail(String od, String replyTo, 
			String[] to, 
			String predmet, 
			String zprava, String zpravaHtml, 
			String[] cc, 
			String[] bcc, 
			String[] prilohaNazev, 
			InputStreamSource[] prilohaObsah,
			InputStreamSource[] embeddedImages,
			String[] embeddedImageIds) throws MessagingException, InvalidRecipientsException{		
		MailSendResult mailSendResult = new MailSendResult();
		
		/** WORKAROUND - predmet se posila jako hlavicka, proto v nem nemohou byt CR a NL. */
		predmet = StringUtils.replaceChars(predmet, "\r\n", "  ");
		
		// When Bcc holds more than limitPrijemcuDavka addresses, the rest go out first through a
		// recursive call that sends the same content with no To and no Cc. That call splits again
		// if needed. For example, with a limit of 100000 and 250000 Bcc addresses, the batches are
		// 50000, then 100000, then this call's first 100000. Bcc is split before Cc, so the Cc
		// overflow batch below carries no Bcc.
		if (bcc != null && bcc.length > limitPrijemcuDavka){
			/** pokud je bcc > limit davky, prijemce nad limit posilam zvlast v dalsi davce
			a v teto davce ponecham jen prvnich limitPrijemcuDavka prijemcu */
			mailSendResult.mergeResult(sendMail(
					od, replyTo, 
					null, 
					predmet, 
					zprava,
					zpravaHtml,
					null, 
					ArrayUtils.subarray(bcc, limitPrijemcuDavka, bcc.length), 
					prilohaNazev,
					prilohaObsah,
					embeddedImages,
					embeddedImageIds));
			//overit, jestli to neprasklo....
			bcc = ArrayUtils.subarray(bcc, 0, limitPrijemcuDavka);
		}
		if (cc != null && cc.length > limitPrijemcuDavka){
			/** pokud je cc > limit davky, prijemce nad limit posilam zvlast v dalsi davce
			a v teto davce ponecham jen prvnich limitPrijemcuDavka prijemcu */
			mailSendResult.mergeResult(sendMail(
					od, replyTo, 
					null, 
					predmet, 
					zprava,
					zpravaHtml,
					ArrayUtils.subarray(cc, limitPrijemcuDavka, cc.length), 
					null, 
					prilohaNazev,
					prilohaObsah,
					embeddedImages,
					embeddedImageIds));
			//overit, jestli to neprasklo....
			cc = ArrayUtils.subarray(cc, 0, limitPrijemcuDavka);
		}

		//vytvorit jmh
		MimeMessage mmsg = springMailSender.createMimeMessage();
		//vytvorit helper
		MimeMessageHelper helper = new MimeMessageHelper(mmsg, true, "ISO-8859-2");

		if (isDebugEnabled) logger.debug("davka bcc: " + Arrays.toString(bcc));
		if (isDebugEnabled) logger.debug("davka cc: " + Arrays.toString(cc));

		try{
			//nastavit recipients
			if (to != null){
				// The HashSet drops exact duplicate addresses. The order of recipients is not
				// kept.
				helper.setTo(new HashSet<String>(Arrays.asList(to)).toArray(new String[0]));
			}
			if (cc != null){
				helper.setCc(new HashSet<String>(Arrays.asList(cc)).toArray(new String[0]));
			}
			if (bcc != null){
				helper.setBcc(new HashSet<String>(Arrays.asList(bcc)).toArray(new String[0]));
			}
		}
		catch (AddressException e){
			// Passes on only the address text that failed to parse.
			throw new MessagingException(e.getRef());
		}
				
		if (zpravaHtml != null){
			helper.setText(zprava, zpravaHtml);
		}
		else{
			helper.setText(zprava);
		}
		helper.setSubject(predmet);
		helper.setFrom(od);
		//nastaveni replyTo
		if (replyTo != null){
			helper.setReplyTo(replyTo);
		}
		//nastavit prilohy
		if (prilohaNazev != null && prilohaObsah != null && prilohaNazev.length == prilohaObsah.length){
			for (int i = 0; i < prilohaNazev.length; i++){
				String attachmentFilename = null;
				try {
					// FilenameUtils.getName keeps only the last path segment, e.g. "C:\dir\a.pdf"
					// becomes "a.pdf". The name is then MIME-encoded in ISO-8859-2.
					attachmentFilename = MimeUtility.encodeText(FilenameUtils.getName(prilohaNazev[i]), "ISO-8859-2", null);
				} catch (UnsupportedEncodingException e) {
					logger.error(e);
				}
				helper.addAttachment(
					attachmentFilename,	
					prilohaObsah[i]
				);
			}
		}
		// Inline images need matching id and content arrays of equal length. Each is sent as
		// image/png under its id.
		if (embeddedImages != null && embeddedImageIds != null && embeddedImages.length == embeddedImageIds.length){
			int embeddedImagesLength = embeddedImages.length;
			for (int i = 0; i < embeddedImagesLength; i++){
				InputStreamSource embeddedImage = embeddedImages[i];
				helper.addInline(embeddedImageIds[i], embeddedImage, "image/png");
			}
		}
		/**
		 * pokus v helperu rozpoznat chybne adresy a upravit behem send()
		 */
		try{
			if (isDebugEnabled) logger.debug("posilam 1: " + Arrays.asList(mmsg.getAllRecipients()));
			// With posilatMaily false nothing is sent, yet the method still reports success.
			if (posilatMaily) springMailSender.send(mmsg);
			if (isDebugEnabled) logger.debug("poslano 1: " + Arrays.asList(mmsg.getAllRecipients()));
		}
		catch (MailSendException e){
			// Only a SendFailedException for this message that lists invalid addresses is retried.
			// Each invalid address is removed from To, Cc and Bcc by exact match against
			// Address.toString(), and the recipients are set again on the same message. It is
			// resent only if any address remains. The result is then a failure listing the invalid
			// addresses, even when the resend went through. Every other failure is rethrown below.
			if (e.getFailedMessages() != null && e.getFailedMessages().size() > 0){
				//pokud failed messages > 0, pak
				Exception msgExceptions = e.getFailedMessages().get(mmsg);
				if (msgExceptions instanceof SendFailedException){
					SendFailedException ee = (SendFailedException)msgExceptions; 
					Address[] invalidAddresses = ee.getInvalidAddresses();
					if (invalidAddresses != null){
						for (int i = 0; i < invalidAddresses.length; i++){
							Address a = invalidAddresses[i];
							bcc = odebratAdresu(bcc, a.toString());
							cc = odebratAdresu(cc, a.toString());
							to = odebratAdresu(to, a.toString());
						}
						if (bcc != null) helper.setBcc(bcc);
						if (cc != null) helper.setCc(cc);
						if (to != null) helper.setTo(to);
						
						if (isDebugEnabled) logger.debug(Arrays.asList(invalidAddresses));
						if (isDebugEnabled && bcc != null) logger.debug("znovu pokus o odeslani" + Arrays.asList(bcc));
						
						//je zapotrebi zopakovat poslani send?
						if ((bcc != null && bcc.length > 0) || (cc != null && cc.length > 0) || (to != null && to.length > 0)){
							if (isDebugEnabled) logger.debug("posilam 2: " + Arrays.asList(mmsg.getAllRecipients()));
							if (posilatMaily) springMailSender.send(mmsg);
							if (isDebugEnabled) logger.debug("poslano 2: " + Arrays.asList(mmsg.getAllRecipients()));
						}
						else{
							if (isDebugEnabled) logger.debug("Neposilam 2 - nic z adres nezbylo...");
						}

						//vratit vysledek s neplatnymi adresami
						return new MailSendResult(Arrays.asList(invalidAddresses));
					}
					else{
						logger.errorNoMessage(msgExceptions, "Nepodarilo se poslat e-mail...");
					}
				}
			}
			throw e;
		}
		if (isDebugEnabled) logger.debug("Mail uspesne poslan.");
		
		//vsechno projeto ok, jinak z funkce vyskocim s patricnou exception
		return mailSendResult;
	}

	private static String[] odebratAdresu(String[] adresy, String adresa){
		if (adresy == null) return null;
		List<String> zbyle = new ArrayList<String>();
		for (String s : adresy){
			if (!adresa.equals(StringUtils.trim(s))) zbyle.add(s);
		}
		return zbyle.toArray(new String[0]);
	}

	/**
	 * 
	 * @param od
	 * @param replyTo
	 * @param to
	 * @param predmet
	 * @param zprava
	 * @param zpravaHtml
	 * @param cc - nastavit CC pro mail
	 * @param bcc - nastavit BCC pro mail
	 * @param prilohaNazev
	 * @param prilohaObsah
	 */
	public void sendMail(String od, String replyTo, 
						String to, 
						String predmet, 
						String zprava, String zpravaHtml, 
						String cc, 
						String bcc, 
						String prilohaNazev, 
						InputStreamSource prilohaObsah) throws MessagingException, InvalidRecipientsException{
		sendMail(od, replyTo, to, predmet, zprava, zpravaHtml, cc, bcc, prilohaNazev, prilohaObsah, null, null);
	}
	
	/**
	 * 
	 * @param od
	 * @param replyTo
	 * @param to
	 * @param predmet
	 * @param zprava
	 * @param zpravaHtml
	 * @param cc
	 * @param bcc
	 * @param prilohaNazev
	 * @param prilohaObsah
	 * @param embeddedImageId
	 * @param embeddedImage
	 * @throws MessagingException
	 * @throws InvalidRecipientsException
	 */
	public void sendMail(String od, String replyTo, 
			String to, 
			String predmet, 
			String zprava, String zpravaHtml, 
			String cc, 
			String bcc, 
			String prilohaNazev, 
			InputStreamSource prilohaObsah,
			String embeddedImageId,
			InputStreamSource embeddedImage) throws MessagingException, InvalidRecipientsException{
		sendMail(od, replyTo, 
				to, 
				predmet, 
				zprava, zpravaHtml, 
				cc, 
				bcc, 
				(prilohaNazev != null ? new String[]{prilohaNazev} : null), 
				(prilohaObsah != null ? new InputStreamSource[]{prilohaObsah} : null),
				(embeddedImageId != null ? new String[]{embeddedImageId} : null),
				(embeddedImage != null ? new InputStreamSource[]{embeddedImage} : null));
	}
	
	/**
	 * 
	 * @param od
	 * @param replyTo
	 * @param to
	 * @param predmet
	 * @param zprava
	 * @param zpravaHtml
	 * @param cc
	 * @param bcc
	 * @param prilohaNazev
	 * @param prilohaObsah
	 * @throws MessagingException
	 * @throws InvalidRecipientsException
	 */
	public void sendMail(String od, String replyTo, 
			String to, 
			String predmet, 
			String zprava, String zpravaHtml, 
			String cc, 
			String bcc, 
			String[] prilohaNazev, 
			InputStreamSource[] prilohaObsah) throws MessagingException, InvalidRecipientsException{
		sendMail(od, replyTo, to, predmet, zprava, zpravaHtml, cc, bcc, prilohaNazev, prilohaObsah, null, null);
	}
	
	/**
	 * 
	 * @param od
	 * @param replyTo
	 * @param to
	 * @param predmet
	 * @param zprava
	 * @param zpravaHtml
	 * @param cc
	 * @param bcc
	 * @param prilohaNazev
	 * @param prilohaObsah
	 * @param embeddeImageIds
	 * @param embeddedImages
	 * @throws MessagingException
	 * @throws InvalidRecipientsException
	 */
	public void sendMail(String od, String replyTo, 
			String to, 
			String predmet, 
			String zprava, String zpravaHtml, 
			String cc, 
			String bcc, 
			String[] prilohaNazev, 
			InputStreamSource[] prilohaObsah,
			String[] embeddeImageIds,
			InputStreamSource[] embeddedImages) throws MessagingException, InvalidRecipientsException{
		if (isDebugEnabled) logger.debug("Posilam e-mail");
		String[] toArray = null, ccArray = null, bccArray = null;
		if (!StringUtils.isEmpty(to)) toArray = to.split("[,;](?=([^\"]*\"[^\"]*\")*[^\"]*$)");
		if (!StringUtils.isEmpty(bcc)) bccArray = bcc.split("[,;](?=([^\"]*\"[^\"]*\")*[^\"]*$)");
		if (!StringUtils.isEmpty(cc)) ccArray = cc.split("[,;](?=([^\"]*\"[^\"]*\")*[^\"]*$)");
		
		//pokud jsou vsechny prijemci null, konec
		if (toArray == null && ccArray == null && bccArray == null) return;
		MailSendResult mailSendResult = sendMail(od, replyTo, 
				toArray, 
				predmet, 
				zprava, zpravaHtml, 
				ccArray, 
				bccArray, 
				prilohaNazev, 
				prilohaObsah,
				embeddedImages,
				embeddeImageIds);
		// Thrown after the mail may already have reached the remaining valid addresses.
		if (!mailSendResult.isSuccess()){
			throw new InvalidRecipientsException(mailSendResult.getInvalidAdresses().toString());
		}
	}

}
