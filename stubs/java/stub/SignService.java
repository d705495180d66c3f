/*
 * Stand-in for the signing server's (DSS) certificate and signature services: get_server_cert,
 * verify_cert, parse_cert, p_sign, p_verify_sign and parse_signature, computed with Bouncy Castle and
 * the JDK's XML signature API. Part of the replacement server of stubs/, see SecurityServerStub.
 */
package stub;

import static stub.SecurityServerStub.b64;
import static stub.SecurityServerStub.unb64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import javax.xml.crypto.AlgorithmMethod;
import javax.xml.crypto.KeySelector;
import javax.xml.crypto.KeySelectorResult;
import javax.xml.crypto.XMLCryptoContext;
import javax.xml.crypto.dom.DOMStructure;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.XMLObject;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.keyinfo.X509Data;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.util.encoders.Hex;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import stub.SecurityServerStub.Answer;
import stub.SecurityServerStub.Call;
import stub.SecurityServerStub.StubError;

class SignService {

	private final StubKeys keys;

	SignService(StubKeys keys) {
		this.keys = keys;
	}

	/** get_server_cert, verify_cert, parse_cert */
	void certificate(String optType, Call call, Answer a) throws Exception {
		if ("get_server_cert".equals(optType)) {
			String usage = call.required("cert_usage");
			Map<String, StubKeys.Entry> aliases = "1".equals(usage) ? keys.encryption
					: "2".equals(usage) ? keys.signing : null;
			if (aliases == null) {
				throw new StubError(SecurityServerStub.BAD_REQUEST, "证书用途不正确: " + usage);
			}
			a.certFields(entry(aliases, call.required("cert_alias")).cert);
			return;
		}
		X509Certificate cert = SecurityServerStub.certificate(unb64(call.required("cert")));
		if ("verify_cert".equals(optType)) {
			a.headers.put("verify_cert_result", validity(cert));
			return;
		}
		a.certFields(cert);
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		a.headers.put("cert_tim", f.format(cert.getNotBefore()) + " - " + f.format(cert.getNotAfter()));
		String oid = call.header("cert_oid");
		if (oid != null && !oid.isEmpty()) {
			byte[] ext = cert.getExtensionValue(oid);
			if (ext == null) {
				throw new StubError(SecurityServerStub.BAD_REQUEST, "证书中没有该扩展项: " + oid);
			}
			ASN1Primitive value = ASN1Primitive.fromByteArray(DEROctetString.getInstance(ext).getOctets());
			String text = value instanceof ASN1String ? ((ASN1String) value).getString()
					: Hex.toHexString(value.getEncoded());
			a.headers.put("cert_oid_value", text);
			a.body = text.getBytes(StandardCharsets.UTF_8);
		}
	}

	/** 0 valid (issued by this server's CA and in date), 1 invalid, 3 expired */
	private String validity(X509Certificate cert) {
		try {
			cert.checkValidity();
		} catch (CertificateExpiredException | CertificateNotYetValidException e) {
			return "3";
		}
		try {
			cert.verify(keys.caCert.getPublicKey());
			return "0";
		} catch (Exception e) {
			return "1";
		}
	}

	/** p_sign: p7_attach_sign, p7_detach_sign, p1_sign, p7_xml_sign */
	void sign(Call call, Answer a) throws Exception {
		String type = call.required("sign_type");
		StubKeys.Entry signer = entry(keys.signing, call.required("cert_sign"));
		String alg = signatureAlgorithm(call.header("hashalg"));
		if (call.body.length == 0) {
			throw new StubError(SecurityServerStub.BAD_REQUEST, "签名原文为空");
		}
		switch (type) {
		case "p1_sign":
			Signature s = Signature.getInstance(alg);
			s.initSign(signer.key);
			s.update(call.body);
			a.body = s.sign();
			break;
		case "p7_attach_sign":
		case "p7_detach_sign":
			a.body = p7(signer.cert, signer.key, alg, call.body, "p7_attach_sign".equals(type));
			break;
		case "p7_xml_sign":
			a.body = xmlSign(signer, call.body, alg);
			break;
		default:
			throw new StubError(SecurityServerStub.BAD_REQUEST, "签名类型不正确: " + type);
		}
		a.certFields(signer.cert);
	}

