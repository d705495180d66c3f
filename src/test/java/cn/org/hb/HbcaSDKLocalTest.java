/*
 * Checks the SDK's settings and local helpers: opening from the shipped settings or a path,
 * switching server address and timeout, hash, encryption and alias choices, digests, Base64, which
 * calls each service kind allows, and request logging. Setting changes are undone in finally or by
 * ending each loop on the default.
 */
package cn.org.hb;

import static cn.org.hb.StubSupport.assertCode;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.org.hb.client.PropConfig;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/**
 * The SDK's calls that need no signing or timestamp service.
 */
public class HbcaSDKLocalTest {

	/**
	 * The resource's URL path, which names a real file only when the settings are not packed in a
	 * jar.
	 */
	private static final String CONFIG = HbcaSDK.class.getResource("/hbcaconfig.properties").getFile();

	@Test
	public void opensFromShippedSettingsAndFromPath() throws Exception {
		// The shipped settings start with SHA1; a path works as well, and an empty path gives
		// C10000032.
		assertEquals("SHA1", new HbcaSDK(1).SOF_GetHashMethod());
		assertNotNull(new HbcaSDK(2));
		assertNotNull(new HbcaSDK(CONFIG, 1));
		assertCode("C10000032", () -> new HbcaSDK("", 1));
	}

