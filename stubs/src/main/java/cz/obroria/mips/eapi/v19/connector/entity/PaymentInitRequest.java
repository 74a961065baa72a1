// Stand-in for the card gateway native API client (cz.obroria.mips.eapi.v19.connector, no served artifact): written from the project's callers.
package cz.obroria.mips.eapi.v19.connector.entity;

import java.util.List;

/**
 * Request to set up a payment; totalAmount is in hundredths of the currency unit.
 */
public class PaymentInitRequest extends SignBase {

	private String merchantId;
	private String orderNo;
	private String dttm;
	private String payOperation;
	private String payMethod;
	private long totalAmount;
	private String currency;
	private Boolean closePayment;
	private String returnUrl;
	private String returnMethod;
	private List<CartItem> cart;
	private Customer customer;
	private String language;
	private Integer ttlSec;
	private Integer logoVersion;
	private Integer colorSchemeVersion;

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getDttm() {
		return dttm;
	}

	public void setDttm(String dttm) {
		this.dttm = dttm;
	}

	public String getPayOperation() {
		return payOperation;
	}

	public void setPayOperation(String payOperation) {
		this.payOperation = payOperation;
	}

	public String getPayMethod() {
		return payMethod;
	}

	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}

	public long getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(long totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public Boolean getClosePayment() {
		return closePayment;
	}

	public void setClosePayment(Boolean closePayment) {
		this.closePayment = closePayment;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public String getReturnMethod() {
		return returnMethod;
	}

	public void setReturnMethod(String returnMethod) {
		this.returnMethod = returnMethod;
	}

	public List<CartItem> getCart() {
		return cart;
	}

	public void setCart(List<CartItem> cart) {
		this.cart = cart;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public Integer getTtlSec() {
		return ttlSec;
	}

	public void setTtlSec(Integer ttlSec) {
		this.ttlSec = ttlSec;
	}

	public Integer getLogoVersion() {
		return logoVersion;
	}

	public void setLogoVersion(Integer logoVersion) {
		this.logoVersion = logoVersion;
	}

	public Integer getColorSchemeVersion() {
		return colorSchemeVersion;
	}

	public void setColorSchemeVersion(Integer colorSchemeVersion) {
		this.colorSchemeVersion = colorSchemeVersion;
	}

	public PaymentInitRequest() {
		this.dttm = now();
	}
}
