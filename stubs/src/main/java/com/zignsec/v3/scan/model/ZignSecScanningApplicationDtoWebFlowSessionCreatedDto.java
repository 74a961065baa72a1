// Stand-in for the ZignSec scanning REST client (com.zignsec.v3.scan, no served artifact): written from the project's callers.
package com.zignsec.v3.scan.model;

import java.util.UUID;

/**
 * Answer to a new scanning session: its id and the URL the person is sent to.
 */
public class ZignSecScanningApplicationDtoWebFlowSessionCreatedDto {

	private UUID id;
	private String redirectUrl;

	public UUID getId() {
		return id;
	}

	public void setId(UUID id) {
		this.id = id;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}
}
