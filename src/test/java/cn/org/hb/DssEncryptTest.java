/*
 * Runs symmetric, public-key, envelope and signed-envelope encryption through the SDK from
 * StubSupport.dss(), on strings and on files. Each case checks that TEXT survives the round trip,
 * then feeds bad input and expects a specific error code through assertCode. Tests that switch the
 * alias or encryption method put back hbsign, hbenc and DESede in finally, the values the other
 * assertions rely on.
 */
package cn.org.hb;

import static cn.org.hb.StubSupport.assertCode;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.org.hb.response.ParseEnvelopResponseSet;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;

import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.CMSEnvelopedData;
import org.bouncycastle.cms.CMSEnvelopedDataGenerator;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;
import org.junit.Before;
import org.junit.Test;

/**
 * Symmetric, public-key and envelope encryption through the stand-in signing server.
 */
public class DssEncryptTest {

	/**
	 * Mixing Chinese and ASCII makes each round trip also check that multi-byte characters come
	 * back intact.
	 */
	private static final String TEXT = "加密原文 envelope";

	private HbcaSDK sdk;

	@Before
	public void openSdk() throws Exception {
		sdk = StubSupport.dss();
	}

	/**
	 * Stores the text as UTF-8, the charset the round-trip check decodes with.
	 */
	private static File file(String name, String text) throws Exception {
		return StubSupport.file(name, text.getBytes(StandardCharsets.UTF_8));
	}

	/** A file call of the SDK: input file, output file. */
	private interface FileCall {
		/**
		 * Returns the SDK's success flag so the round trip can assert it.
		 */
		boolean call(String inFile, String outFile) throws Exception;
	}

	/**
	 * Encrypts a file that holds TEXT, decrypts it again and checks that TEXT comes back.
	 * 
	 * @return a path where no file is, for the call's error case
	 */
	private static String assertFileRoundTrip(FileCall encrypt, FileCall decrypt) throws Exception {
		File in = file("plain", TEXT);
		// The output files exist empty before the calls, which then fill them.
		File enc = file("enc", "");
		File out = file("out", "");
		assertTrue(encrypt.call(in.getPath(), enc.getPath()));
		assertTrue(decrypt.call(enc.getPath(), out.getPath()));
		assertEquals(TEXT, new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
		// Nothing creates this ".missing" path, so callers use it to provoke the missing-file
		// error.
		return in.getPath() + ".missing";
	}

	@Test
	public void symmetricData() throws Exception {
		// The key argument is passed as given; "9" is expected to fail with S0005, and empty text
		// with C10000001.
		String cipher = sdk.SOF_EncryptData("1", TEXT);
		assertEquals(TEXT, sdk.SOF_DecryptData("1", cipher));
		assertCode("S0005", () -> sdk.SOF_EncryptData("9", TEXT));
		assertCode("C10000001", () -> sdk.SOF_EncryptData("1", ""));
	}

	@Test
	public void symmetricFiles() throws Exception {
		String missing = assertFileRoundTrip((in, out) -> sdk.SOF_EncryptFile("2", in, out),
				(in, out) -> sdk.SOF_DecryptFile("2", in, out));
		// A missing input file is reported as C10000001 here.
		assertCode("C10000001", () -> sdk.SOF_EncryptFile("2", missing, missing + ".enc"));
	}

	@Test
	public void publicAndPrivateKey() throws Exception {
		String cipher = sdk.SOF_PubKeyEncrypt(TEXT);
		assertEquals(TEXT, sdk.SOF_PriKeyDecrypt(cipher));
		try {
			// Type 2 is the alias SOF_GetCertAlias(2) reports for encryption; both directions use
			// it, so the pair still round-trips under enc2, while an alias with no certificate
			// gives S0002.
			sdk.SOF_SetCertAlias("enc2", 2);
			assertEquals(TEXT, sdk.SOF_PriKeyDecrypt(sdk.SOF_PubKeyEncrypt(TEXT)));
			sdk.SOF_SetCertAlias("nobody", 2);
			assertCode("S0002", () -> sdk.SOF_PubKeyEncrypt(TEXT));
		} finally {
			sdk.SOF_SetCertAlias("hbenc", 2);
		}
		assertCode("C10000001", () -> sdk.SOF_PriKeyDecrypt(""));
		// The engine opened straight from the factory also refuses an empty byte array with
		// C10000001.
		SOF_SecurityEngineDeal engine = SOF_SecurityEngineDealFactory.newInstance().getClient("/hbcaconfig.properties", 1);
		assertCode("C10000001", () -> engine.SOF_ASymmEncrypt("hbenc", new byte[0]));
	}

	@Test
	public void publicAndPrivateKeyOnFiles() throws Exception {
		String missing = assertFileRoundTrip(sdk::SOF_PubKeyEncryptFromFile, sdk::SOF_PriKeyDecryptFromFile);
		assertCode("C10000001", () -> sdk.SOF_PriKeyDecryptFromFile(missing, missing + ".out"));
	}

	@Test
	public void digitalEnvelope() throws Exception {
		try {
			// Each cipher is set in turn and must round-trip; the Ex form returns bytes, matched
			// against TEXT in the platform charset, or a String when given a charset name.
			for (String alg : new String[] { "DESede", "DES", "AES" }) {
				sdk.SOF_SetEncryptMethod(alg);
				String envelope = sdk.SOF_EncryptEnvelope(TEXT);
				assertEquals(alg, TEXT, sdk.SOF_DecryptEnvelope(envelope));
				assertArrayEquals(TEXT.getBytes(), sdk.SOF_DecryptEnvelopeEx(envelope));
				assertEquals(TEXT, sdk.SOF_DecryptEnvelopeEx(envelope, "UTF-8"));
			}
			// Giving "enc2|hbenc" as the encryption alias addresses one envelope to two
			// recipients, which Bouncy Castle's parse counts as 2 RecipientInfos; the SDK still
			// opens it.
			sdk.SOF_SetCertAlias("hbsign", "enc2|hbenc");
			String both = sdk.SOF_EncryptEnvelope(TEXT);
			assertEquals(2, new CMSEnvelopedData(Base64.getDecoder().decode(both)).getRecipientInfos().size());
			assertEquals(TEXT, sdk.SOF_DecryptEnvelope(both));
			// SM1 is accepted as a setting, but envelope encryption with it fails with S0004.
			sdk.SOF_SetEncryptMethod("SM1");
			assertCode("S0004", () -> sdk.SOF_EncryptEnvelope(TEXT));
		} finally {
			sdk.SOF_SetEncryptMethod("DESede");
			sdk.SOF_SetCertAlias("hbsign", "hbenc");
		}
	}

	@Test
	public void envelopeForAForeignCertificateIsRefused() throws Exception {
		long now = System.currentTimeMillis();
		// Builds a one-day certificate (86400000 ms) from StubSupport.foreignCert and, with Bouncy
		// Castle, an AES-128-CBC envelope addressed only to it; the SDK must refuse to open it
		// with S0007.
		X509Certificate foreign = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
				new java.io.ByteArrayInputStream(Base64.getDecoder().decode(StubSupport.foreignCert(new Date(now),
						new Date(now + 86400000L), null, null))));
		CMSEnvelopedDataGenerator gen = new CMSEnvelopedDataGenerator();
		gen.addRecipientInfoGenerator(new JceKeyTransRecipientInfoGenerator(foreign));
		byte[] envelope = gen.generate(new CMSProcessableByteArray(TEXT.getBytes()),
				new JceCMSContentEncryptorBuilder(CMSAlgorithm.AES128_CBC).build()).getEncoded();
		assertCode("S0007", () -> sdk.SOF_DecryptEnvelope(Base64.getEncoder().encodeToString(envelope)));
		// Valid Base64 that is no envelope gives S0001 instead.
		assertCode("S0001", () -> sdk.SOF_DecryptEnvelope("AAAA"));
	}