	/** p_verify_sign: the attach, detach, p1 and xml kinds, and their audit forms */
	void verify(Call call, Answer a) throws Exception {
		String type = call.required("verify_type");
		switch (type) {
		case "p7_attach_verify":
		case "p7_audit_attach_verify":
			CMSSignedData attached = signedData(call.body);
			a.certFields(verifiedSigner(attached));
			a.body = content(attached);
			break;
		case "p7_detach_verify":
		case "p7_audit_detach_verify":
			a.certFields(verifiedSigner(new CMSSignedData(new CMSProcessableByteArray(call.body),
					unb64(call.required("base64data")))));
			break;
		case "p1_sign_verify":
		case "p1_audit_sign_verify":
			X509Certificate cert = SecurityServerStub
					.certificate(unb64(call.required(call.required("p1_verify_p_type"))));
			Signature s = Signature.getInstance(signatureAlgorithm(call.header("hashalg")));
			s.initVerify(cert);
			s.update(call.body);
			if (!verifies(s, unb64(call.required("base64data")))) {
				throw new StubError(SecurityServerStub.NOT_VERIFIED, "PKCS#1签名验证失败");
			}
			a.certFields(cert);
			break;
		case "p7_xml_verify":
			xmlVerify(call.body, a);
			break;
		default:
			throw new StubError(SecurityServerStub.BAD_REQUEST, "验签类型不正确: " + type);
		}
	}

	/** parse_signature: the signer's certificate, its signature value and the signed content */
	void parse(Call call, Answer a) throws Exception {
		CMSSignedData p7 = signedData(call.body);
		SignerInformation signer = p7.getSignerInfos().getSigners().iterator().next();
		a.certFields(signerCert(p7, signer));
		a.headers.put("p1_data", b64(signer.getSignature()));
		a.body = content(p7);
	}

	private static boolean verifies(Signature s, byte[] signature) {
		try {
			return s.verify(signature);
		} catch (Exception e) {
			return false;
		}
	}

	private static StubKeys.Entry entry(Map<String, StubKeys.Entry> aliases, String alias) throws StubError {
		StubKeys.Entry e = aliases.get(alias);
		if (e == null) {
			throw new StubError(SecurityServerStub.UNKNOWN_ALIAS, "证书别名不存在: " + alias);
		}
		return e;
	}

	/** The RSA signature algorithm for hashalg SHA1 or MD5; SM3 has no RSA signature. */
	static String signatureAlgorithm(String hashalg) throws StubError {
		if ("SHA1".equals(hashalg) || "MD5".equals(hashalg)) {
			return hashalg + "withRSA";
		}
		throw new StubError(SecurityServerStub.UNSUPPORTED, "不支持的摘要算法: " + hashalg);
	}

