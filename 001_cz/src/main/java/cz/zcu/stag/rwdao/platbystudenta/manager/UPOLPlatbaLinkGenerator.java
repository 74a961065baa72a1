/*
 * Prepares an online payment for one obligation as a fixed target URL plus an ordered list of POST
 * parameters. After the eligibility checks it fills the list and adds msid, a SHA-512 hash over
 * timestamp, salt, session id and type id. It then joins all parameters into one string and hashes
 * that string with the salt to get hid, which is appended last. payoURL, payoSalt and
 * payoVisibleSince come from setters, and an empty payoURL disables the generator.
 */
package cz.zcu.stag.rwdao.platbystudenta.manager;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.rwdao.platbystudenta.PlatbaStudentaGeneric;
import cz.zcu.stag.rwdao.platbystudenta.ZavazekStudenta;
import cz.zcu.wrappers.GenericMimeResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.binary.StringUtils;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.joda.time.DateTime;

public class UPOLPlatbaLinkGenerator implements PlatbaLinkGenerator {

    private static final Logger logger = Logger.getLogger(UPOLPlatbaLinkGenerator.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    private static final String PAYO_TIME_FORMAT ="yyyyMMddHHmmss";
    private static final String PAYO_VISIBLE_SINCE_FORMAT ="yyyyMMdd";
    //nazev algoritmu pro MessageDigest
    private static final String PAYO_MD_ALGORITHM = "SHA-512";
    private static final FastDateFormat sdf = FastDateFormat.getInstance(PAYO_TIME_FORMAT);
    private static final SimpleDateFormat visibleSinceFormat = new SimpleDateFormat(PAYO_VISIBLE_SINCE_FORMAT);

    public static final String PLATBA_TYPE_ID = "1000";

    private String payoSalt;
    private String payoURL;
    /**
     * Null means there is no date limit, and otherwise obligations dated before this value are not
     * offered.
     */
    private DateTime payoVisibleSince;

    /**
     * Order 1 sorts this generator after FlywireLinkGenerator, which has order 0.
     */
    @Override
    public int getOrder() {
        return 1;
    }

    @Override
    public boolean generujLinkNaPlatbu(ZavazekStudenta zavazek, String osCislo, String userLoginName, String userSessionId,
                                       String lang, GenericMimeResponse response, String goBackUrl, StagUser stagUser) {
        // osCislo, the login and payoURL are all needed for the parameters below, so an empty
        // value means no payment is offered.
        if (HelperFunctions.isEmpty(osCislo) || HelperFunctions.isEmpty(userLoginName) || HelperFunctions.isEmpty(payoURL)) {
            return false;
        }
        if ((zavazek.getStav() != PlatbaStudentaGeneric.PLATBY_STAV_NEUHRAZENO) && (zavazek.getStav() != PlatbaStudentaGeneric.PLATBY_STAV_CASTECNE_UHRAZENO) && (zavazek.getStav() != PlatbaStudentaGeneric.PLATBY_STAV_PRED_DATEM_SPLATNOSTI)) {
            return false;
        }
        // Accepted flags here are F and O, unlike A and O in FlywireLinkGenerator, so only O is
        // shared by both generators.
        if (!"F".equals(zavazek.getPovolitPlatebniBranu()) && !"O".equals(zavazek.getPovolitPlatebniBranu())) {
            return false;
        }

        if (payoVisibleSince != null && (zavazek.getDatum() == null ||
                new DateTime(zavazek.getDatum()).isBefore(payoVisibleSince))) {
            //zavazky bez data nebo starsi nez payoVisibleSince se online platbou nenabizeji
            return false;
        }
        Date actualDatetime= new Date();
        // One timestamp is taken and used both as the timestamp parameter and inside msid, so the
        // two always agree.
        String timestamp = sdf.format (actualDatetime);

        // Insertion order matters, because it is the order in which values are joined for hid.
        List<Map.Entry<String, String>> postParametry = new ArrayList<>(16);

        postParametry.add(new MyLinkEntry("pay_id",String.valueOf(zavazek.getPlatbaIdno()) ));
        postParametry.add(new MyLinkEntry("order_id",zavazek.getVar_symbol()));
        postParametry.add(new MyLinkEntry("precept_id",String.valueOf(zavazek.getPredpisIdno())));
        // Remaining amount in hundredths, rounded to the nearest whole hundredth: castka 1500 with
        // 500.50 already paid gives 99950.
        long castka =Math.round((zavazek.getCastka() - zavazek.getCastka_vyrovnano())*100.0);
        postParametry.add(new MyLinkEntry("amount",String.valueOf(castka)));
        // An empty or CZK currency maps to 203, EUR maps to 978, and any other currency gets an
        // empty value.
        postParametry.add(new MyLinkEntry("currency",(HelperFunctions.isEmpty(zavazek.getUcetMena()) || "CZK".equalsIgnoreCase(zavazek.getUcetMena()))?"203":("EUR".equalsIgnoreCase(zavazek.getUcetMena())?"978":"")));
        postParametry.add(new MyLinkEntry("payer_id",osCislo));
        postParametry.add(new MyLinkEntry("login_id",userLoginName));
        postParametry.add(new MyLinkEntry("timestamp",timestamp));
        // An empty lang or sk gives CS, and any other value is upper-cased, so en becomes EN.
        postParametry.add(new MyLinkEntry("lang",(HelperFunctions.isEmpty(lang) || "sk".equalsIgnoreCase(lang))?"CS":lang.toUpperCase()));
        postParametry.add(new MyLinkEntry("type_id",PLATBA_TYPE_ID));
        postParametry.add(new MyLinkEntry("faculty_id",zavazek.getPracZkr()));
        postParametry.add(new MyLinkEntry("cash_center",zavazek.getPzpStredisko()));

        //zde se pocita msid
        String msgIdSrc = timestamp + payoSalt + userSessionId + PLATBA_TYPE_ID;
        // SHA-512 yields 64 bytes, so msid is a 128-character lowercase hex string, and it is
        // added before the join so hid covers it.
        String msgId = Hex.encodeHexString(DigestUtils.getSha512Digest().digest(StringUtils.getBytesUtf8(msgIdSrc)));
        postParametry.add(new MyLinkEntry("msid",msgId));

        StringBuilder  buf = new StringBuilder(1024);

        for (Map.Entry<String, String> entry : postParametry) {
            if (buf.length() > 0) {
                buf.append("&");
            }
            buf.append(entry.getKey());
            buf.append("=");
            buf.append(entry.getValue());
        }

        //zde se pocita parametr 'hid'
        String sign = Hex.encodeHexString(DigestUtils.getSha512Digest().digest(StringUtils.getBytesUtf8(buf.append(payoSalt).toString())));

        postParametry.add(new MyLinkEntry("hid",sign));

        // Only the bare payoURL goes into urlNaPlatbu, and all payment data travels in the POST
        // parameter list.
        zavazek.setUrlNaPlatbu(payoURL);
        zavazek.setPostParametryNaPlatbu(postParametry);

        return true;
    }

    @Override
    public boolean isPlatebniSystemEnabled() {
        //staci to takto, kdyz nema zadnou URL nema ani mozne platby
        return !HelperFunctions.isEmpty(payoURL);
    }

    public void setPayoSalt(String payoSalt) {
        this.payoSalt = payoSalt;
    }

    public void setPayoURL(String payoURL) {
        this.payoURL = payoURL;
    }

    /**
     * Empty input clears the limit, and a value that does not parse as yyyyMMdd is logged and
     * leaves the previous limit in place.
     */
    public void setPayoVisibleSince(String payoVisibleSince) {
        if (HelperFunctions.isEmpty(payoVisibleSince)) {
            this.payoVisibleSince = null;
            return;
        }
        try {
            Date parse = visibleSinceFormat.parse(payoVisibleSince);
            this.payoVisibleSince = new DateTime(parse);
        } catch (Exception e) {
            logger.error("Chyba pri parsovani datumu, od kdy zorbazovat online platby: '" + payoVisibleSince + "'", e);
            return;
        }
    }

    /**
     * Minimal mutable key and value pair that keeps the POST parameters in insertion order inside
     * a List.
     */
    private class MyLinkEntry implements Map.Entry<String, String> {
        private String key;
        private String value;

        private MyLinkEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public String getKey() {
            return key;
        }

        @Override
        public String getValue() {
            return value;
        }

        @Override
        public String setValue(String value) {
            this.value = value;
            return value;
        }
    }
}
