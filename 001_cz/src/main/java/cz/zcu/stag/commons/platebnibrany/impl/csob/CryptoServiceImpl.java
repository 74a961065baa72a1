package cz.zcu.stag.commons.platebnibrany.impl.csob;

import cz.obroria.mips.eapi.v19.connector.entity.SignBase;
import cz.obroria.mips.eapi.v19.service.MipsException;
import cz.obroria.mips.eapi.v19.service.RespCode;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Podpisy zprav nativniho rozhrani platebni brany CSOB (SHA256withRSA, Base64): pozadavky se podepisuji
 * soukromym klicem obchodnika, odpovedi se overuji verejnym klicem brany. Klice jsou v souborech
 * (PEM nebo DER; soukromy PKCS#8, verejny X.509), jejichz cesty dava konfigurace.
 * <p>
 * Podepisovany text: hodnoty polozek zpravy v poradi jejich deklarace (od predka k potomkovi), bez
 * podpisu a bez prazdnych (null) hodnot, spojene znakem '|'; seznamy a vnorene objekty se rozvinou
 * polozku po polozce.
 */
public class CryptoServiceImpl implements CryptoService {

	private static final Logger logger = Logger.getLogger(CryptoServiceImpl.class);
	private static final String ALGORITMUS = "SHA256withRSA";

	private PrivateKey privateKey;
	private PublicKey publicKey;
	private String chyba;

	@Override
	public void createSignature(SignBase req) throws MipsException {
		if (privateKey == null) {
			throw new MipsException(RespCode.INTERNAL_ERROR, "Brana CSOB - neni nacten soukromy klic obchodnika: " + chyba);
		}
		try {
			Signature signature = Signature.getInstance(ALGORITMUS);
			signature.initSign(privateKey);
			signature.update(textKPodpisu(req).getBytes(StandardCharsets.UTF_8));
			req.setSignature(Base64.getEncoder().encodeToString(signature.sign()));
		} catch (Exception e) {
			throw new MipsException(RespCode.INTERNAL_ERROR, "Brana CSOB - chyba pri podpisu pozadavku", e);
		}
	}

	@Override
	public boolean isSignatureValid(SignBase result) {
		if (publicKey == null || result == null || result.getSignature() == null) {
			return false;
		}
		try {
			Signature signature = Signature.getInstance(ALGORITMUS);
			signature.initVerify(publicKey);
			signature.update(textKPodpisu(result).getBytes(StandardCharsets.UTF_8));
			return signature.verify(Base64.getDecoder().decode(result.getSignature()));
		} catch (Exception e) {
			logger.warn("Brana CSOB - podpis odpovedi nelze overit: " + e.getMessage());
			return false;
		}
	}

	@Override
	public String getChyba() {
		return chyba;
	}

	/** Text, ktery se podepisuje (viz popis tridy). */
	static String textKPodpisu(Object zprava) throws IllegalAccessException {
		List<String> hodnoty = new ArrayList<>();
		pridejHodnoty(zprava, hodnoty);
		return String.join("|", hodnoty);
	}

	private static void pridejHodnoty(Object hodnota, List<String> hodnoty) throws IllegalAccessException {
		if (hodnota == null) {
			return;
		}
		if (hodnota instanceof CharSequence || hodnota instanceof Number || hodnota instanceof Boolean || hodnota instanceof Enum) {
			hodnoty.add(hodnota.toString());
			return;
		}
		if (hodnota instanceof Collection) {
			for (Object polozka : (Collection<?>) hodnota) {
				pridejHodnoty(polozka, hodnoty);
			}
			return;
		}
		List<Class<?>> tridy = new ArrayList<>();
		for (Class<?> c = hodnota.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			tridy.add(0, c);
		}
		for (Class<?> c : tridy) {
			for (Field field : c.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) || (c == SignBase.class && "signature".equals(field.getName()))) {
					continue;
				}
				field.setAccessible(true);
				pridejHodnoty(field.get(hodnota), hodnoty);
			}
		}
	}

	/** Soubor se soukromym klicem obchodnika (PKCS#8, PEM nebo DER). */
	public void setPrivateKeyFile(String soubor) {
		try {
			privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(nactiKlic(soubor)));
		} catch (Exception e) {
			chyba = "Brana CSOB - nelze nacist soukromy klic obchodnika ze souboru '" + soubor + "'";
			logger.error(chyba, e);
		}
	}

	/** Soubor s verejnym klicem platebni brany (X.509, PEM nebo DER). */
	public void setPublicKeyFile(String soubor) {
		try {
			publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(nactiKlic(soubor)));
		} catch (Exception e) {
			chyba = "Brana CSOB - nelze nacist verejny klic brany ze souboru '" + soubor + "'";
			logger.error(chyba, e);
		}
	}

	private static byte[] nactiKlic(String soubor) throws Exception {
		byte[] obsah = Files.readAllBytes(Path.of(soubor));
		String text = new String(obsah, StandardCharsets.US_ASCII);
		if (text.contains("-----BEGIN")) {
			return Base64.getMimeDecoder().decode(text.replaceAll("-----[A-Z ]+-----", "").trim());
		}
		return obsah;
	}
}