	@Test
	public void envelopeOnFiles() throws Exception {
		String missing = assertFileRoundTrip(sdk::SOF_EncryptEnvelopeFromFile, sdk::SOF_DecryptEnvelopeFromFile);
		assertCode("C10000001", () -> sdk.SOF_EncryptEnvelopeFromFile(missing, missing + ".enc"));
	}

	@Test
	public void signedEnvelope() throws Exception {
		String envelope = sdk.SOF_EncryptSignedEnvelope(TEXT);
		assertEquals(TEXT, sdk.SOF_DecryptSignedEnvelope(envelope));
		// a plain envelope holds no signature to verify
		assertCode("S0001", () -> sdk.SOF_DecryptSignedEnvelope(sdk.SOF_EncryptEnvelope(TEXT)));
	}

	@Test
	public void signedEnvelopeOnFiles() throws Exception {
		String missing = assertFileRoundTrip(sdk::SOF_EncryptSignedEnvelopeFromFile,
				sdk::SOF_DecryptSignedEnvelopeFromFile);
		assertCode("C10000001", () -> sdk.SOF_DecryptSignedEnvelopeFromFile(missing, missing + ".out"));
	}

	@Test
	public void envelopeRecipient() throws Exception {
		// Here the engine gets the settings file's filesystem path rather than the resource name
		// used in publicAndPrivateKey.
		SOF_SecurityEngineDeal engine = SOF_SecurityEngineDealFactory.newInstance()
				.getClient(HbcaSDK.class.getResource("/hbcaconfig.properties").getFile(), 1);
		ParseEnvelopResponseSet info = engine
				.SOF_ParseP7EnvelopDataInfo(Base64.getDecoder().decode(sdk.SOF_EncryptEnvelope(TEXT)));
		// The recipient read from the raw envelope is the server certificate of type 1, and
		// SOF_GetCertInfo kinds 1, 2 and 3 match its subject, serial and issuer.
		String cert = sdk.SOF_GetServerCertificate(1);
		assertEquals(cert, info.getCert());
		assertEquals(sdk.SOF_GetCertInfo(cert, 1), info.getCertDN());
		assertEquals(sdk.SOF_GetCertInfo(cert, 2), info.getCertSN());
		assertEquals(sdk.SOF_GetCertInfo(cert, 3), info.getIssuerDN());
		// Empty envelope bytes are refused with C10000001.
		assertCode("C10000001", () -> engine.SOF_ParseP7EnvelopDataInfo(new byte[0]));
	}
}
