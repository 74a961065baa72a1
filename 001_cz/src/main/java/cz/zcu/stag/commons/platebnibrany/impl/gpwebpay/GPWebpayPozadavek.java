package cz.zcu.stag.commons.platebnibrany.impl.gpwebpay;

import cz.zcu.logging.Logger;
import cz.zcu.stag.commons.platebnibrany.PlatbaPlatebniBranou;

import java.util.Date;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Trida pro zadost o vytvoreni platby pres GP Webpay
 * <br>nejsou vyuzita vsechna pole, ktera GP Webpay podporuje, ale pouze ta, ktera jsou vyuzita v nasem pouziti
 */
public class GPWebpayPozadavek {
    public final static String OPERATION_CREATE_ORDER = "CREATE_ORDER";

	private final static Logger logger = Logger.getLogger(GPWebpayPozadavek.class);
    public String merchantNumber;
    public String operation;
    public String orderNumber;
    public int amount;
    public String currency;
    public byte depositFlag;

    /** číslo objednávky generované e-shopem */
    public String merOrderNum = "";
    public String URL;
    public String description = "";
    public String method = null;

    public String methods = null;

    public String merchantData = "";

    /** dodatečné informace (additionalInfoRequest) */
    public String addInfo = "";

    /** Struktura pro generovani dodatecnych informaci v pozadavku o platbu */
    private String ADD_INFO_ROOT = "<additionalInfoRequest xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" " +
            "xsi:schemaLocation=\"http://mivebex.cz/gpwebpay/additionalInfo/request http://mivebex.cz/gpwebpay/additionalInfo/request\" " +
            "xmlns=\"http://mivebex.cz/gpwebpay/additionalInfo/request\" " +
            "version=\"4.0\">${ADD_INFO_CARD_HOLDER}</additionalInfoRequest>";

    private String ADD_INFO_CARD_HOLDER = "<cardholderInfo><cardholderDetails><name>${CARDHOLDER_NAME}</name>" +
            "<email>${CARDHOLDER_EMAIL}</email></cardholderDetails></cardholderInfo>";

    public GPWebpayPozadavek(){};

    GPWebpayPozadavek(PlatbaPlatebniBranou platba, String merchantNumber, String merOrderNumPredpis){
        this.merchantNumber = merchantNumber;
        operation = OPERATION_CREATE_ORDER;
        // orderNumber musi byt unikatni i pri opakovanem pozadavku pro tutez platbu,
        // proto se k ID platby pripoji poslednich 5 cislic casoveho razitka

        String timestamp = "" + new Date().getTime();
        // Appends the last 5 digits of the millisecond time as text, so leading zeros are kept.
        // For example, platbaIdno 42 with a time ending in 01234 gives "4201234". The same suffix
        // comes back after 100000 ms.
        orderNumber = platba.getPlatbaIdno() + timestamp.substring(timestamp.length() - 5, timestamp.length());
        merOrderNum = vytvorMerOrderNum(platba, merOrderNumPredpis);
        // Amount in hundredths, rounded to the nearest whole hundredth; for example, 150.5 becomes
        // 15050.
        amount = (int) Math.round(platba.getCastka() * 100.0);
        currency = platba.getPohledavka().getMenaKod();
        description = "stag";
        depositFlag = 1;
        URL = platba.getPozadovaneURLProNavrat();

        // vytvorit si detailnejsi info, ktere se muze zobrazit v prostredi banky
        String cardholderInfo = "";
        // Cardholder details are sent only when both name and email are non-blank and the email
        // matches the pattern; otherwise an empty root element is sent.
        if (!StringUtils.isBlank(platba.getPohledavka().getJmeno()) && !StringUtils.isBlank(platba.getPohledavka().getEmail())){
            // pridat jen pokud ma email platny format, overeno pres regex
            if (platba.getPohledavka().getEmail().matches("([0-9a-zA-Z]([-_\\+.\\w]*[0-9a-zA-Z_-])*@([0-9a-zA-Z][-_\\+\\w]*[0-9a-zA-Z]\\.)+[a-zA-Z]{2,9})")) {

				// The name is XML-escaped. The email is inserted as is, because the pattern admits
				// only letters, digits, underscore, "-", "+", "." and "@".
				cardholderInfo = StringUtils.replace(StringUtils.replace(ADD_INFO_CARD_HOLDER, "${CARDHOLDER_NAME}", StringEscapeUtils.escapeXml10(platba.getPohledavka().getJmeno())),
						"${CARDHOLDER_EMAIL}", platba.getPohledavka().getEmail());
			}
        }
        // addInfo is always set, even when cardholderInfo is empty.
        addInfo = StringUtils.replace(ADD_INFO_ROOT, "${ADD_INFO_CARD_HOLDER}", cardholderInfo);
    }

    /**
     * The field order is fixed. method and methods, each with its trailing "|", appear only when
     * non-null. merchantData is not included.
     */
    String vratRetezecProDigest(){
        String retezec = merchantNumber + "|" +
                operation + "|" +
                orderNumber + "|" +
                amount + "|" +
                currency + "|" +
                depositFlag + "|" +
                merOrderNum + "|" +
                URL + "|" +
                description + "|" +
                (method != null ? method + "|" : "" )+
                (methods != null ? methods+ "|" : "" )+ // nastavuje se volitelne
                addInfo;
        return retezec;
    }

    private String vytvorMerOrderNum(PlatbaPlatebniBranou platba, String merOrderNumPredpis){
        MerOrderNumSpecifikace merOrderNumSpecifikace;
        try {
            merOrderNumSpecifikace = new MerOrderNumSpecifikace(merOrderNumPredpis);
        } catch (IllegalArgumentException e){
            // tuto chybu zalogovat, ale platbu zkusit pomoci fallback strategie, kterou je ID platby
            logger.error("vadna platba: " + platba);
            logger.error("vadny merOrderNumPredpis: " + merOrderNumPredpis);
            logger.error(e);
            // An invalid predpis falls back to the payment ID. A null predpis does not reach this
            // path, because the constructor accepts it.
            return platba.getPlatbaIdno() + "";
        }
        return merOrderNumSpecifikace.vytvorMerOrderNum(platba);
    }

    @Override
    public String toString() {
        return "GPWebpayPozadavek{" +
                "merchantNumber='" + merchantNumber + '\'' +
                ", operation='" + operation + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                ", amount=" + amount +
                ", currency='" + currency + '\'' +
                ", depositFlag=" + depositFlag +
                ", merOrderNum='" + merOrderNum + '\'' +
                ", URL='" + URL + '\'' +
                ", description='" + description + '\'' +
                ", merchantData='" + merchantData + '\'' +
                '}';
    }
}
