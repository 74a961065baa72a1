/*
 * Logs a user in through VFUAuthManagerImpl with password-expiry checking on. Searches and
 * attribute reads go to a proxy DirContext, and the password bind goes to a local socket. The
 * subclass replaces initReadContextIfNotYet, so the manager uses the proxy and the socket's URL
 * instead of a configured directory. The user's pwdLastSet is now, the domain's maxPwdAge is
 * Long.MIN_VALUE, and the login must succeed with no messages.
 */
package cz.zcu.stag.auth.methods;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Iterator;
import java.util.List;

import javax.naming.NamingEnumeration;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchResult;

import org.junit.jupiter.api.Test;

import cz.zcu.stag.auth.AppUser;
import cz.zcu.stag.auth.LoginResult;

/**
 * The directory's password-age policy: a domain whose passwords never expire (maxPwdAge the most
 * negative long) lets its users log in.
 */
class VFUAuthManagerImplTest {

	@Test
	void passwordsThatNeverExpireLogIn() throws Exception {
		try (ServerSocket ldap = new ServerSocket(0)) {
			Thread server = new Thread(() -> answerBind(ldap));
			// As a daemon, a thread still blocked in accept never keeps the JVM alive; it answers
			// a single connection only.
			server.setDaemon(true);
			server.start();

			// Milliseconds since 1970 plus the constant's offset, times 10000, gives the count in
			// 100 ns units that the directory stores; here the password was set just now.
			long pwdLastSet = (System.currentTimeMillis() + VFUAuthManagerImpl.MILLISECONDS_BETWEEN_1601_AND_1970) * 10000;
			SearchResult user = new SearchResult("cn=novak", null, new BasicAttributes(VFUAuthManagerImpl.ATTR_PWD_LAST_SET, String.valueOf(pwdLastSet)));
			user.setNameInNamespace("cn=novak,dc=example");
			DirContext directory = (DirContext) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {DirContext.class}, (proxy, method, args) -> {
				switch (method.getName()) {
				case "search":
					return enumeration(List.of(user).iterator());
				case "getAttributes":
					// Every getAttributes call returns only maxPwdAge, set to the most negative
					// long.
					return new BasicAttributes(VFUAuthManagerImpl.ATTR_MAX_PWD_AGE, String.valueOf(Long.MIN_VALUE));
				default:
					return null;
				}
			});
			VFUAuthManagerImpl manager = new VFUAuthManagerImpl() {
				@Override
				protected synchronized String initReadContextIfNotYet() {
					readContext = directory;
					return "ldap://localhost:" + ldap.getLocalPort();
				}
			};
			manager.setCheckPasswordExpiration(true);

			LoginResult loginResult = new LoginResult();
			// The bind socket sends the same fixed answer whatever the password is.
			AppUser appUser = manager.getAppUserByPassword("novak", "tajne-heslo", loginResult);

			assertNotNull(appUser, "login refused: " + loginResult.getZpravyBean().getZpravy());
			assertTrue(loginResult.getZpravyBean().getZpravy().isEmpty(), String.valueOf(loginResult.getZpravyBean().getZpravy()));
		}
	}

	private static NamingEnumeration<?> enumeration(Iterator<?> iterator) {
		return (NamingEnumeration<?>) Proxy.newProxyInstance(VFUAuthManagerImplTest.class.getClassLoader(), new Class<?>[] {NamingEnumeration.class},
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "hasMore":
					case "hasMoreElements":
						return iterator.hasNext();
					case "next":
					case "nextElement":
						return iterator.next();
					default:
						return null;
					}
				});
	}

	/** Answers the user's simple bind with success (an LDAP BindResponse of the request's message id). */
	private static void answerBind(ServerSocket ldap) {
		try (Socket socket = ldap.accept()) {
			InputStream in = socket.getInputStream();
			byte[] request = new byte[256];
			in.read(request);
			// request[3] is taken as the length of the message id, whose bytes start at
			// request[4].
			int idLength = request[3];
			// The response holds two leading bytes, two bytes for the id's tag and length, the id
			// itself and the nine fixed bytes. For a one-byte id that is 14 bytes, with 12 in the
			// second byte as the length of what follows.
			byte[] response = new byte[14 + idLength - 1];
			int i = 0;
			response[i++] = 0x30;
			response[i++] = (byte) (response.length - 2);
			response[i++] = 0x02;
			response[i++] = (byte) idLength;
			for (int k = 0; k < idLength; k++) {
				response[i++] = request[4 + k];
			}
			byte[] bindResponse = {0x61, 0x07, 0x0a, 0x01, 0x00, 0x04, 0x00, 0x04, 0x00};
			System.arraycopy(bindResponse, 0, response, i, bindResponse.length);
			OutputStream out = socket.getOutputStream();
			out.write(response);
			out.flush();
			// Keeps reading, so the socket stays open until the client closes it.
			while (in.read(request) >= 0) {
				// until the unbind closes the connection
			}
		} catch (Exception e) {
			// the test's assertions report a failed bind
		}
	}
}
