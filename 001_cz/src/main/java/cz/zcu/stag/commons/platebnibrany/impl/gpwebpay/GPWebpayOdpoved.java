/*
 * Carries the result parameters that GP WebPay sends back, read from a servlet request.
 * naplnDatyZRequestu copies the named parameters into the fields, and vratRetezecProDigest then
 * joins six of them into the pipe-separated checksum input, while digest keeps the checksum that
 * came with the request. The setters let the same fields be filled without a request.
 */
package cz.zcu.stag.commons.platebnibrany.impl.gpwebpay;

import javax.servlet.http.HttpServletRequest;

/** Struktura pro odpoved, ktera nam prijde pres GET od GP WebPay
 *
 */
public class GPWebpayOdpoved {
    /** Typ operace */
    String operation;
    /** číslo objednávky */
    String orderNumber;
    /** číslo objednávky generované e-shopem */
    String merOrderNum = "";
    /**
     * Starts as an empty string, but naplnDatyZRequestu replaces it with the raw parameter, so it
     * becomes null when MD is absent; the same holds for merOrderNum, userParam1 and addInfo.
     */
    String MD = "";

    /** kódy výsledku */
    int prcode;
    int srcode;
    String resultText;
    String userParam1 = "";
    String addInfo = "";
    /** Kontrolní součet odpovědi */
    String digest;


    /**
     * Must run before vratRetezecProDigest, because until then operation, orderNumber and
     * resultText are null and both codes are zero.
     */
    public void naplnDatyZRequestu(HttpServletRequest request){
        operation = request.getParameter("OPERATION");
        orderNumber = request.getParameter("ORDERNUMBER");
        merOrderNum = request.getParameter("MERORDERNUM");
        MD = request.getParameter("MD");

        // Integer.valueOf throws NumberFormatException when PRCODE or SRCODE is missing or not a
        // decimal number, and the fields assigned above stay overwritten; a value such as "14"
        // becomes 14.
        prcode = Integer.valueOf(request.getParameter("PRCODE"));
        srcode = Integer.valueOf(request.getParameter("SRCODE"));
        resultText = request.getParameter("RESULTTEXT");
        userParam1 = request.getParameter("USERPARAM1");
        addInfo = request.getParameter("ADDINFO");
        digest = request.getParameter("DIGEST");
    }

    /** Vrati retezec, ktery je potreba pro vypocet kontrolniho soucetu
     */
    public String vratRetezecProDigest(){
        // Only operation, orderNumber, merOrderNum, prcode, srcode and resultText take part, in
        // this order; for example CREATE_ORDER, 123, 99, 0, 0 and OK give
        // CREATE_ORDER|123|99|0|0|OK, and a null field appears as the text null.
        String retezec = operation + "|" +
                orderNumber + "|" +
                merOrderNum + "|" +
                prcode + "|" +
                srcode + "|" +
                resultText;
        return retezec;
    }

    // a pak uz getry a setry

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getMerOrderNum() {
        return merOrderNum;
    }

    public void setMerOrderNum(String merOrderNum) {
        this.merOrderNum = merOrderNum;
    }

    public String getMD() {
        return MD;
    }

    public void setMD(String MD) {
        this.MD = MD;
    }

    public int getPrcode() {
        return prcode;
    }

    public void setPrcode(int prcode) {
        this.prcode = prcode;
    }

    public int getSrcode() {
        return srcode;
    }

    public void setSrcode(int srcode) {
        this.srcode = srcode;
    }

    public String getResultText() {
        return resultText;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public String getUserParam1() {
        return userParam1;
    }

    public void setUserParam1(String userParam1) {
        this.userParam1 = userParam1;
    }

    public String getAddInfo() {
        return addInfo;
    }

    public void setAddInfo(String addInfo) {
        this.addInfo = addInfo;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    @Override
    public String toString() {
        return "GPWebpayOdpoved{" +
                "operation='" + operation + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                ", merOrderNum='" + merOrderNum + '\'' +
                ", MD='" + MD + '\'' +
                ", prcode=" + prcode +
                ", srcode=" + srcode +
                ", resultText='" + resultText + '\'' +
                ", userParam1='" + userParam1 + '\'' +
                ", addInfo='" + addInfo + '\'' +
                ", digest='" + digest + '\'' +
                '}';
    }
}