	@Test
	public void serverInfoPointsTheNextRequest() throws Exception {
		HbcaSDK sdk = StubSupport.dss();
		int closed;
		// Binding port 0 picks a free port; closing it at once leaves a port where connections are
		// refused, giving C10000011.
		try (ServerSocket s = new ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		try {
			assertTrue(sdk.SOF_SetServerInfo("127.0.0.1", closed, "/dss", 10000));
			assertCode("C10000011", () -> sdk.SOF_GenRandom(8));
			assertTrue(sdk.SOF_SetServerInfo("127.0.0.1", StubSupport.port(), "/dss", 10000));
			// Pointed back at StubSupport.port(), requests work again: 8 random bytes decode to 8.
			assertEquals(8, sdk.SOF_Base64Decode(sdk.SOF_GenRandom(8).getBytes()).length);
			// a server that takes the request and never answers: the new timeout ends the wait
			try (ServerSocket silent = new ServerSocket(0)) {
				assertTrue(sdk.SOF_SetServerInfo("127.0.0.1", silent.getLocalPort(), "/dss", 500));
				long start = System.currentTimeMillis();
				assertCode("C10000013", () -> sdk.SOF_GenRandom(8));
				// Finishing well under 5000 ms shows the new 500 ms timeout, not the earlier
				// 10000, ended the wait with C10000013.
				assertTrue(System.currentTimeMillis() - start < 5000);
			}
		} finally {
			sdk.SOF_SetServerInfo("127.0.0.1", StubSupport.port(), "/dss", 10000);
		}
		// Port 80 is expected to be refused with C10000001.
		assertCode("C10000001", () -> sdk.SOF_SetServerInfo("127.0.0.1", 80, "/dss", 10000));
	}

	@Test
	public void hashMethod() throws Exception {
		HbcaSDK sdk = StubSupport.dss();
		// Each method reads back as set; the loop ends on SHA1 so the default stays, and SHA512 is
		// refused.
		for (String m : new String[] { "MD5", "SM3", "SHA1" }) {
			assertTrue(sdk.SOF_SetHashMethod(m));
			assertEquals(m, sdk.SOF_GetHashMethod());
		}
		assertCode("C10000001", () -> sdk.SOF_SetHashMethod("SHA512"));
	}

	@Test
	public void encryptMethod() throws Exception {
		HbcaSDK sdk = StubSupport.dss();
		// The loop ends on DESede, the value the other tests restore; RC4 is refused.
		for (String m : new String[] { "DES", "AES", "SM1", "DESede" }) {
			assertTrue(sdk.SOF_SetEncryptMethod(m));
			assertEquals(m, sdk.SOF_GetEncryptMethod());
		}
		assertCode("C10000001", () -> sdk.SOF_SetEncryptMethod("RC4"));
	}

	@Test
	public void disEncryptMethod() throws Exception {
		HbcaSDK sdk = StubSupport.dss();
		// The loop leaves RSA set; DSA is refused.
		for (String m : new String[] { "SM2", "RSA" }) {
			assertTrue(sdk.SOF_SetDisEncryptMethod(m));
			assertEquals(m, sdk.SOF_GetDisEncryptMethod());
		}
		assertCode("C10000001", () -> sdk.SOF_SetDisEncryptMethod("DSA"));
	}

	@Test
	public void defaultAliases() throws Exception {
		HbcaSDK sdk = StubSupport.dss();
		try {
			// The pair form sets both defaults; the typed form uses 1 for signing and 2 for
			// encryption, and type 3 is refused both ways.
			assertTrue(sdk.SOF_SetCertAlias("sign2", "enc2"));
			assertEquals("sign2", sdk.SOF_GetCertAlias(1));
			assertEquals("enc2", sdk.SOF_GetCertAlias(2));
			assertTrue(sdk.SOF_SetCertAlias("hbsign", 1));
			assertTrue(sdk.SOF_SetCertAlias("hbenc", 2));
			assertEquals("hbsign", sdk.SOF_GetCertAlias(1));
			assertEquals("hbenc", sdk.SOF_GetCertAlias(2));
			assertCode("C10000001", () -> sdk.SOF_SetCertAlias("x", 3));
			assertCode("C10000001", () -> sdk.SOF_GetCertAlias(3));
		} finally {
			sdk.SOF_SetCertAlias("hbsign", "hbenc");
		}
	}

	@Test
	public void digestWithTheCurrentHashMethod() throws Exception {
		HbcaSDK sdk = StubSupport.dss();
		byte[] abc = "abc".getBytes(StandardCharsets.US_ASCII);
		try {
			// SOF_DoDigest returns lowercase hex of the current method's digest of "abc": 40
			// digits for SHA1, 32 for MD5, 64 for SM3.
			assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", sdk.SOF_DoDigest(abc));
			sdk.SOF_SetHashMethod("MD5");
			assertEquals("900150983cd24fb0d6963f7d28e17f72", sdk.SOF_DoDigest(abc));
			sdk.SOF_SetHashMethod("SM3");
			assertEquals("66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0", sdk.SOF_DoDigest(abc));
		} finally {
			sdk.SOF_SetHashMethod("SHA1");
		}
		// With SHA1 restored, SOF_HashData returns the raw 20 bytes; empty input is refused with
		// C10000001.
		assertEquals(20, sdk.SOF_HashData(abc).length);
		assertCode("C10000001", () -> sdk.SOF_DoDigest(new byte[0]));
	}

	@Test
	public void base64() throws Exception {
		HbcaSDK sdk = StubSupport.dss();
		byte[] data = "中文 Base64".getBytes(StandardCharsets.UTF_8);
		String encoded = sdk.SOF_Base64Encode(data);
		// The String and byte forms of encode agree for UTF-8 text, decode returns text or bytes,
		// non-Base64 gives C10000030 and empty input C10000001 either way.
		assertEquals(encoded, sdk.SOF_Base64Encode(new String(data, StandardCharsets.UTF_8)));
		assertEquals("中文 Base64", sdk.SOF_Base64Decode(encoded));
		assertArrayEquals(data, sdk.SOF_Base64Decode(encoded.getBytes(StandardCharsets.US_ASCII)));
		assertCode("C10000030", () -> sdk.SOF_Base64Decode("不是Base64!"));
		assertCode("C10000001", () -> sdk.SOF_Base64Decode(""));
		assertCode("C10000001", () -> sdk.SOF_Base64Encode(new byte[0]));
	}

	@Test
	public void eachServiceOnlyOnItsOwnSdk() throws Exception {
		HbcaSDK tss = new HbcaSDK(2);
		HbcaSDK dss = new HbcaSDK(1);
		// The SDK opened with 2 refuses signing and hash settings, and the one opened with 1
		// refuses timestamp calls, both with C10000035.
		assertCode("C10000035", () -> tss.SOF_SignDataByP7("data"));
		assertCode("C10000035", () -> tss.SOF_GetHashMethod());
		assertCode("C10000035", () -> dss.SOF_CreateTimeStampBySignData("data"));
		assertCode("C10000035", () -> dss.SOF_SetTSASignMode(1));
	}

	@Test
	public void printLogWritesCallsRequestsAndAnswers() throws Exception {
		PropConfig config = PropConfig.getInstance(1);
		// The log file is the configured path plus "." and the hour as yyyyMMddHH, the pattern
		// DateUtils.getDate2HH uses; deleting it first means only this call's output is read.
		String hour = new SimpleDateFormat("yyyyMMddHH").format(new Date());
		File log = new File(config.getLogFilePath() + "." + hour);
		log.delete();
		// as PrintLog=true in the settings would
		config.setPrintLog(true);
		try {
			StubSupport.dss().SOF_GenRandom(4);
		} finally {
			// Logging is switched off again in finally so later calls write no log.
			config.setPrintLog(false);
		}
		String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
		log.delete();
		// The log text is the assertion message, so a failure prints what was logged; the method,
		// request and response must each appear.
		assertTrue(text, text.contains("method : SOF_GenRandom"));
		assertTrue(text, text.contains("req : {") && text.contains("opt_type=random"));
		assertTrue(text, text.contains("resp : {") && text.contains("errorcode=0"));
	}

	@Test
	public void base64OfAFile() throws Exception {
		SOF_SecurityEngineDeal engine = SOF_SecurityEngineDealFactory.newInstance().getClient(CONFIG, 1);
		File in = StubSupport.file("in", "文件内容".getBytes(StandardCharsets.UTF_8));
		// The output file is made here, not through StubSupport.file, and is marked for deletion
		// at exit.
		File out = new File(in.getPath() + ".b64");
		out.deleteOnExit();
		// SOF_Base64 writes a file's Base64 to another file, which decodes back to the text; a
		// missing input gives C10000001.
		engine.SOF_Base64(in.getPath(), out.getPath());
		assertEquals("文件内容", engine.SOF_Base64Decode(new String(Files.readAllBytes(out.toPath()), "US-ASCII")));
		assertCode("C10000001", () -> engine.SOF_Base64(in.getPath() + ".missing", out.getPath()));
	}
}
