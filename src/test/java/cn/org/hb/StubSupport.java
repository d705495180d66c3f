package cn.org.hb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import cn.org.hb.exception.MSException;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.function.ThrowingRunnable;

import stub.SecurityServerStub;

/**
 * Starts the stand-in server of stubs/ once, in-process on a free loopback port, and points the SDK at it.
 */
public class StubSupport {

	private static int port;

	public static synchronized int port() throws Exception {
		if (port == 0) {
			port = new SecurityServerStub(SecurityServerStub.settings()).start("127.0.0.1", 0);
		}
		return port;
	}

	/** HbcaSDK(1) from the shipped settings, pointed at the stand-in, with the shipped defaults. */
	public static HbcaSDK dss() throws Exception {
		HbcaSDK sdk = new HbcaSDK(1);
		sdk.SOF_SetServerInfo("127.0.0.1", port(), "/dss", 10000);
		sdk.SOF_SetHashMethod("SHA1");
		sdk.SOF_SetEncryptMethod("DESede");
		sdk.SOF_SetCertAlias("hbsign", "hbenc");
		return sdk;
	}

	/** HbcaSDK(2) from the shipped settings, pointed at the stand-in. */
	public static HbcaSDK tss() throws Exception {
		HbcaSDK sdk = new HbcaSDK(2);
		sdk.SOF_SetServerInfo("127.0.0.1", port(), "/tss", 10000);
		return sdk;
	}

	public static void assertCode(String code, ThrowingRunnable call) {
		assertEquals(code, assertThrows(MSException.class, call).getCode());
	}

	public static File file(String name, byte[] content) throws IOException {
		File f = File.createTempFile("hbca-" + name, ".dat");
		f.deleteOnExit();
		Files.write(f.toPath(), content);
		return f;
	}

	/** A self-signed certificate of no CA of the server's, with one extension when oid is given. */
	public static String foreignCert(Date notBefore, Date notAfter, String oid, ASN1Encodable value)
			throws Exception {
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
		g.initialize(2048);
		KeyPair pair = g.generateKeyPair();
		X500Name name = new X500Name("CN=外部证书,C=CN");
		X509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(4660), notBefore,
				notAfter, name, pair.getPublic());
		if (oid != null) {
			b.addExtension(new ASN1ObjectIdentifier(oid), false, value);
		}
		X509Certificate cert = new JcaX509CertificateConverter()
				.getCertificate(b.build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
		return Base64.getEncoder().encodeToString(cert.getEncoded());
	}
}
