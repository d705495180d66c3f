/*
 * Stand-in for the timestamp server (TSS): p7_tsa_sign, p7_tsa_signdata, get_tsa_data, p7_tsa_verify
 * and parse_tsa. Mode 3161 makes an RFC 3161 TimeStampToken (Bouncy Castle's TSP classes) over the SHA1
 * digest that the SDK sends; mode 2630 a CMS SignedData that carries the source and its signing time.
 * Timestamps made by p7_tsa_sign are kept in memory under a session id. Part of the replacement server
 * of stubs/, see SecurityServerStub.
 */
package stub;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.CMSAttributes;
import org.bouncycastle.asn1.cms.Time;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.DigestCalculator;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.tsp.TSPAlgorithms;
import org.bouncycastle.tsp.TimeStampRequestGenerator;
import org.bouncycastle.tsp.TimeStampToken;
import org.bouncycastle.tsp.TimeStampTokenGenerator;

import stub.SecurityServerStub.Answer;
import stub.SecurityServerStub.Call;
import stub.SecurityServerStub.StubError;

class TimestampService {

	/** The policy under which this stand-in TSA answers. */
	private static final ASN1ObjectIdentifier POLICY = new ASN1ObjectIdentifier("1.2.156.1.3161.1");

	private final StubKeys keys;
	private final Map<String, byte[]> sessions = new ConcurrentHashMap<>();
	private final AtomicLong serial = new AtomicLong(System.currentTimeMillis());

	TimestampService(StubKeys keys) {
		this.keys = keys;
	}

	void handle(String optType, Call call, Answer a) throws Exception {
		switch (optType) {
		case "p7_tsa_sign":
		case "p7_tsa_signdata":
			byte[] ts = create(call.header("tsa_type"), call.header("hashalg"), call.body);
			if ("p7_tsa_sign".equals(optType)) {
				String sid = UUID.randomUUID().toString();
				sessions.put(sid, ts);
				a.body = sid.getBytes(StandardCharsets.UTF_8);
			} else {
				a.body = ts;
			}
			a.certFields(keys.tsa.cert);
			break;
		case "get_tsa_data":
			String sid = new String(call.body, StandardCharsets.UTF_8);
			a.body = sessions.get(sid);
			if (a.body == null) {
				throw new StubError(SecurityServerStub.UNKNOWN_SESSION, "时间戳会话不存在: " + sid);
			}
			break;
		case "p7_tsa_verify":
			String base64data = call.header("base64data");
			boolean withSource = base64data != null && !base64data.isEmpty();
			byte[] digest = withSource ? call.body : null;
			verify(withSource ? SecurityServerStub.unb64(base64data) : call.body, digest, a);
			break;
		default:
			// parse_tsa
			CMSSignedData p7 = SignService.signedData(call.body);
			SignerInformation signer = p7.getSignerInfos().getSigners().iterator().next();
			a.headers.put("time", time(p7, signer));
			a.headers.put("p1_data", SecurityServerStub.b64(signer.getSignature()));
			a.certFields(SignService.signerCert(p7, signer));
		}
	}

	private byte[] create(String tsaType, String hashalg, byte[] data) throws Exception {
		if (!"SHA1".equals(hashalg)) {
			throw new StubError(SecurityServerStub.UNSUPPORTED, "不支持的摘要算法: " + hashalg);
		}
		if (data.length == 0) {
			throw new StubError(SecurityServerStub.BAD_REQUEST, "时间戳原文为空");
		}
		if ("2630".equals(tsaType)) {
			return SignService.p7(keys.tsa.cert, keys.tsa.key, "SHA1withRSA", data, true);
		}
		if (!"3161".equals(tsaType)) {
			throw new StubError(SecurityServerStub.BAD_REQUEST, "时间戳协议不正确: " + tsaType);
		}
		if (data.length != 20) {
			throw new StubError(SecurityServerStub.BAD_REQUEST, "3161时间戳需要SHA1摘要");
		}
		DigestCalculator sha1 = new JcaDigestCalculatorProviderBuilder().build()
				.get(new AlgorithmIdentifier(OIWObjectIdentifiers.idSHA1));
		TimeStampTokenGenerator gen = new TimeStampTokenGenerator(new JcaSignerInfoGeneratorBuilder(
				new JcaDigestCalculatorProviderBuilder().build())
				.build(new JcaContentSignerBuilder("SHA1withRSA").build(keys.tsa.key), keys.tsa.cert), sha1, POLICY);
		gen.addCertificates(new JcaCertStore(Collections.singletonList(keys.tsa.cert)));
		TimeStampRequestGenerator request = new TimeStampRequestGenerator();
		request.setCertReq(true);
		return gen.generate(request.generate(TSPAlgorithms.SHA1, data),
				BigInteger.valueOf(serial.incrementAndGet()), new Date()).getEncoded();
	}

	/** Checks the timestamp's signature and, given the SHA1 digest of a source, that it covers that source. */
	private void verify(byte[] ts, byte[] sourceDigest, Answer a) throws Exception {
		CMSSignedData p7 = SignService.signedData(ts);
		X509Certificate tsaCert = SignService.verifiedSigner(p7);
		byte[] covered;
		if (PKCSObjectIdentifiers.id_ct_TSTInfo.getId().equals(p7.getSignedContentTypeOID())) {
			covered = new TimeStampToken(p7).getTimeStampInfo().getMessageImprintDigest();
		} else {
			covered = MessageDigest.getInstance("SHA-1").digest(SignService.content(p7));
		}
		if (sourceDigest != null && !Arrays.equals(covered, sourceDigest)) {
			throw new StubError(SecurityServerStub.NOT_VERIFIED, "时间戳与原文不符");
		}
		a.headers.put("time", time(p7, p7.getSignerInfos().getSigners().iterator().next()));
		a.certFields(tsaCert);
	}

	/** The TSTInfo's time (3161), or the signer's signing time (2630). */
	private static String time(CMSSignedData p7, SignerInformation signer) throws Exception {
		Date date;
		if (PKCSObjectIdentifiers.id_ct_TSTInfo.getId().equals(p7.getSignedContentTypeOID())) {
			date = new TimeStampToken(p7).getTimeStampInfo().getGenTime();
		} else {
			Attribute at = signer.getSignedAttributes() == null ? null
					: signer.getSignedAttributes().get(CMSAttributes.signingTime);
			if (at == null) {
				throw new StubError(SecurityServerStub.BAD_REQUEST, "时间戳中没有签名时间");
			}
			date = Time.getInstance(at.getAttrValues().getObjectAt(0)).getDate();
		}
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}
}
