/*
 * Adapts a portlet ClientDataRequest to the commons-fileupload UploadContext by forwarding its
 * encoding, content type, length and portlet input stream, so that multipart parsing can read
 * either an action or a resource request body.
 */
package cz.zcu.wrappers.impl.multipart;

import java.io.IOException;
import java.io.InputStream;

import javax.portlet.ClientDataRequest;

import org.apache.commons.fileupload.UploadContext;

/**
 * Kontext pro commons-fileupload nad portletovym pozadavkem s daty od klienta ({@link ClientDataRequest} - action i
 * resource request), obdoba PortletRequestContext, ktery umi jen ActionRequest.
 */
public class PortletClientDataRequestContext implements UploadContext {

	private final ClientDataRequest request;

	public PortletClientDataRequestContext(ClientDataRequest request) {
		this.request = request;
	}

	@Override
	public String getCharacterEncoding() {
		return request.getCharacterEncoding();
	}

	@Override
	public String getContentType() {
		return request.getContentType();
	}

	@Override
	@Deprecated
	public int getContentLength() {
		return request.getContentLength();
	}

	/**
	 * Widens the int reported by the request to long; whatever value it gives, including a
	 * negative one, is passed through unchanged.
	 */
	@Override
	public long contentLength() {
		return request.getContentLength();
	}

	@Override
	public InputStream getInputStream() throws IOException {
		return request.getPortletInputStream();
	}

	@Override
	public String toString() {
		return String.format("ContentLength=%s, ContentType=%s", contentLength(), getContentType());
	}
}
