package cz.zcu.stag.commons.platebnibrany.impl.gpwebpay;

import cz.zcu.logging.Logger;
import cz.zcu.util.app.ApplicationSelfTestable;
import cz.zcu.util.app.SelfTestResult;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.IOUtils;

/**
 * Signs outgoing data with the merchant private key and verifies incoming signatures with the
 * public key taken from the gateway certificate. The self-test reports a key that failed to load.
 */
public class SignatureService implements ApplicationSelfTestable {

    private static final Logger logger = Logger.getLogger(SignatureService.class);

    private String merchantPrivateKeyPath;

    private String gatewayCertificatePath;

    private PrivateKey privateKey;

    private PublicKey gatewayPublicKey;


    /**
     * Each key is loaded in its own try block, so a failure with one still lets the other load.
     * Failures are only logged and leave the field null, which the self-test then reports.
     */
    public void initialize() {
        // nastavim soukromy klic a certifikat
        try {
            // An unreadable file makes getPrivateKey return null without throwing, so privateKey
            // can end up null with no entry from this log call.
            privateKey = getPrivateKey(merchantPrivateKeyPath);
        } catch (Exception exc) {
            logger.error("GPWebpay - problem s nactenim privatniho klice skoly: " + merchantPrivateKeyPath, new Object[] { exc });
        }
        try {
            gatewayPublicKey = getPublicKey(gatewayCertificatePath);
        } catch (Exception exc) {
            logger.error("GPWebpay - problem s nactenim verejneho klice platebni brany: " + gatewayCertificatePath, new Object[] { exc });
        }
    }

    /**
     * Zakoduje (podepise privatnim klicem skoly) data.
     *
     * @param digest
     *        data k podpisu
     * @return podpis v base64, pri chybe null
     */
    public String zakodujDigest(String digest) {
        // Any failure, including a null privateKey, yields null instead of an exception, so
        // callers must check for null.
        try {
            String signedDigest = sign(privateKey, digest);
            return signedDigest;
        } catch (Exception exc) {
            System.out.println(merchantPrivateKeyPath);
            exc.printStackTrace();
            return null;
        }
    }

    /**
     * Pripravi data k odeslani platebni brane.
     *
     * @param privateKey
     *        privatni klic
     * @param plainText
     *        data, nad kterymi se provede podpis
     * @return podpis v base64
     */
    public String sign(PrivateKey privateKey, String plainText) throws UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeyException,
                    SignatureException {
        // convert the plaintext to bytes using UTF-8 encoding
        byte[] data = plainText.getBytes(StandardCharsets.UTF_8);

        // get a signature object using the SHA-1 and RSA combo
        // and sign the plaintext with the private key
        Signature sig = Signature.getInstance("SHA1WithRSA");
        // The calls must run in the order initSign, update, sign. The algorithm here must match
        // the one in verifySignature.
        sig.initSign(privateKey);
        sig.update(data);

        byte[] signatureBytes = sig.sign();

        return Base64.encodeBase64String(signatureBytes);
    }

    /**
     * Overi podpis dat (podpis je v base64, proto se dekoduje) a kontrola jejich platnosti.
     *
     * @param plainText
     *        podepsana data
     * @param signedText
     *        podpis v base64
     * @return true, pokud je podpis platny
     */
    public boolean verifySignature(String plainText, String signedText) throws SignatureException {
        // Every failure, such as a null gatewayPublicKey or bad input, is rethrown as
        // SignatureException. So false only means a well-formed signature that did not match.
        try {
            // prepare a signature object and initialize it with the public key
            // from the certificate
            Signature sign = Signature.getInstance("SHA1withRSA");
            sign.initVerify(gatewayPublicKey);

            // update the signature with the plaintext to verify
            sign.update(plainText.getBytes(StandardCharsets.UTF_8));

            // verify the signature
            return sign.verify(Base64.decodeBase64(signedText.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception ex) {
            throw new SignatureException(ex);
        }
    }

    /**
     * Reads the whole file as a PKCS#8 encoded RSA key. Read errors are logged and give null,
     * while key parsing errors propagate to the caller.
     */
    private PrivateKey getPrivateKey(String filename) throws Exception {

        File f = new File(filename);
        DataInputStream dis = null;
        byte[] keyBytes;
        try {
            FileInputStream fis = new FileInputStream(f);
            dis = new DataInputStream(fis);
            // The buffer is sized from the file length, so readFully needs exactly that many
            // bytes.
            keyBytes = new byte[(int) f.length()];
            dis.readFully(keyBytes);
        } catch (Exception e) {
            logger.error(e);
            return null;
        } finally {
            IOUtils.closeQuietly(dis);
        }

        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory kf = KeyFactory.getInstance("RSA");
        return kf.generatePrivate(spec);

    }

    /**
     * Only the public key of the first certificate in the file is used.
     */
    private PublicKey getPublicKey(String filename) throws Exception {

        CertificateFactory fact = CertificateFactory.getInstance("X.509");
        FileInputStream is = new FileInputStream(filename);
        X509Certificate cer = (X509Certificate) fact.generateCertificate(is);
        PublicKey key = cer.getPublicKey();
        return key;

    }



    public void setMerchantPrivateKeyPath(String merchantPrivateKeyPath) {
        this.merchantPrivateKeyPath = merchantPrivateKeyPath;
    }

    public void setGatewayCertificatePath(String gatewayCertificatePath) {
        this.gatewayCertificatePath = gatewayCertificatePath;
    }

    /**
     * Returns null when both keys are loaded. The private key is checked first, so at most one
     * error is reported.
     */
    @Override
    public SelfTestResult invokeApplicationSelfTest() {

        // kontrola klicu
        if (privateKey == null) {
            return new SelfTestResult(SelfTestResult.Level.ERROR, "Platebni brana GPWebPay: Merchant private key je null");
        }
        if (gatewayPublicKey == null) {
            return new SelfTestResult(SelfTestResult.Level.ERROR, "Platebni brana GPWebPay: Gateway public key je null");
        }

        return null;
    }

}
