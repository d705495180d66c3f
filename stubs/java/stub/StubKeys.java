/*
 * Stand-in for the signing / timestamp server's key store (stubs/ holds a replacement for the DSS and
 * TSS servers, which cannot be had here). At start it makes, in memory only, a CA, an RSA key and
 * certificate for every signing and encryption alias of its settings, a timestamp (TSA) key and
 * certificate, and an AES key for every symmetric key number.
 */
package stub;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

public class StubKeys {

	static final long DAY = 24L * 60 * 60 * 1000;

	/** A certificate with its private key. */
	public static class Entry {
		public final X509Certificate cert;
		public final PrivateKey key;

		Entry(X509Certificate cert, PrivateKey key) {
			this.cert = cert;
			this.key = key;
		}
	}

	private final SecureRandom random = new SecureRandom();
	private final KeyPairGenerator rsa;
	private final KeyPair caPair;
	final X509Certificate caCert;
	final Map<String, Entry> signing = new LinkedHashMap<>();
	final Map<String, Entry> encryption = new LinkedHashMap<>();
	final Entry tsa;
	final Map<String, SecretKey> symmetric = new LinkedHashMap<>();

	StubKeys(String[] signAliases, String[] encAliases, String[] symmKeys) throws Exception {
		rsa = KeyPairGenerator.getInstance("RSA");
		rsa.initialize(2048, random);
		caPair = rsa.generateKeyPair();
		X500Name caName = name("CN=测试根CA,O=安全服务测试中心,C=CN");
		X509v3CertificateBuilder ca = builder(caName, caName, caPair.getPublic());
		ca.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
		ca.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.keyCertSign | KeyUsage.cRLSign));
		caCert = sign(ca);
		for (String alias : signAliases) {
			signing.put(alias.trim(), issue("CN=" + alias.trim() + " 签名证书,O=安全服务测试中心,C=CN",
					new KeyUsage(KeyUsage.digitalSignature | KeyUsage.nonRepudiation), null));
		}
		for (String alias : encAliases) {
			encryption.put(alias.trim(), issue("CN=" + alias.trim() + " 加密证书,O=安全服务测试中心,C=CN",
					new KeyUsage(KeyUsage.keyEncipherment | KeyUsage.dataEncipherment), null));
		}
		tsa = issue("CN=时间戳服务器,O=安全服务测试中心,C=CN", new KeyUsage(KeyUsage.digitalSignature),
				new ExtendedKeyUsage(KeyPurposeId.id_kp_timeStamping));
		KeyGenerator aes = KeyGenerator.getInstance("AES");
		aes.init(128, random);
		for (String no : symmKeys) {
			symmetric.put(no.trim(), aes.generateKey());
		}
	}

	private Entry issue(String subject, KeyUsage usage, ExtendedKeyUsage extendedUsage) throws Exception {
		KeyPair pair = rsa.generateKeyPair();
		X509v3CertificateBuilder b = builder(X500Name.getInstance(caCert.getSubjectX500Principal().getEncoded()),
				name(subject), pair.getPublic());
		b.addExtension(Extension.keyUsage, true, usage);
		if (extendedUsage != null) {
			b.addExtension(Extension.extendedKeyUsage, true, extendedUsage);
		}
		return new Entry(sign(b), pair.getPrivate());
	}

	/** The name of an RFC 2253 text (most specific first, so C comes first in the encoding). */
	private static X500Name name(String rfc2253) {
		return X500Name.getInstance(new X500Principal(rfc2253).getEncoded());
	}

	private X509v3CertificateBuilder builder(X500Name issuer, X500Name subject, PublicKey key) {
		long now = System.currentTimeMillis();
		return new JcaX509v3CertificateBuilder(issuer, new BigInteger(64, random).abs(), new Date(now - DAY),
				new Date(now + 3650 * DAY), subject, key);
	}

	private X509Certificate sign(X509v3CertificateBuilder b) throws Exception {
		return new JcaX509CertificateConverter()
				.getCertificate(b.build(new JcaContentSignerBuilder("SHA256withRSA").build(caPair.getPrivate())));
	}
}
