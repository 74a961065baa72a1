package cz.zcu.qr;

import java.awt.image.BufferedImage;
import java.util.EnumMap;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

/**
 * Vytvareni obrazku QR kodu (knihovna ZXing).
 */
public class QRCodeCreator {

	private static final int BLACK = 0xFF000000;
	private static final int WHITE = 0xFFFFFFFF;

	/** kodovani textu v QR kodu */
	private String characterSet = "UTF-8";

	/** uroven opravy chyb (L, M, Q, H) */
	private ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.M;

	/** sirka okraje v modulech */
	private int margin = 1;

	/**
	 * Vytvori obrazek QR kodu s danym textem.
	 *
	 * @param velikost sirka a vyska obrazku v pixelech
	 * @param text zakodovany text
	 * @return obrazek (cerne moduly na bilem pozadi)
	 * @throws WriterException text nelze zakodovat
	 */
	public BufferedImage getQRCodeAsImage(int velikost, String text) throws WriterException {
		Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
		hints.put(EncodeHintType.CHARACTER_SET, characterSet);
		hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
		hints.put(EncodeHintType.MARGIN, margin);
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, velikost, velikost, hints);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				image.setRGB(x, y, matrix.get(x, y) ? BLACK : WHITE);
			}
		}
		return image;
	}

	public String getCharacterSet() {
		return characterSet;
	}

	public void setCharacterSet(String characterSet) {
		this.characterSet = characterSet;
	}

	/**
	 * @param errorCorrectionLevel L, M, Q nebo H
	 */
	public void setErrorCorrectionLevel(String errorCorrectionLevel) {
		this.errorCorrectionLevel = ErrorCorrectionLevel.valueOf(errorCorrectionLevel);
	}

	public int getMargin() {
		return margin;
	}

	public void setMargin(int margin) {
		this.margin = margin;
	}
}
