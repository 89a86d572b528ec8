/*
 * Tests the key store API: generating and deleting a named key pair, building a CSR for a subject,
 * storing, listing and deleting certificates by type and name, and encrypting, decrypting and
 * drawing random bytes with a named key. Boolean calls report success, and lookups give null or an
 * empty array once an entry is gone.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.security.auth.x500.X500Principal;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class HsmApiTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Before
	public void bind() throws Exception {
		Host.bindSdk(dir.getRoot().getPath() + "/");
	}

	@Test
	public void keyPairAndCsrCarryTheSubject() {
		assertTrue(HsmApi.generateKeyPair_Api("pos-key", 1, 2048));
		X500Principal subject = new X500Principal("CN=POS 0001, O=Shop");
		// The CSR bytes are expected to equal the subject's DER encoding from
		// X500Principal.getEncoded.
		assertArrayEquals(subject.getEncoded(), HsmApi.generateCSR_Api("pos-key", subject));
		assertTrue(HsmApi.deleteKeyPair_Api("pos-key"));
	}

	@Test
	public void certificatesAreKeptQueriedAndDeleted() {
		byte[] cert = "root certificate".getBytes();
		assertTrue(HsmApi.injectRootCertificate_Api(2, "root", cert, 0));
		assertTrue(HsmApi.injectPublicKeyCertificate_Api("pub", "pos-key", "public certificate".getBytes(), 0));
		assertArrayEquals(cert, HsmApi.getCertificate_Api(2, "root", 0));
		// Only the root entry is listed under type 2, and the public key certificate is not among
		// them.
		assertArrayEquals(new String[] { "root" }, HsmApi.queryCertificates_Api(2));
		assertTrue(HsmApi.deleteCertificate_Api(2, "root"));
		// After deletion the lookup gives null and the list is empty.
		assertNull(HsmApi.getCertificate_Api(2, "root", 0));
		assertEquals(0, HsmApi.queryCertificates_Api(2).length);
	}

	@Test
	public void encryptDecryptAndRandom() {
		byte[] data = "hsm data".getBytes();
		// Decrypting the ciphertext with the same key name must give back the original bytes.
		assertArrayEquals(data, HsmApi.decrypt_Api(1, "pos-key", HsmApi.encrypt_Api(1, "pos-key", data)));
		assertEquals(16, HsmApi.generateRandom_Api(16).length);
	}
}