	/** A CMS SignedData over content, with the signer's certificate and signed attributes. */
	static byte[] p7(X509Certificate cert, PrivateKey key, String alg, byte[] content, boolean encapsulate)
			throws Exception {
		CMSSignedDataGenerator gen = new CMSSignedDataGenerator();
		gen.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build())
				.build(new JcaContentSignerBuilder(alg).build(key), cert));
		gen.addCertificates(new JcaCertStore(Collections.singletonList(cert)));
		return gen.generate(new CMSProcessableByteArray(content), encapsulate).getEncoded();
	}

	static CMSSignedData signedData(byte[] der) throws StubError {
		try {
			return new CMSSignedData(der);
		} catch (Exception e) {
			throw new StubError(SecurityServerStub.BAD_REQUEST, "签名数据格式错误");
		}
	}

	static byte[] content(CMSSignedData p7) {
		return p7.getSignedContent() == null ? new byte[0] : (byte[]) p7.getSignedContent().getContent();
	}

	@SuppressWarnings("unchecked")
	static X509Certificate signerCert(CMSSignedData p7, SignerInformation signer) throws Exception {
		Collection<X509CertificateHolder> certs = p7.getCertificates().getMatches(signer.getSID());
		if (certs.isEmpty()) {
			throw new StubError(SecurityServerStub.NOT_VERIFIED, "签名中没有签名者证书");
		}
		return new JcaX509CertificateConverter().getCertificate(certs.iterator().next());
	}

	/** Checks every signer of p7 (against its content) and returns the first signer's certificate. */
	static X509Certificate verifiedSigner(CMSSignedData p7) throws Exception {
		X509Certificate first = null;
		for (SignerInformation signer : p7.getSignerInfos().getSigners()) {
			X509Certificate cert = signerCert(p7, signer);
			boolean ok;
			try {
				ok = signer.verify(new JcaSimpleSignerInfoVerifierBuilder().build(cert));
			} catch (Exception e) {
				ok = false;
			}
			if (!ok) {
				throw new StubError(SecurityServerStub.NOT_VERIFIED, "签名验证失败，签名值与原文不符");
			}
			first = first == null ? cert : first;
		}
		if (first == null) {
			throw new StubError(SecurityServerStub.NOT_VERIFIED, "签名中没有签名者");
		}
		return first;
	}

	/** An enveloping XML signature: an Object holding the source in Base64, signed, with the certificate. */
	private static byte[] xmlSign(StubKeys.Entry signer, byte[] source, String alg) throws Exception {
		if (!"SHA1withRSA".equals(alg)) {
			throw new StubError(SecurityServerStub.UNSUPPORTED, "XML签名只支持SHA1");
		}
		XMLSignatureFactory fac = XMLSignatureFactory.getInstance("DOM");
		Document doc = documents().newDocumentBuilder().newDocument();
		XMLObject object = fac.newXMLObject(
				Collections.singletonList(new DOMStructure(doc.createTextNode(b64(source)))), "source", null, null);
		Reference ref = fac.newReference("#source", fac.newDigestMethod(DigestMethod.SHA1, null));
		SignedInfo si = fac.newSignedInfo(
				fac.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null),
				fac.newSignatureMethod(SignatureMethod.RSA_SHA1, null), Collections.singletonList(ref));
		KeyInfoFactory kif = fac.getKeyInfoFactory();
		KeyInfo ki = kif.newKeyInfo(Collections.singletonList(kif.newX509Data(Collections.singletonList(signer.cert))));
		fac.newXMLSignature(si, ki, Collections.singletonList(object), null, null)
				.sign(new DOMSignContext(signer.key, doc));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
		return out.toByteArray();
	}

	private static void xmlVerify(byte[] xml, Answer a) throws Exception {
		Document doc;
		try {
			doc = documents().newDocumentBuilder().parse(new ByteArrayInputStream(xml));
		} catch (Exception e) {
			throw new StubError(SecurityServerStub.BAD_REQUEST, "XML签名格式错误");
		}
		NodeList nodes = doc.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature");
		if (nodes.getLength() == 0) {
			throw new StubError(SecurityServerStub.BAD_REQUEST, "XML中没有签名");
		}
		X509Certificate[] signer = new X509Certificate[1];
		DOMValidateContext ctx = new DOMValidateContext(new KeySelector() {
			@Override
			public KeySelectorResult select(KeyInfo keyInfo, Purpose purpose, AlgorithmMethod method,
					XMLCryptoContext context) {
				for (Object info : keyInfo.getContent()) {
					if (info instanceof X509Data) {
						for (Object o : ((X509Data) info).getContent()) {
							if (o instanceof X509Certificate) {
								signer[0] = (X509Certificate) o;
								return () -> (Key) signer[0].getPublicKey();
							}
						}
					}
				}
				return null;
			}
		}, nodes.item(0));
		// SHA-1 XML signatures are refused by the JDK's secure validation, which this stand-in turns off.
		ctx.setProperty("org.jcp.xml.dsig.secureValidation", Boolean.FALSE);
		XMLSignature sig = XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(ctx);
		boolean ok;
		try {
			ok = sig.validate(ctx);
		} catch (Exception e) {
			ok = false;
		}
		if (!ok || signer[0] == null || sig.getObjects().isEmpty()) {
			throw new StubError(SecurityServerStub.NOT_VERIFIED, "XML签名验证失败");
		}
		XMLObject object = (XMLObject) sig.getObjects().get(0);
		a.certFields(signer[0]);
		a.body = unb64(((DOMStructure) object.getContent().get(0)).getNode().getTextContent());
	}

	private static DocumentBuilderFactory documents() {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		return dbf;
	}
}
