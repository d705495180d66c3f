/*
 * Checks the SDK's timestamp calls against the local server that StubSupport starts. Most tests
 * run once in mode 0 and once in mode 1. Each test gets a new SDK from StubSupport.tss(). Expected
 * failures are checked by the code that the thrown MSException carries, through assertCode.
 */
package cn.org.hb;

import static cn.org.hb.StubSupport.assertCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import org.bouncycastle.cms.CMSSignedData;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Timestamps through the stand-in timestamp server, in both modes (0: RFC 2630, 1: RFC 3161).
 */
public class TssTimeStampTest {

	private static final String TEXT = "时间戳原文";

	private HbcaSDK sdk;

	@Before
	public void openSdk() throws Exception {
		sdk = StubSupport.tss();
	}

	@After
	public void shippedMode() throws Exception {
		// Sets mode 1 again after every test, whether it passed or failed, so a test that ends in
		// mode 0 leaves mode 1 behind.
		sdk.SOF_SetTSASignMode(1);
	}

	@Test
	public void mode() throws Exception {
		assertTrue(sdk.SOF_SetTSASignMode(0));
		assertTrue(sdk.SOF_SetTSASignMode(1));
		// Only modes 0 and 1 are accepted; mode 2 throws with code C10000001 rather than returning
		// false.
		assertCode("C10000001", () -> sdk.SOF_SetTSASignMode(2));
	}

	@Test
	public void timestampBySession() throws Exception {
		for (int mode : new int[] { 0, 1 }) {
			sdk.SOF_SetTSASignMode(mode);
			// The response is created on the server under a session id, then fetched by that id
			// and verified against the original text.
			String sid = sdk.SOF_CreateTimeStampResponse(TEXT);
			String ts = sdk.SOF_GetTimeStampData(sid);
			assertTrue(sdk.SOF_VerifyTimeStamp(TEXT, ts));
		}
		// An unknown session id gives the server's own code S0006, which reaches the caller
		// unchanged.
		assertCode("S0006", () -> sdk.SOF_GetTimeStampData("no-such-session"));
	}

	@Test
	public void timestampOfSignedData() throws Exception {
		sdk.SOF_SetTSASignMode(1);
		CMSSignedData rfc3161 = new CMSSignedData(Base64.getDecoder().decode(sdk.SOF_CreateTimeStampBySignData(TEXT)));
		// This OID is the content type of an RFC 3161 TSTInfo, so in mode 1 the signed content is
		// a timestamp token and not the text.
		assertEquals("1.2.840.113549.1.9.16.1.4", rfc3161.getSignedContentTypeOID());
		sdk.SOF_SetTSASignMode(0);
		CMSSignedData rfc2630 = new CMSSignedData(Base64.getDecoder().decode(sdk.SOF_CreateTimeStampBySignData(TEXT)));
		// In mode 0 the signed content is the original text itself, decoded here with the
		// platform's default charset.
		assertEquals(TEXT, new String((byte[]) rfc2630.getSignedContent().getContent()));
		// Empty text is refused with C10000001.
		assertCode("C10000001", () -> sdk.SOF_CreateTimeStampBySignData(""));
	}

	@Test
	public void verify() throws Exception {
		for (int mode : new int[] { 0, 1 }) {
			sdk.SOF_SetTSASignMode(mode);
			String ts = sdk.SOF_CreateTimeStampBySignData(TEXT);
			assertTrue(sdk.SOF_VerifyTimeStamp(ts));
			assertTrue(sdk.SOF_VerifyTimeStamp(TEXT, ts));
			// A different text gives the verification failure code S0003 rather than false.
			assertCode("S0003", () -> sdk.SOF_VerifyTimeStamp("另一段原文", ts));
			byte[] damaged = Base64.getDecoder().decode(ts);
			// Flips one bit 40 bytes before the end of the DER. The test expects that byte to be
			// covered by verification, so the damaged token fails with S0003.
			damaged[damaged.length - 40] ^= 1;
			assertCode("S0003", () -> sdk.SOF_VerifyTimeStamp(Base64.getEncoder().encodeToString(damaged)));
		}
	}

	@Test
	public void contents() throws Exception {
		String tsa = null;
		for (int mode : new int[] { 0, 1 }) {
			sdk.SOF_SetTSASignMode(mode);
			// Truncated to whole seconds because the time string has only second precision. For
			// example, 1700000000789 ms becomes 1700000000000, so a timestamp made in that same
			// second still passes the lower bound.
			long before = System.currentTimeMillis() / 1000 * 1000;
			String ts = sdk.SOF_CreateTimeStampBySignData(TEXT);
			Date time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sdk.SOF_GetTimeStampInfo(ts, 1));
			assertTrue(time.getTime() >= before && time.getTime() <= System.currentTimeMillis());
			// Item 2 must decode to exactly 256 bytes.
			assertEquals(256, Base64.getDecoder().decode(sdk.SOF_GetTimeStampInfo(ts, 2)).length);
			String cert = sdk.SOF_GetTimeStampInfo(ts, 3);
			// Item 3, the timestamp certificate, must be the same in both modes; tsa is still null
			// on the first pass.
			assertTrue(tsa == null || tsa.equals(cert));
			tsa = cert;
			// Only items 1 to 3 exist; item 4 gives C10000001.
			assertCode("C10000001", () -> sdk.SOF_GetTimeStampInfo(ts, 4));
		}
	}
}
