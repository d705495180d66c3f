/*
 * Runs random numbers, server certificates, certificate fields and validation, PKCS#1, attached
 * and detached P7, XML signatures and their file forms through the SDK from StubSupport.dss(),
 * plus a few engine calls. Results are checked against the JDK's own certificate parse where
 * possible; failure cases change the content, signer or bytes and expect a specific code through
 * assertCode, such as S0003 when verification fails.
 */
package cn.org.hb;

import static cn.org.hb.StubSupport.assertCode;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Before;
import org.junit.Test;

/**
 * Certificates and signatures through the stand-in signing server.
 */
public class DssSignTest {

	private static final String TEXT = "签名原文 P7";
	/**
	 * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;

	private HbcaSDK sdk;

	@Before
	public void openSdk() throws Exception {
		sdk = StubSupport.dss();
	}

	/**
	 * Parses Base64 DER with the JDK's CertificateFactory, so SDK output is checked by a parser
	 * independent of the SDK.
	 */
	private static X509Certificate x509(String b64) throws Exception {
		return (X509Certificate) CertificateFactory.getInstance("X.509")
				.generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(b64)));
	}

	/** The signature with one byte of its signature value changed. */
	private String damaged(String p7) throws Exception {
		byte[] der = Base64.getDecoder().decode(p7);
		// Info kind 6 yields the signature value; finding its hex inside the DER's hex and halving
		// the index gives its byte offset, e.g. hex index 1200 is byte 600.
		byte[] value = Base64.getDecoder().decode(sdk.SOF_GetP7SignDataInfo(p7, 6));
		int at = Hex.toHexString(der).indexOf(Hex.toHexString(value)) / 2;
		// The value is 256 bytes (see p7Contents), so byte 10 lies inside it and flipping its
		// lowest bit breaks the signature while the content stays intact.
		der[at + 10] ^= 1;
		return Base64.getEncoder().encodeToString(der);
	}

	@Test
	public void randomBytes() throws Exception {
		// The result is Base64; 32 requested bytes decode to 32, two draws are expected to differ,
		// and length 0 is refused with C10000001.
		byte[] a = Base64.getDecoder().decode(sdk.SOF_GenRandom(32));
		assertEquals(32, a.length);
		assertFalse(java.util.Arrays.equals(a, Base64.getDecoder().decode(sdk.SOF_GenRandom(32))));
		assertCode("C10000001", () -> sdk.SOF_GenRandom(0));
	}

	@Test
	public void serverCertificates() throws Exception {
		// Type 1 gives the certificate whose subject holds hbenc, type 2 the one holding hbsign; a
		// named alias overrides the default, and an unknown one gives S0002.
		assertTrue(x509(sdk.SOF_GetServerCertificate(1)).getSubjectX500Principal().getName().contains("hbenc"));
		assertTrue(x509(sdk.SOF_GetServerCertificate(2)).getSubjectX500Principal().getName().contains("hbsign"));
		assertTrue(x509(sdk.SOF_GetServerCertificate(2, "sign2")).getSubjectX500Principal().getName().contains("sign2"));
		assertCode("S0002", () -> sdk.SOF_GetServerCertificate(1, "nobody"));
	}

	@Test
	public void certificateFields() throws Exception {
		String cert = sdk.SOF_GetServerCertificate(2);
		X509Certificate x = x509(cert);
		// Kind 1 returns a subject X500Principal parses to the certificate's own, Chinese text
		// included; kind 2 the serial as BigInteger.toString(16) writes it, lowercase hex without
		// leading zeros; kind 3 the issuer; 13 the certificate unchanged.
		assertEquals(x.getSubjectX500Principal(), new X500Principal(sdk.SOF_GetCertInfo(cert, 1)));
		assertTrue(sdk.SOF_GetCertInfo(cert, 1).contains("签名证书"));
		assertEquals(x.getSerialNumber().toString(16), sdk.SOF_GetCertInfo(cert, 2));
		assertEquals(x.getIssuerX500Principal(), new X500Principal(sdk.SOF_GetCertInfo(cert, 3)));
		assertEquals(cert, sdk.SOF_GetCertInfo(cert, 13));
		// Kind 4 is refused with C10000001, and well-formed Base64 that is no certificate gives
		// S0001.
		assertCode("C10000001", () -> sdk.SOF_GetCertInfo(cert, 4));
		assertCode("S0001", () -> sdk.SOF_GetCertInfo("bm90IGEgY2VydA==", 1));
	}

	@Test
	public void certificateExtension() throws Exception {
		String oid = "1.2.156.10260.4.1.1";
		// The certificate carries a UTF-8 string extension under oid; both lookup forms return its
		// text, and an OID the certificate lacks gives S0001.
		String cert = StubSupport.foreignCert(new Date(), new Date(System.currentTimeMillis() + DAY), oid,
				new DERUTF8String("91420100MA4K"));
		assertEquals("91420100MA4K", sdk.SOF_GetCertInfoByOid(cert, oid));
		assertEquals("91420100MA4K", sdk.SOF_GetCertInfoByOidEx(cert, oid));
		assertCode("S0001", () -> sdk.SOF_GetCertInfoByOid(cert, "1.2.156.10260.4.1.2"));
	}

	@Test
	public void validateCertificates() throws Exception {
		assertTrue(sdk.SOF_ValidateCert(sdk.SOF_GetServerCertificate(1)));
		assertTrue(sdk.SOF_ValidateCert(sdk.SOF_GetServerCertificate(2)));
		long now = System.currentTimeMillis();
		// A foreign certificate is reported invalid both inside its dates (a day before to a day
		// after now) and after they ended, as false rather than an error.
		assertFalse(sdk.SOF_ValidateCert(StubSupport.foreignCert(new Date(now - DAY), new Date(now + DAY), null, null)));
		assertFalse(sdk.SOF_ValidateCert(StubSupport.foreignCert(new Date(now - 9 * DAY), new Date(now - DAY), null, null)));
	}

	@Test
	public void pkcs1SignAndVerify() throws Exception {
		String cert = sdk.SOF_GetServerCertificate(2);
		String sig = sdk.SOF_SignData(TEXT);
		// Signing the String and its default-charset bytes is expected to give the identical
		// signature.
		assertEquals(sig, sdk.SOF_SignData(TEXT.getBytes()));
		assertTrue(sdk.SOF_VerifySignedData(cert, TEXT, sig));
		assertTrue(sdk.SOF_AuditVerifySignedData(cert, TEXT, sig));
		// Changed text or the other signer's certificate make verification fail with S0003 instead
		// of returning false.
		assertCode("S0003", () -> sdk.SOF_VerifySignedData(cert, TEXT + "!", sig));
		assertCode("S0003", () -> sdk.SOF_VerifySignedData(sdk.SOF_GetServerCertificate(2, "sign2"), TEXT, sig));
		try {
			// MD5 still signs and verifies; SM3 is accepted as a setting but signing with it fails
			// with S0004; finally returns to SHA1, the shipped default.
			sdk.SOF_SetHashMethod("MD5");
			assertTrue(sdk.SOF_VerifySignedData(cert, TEXT, sdk.SOF_SignData(TEXT)));
			sdk.SOF_SetHashMethod("SM3");
			assertCode("S0004", () -> sdk.SOF_SignData(TEXT));
		} finally {
			sdk.SOF_SetHashMethod("SHA1");
		}
	}

	@Test
	public void pkcs1OnAFile() throws Exception {
		File in = StubSupport.file("p1", TEXT.getBytes(StandardCharsets.UTF_8));
		String sig = sdk.SOF_SignFile(in.getPath());
		assertTrue(sdk.SOF_VerifySignedFile(sdk.SOF_GetServerCertificate(2), in.getPath(), sig));
		assertCode("C10000001", () -> sdk.SOF_SignFile(in.getPath() + ".missing"));
	}

	@Test
	public void p7Attached() throws Exception {
		String sig = sdk.SOF_SignDataByP7(TEXT);
		assertTrue(sdk.SOF_VerifySignedDataByP7(sdk.SOF_SignDataByP7(TEXT.getBytes())));
		assertTrue(sdk.SOF_VerifySignedDataByP7(sig));
		assertTrue(sdk.SOF_AuditVerifySignedDataByP7(sig));
		// The Ex form takes two extra id strings and verifies the same signature.
		assertTrue(sdk.SOF_VerifySignedDataByP7Ex(sig, "fid-1", "cid-1"));
		String bad = damaged(sig);
		assertCode("S0003", () -> sdk.SOF_VerifySignedDataByP7(bad));
		// Tampered bytes give S0003, while valid Base64 that is no P7 gives S0001.
		assertCode("S0001", () -> sdk.SOF_VerifySignedDataByP7("AAAA"));
	}

	@Test
	public void p7Detached() throws Exception {
		String sig = sdk.SOF_DetachSignDataByP7(TEXT);
		// Detached output differs from attached output for the same text, and verifying it needs
		// the text again; other text gives S0003.
		assertNotEquals(sig, sdk.SOF_SignDataByP7(TEXT));
		assertTrue(sdk.SOF_VerifyDetachSignedDataByP7(TEXT, sdk.SOF_DetachSignDataByP7(TEXT.getBytes())));
		assertTrue(sdk.SOF_VerifyDetachSignedDataByP7(TEXT, sig));
		assertTrue(sdk.SOF_AuditVerifyDetachSignedDataByP7(TEXT, sig));
		assertCode("S0003", () -> sdk.SOF_VerifyDetachSignedDataByP7("另一段原文", sig));
	}

	@Test
	public void p7Contents() throws Exception {
		String sig = sdk.SOF_SignDataByP7(TEXT);
		String cert = sdk.SOF_GetServerCertificate(2);
		// Info kinds read back: 1 content, 2 signer certificate, 3 serial, 4 subject, 5 issuer, 6
		// the Base64 signature value of 256 bytes; 7 is refused. Serial and subject sit at 3 and 4
		// here but at 2 and 1 in SOF_GetCertInfo.
		assertEquals(TEXT, sdk.SOF_GetP7SignDataInfo(sig, 1));
		assertEquals(cert, sdk.SOF_GetP7SignDataInfo(sig, 2));
		assertEquals(sdk.SOF_GetCertInfo(cert, 2), sdk.SOF_GetP7SignDataInfo(sig, 3));
		assertEquals(sdk.SOF_GetCertInfo(cert, 1), sdk.SOF_GetP7SignDataInfo(sig, 4));
		assertEquals(sdk.SOF_GetCertInfo(cert, 3), sdk.SOF_GetP7SignDataInfo(sig, 5));
		assertEquals(256, Base64.getDecoder().decode(sdk.SOF_GetP7SignDataInfo(sig, 6)).length);
		assertCode("C10000001", () -> sdk.SOF_GetP7SignDataInfo(sig, 7));
	}

	@Test
	public void xmlSignature() throws Exception {
		String sig = sdk.SOF_SignDataXML(TEXT);
		String cert = sdk.SOF_GetServerCertificate(2);
		assertTrue(sdk.SOF_VerifySignedDataXML(sig));
		// XML signatures use the same kind numbers as P7.
		assertEquals(TEXT, sdk.SOF_GetXMLSignatureInfo(sig, 1));
		assertEquals(cert, sdk.SOF_GetXMLSignatureInfo(sig, 2));
		assertEquals(sdk.SOF_GetCertInfo(cert, 2), sdk.SOF_GetXMLSignatureInfo(sig, 3));
		assertEquals(sdk.SOF_GetCertInfo(cert, 1), sdk.SOF_GetXMLSignatureInfo(sig, 4));
		assertEquals(sdk.SOF_GetCertInfo(cert, 3), sdk.SOF_GetXMLSignatureInfo(sig, 5));
		// The signed content sits in the XML as Base64 of TEXT's default-charset bytes; swapping
		// in other text and re-encoding must make verification fail with S0003.
		String xml = new String(Base64.getDecoder().decode(sig), StandardCharsets.UTF_8);
		String other = xml.replace(Base64.getEncoder().encodeToString(TEXT.getBytes()),
				Base64.getEncoder().encodeToString("另一段原文".getBytes()));
		assertCode("S0003", () -> sdk.SOF_VerifySignedDataXML(
				Base64.getEncoder().encodeToString(other.getBytes(StandardCharsets.UTF_8))));
	}

	@Test
	public void p7OnFiles() throws Exception {
		File src = StubSupport.file("src", TEXT.getBytes(StandardCharsets.UTF_8));
		File attached = StubSupport.file("attached", new byte[0]);
		File detached = StubSupport.file("detached", new byte[0]);
		File recovered = StubSupport.file("recovered", new byte[0]);
		// The attached signature file verifies and writes the recovered content, which must equal
		// the source bytes.
		assertTrue(sdk.SOF_P7SignFromFile(src.getPath(), attached.getPath()));
		assertTrue(sdk.SOF_P7VerifySignedFromFile(attached.getPath(), recovered.getPath()));
		assertArrayEquals(Files.readAllBytes(src.toPath()), Files.readAllBytes(recovered.toPath()));
		assertTrue(sdk.SOF_P7DetachSignFromFile(src.getPath(), detached.getPath()));
		// Detached verification takes the source file; checking against the attached file's
		// different bytes gives S0003, a missing source C10000001.
		assertTrue(sdk.SOF_P7VerifyDetachSignedFromFile(detached.getPath(), src.getPath()));
		assertCode("S0003", () -> sdk.SOF_P7VerifyDetachSignedFromFile(detached.getPath(), attached.getPath()));
		assertCode("C10000001", () -> sdk.SOF_P7SignFromFile(src.getPath() + ".missing", attached.getPath()));
	}

	@Test
	public void engineVerifies() throws Exception {
		SOF_SecurityEngineDeal engine = SOF_SecurityEngineDealFactory.newInstance()
				.getClient(HbcaSDK.class.getResource("/hbcaconfig.properties").getFile(), 1);
		byte[] p7 = Base64.getDecoder().decode(sdk.SOF_SignDataByP7(TEXT));
		// SOF_LaterVerifySign returns the signed content, and SOF_VerifySignEx with kind 1 returns
		// the signer's subject, which names hbsign.
		assertEquals(TEXT, new String(engine.SOF_LaterVerifySign(p7).getSourceData()));
		assertTrue(engine.SOF_VerifySignEx(1, null, p7, null, "fid", "cid").getCertDN().contains("hbsign"));
		File in = StubSupport.file("raw", TEXT.getBytes());
		File sig = StubSupport.file("raw-sig", new byte[0]);
		// The signature SOF_Sign writes with kind 3 under hbsign is checked against that
		// certificate, and the response carries the certificate back; kind 5 is refused with
		// C10000001.
		engine.SOF_Sign(3, "hbsign", in.getPath(), sig.getPath());
		String cert = sdk.SOF_GetServerCertificate(2);
		assertEquals(cert, engine.SOF_VerifySignFilePath(cert, in.getPath(), sig.getPath()).getCert());
		assertCode("C10000001", () -> engine.SOF_VerifySignEx(5, null, p7, null, "f", "c"));
	}
}
