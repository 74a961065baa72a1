/*
 * Result of one mail batch: a success flag plus the rejected addresses, which mergeResult combines
 * across batches.
 */
package cz.zcu.util.email;

import java.util.ArrayList;
import java.util.List;

import javax.mail.Address;

public class MailSendResult {
	
	private boolean success = true;
	private List<Address> invalidAdresses = new ArrayList<Address>();
	
	/**
	 * A result built this way always reports failure, even if the list is empty.
	 */
	public MailSendResult(List<Address> invalidAddresses) {
		this(false);
		this.invalidAdresses = invalidAddresses;
	}
	
	public MailSendResult(boolean success){
		this.success = success;
	}
	
	public MailSendResult() {
	}

	/**
	 * Success stays true only if both results succeeded (true merged with false gives false); the
	 * other result's invalid addresses are appended, duplicates kept.
	 */
	public void mergeResult(MailSendResult mailSendResult){
		success &= mailSendResult.isSuccess();
		invalidAdresses.addAll(mailSendResult.getInvalidAdresses());
	}
	
	@Override
	public String toString(){
		return "";
	}
	
	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public List<Address> getInvalidAdresses() {
		return invalidAdresses;
	}
	public void setInvalidAdresses(List<Address> invalidAdresses) {
		this.invalidAdresses = invalidAdresses;
	}
}
