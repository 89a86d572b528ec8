package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/**
 * Stand-in for the terminal SDK service's HsmHandler (a host program, not rebuilt): plain answers.
 * Certificates and keys are kept so that a later read returns them (a public-key certificate, whose
 * call names no cert type, is kept under type 0); encrypt/decrypt and generateCSR hand back what
 * they were sent (the data; the encoded subject from the Bundle); random bytes are zeros.
 */
public class HsmHandlerStandIn extends com.melmerio.appsdk.api.hsm.HsmHandler.Stub {

	private final Map<Integer, Map<String, byte[]>> certs = new HashMap<>();
	private final Set<String> keyPairs = new HashSet<>();
	private final List<byte[]> privateKeys = new ArrayList<>();

	private Map<String, byte[]> certsOf(int certType) {
		return certs.computeIfAbsent(certType, t -> new HashMap<>());
	}

	@Override
	public byte[] decrypt_Api(int algorithm, String aliasPrivateKey, byte[] bufCipher) {
		return bufCipher.clone();
	}

	@Override
	public boolean deleteCertificate_Api(int certType, String alias) {
		return certsOf(certType).remove(alias) != null;
	}

	@Override
	public boolean deleteKeyPair_Api(String aliasPrivateKey) {
		return keyPairs.remove(aliasPrivateKey);
	}

	@Override
	public byte[] encrypt_Api(int algorithm, String aliasPrivateKey, byte[] bufPlain) {
		return bufPlain.clone();
	}

	@Override
	public byte[] generateCSR_Api(String aliasPrivateKey, android.os.Bundle subject) {
		X500Principal principal = (X500Principal) subject.getSerializable("X500Principal");
		return principal == null ? null : principal.getEncoded();
	}

	@Override
	public boolean generateKeyPair_Api(String aliasPrivateKey, int algorithm, int keySize) {
		keyPairs.add(aliasPrivateKey);
		return true;
	}

	@Override
	public byte[] generateRandom_Api(int length) {
		return new byte[length];
	}

	@Override
	public byte[] getCertificate_Api(int certType, String alias, int dataFormat) {
		return certsOf(certType).get(alias);
	}

	@Override
	public long getFreeSpace_Api() {
		return 0;
	}

	@Override
	public boolean injectPrivateKey_Api(byte[] keyBuffer, int dataFormat) {
		privateKeys.add(keyBuffer.clone());
		return true;
	}

	@Override
	public boolean injectPublicKeyCertificate_Api(String alias, String aliasPrivateKey, byte[] bufCert, int dataFormat) {
		certsOf(0).put(alias, bufCert.clone());
		return true;
	}

	@Override
	public boolean injectRootCertificate_Api(int certType, String alias, byte[] bufCert, int dataFormat) {
		certsOf(certType).put(alias, bufCert.clone());
		return true;
	}

	@Override
	public boolean isTampered_Api() {
		return false;
	}

	@Override
	public String[] queryCertificates_Api(int certType) {
		return certsOf(certType).keySet().toArray(new String[0]);
	}

	@Override
	public void resetKeyStore_Api() {
		certs.clear();
		keyPairs.clear();
		privateKeys.clear();
	}
}
