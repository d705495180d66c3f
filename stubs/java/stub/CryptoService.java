/*
 * Stand-in for the signing server's (DSS) random and encryption services: random, symm_encrypt,
 * symm_decrypt, pubkey_encrypt, prikey_decrypt, p7_evp_encrypt, p7_evp_decrypt and parse_envelope,
 * computed with Bouncy Castle's CMS classes and the JDK's ciphers. Part of the replacement server of
 * stubs/, see SecurityServerStub.
 */
package stub;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.CMSEnvelopedData;
import org.bouncycastle.cms.CMSEnvelopedDataGenerator;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.RecipientInformation;
import org.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;

import stub.SecurityServerStub.Answer;
import stub.SecurityServerStub.Call;
import stub.SecurityServerStub.StubError;

class CryptoService {

	private static final String RSA = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";
	private static final String AES = "AES/CBC/PKCS5Padding";

	private final StubKeys keys;
	private final SecureRandom random = new SecureRandom();

	CryptoService(StubKeys keys) {
		this.keys = keys;
	}

	void handle(String optType, Call call, Answer a) throws Exception {
		switch (optType) {
		case "random":
			int length;
			try {
				length = Integer.parseInt(call.required("r_length"));
			} catch (NumberFormatException e) {
				length = 0;
			}
			if (length < 1) {
				throw new StubError(SecurityServerStub.BAD_REQUEST, "随机数长度不正确");
			}
			a.body = new byte[length];
			random.nextBytes(a.body);
			break;
		case "symm_encrypt":
			a.body = symmetric(call, true);
			break;
		case "symm_decrypt":
			a.body = symmetric(call, false);
			break;
		case "pubkey_encrypt":
			StubKeys.Entry recipient = encryptionEntry(call.required("cert_enc"));
			Cipher rsa = Cipher.getInstance(RSA);
			rsa.init(Cipher.ENCRYPT_MODE, recipient.cert.getPublicKey());
			a.body = rsa.doFinal(call.body);
			a.certFields(recipient.cert);
			break;
		case "prikey_decrypt":
			a.body = privateKeyDecrypt(call.body);
			break;
		case "p7_evp_encrypt":
			a.body = envelop(call.required("cert_enc"), call.header("symmalg"), call.body);
			break;
		default:
			// p7_evp_decrypt and parse_envelope: the recipient whose key this server holds
			CMSEnvelopedData envelope;
			try {
				envelope = new CMSEnvelopedData(call.body);
			} catch (Exception e) {
				throw new StubError(SecurityServerStub.BAD_REQUEST, "数字信封格式错误");
			}
			for (RecipientInformation info : envelope.getRecipientInfos().getRecipients()) {
				for (StubKeys.Entry e : keys.encryption.values()) {
					if (info.getRID().match(new JcaX509CertificateHolder(e.cert))) {
						if ("p7_evp_decrypt".equals(optType)) {
							a.body = info.getContent(new JceKeyTransEnvelopedRecipient(e.key));
						}
						a.certFields(e.cert);
						return;
					}
				}
			}
			throw new StubError(SecurityServerStub.NO_RECIPIENT, "数字信封的接收者证书不属于本服务器");
		}
	}

	/** AES-CBC with the numbered key; the cipher is the IV followed by the encrypted data. */
	private byte[] symmetric(Call call, boolean encrypt) throws Exception {
		String no = call.required("cert_enc");
		SecretKey key = keys.symmetric.get(no);
		if (key == null) {
			throw new StubError(SecurityServerStub.UNKNOWN_KEY, "对称密钥号不存在: " + no);
		}
		Cipher aes = Cipher.getInstance(AES);
		if (encrypt) {
			byte[] iv = new byte[16];
			random.nextBytes(iv);
			aes.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
			byte[] cipher = aes.doFinal(call.body);
			byte[] out = Arrays.copyOf(iv, iv.length + cipher.length);
			System.arraycopy(cipher, 0, out, iv.length, cipher.length);
			return out;
		}
		try {
			aes.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(Arrays.copyOf(call.body, 16)));
			return aes.doFinal(call.body, 16, call.body.length - 16);
		} catch (Exception e) {
			throw new StubError(SecurityServerStub.BAD_REQUEST, "对称解密失败");
		}
	}

	/** Tries each encryption key of the server and gives the plain text of the one that opens the cipher. */
	private byte[] privateKeyDecrypt(byte[] cipher) throws Exception {
		for (StubKeys.Entry e : keys.encryption.values()) {
			Cipher rsa = Cipher.getInstance(RSA);
			rsa.init(Cipher.DECRYPT_MODE, e.key);
			try {
				return rsa.doFinal(cipher);
			} catch (Exception wrongKey) {
				// not this key's cipher
			}
		}
		throw new StubError(SecurityServerStub.NO_RECIPIENT, "本服务器没有能解密该数据的私钥");
	}

	/** A CMS EnvelopedData for every alias of aliases ('|' between them). */
	private byte[] envelop(String aliases, String symmalg, byte[] source) throws Exception {
		ASN1ObjectIdentifier alg = "DESede".equals(symmalg) ? CMSAlgorithm.DES_EDE3_CBC
				: "DES".equals(symmalg) ? CMSAlgorithm.DES_CBC : "AES".equals(symmalg) ? CMSAlgorithm.AES128_CBC : null;
		if (alg == null) {
			throw new StubError(SecurityServerStub.UNSUPPORTED, "不支持的对称算法: " + symmalg);
		}
		CMSEnvelopedDataGenerator gen = new CMSEnvelopedDataGenerator();
		for (String alias : aliases.split("\\|")) {
			gen.addRecipientInfoGenerator(new JceKeyTransRecipientInfoGenerator(encryptionEntry(alias).cert));
		}
		return gen.generate(new CMSProcessableByteArray(source), new JceCMSContentEncryptorBuilder(alg).build())
				.getEncoded();
	}

	private StubKeys.Entry encryptionEntry(String alias) throws StubError {
		StubKeys.Entry e = keys.encryption.get(alias);
		if (e == null) {
			throw new StubError(SecurityServerStub.UNKNOWN_ALIAS, "加密证书别名不存在: " + alias);
		}
		return e;
	}
}
