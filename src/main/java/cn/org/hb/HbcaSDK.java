/*
 * Exposes a synchronous facade over a security engine client for signing, verification, symmetric
 * and public-key encryption, digital envelopes, certificate parsing, Base64 and timestamp
 * operations. The constructor builds the client once from a properties file and a server type, and
 * every later call goes through that client or through the PropConfig instance for the same server
 * type. Almost every public method first compares the fixed server type with Constant.DSS_SERVER
 * or Constant.TSS_SERVER and throws MSException C10000035 on a mismatch, so one instance serves
 * either the signing family or the timestamp family, never both. A typical call validates its
 * arguments, converts strings to bytes or Base64-decodes them, calls the engine, then
 * Base64-encodes or decodes the result. Default signing and encryption certificate aliases are
 * read from PropConfig on each call, so SOF_SetCertAlias(String, String) changes what later sign,
 * encrypt and envelope calls use.
 */
package cn.org.hb;

import cn.org.hb.client.PropConfig;
import cn.org.hb.constants.Constant;
import cn.org.hb.constants.SignType;
import cn.org.hb.constants.TSType;
import cn.org.hb.exception.MSException;
import cn.org.hb.response.DecryptEnvelopResponseSet;
import cn.org.hb.response.DecryptSignEnvelopResponseSet;
import cn.org.hb.response.EnvelopResponseSet;
import cn.org.hb.response.GetTSADataResponseSet;
import cn.org.hb.response.ParseCertResponseSet;
import cn.org.hb.response.ParseSignatureResponseSet;
import cn.org.hb.response.ParseTSAResponseSet;
import cn.org.hb.response.SignEnvelopResponseSet;
import cn.org.hb.response.SignResponseSet;
import cn.org.hb.response.TSASignResponseSet;
import cn.org.hb.response.TSAVerifyResponseSet;
import cn.org.hb.response.VerifySignResponseSet;
import cn.org.hb.utils.Base64;
import cn.org.hb.utils.UtilTool;

import java.net.URLDecoder;
import java.security.MessageDigest;

/**
 * <b>(安全服务SDK)</b>
 * <p>
 * 以SDK形式对外提供签名、加解密、数字信封、时间戳等接口，可用接口取决于服务类型（1:服务端 2:时间戳服务端）。
 * </p>
 */
@SuppressWarnings("unused")
public class HbcaSDK {
	/**
	 * Engine client assigned once in either constructor and used by most methods; the instance
	 * keeps no other handle on the configuration.
	 */
	private SOF_SecurityEngineDeal ws;
	/**
	 * Fixed at construction; each gated method compares it with Constant.DSS_SERVER or
	 * Constant.TSS_SERVER, and it also selects which PropConfig instance supplies default aliases
	 * and the timestamp mode.
	 */
	private int serverType;

	/**
	 * HbcaSDK构造函数 加载hbcaconfig.properties配置文件（时间戳服务为hbcaconfigtss.properties），并初始化。
	 * 
	 * @param serverType 服务类型 1:服务端SDK 2:时间戳服务端SDK
	 * @throws Exception
	 */
	public HbcaSDK(int serverType) throws Exception {
		this.serverType = serverType;
		// The default file is looked up first for every server type, so hbcaconfig.properties must
		// be on the classpath even for a timestamp instance, or getResource returns null and
		// getFile fails with NullPointerException.
		String path = HbcaSDK.class.getResource("/hbcaconfig.properties").getFile();

		// Only the timestamp type switches to hbcaconfigtss.properties; any other value, including
		// unrecognised ones, keeps the default file.
		if (this.serverType == Constant.TSS_SERVER) {
			path = HbcaSDK.class.getResource("/hbcaconfigtss.properties").getFile();
		}
		// getFile keeps URL escapes, so the path is decoded before use. For example,
		// "/opt/my%20app/hbcaconfig.properties" becomes "/opt/my app/hbcaconfig.properties".
		// A literal '+' is escaped first, so URLDecoder keeps it instead of turning it into a space.
		String configPath = URLDecoder.decode(path.replace("+", "%2B"), "utf-8");
		// Any failure from the factory or the client propagates out of the constructor, so no
		// instance exists without a client.
		ws = SOF_SecurityEngineDealFactory.newInstance().getClient(configPath, serverType);
	}

	/**
	 * HbcaSDK构造函数
	 * 
	 * @param configPath 配置文件路径
	 * @param serverType 服务类型 1:服务端SDK 2:时间戳服务端SDK
	 * @throws Exception
	 */
	public HbcaSDK(String configPath, int serverType) throws Exception {
		// The given path goes to the factory as is, without a classpath lookup or URL decoding.
		this.serverType = serverType;
		ws = SOF_SecurityEngineDealFactory.newInstance().getClient(configPath, serverType);
	}

	/**
	 * 设置CA服务的ip地址，端口，服务地址，超时时间
	 * 
	 * @param serverIP 服务端IP
	 * @param serverPort 服务端端口
	 * @param serverUri 服务的URI
	 * @param timeOut 连接超时时间
	 * @return boolean true：成功
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public boolean SOF_SetServerInfo(String serverIP, long serverPort, String serverUri, long timeOut) throws Exception {
		// This is one of the few calls with no server-type check: both kinds of instance can point
		// themselves at a server, and the boolean comes straight from the engine.
		return ws.SOF_SetServerInfo(serverIP, serverPort, serverUri, timeOut);
	}

	/**
	 * 设置hash算法
	 * 
	 * @param hashMethod hash算法名称
	 * @return boolean true 成功
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public boolean SOF_SetHashMethod(String hashMethod) throws Exception {
		// Same gate as the other signing-family calls: any other server type skips the body and
		// reaches the MSException below.
		if (serverType == Constant.DSS_SERVER) {
			boolean flag = false;
			// The new method is set first and then read back. The result is true only when the
			// read-back equals the requested name by case-sensitive String.equals, so an engine
			// that normalises the name makes this return false. A null name reaches the engine
			// before equals throws NullPointerException.
			ws.SOF_SetDigestMethod(hashMethod);
			if (hashMethod.equals(ws.SOF_GetHashMethod())) {
				flag = true;
			}
			return flag;
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 获取当前设置的hash算法
	 * 
	 * @return 返回当前设置的hash算法
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public String SOF_GetHashMethod() throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			return ws.SOF_GetHashMethod();
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 设置加密所采用的对称加密算法
	 * 
	 * @param encryptMethod 对称加密算法名称
	 * @return boolean true:成功
	 * 
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public boolean SOF_SetEncryptMethod(String encryptMethod) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			boolean flag = false;
			// Same set-then-read-back check as SOF_SetHashMethod, applied to the encryption
			// algorithm.
			ws.SOF_SetEncryptMethod(encryptMethod);
			if (encryptMethod.equals(ws.SOF_GetEncryptMethod())) {
				flag = true;
			}
			return flag;
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 获取当前设置的加密算法
	 * 
	 * @return 返回当前设置的加密算法
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public String SOF_GetEncryptMethod() throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			return ws.SOF_GetEncryptMethod();
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 设置解密所采用的对称加密算法
	 * 
	 * @param encMethod 对称加密算法名称
	 * @return true，设置成功。
	 * 
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public boolean SOF_SetDisEncryptMethod(String encMethod) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			boolean flag = false;
			// Same set-then-read-back check, applied to the decryption algorithm kept by the
			// engine.
			ws.SOF_SetDisEncryptMethod(encMethod);
			if (encMethod.equals(ws.SOF_GetDisEncryptMethod())) {
				flag = true;
			}
			return flag;
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 获取当前设置的解密算法
	 * 
	 * @return 返回当前设置的解密算法
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public String SOF_GetDisEncryptMethod() throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			return ws.SOF_GetDisEncryptMethod();
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 生成随机数
	 * 
	 * @param length 随机数长度
	 * @return 返回经Base64编码后的字符串
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public String SOF_GenRandom(int length) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			// The length goes unchanged to the engine. The bytes are encoded with the engine's own
			// SOF_Base64, not the local Base64 utility, so the text format follows the engine.
			byte[] random = ws.SOF_GenRandom(length);
			return ws.SOF_Base64(random);
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 获取证书中的信息
	 * 
	 * @param base64EncodeCert 经Base64编码后的证书字符串
	 * @param type 获取证书信息类型,1为DN;2为序列号;3为颁发者;13为证书原文
	 * @return 返回证书中的信息（证书主题、证书序列号、证书颁发者等）
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public String SOF_GetCertInfo(String base64EncodeCert, int type) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			// Parsing uses an empty OID because only the fixed fields are needed. The engine call
			// runs before the type check, so an unsupported type still costs one parse before
			// C10000001 is thrown.
			ParseCertResponseSet cert = ws.SOF_ParseCertInfo(base64EncodeCert, "");
			String certInfo = null;
			// Type mapping: 1 gives the subject DN, 2 the serial number, 3 the issuer DN and 13
			// the certificate itself; for example, type 2 on a valid certificate returns
			// getCertSN().
			if (type == 1) {
				certInfo = cert.getCertDN();
			} else if (type == 2) {
				certInfo = cert.getCertSN();
			} else if (type == 3) {
				certInfo = cert.getIssuerDN();
			} else if (type == 13) {
				certInfo = cert.getCert();
			} else {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}
			return certInfo;
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 获取证书拓展项中的信息
	 * 
	 * @param base64EncodeCert 经Base64编码后的证书字符串
	 * @param oID 证书扩展项条目对象ID
	 * @return 获取证书扩展项中对应oid的值
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public String SOF_GetCertInfoByOid(String base64EncodeCert, String oID) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			// The OID goes to the engine parse, and only the value that the engine extracted for
			// it is returned as a string.
			ParseCertResponseSet cert = ws.SOF_ParseCertInfo(base64EncodeCert, oID);
			return cert.getCertInfoByOid();
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 验证证书有效性
	 * 
	 * @param base64EncodeCert 经Base64编码后的证书字符串
	 * @return 有效：true 无效：false
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public boolean SOF_ValidateCert(String base64EncodeCert) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			boolean flag = false;
			// Only an engine status of exactly 0 counts as valid; any other code gives false
			// instead of an exception.
			if (ws.SOF_ValidateCert(base64EncodeCert) == 0) {
				flag = true;
			}
			return flag;
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 使用系统默认的签名证书进行签名操作。经Base64编码后返回签名值
	 * 
	 * @param inData 待签名原文
	 * @return 使用SOF_Base64()接口进行Base64编码后的签名值
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public String SOF_SignData(byte[] inData) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			// The engine signs with its configured default certificate. No argument check is done
			// here, so empty or null data goes to the engine unchanged.
			SignResponseSet signData = ws.SOF_SignData(inData);
			return ws.SOF_Base64(signData.getSignedData());
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 使用系统默认的签名证书进行签名操作。经Base64编码后返回签名值
	 * 
	 * @param inData 待签名字符串
	 * @return 使用SOF_Base64()接口进行Base64编码后的签名值
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public String SOF_SignData(String inData) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			// getBytes uses the JVM's default charset, so a verifier must turn the same text into
			// bytes with the same charset for the signature to match.
			SignResponseSet signData = ws.SOF_SignData(inData.getBytes());
			return ws.SOF_Base64(signData.getSignedData());
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 使用用户传入的签名证书进行验签操作
	 * 
	 * @param base64EncodeCert 经Base64编码的证书字符串
	 * @param srcData 原始数据
	 * @param signData 待验签数据，为经过Base64编码的字符串
	 * @return 验签成功：true 验签失败：false
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public boolean SOF_VerifySignedData(String base64EncodeCert, String srcData, String signData) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			// All three arguments must be non-null and non-empty, and this is checked before any
			// Base64 decoding.
			if (base64EncodeCert == null || "".equals(base64EncodeCert) || srcData == null || "".equals(srcData)
					|| signData == null || "".equals(signData)) {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}

			// The signature is decoded locally while the certificate stays Base64 text. Any
			// non-null response counts as success; errors raised by the engine propagate as
			// exceptions instead of returning false.
			VerifySignResponseSet response = ws.SOF_VerifySign(SignType.PKCS1_SIGN, srcData.getBytes(), Base64.decode(signData),
					base64EncodeCert);
			if (response != null) {
				return true;
			} else {
				return false;
			}
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 使用用户传入的签名证书进行验签操作（审计模式）
	 * 
	 * @param base64EncodeCert 经Base64编码的证书字符串
	 * @param srcData 原始数据
	 * @param signData 待验签数据，为经过Base64编码的字符串
	 * @return 验签成功：true 验签失败：false
	 */
	public boolean SOF_AuditVerifySignedData(String base64EncodeCert, String srcData, String signData) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			if (base64EncodeCert == null || "".equals(base64EncodeCert) || srcData == null || "".equals(srcData)
					|| signData == null || "".equals(signData)) {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}
			// Same checks and decoding as SOF_VerifySignedData; only the sign type differs, being
			// the audit variant of PKCS1.
			VerifySignResponseSet response = ws.SOF_VerifySign(SignType.AUDIT_PKCS1_SIGN, srcData.getBytes(), Base64.decode(signData),
					base64EncodeCert);
			if (response != null) {
				return true;
			} else {
				return false;
			}
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 使用系统默认签名证书进行文件签名操作
	 * 
	 * @param inFile 待签数据文件路径
	 * @return 返回签名后的Base64编码字符串
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public String SOF_SignFile(String inFile) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			SignResponseSet signData = ws.SOF_SignFile(inFile);
			return ws.SOF_Base64(signData.getSignedData());
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 使用用户传入的签名证书进行文件验签操作
	 * 
	 * @param base64EncodeCert 经Base64编码的证书字符串
	 * @param inFile 待验签数据文件路径
	 * @param signValue 待验签数据，为经过Base64编码的字符串
	 * @return 验签成功：true 验签失败：false
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public boolean SOF_VerifySignedFile(String base64EncodeCert, String inFile, String signValue) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			// No argument check here, and signValue goes to the engine still Base64-encoded,
			// unlike the in-memory verify calls that decode it locally.
			VerifySignResponseSet response = ws.SOF_VerifySignFile(base64EncodeCert, inFile, signValue);
			if (response != null) {
				return true;
			} else {
				return false;
			}
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 对称加密数据
	 * 
	 * @param symmKeyNo 可为系统默认加密证书别名
	 * @param inData 待加密的原始数据
	 * @return base64编码后的字符串
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public String SOF_EncryptData(String symmKeyNo, String inData) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			// Both the key selector and the data must be non-empty before anything reaches the
			// engine.
			if (inData == null || "".equals(inData) || symmKeyNo == null || "".equals(symmKeyNo)) {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}
			// symmKeyNo goes to the engine unchanged as the key selector, and the plaintext is
			// converted with the default charset.
			byte[] encryptData = ws.SOF_SymmEncrypt(symmKeyNo, inData.getBytes());
			return ws.SOF_Base64(encryptData);
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 对称解密数据
	 * 
	 * @param certAlias 证书别名
	 * @param inData 经base64编码后的待解密数据
	 * @return 解密后的原始数据字符串
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public String SOF_DecryptData(String certAlias, String inData) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			if (inData == null || "".equals(inData) || certAlias == null || "".equals(certAlias)) {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}
			// The ciphertext is decoded with the local Base64 utility. The plaintext is rebuilt
			// with the default charset, so a round trip with SOF_EncryptData keeps text intact
			// only when both run under the same charset.
			byte[] sourceData = ws.SOF_SymmDecrypt(certAlias, Base64.decode(inData));
			return new String(sourceData);
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 对称加密文件
	 * 
	 * @param certAlias 证书别名
	 * @param inFile 待加密数据文件路径
	 * @param outFile 生成的密文文件路径
	 * @return true：成功
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public boolean SOF_EncryptFile(String certAlias, String inFile, String outFile) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			// The result is always true once the engine returns; any failure surfaces only as an
			// exception.
			ws.SOF_SymmEncrypt(certAlias, inFile, outFile);
			return true;
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 对称解密文件
	 * 
	 * @param certAlias 证书别名
	 * @param inFile 待解密数据文件路径
	 * @param outFile 生成的原始数据文件路径
	 * @return true：成功
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public boolean SOF_DecryptFile(String certAlias, String inFile, String outFile) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			ws.SOF_SymmDecrypt(certAlias, inFile, outFile);
			return true;
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 使用系统默认的加密证书公钥加密
	 * 
	 * @param inData 待加密的原始数据
	 * @return 加密后base64编码过的字符串
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public String SOF_PubKeyEncrypt(String inData) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			if (inData == null || "".equals(inData)) {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}
			// The alias is read from PropConfig on every call, so a change made through
			// SOF_SetCertAlias(String, String) applies to the next encryption.
			String certAlias = PropConfig.getInstance(serverType).getEncryptCertAlias();
			byte[] encryptData = ws.SOF_ASymmEncrypt(certAlias, inData.getBytes());
			return ws.SOF_Base64(encryptData);
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 使用系统默认的加密证书私钥解密
	 * 
	 * @param inData 经base64编码后的待解密数据
	 * @return 解密后的原始数据字符串
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public String SOF_PriKeyDecrypt(String inData) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			if (inData == null || "".equals(inData)) {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}
			// No alias is passed, so the engine chooses the decryption key itself.
			byte[] sourceData = ws.SOF_ASymmDecrypt(Base64.decode(inData));
			return new String(sourceData);
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 使用P7签名
	 * 
	 * @param inData 原始数据
	 * @return 签名数据经base64编码后数据
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public String SOF_SignDataByP7(byte[] inData) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			// The byte overload treats a zero-length array like a null one and rejects both.
			if (inData == null || inData.length == 0) {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}
			String certAlias = PropConfig.getInstance(serverType).getSignedCertAlias();
			// ATTACH_SIGN is used here, whereas the Detach methods use DETACH_SIGN; the Javadoc
			// there says the detached form leaves the original out of the signature value.
			SignResponseSet signData = ws.SOF_Sign(SignType.ATTACH_SIGN, certAlias, inData);
			return ws.SOF_Base64(signData.getSignedData());
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 使用P7签名
	 * 
	 * @param inData 原始数据
	 * @return 签名数据经base64编码后数据
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public String SOF_SignDataByP7(String inData) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			if (inData == null || "".equals(inData)) {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}

			String certAlias = PropConfig.getInstance(serverType).getSignedCertAlias();
			// Same as the byte overload after converting the text with the default charset.
			SignResponseSet signData = ws.SOF_Sign(SignType.ATTACH_SIGN, certAlias, inData.getBytes());
			return ws.SOF_Base64(signData.getSignedData());
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 使用P7分离签名，原文不带到签名值中。
	 * 
	 * @param inData 原始数据
	 * @return 签名数据经base64编码后数据
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public String SOF_DetachSignDataByP7(String inData) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			if (inData == null || "".equals(inData)) {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}

			String certAlias = PropConfig.getInstance(serverType).getSignedCertAlias();
			// DETACH_SIGN means a verifier must supply the same source bytes to
			// SOF_VerifyDetachSignedDataByP7.
			SignResponseSet signData = ws.SOF_Sign(SignType.DETACH_SIGN, certAlias, inData.getBytes());
			return ws.SOF_Base64(signData.getSignedData());
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 使用P7分离签名，原文不带到签名值中。
	 * 
	 * @param inData 原始数据
	 * @return 签名数据经base64编码后数据
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public String SOF_DetachSignDataByP7(byte[] inData) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			if (inData == null || inData.length == 0) {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}

			String certAlias = PropConfig.getInstance(serverType).getSignedCertAlias();
			// Byte overload of the detached signature, with the same empty-array rule as the
			// attached byte overload.
			SignResponseSet signData = ws.SOF_Sign(SignType.DETACH_SIGN, certAlias, inData);
			return ws.SOF_Base64(signData.getSignedData());
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 使用P7方式验签
	 * 
	 * @param signData 签名数据base64编码后字符串
	 * @return 返回验签成功和失败
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public boolean SOF_VerifySignedDataByP7(String signData) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			if (signData == null || "".equals(signData)) {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}

			// Only the decoded signature goes to the engine; the source and certificate arguments
			// are null.
			VerifySignResponseSet response = ws.SOF_VerifySign(SignType.ATTACH_SIGN, null, Base64.decode(signData), null);
			if (response != null) {
				return true;
			} else {
				return false;
			}
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 使用P7方式验签（审计模式）
	 * 
	 * @param signData 签名数据base64编码后字符串
	 * @return 返回验签成功和失败
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public boolean SOF_AuditVerifySignedDataByP7(String signData) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			if (signData == null || "".equals(signData)) {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}

			// Same as SOF_VerifySignedDataByP7 but with the audit variant of the attached sign
			// type.
			VerifySignResponseSet response = ws.SOF_VerifySign(SignType.AUDIT_ATTACH_SIGN, null, Base64.decode(signData), null);
			if (response != null) {
				return true;
			} else {
				return false;
			}
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 使用P7方式验签，附带fId和cId参数
	 * 
	 * @param signData 签名数据base64编码后字符串
	 * @param fId 传给验签服务的fId参数
	 * @param cId 传给验签服务的cId参数
	 * @return 返回验签成功和失败
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public boolean SOF_VerifySignedDataByP7Ex(String signData, String fId, String cId) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			if (signData == null || "".equals(signData)) {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}

			// fId and cId are forwarded unchecked and may be null or empty; only signData is
			// validated.
			VerifySignResponseSet response = ws.SOF_VerifySignEx(SignType.ATTACH_SIGN, null, Base64.decode(signData), null, fId, cId);
			if (response != null) {
				return true;
			} else {
				return false;
			}
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 使用P7方式验签分离签名
	 * 
	 * @param srcData 原始数据
	 * @param signData 待验签数据，为经过Base64编码的字符串
	 * @return 验签成功：true 验签失败：false
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public boolean SOF_VerifyDetachSignedDataByP7(String srcData, String signData) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			if (srcData == null || "".equals(srcData) || signData == null || "".equals(signData)) {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}
			// The source text becomes bytes with the default charset, so it must produce exactly
			// the bytes that were signed, for example by SOF_DetachSignDataByP7(String) on a JVM
			// with the same charset.
			VerifySignResponseSet response = ws.SOF_VerifySign(SignType.DETACH_SIGN, srcData.getBytes(), Base64.decode(signData), null);
			if (response != null) {
				return true;
			} else {
				return false;
			}
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 使用P7方式验签分离签名（审计模式）
	 * 
	 * @param srcData 原始数据
	 * @param signData 待验签数据，为经过Base64编码的字符串
	 * @return 验签成功：true 验签失败：false
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public boolean SOF_AuditVerifyDetachSignedDataByP7(String srcData, String signData) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			if (srcData == null || "".equals(srcData) || signData == null || "".equals(signData)) {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}

			// Audit variant of the detached verification, with the same argument rules.
			VerifySignResponseSet response = ws.SOF_VerifySign(SignType.AUDIT_DETACH_SIGN, srcData.getBytes(), Base64.decode(signData), null);
			if (response != null) {
				return true;
			} else {
				return false;
			}
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 将P7签名值中原始数据、证书、证书序列号、证书主题、证书颁发者、签名值分别提取出来，以文本形式输出
	 * 
	 * @param signData P7签名base64字符串
	 * @param type 1:原始数据 2:证书 3:证书序列号 4:证书主题 5:证书颁发者 6:签名值
	 * @return 对应类型的信息
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public String SOF_GetP7SignDataInfo(String signData, int type) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			if (signData == null || "".equals(signData)) {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}

			// The signature is parsed once and then one field is picked. As with the certificate
			// lookup, an invalid type is rejected only after the engine call.
			ParseSignatureResponseSet response = ws.SOF_ParseP7SignDataInfo(Base64.decode(signData));
			if (type == 1) {
				// Type 1 returns the embedded original converted with the default charset; types 2
				// to 6 return the engine's strings as they are.
				return new String(response.getSourceData());
			} else if (type == 2) {
				return response.getCert();
			} else if (type == 3) {
				return response.getCertSN();
			} else if (type == 4) {
				return response.getCertDN();
			} else if (type == 5) {
				return response.getIssuerDN();
			} else if (type == 6) {
				return response.getSignedData();
			} else {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * Xml签名
	 * 
	 * @param inData 原始数据
	 * @return 签名数据经base64编码后数据
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public String SOF_SignDataXML(String inData) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			if (inData == null || "".equals(inData)) {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}
			String certAlias = PropConfig.getInstance(serverType).getSignedCertAlias();
			// XML_SIGN with the configured default signing alias; the signed result is
			// Base64-encoded by the engine.
			SignResponseSet response = ws.SOF_Sign(SignType.XML_SIGN, certAlias, inData.getBytes());
			return ws.SOF_Base64(response.getSignedData());
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 使用XML验签
	 * 
	 * @param signData 签名数据经base64编码后数据
	 * @return 返回验签成功和失败
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public boolean SOF_VerifySignedDataXML(String signData) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			if (signData == null || "".equals(signData)) {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}
			// Only the decoded signature is supplied; the source and certificate arguments are
			// null, as in the attached P7 check.
			VerifySignResponseSet response = ws.SOF_VerifySign(SignType.XML_SIGN, null, Base64.decode(signData), null);
			if (response != null) {
				return true;
			} else {
				return false;
			}
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 将签名值（XML）中原始数据、证书、证书序列号、证书主题、证书颁发者分别提取出来，以文本形式输出
	 * 
	 * @param signData 签名数据经base64编码后数据
	 * @param type 1:原始数据 2:证书 3:证书序列号 4:证书主题 5:证书颁发者
	 * @return 对应类型的信息
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public String SOF_GetXMLSignatureInfo(String signData, int type) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			if (signData == null || "".equals(signData)) {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}
			// The fields come from a verification call, not a separate parse, so each lookup runs
			// a full XML verification first.
			VerifySignResponseSet response = ws.SOF_VerifySign(SignType.XML_SIGN, null, Base64.decode(signData), null);
			// Type mapping: 1 gives the original converted with the default charset, 2 the
			// certificate, 3 the serial number, 4 the subject and 5 the issuer. There is no type
			// 6, unlike SOF_GetP7SignDataInfo.
			if (type == 1) {
				return new String(response.getSourceData());
			} else if (type == 2) {
				return response.getCert();
			} else if (type == 3) {
				return response.getCertSN();
			} else if (type == 4) {
				return response.getCertDN();
			} else if (type == 5) {
				return response.getIssuerDN();
			} else {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 调用时间戳服务，获取时间戳响应包。
	 * 
	 * @param inData 待签名原文
	 * @return 时间戳响应数据
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public String SOF_CreateTimeStampResponse(String inData) throws Exception {
		// Timestamp calls use the opposite gate: they run only on an instance built with
		// Constant.TSS_SERVER.
		if (serverType == Constant.TSS_SERVER) {
			if (inData == null || "".equals(inData)) {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}
			TSASignResponseSet signData = ws.SOF_SignTimeStamp(inData.getBytes());
			// The response bytes are turned into a String with the default charset, not
			// Base64-encoded, unlike SOF_GetTimeStampData and SOF_CreateTimeStampBySignData.
			return new String(signData.getTsaData());
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 获取指定会话时间戳数据包
	 * 
	 * @param sid 会话ID
	 * @return 返回Base64编码的时间戳数据
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public String SOF_GetTimeStampData(String sid) throws Exception {
		if (serverType == Constant.TSS_SERVER) {
			// The session id goes to the engine unchecked, and the returned data is Base64-encoded
			// by the engine.
			GetTSADataResponseSet signData = ws.SOF_GetTimeStampData(sid);
			return ws.SOF_Base64(signData.getTsaData());
		}
		throw new MSException("C10000035", "无该接口调用权限");

	}

	/**
	 * 时间戳验证
	 * 
	 * @param tsResponseData 经Base64编码的待验证时间戳包数据
	 * @return 返回时间戳是否正确
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public boolean SOF_VerifyTimeStamp(String tsResponseData) throws Exception {
		if (serverType == Constant.TSS_SERVER) {
			if (tsResponseData == null || "".equals(tsResponseData)) {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}
			// With a null source only the token itself is checked; a non-null response means
			// success.
			TSAVerifyResponseSet response = ws.SOF_VerifyTimeStamp(Base64.decode(tsResponseData), null);
			if (response != null) {
				return true;
			} else {
				return false;
			}
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 时间戳验证
	 * 
	 * @param source 原始数据
	 * @param tsResponseData 经Base64编码的待验证时间戳包数据
	 * @return 返回时间戳是否正确
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public boolean SOF_VerifyTimeStamp(String source, String tsResponseData) throws Exception {
		if (serverType == Constant.TSS_SERVER) {
			if (tsResponseData == null || "".equals(tsResponseData)) {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}
			// Only tsResponseData is validated, so a null source throws NullPointerException at
			// getBytes before the engine is called.
			TSAVerifyResponseSet response = ws.SOF_VerifyTimeStamp(Base64.decode(tsResponseData), source.getBytes());
			if (response != null) {
				return true;
			} else {
				return false;
			}
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 解析时间戳信息
	 * 
	 * @param tsResponseData 经Base64编码的时间戳包数据
	 * @param type 1:时间 2:签名值 3:证书
	 * @return 1||返回时间戳时间；2||时间戳signature；3||签名值中的证书；
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public String SOF_GetTimeStampInfo(String tsResponseData, int type) throws Exception {
		if (serverType == Constant.TSS_SERVER) {
			if (tsResponseData == null || "".equals(tsResponseData)) {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}
			// The token is parsed once before the type check, so type values outside 1 to 3 still
			// cause a parse before C10000001 is thrown.
			ParseTSAResponseSet signData = ws.SOF_ParseTimeStampInfo(Base64.decode(tsResponseData));
			if (type == 1) {
				return signData.getTime();
			} else if (type == 2) {
				return signData.getSignature();
			} else if (type == 3) {
				return signData.getCert();
			} else {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 设置默认的签名证书别名和加密证书别名。
	 * 
	 * @param signedCertAlias 签名证书别名
	 * @param encryptCertAlias 加密证书别名
	 * @return 返回true或false
	 * @throws Exception
	 */
	public boolean SOF_SetCertAlias(String signedCertAlias, String encryptCertAlias) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			// Both aliases must be non-empty; neither is written unless both pass.
			if ((signedCertAlias == null || "".equals(signedCertAlias))
					|| (encryptCertAlias == null || "".equals(encryptCertAlias))) {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}
			boolean flag = false;
			// Both aliases go into the PropConfig instance for this server type, which every later
			// default-alias read in this class uses.
			PropConfig.getInstance(serverType).setSignedCertAlias(signedCertAlias);
			PropConfig.getInstance(serverType).setEncryptCertAlias(encryptCertAlias);
			// True only if both read-backs equal the requested values exactly.
			if (signedCertAlias.equals(PropConfig.getInstance(serverType).getSignedCertAlias())
					&& encryptCertAlias.equals(PropConfig.getInstance(serverType).getEncryptCertAlias())) {
				flag = true;
			}
			return flag;
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 使用系统默认的加密证书公钥加密文件
	 * 
	 * @param inFile 待加密的原始文件
	 * @param outFile 加密后输出文件
	 * @return boolean true：成功
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public boolean SOF_PubKeyEncryptFromFile(String inFile, String outFile) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			// The file form uses the default encryption alias with the engine's SOF_DisEncrypt,
			// not SOF_ASymmEncrypt used by the in-memory SOF_PubKeyEncrypt.
			String certAlias = PropConfig.getInstance(serverType).getEncryptCertAlias();
			ws.SOF_DisEncrypt(certAlias, inFile, outFile);
			return true;
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 使用系统默认的加密证书私钥解密文件
	 * 
	 * @param inFile 加密后的原始文件
	 * @param outFile 解密后输出文件
	 * @return boolean true：成功
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public boolean SOF_PriKeyDecryptFromFile(String inFile, String outFile) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			// No alias is passed, so the engine picks the key; the result is true whenever no
			// exception is thrown.
			ws.SOF_DisDecrypt(inFile, outFile);
			return true;
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 使用系统默认的签名证书对文件进行P7签名
	 * 
	 * @param inFile 待签名原文
	 * @param outFile P7签名文件
	 * @return boolean true：成功 false：失败
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public boolean SOF_P7SignFromFile(String inFile, String outFile) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			String certAlias = PropConfig.getInstance(serverType).getSignedCertAlias();
			// Attached P7 signature of a file written to outFile; a null engine response gives
			// false, while engine exceptions propagate.
			SignResponseSet response = ws.SOF_Sign(SignType.ATTACH_SIGN, certAlias, inFile, outFile);
			if (response != null) {
				return true;
			} else {
				return false;
			}
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 系统默认签名证书进行P7分离签名
	 * 
	 * @param inFile 待签名原文
	 * @param outFile P7签名文件
	 * @return true：成功 false：失败
	 */
	public boolean SOF_P7DetachSignFromFile(String inFile, String outFile) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			String certAlias = PropConfig.getInstance(serverType).getSignedCertAlias();
			// Detached file signature; verify it with SOF_P7VerifyDetachSignedFromFile and the
			// same original file.
			SignResponseSet response = ws.SOF_Sign(SignType.DETACH_SIGN, certAlias, inFile, outFile);
			if (response != null) {
				return true;
			} else {
				return false;
			}
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 使用P7方式验签
	 * 
	 * @param inFile 待验签PKCS签名文件
	 * @param srcFile 原始数据文件
	 * @return boolean
	 */
	public boolean SOF_P7VerifySignedFromFile(String inFile, String srcFile) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			// The public order (inFile, srcFile) is swapped for the engine, which takes the source
			// file first and the signature file second; no certificate is supplied.
			VerifySignResponseSet response = ws.SOF_VerifySign(SignType.ATTACH_SIGN, srcFile, inFile, null);
			if (response != null) {
				return true;
			} else {
				return false;
			}
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 使用P7方式验签分离签名
	 * 
	 * @param inFile 待验签PKCS签名文件
	 * @param srcFile 原始数据文件
	 * @return boolean
	 */
	public boolean SOF_P7VerifyDetachSignedFromFile(String inFile, String srcFile) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			// Same argument swap as the attached file check, with DETACH_SIGN.
			VerifySignResponseSet response = ws.SOF_VerifySign(SignType.DETACH_SIGN, srcFile, inFile, null);
			if (response != null) {
				return true;
			} else {
				return false;
			}
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 使用系统默认的证书进行数字信封加密
	 * 
	 * @param inData 待加密原文
	 * @return Base64编码后的数字信封
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public String SOF_EncryptEnvelope(String inData) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			if (inData == null || "".equals(inData)) {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}

			String certAlias = PropConfig.getInstance(serverType).getEncryptCertAlias();
			// The envelope is built for the default encryption alias from PropConfig, with the
			// text converted using the default charset.
			EnvelopResponseSet response = ws.SOF_Envelop(certAlias, inData.getBytes());
			return ws.SOF_Base64(response.getEnvelopedData());
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 使用系统默认的证书进行数字信封解密
	 * 
	 * @param inData Base64编码后经过数字信封加密的密文
	 * @return 数字信封原文
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public String SOF_DecryptEnvelope(String inData) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			if (inData == null || "".equals(inData)) {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}

			// The decoded envelope goes to the engine without an alias, and the recovered bytes
			// become a String with the default charset.
			DecryptEnvelopResponseSet response = ws.SOF_DecryptEnvelop(Base64.decode(inData));
			return new String(response.getSourceData());
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 使用系统默认的证书进行数字信封解密
	 * 
	 * @param inData Base64编码后经过数字信封加密的密文
	 * @return 数字信封原文
	 * @throws Exception
	 */
	public byte[] SOF_DecryptEnvelopeEx(String inData) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			if (inData == null || "".equals(inData)) {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}

			// Returns the raw recovered bytes with no charset conversion, so binary content
			// survives intact.
			DecryptEnvelopResponseSet response = ws.SOF_DecryptEnvelop(Base64.decode(inData));
			return response.getSourceData();
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 使用系统默认的证书进行数字信封解密
	 * 
	 * @param inData Base64编码后经过数字信封加密的密文
	 * @param encoding 用于转化字符串的字符集
	 * @return 数字信封原文
	 * @throws Exception
	 */
	public String SOF_DecryptEnvelopeEx(String inData, String encoding) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			if (inData == null || "".equals(inData)) {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}

			DecryptEnvelopResponseSet response = ws.SOF_DecryptEnvelop(Base64.decode(inData));
			// The caller chooses the charset; an unknown name makes the String constructor throw
			// UnsupportedEncodingException after decryption has already happened.
			return new String(response.getSourceData(), encoding);
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 使用系统默认的证书进行文件数字信封加密
	 * 
	 * @param inFile 待加密原文文件
	 * @param outFile 经数字信封加密后的密文文件
	 * @return true：成功 false：失败
	 */
	public boolean SOF_EncryptEnvelopeFromFile(String inFile, String outFile) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			String certAlias = PropConfig.getInstance(serverType).getEncryptCertAlias();
			// File envelope using the default encryption alias; true only for a non-null engine
			// response.
			EnvelopResponseSet response = ws.SOF_Envelop(certAlias, inFile, outFile);
			if (response != null) {
				return true;
			} else {
				return false;
			}
		}
		throw new MSException("C10000035", "无该接口调用权限");

	}

	/**
	 * 使用系统默认的证书进行文件数字信封解密
	 * 
	 * @param inFile 待解密文件
	 * @param srcFile 解密后的原来文件
	 * @return true：成功 false：失败
	 */
	public boolean SOF_DecryptEnvelopeFromFile(String inFile, String srcFile) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			// File decryption without an alias; the recovered file goes to srcFile.
			DecryptEnvelopResponseSet response = ws.SOF_DecryptEnvelop(inFile, srcFile);
			if (response != null) {
				return true;
			} else {
				return false;
			}
		}
		throw new MSException("C10000035", "无该接口调用权限");

	}

	/**
	 * 使用系统默认的证书进行带有签名的数字信封加密
	 * 
	 * @param inData 待数字信封加密的原始数据
	 * @return Base64编码后进行数字信封加密的密文
	 */
	public String SOF_EncryptSignedEnvelope(String inData) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			if (inData == null || "".equals(inData)) {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}

			String signedCertAlias = PropConfig.getInstance(serverType).getSignedCertAlias();
			String encryptCertAlias = PropConfig.getInstance(serverType).getEncryptCertAlias();
			// Signed envelope uses both default aliases: the signing alias to sign and the
			// encryption alias for the recipient.
			SignEnvelopResponseSet response = ws.SOF_SignEnvelop(signedCertAlias, encryptCertAlias, inData.getBytes());
			return ws.SOF_Base64(response.getEnvelopedData());
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 使用系统默认的证书进行带有签名的数字信封解密
	 * 
	 * @param inData 经Base64编码后的待解密数字信封密文
	 * @return 解密后的原始数据
	 */
	public String SOF_DecryptSignedEnvelope(String inData) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			if (inData == null || "".equals(inData)) {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}

			// Only the decoded envelope is supplied; the engine handles both opening and signature
			// checking, and the result is returned as default-charset text.
			DecryptSignEnvelopResponseSet response = ws.SOF_DecryptSignEnvelop(Base64.decode(inData));
			return new String(response.getSourceData());
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 使用系统默认的证书进行文件带签名的数字信封加密
	 * 
	 * @param inFile 待加密原文文件
	 * @param outFile 经带签名的数字信封加密后的密文文件
	 * @return true：成功
	 */
	public boolean SOF_EncryptSignedEnvelopeFromFile(String inFile, String outFile) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			String signedCertAlias = PropConfig.getInstance(serverType).getSignedCertAlias();
			String encryptCertAlias = PropConfig.getInstance(serverType).getEncryptCertAlias();
			// File form of the signed envelope, with the same two default aliases read at call
			// time.
			SignEnvelopResponseSet response = ws.SOF_SignEnvelop(signedCertAlias, encryptCertAlias, inFile, outFile);
			if (response != null) {
				return true;
			} else {
				return false;
			}
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 使用系统默认的证书进行文件带签名的数字信封解密
	 * 
	 * @param inFile 待解密的密文文件
	 * @param outFile 解密后的原文文件
	 * @return true：成功
	 */
	public boolean SOF_DecryptSignedEnvelopeFromFile(String inFile, String outFile) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			// File form of the signed-envelope decryption; the boolean reflects only whether the
			// engine returned a response.
			DecryptSignEnvelopResponseSet response = ws.SOF_DecryptSignEnvelop(inFile, outFile);
			if (response != null) {
				return true;
			} else {
				return false;
			}
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * Base64编码
	 * 
	 * @param inByte 待编码数据
	 * @return 编码后的字符串
	 */
	public String SOF_Base64Encode(byte[] inByte) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			// Encoding uses the engine's SOF_Base64, and the call is gated to the signing family
			// even though it needs no server state.
			return ws.SOF_Base64(inByte);
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * Base64编码
	 * 
	 * @param inData 待编码数据
	 * @return 编码后的字符串
	 */
	public String SOF_Base64Encode(String inData) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			// The string goes to the engine as is, so turning the text into bytes is left to the
			// engine.
			return ws.SOF_Base64(inData);
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * Base64解码
	 * 
	 * @param encodeData 待解码的字符串
	 * @return 解码后的数据
	 * @throws Exception
	 */
	public String SOF_Base64Decode(String encodeData) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			// String decode is delegated to the engine and returns text.
			return ws.SOF_Base64Decode(encodeData);
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * Base64解码
	 * 
	 * @param encodeData 待解码的字节数组
	 * @return 解码后的数据
	 * @throws Exception
	 */
	public byte[] SOF_Base64Decode(byte[] encodeData) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			// The byte overload decodes with the local Base64 utility instead of the engine, yet
			// is still gated to the signing family.
			return Base64.decode(encodeData);
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 设置时间戳签名模式
	 * 
	 * @param mode 模式标识：0：2630模式 1：3161模式
	 * @return boolean true:设置成功 false:设置失败
	 */
	public boolean SOF_SetTSASignMode(int mode) throws Exception {
		if (serverType == Constant.TSS_SERVER) {
			String timestamp = "";
			// Mode 0 selects TSType.RFC_2630 and mode 1 selects TSType.RFC_3161; any other value
			// throws before anything is stored.
			if (mode == 0) {
				timestamp = TSType.RFC_2630;
			} else if (mode == 1) {
				timestamp = TSType.RFC_3161;
			} else {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}
			// The mode is stored in the timestamp PropConfig and read back; the result is true
			// only when the read-back equals the chosen constant.
			PropConfig.getInstance(serverType).setTimestamp(timestamp);
			if (timestamp.equals(PropConfig.getInstance(serverType).getTimestamp())) {
				return true;
			} else {
				return false;
			}

		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 按用途获取服务端默认别名对应的证书
	 * 
	 * @param certUsage 证书用途 1：加密证书 2：签名证书
	 * @return 证书字符串
	 */
	public String SOF_GetServerCertificate(int certUsage) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			String certAlias = null;
			// The usage is matched against Constant.ENVELOP and Constant.SIGN. Any other value
			// leaves the alias null, and the call still goes to the engine with that null alias.
			if (certUsage == Constant.ENVELOP) {
				certAlias = PropConfig.getInstance(serverType).getEncryptCertAlias();
			}
			if (certUsage == Constant.SIGN) {
				certAlias = PropConfig.getInstance(serverType).getSignedCertAlias();
			}
			return ws.SOF_GetServerCertificate(certUsage, certAlias);
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 获取服务端证书
	 * 
	 * @param certUsage 证书用途 1：加密证书 2：签名证书
	 * @param certAlias 证书别名
	 * @return 获取证书
	 */
	public String SOF_GetServerCertificate(int certUsage, String certAlias) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			// The caller gives the alias directly, so PropConfig's defaults are bypassed.
			return ws.SOF_GetServerCertificate(certUsage, certAlias);
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 设置某类证书的默认证书别名
	 * 
	 * @param certAlias 证书别名，待设置的证书别名
	 * @param certType 证书类型
	 * @return true，设置成功
	 */
	public boolean SOF_SetCertAlias(String certAlias, int certType) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			boolean flag = false;
			// This overload writes the alias through the engine rather than PropConfig and
			// confirms it with the engine's SOF_GetCertAlias. A null alias is sent before equals
			// throws NullPointerException.
			ws.SOF_SetCertAlias(certAlias, certType);
			if (certAlias.equals(ws.SOF_GetCertAlias(certType))) {
				flag = true;
			}
			return flag;
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 获取某类证书默认的别名
	 * 
	 * @param certType 证书类型
	 * @return 别名
	 */
	public String SOF_GetCertAlias(int certType) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			return ws.SOF_GetCertAlias(certType);
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * Hash方法（先进行二进制摘要,然后进行Hex编码），摘要算法为当前设置的hash算法
	 * 
	 * @param data 待摘要二进制数据
	 * @return Hex编码后数据
	 */
	public String SOF_DoDigest(byte[] data) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			// The algorithm is fetched from the engine on every call, so the digest follows the
			// latest successful SOF_SetHashMethod; the binary digest is then hex-encoded with
			// UtilTool.
			String alg = ws.SOF_GetHashMethod();
			return UtilTool.toHex(ws.SOF_DoDigest(data, alg));
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * SHA1摘要
	 * 
	 * @param data 待摘要二进制数据
	 * @return 摘要二进制数据
	 */
	public byte[] SOF_HashData(byte[] data) throws Exception {
		// Computed locally with the JDK's SHA-1 and no server-type check, so it works on either
		// kind of instance. The output is always 20 bytes whatever the configured hash method.
		MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
		return messageDigest.digest(data);
	}

	/**
	 * 获取证书拓展项中的信息
	 * 
	 * @param base64EncodeCert 经Base64编码后的证书字符串
	 * @param oID 证书扩展项oid
	 * @return 获取证书扩展项中内容
	 * @throws Exception
	 */
	public String SOF_GetCertInfoByOidEx(String base64EncodeCert, String oID) throws Exception {
		if (serverType == Constant.DSS_SERVER) {
			ParseCertResponseSet cert = ws.SOF_ParseCertInfo(base64EncodeCert, oID);
			// The raw extension body is hex-dumped to standard output and returned decoded as
			// UTF-8, unlike SOF_GetCertInfoByOid, which returns the engine's own string.
			byte[] data = cert.getBody();
			System.out.println(UtilTool.toHex(data));
			return new String(data, "UTF8");
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

	/**
	 * 使用签名数据生成时间戳
	 * 
	 * @param inData 签名数据
	 * @return Base64编码的时间戳数据
	 *         <p>
	 *         调用接口失败会抛出异常
	 */
	public String SOF_CreateTimeStampBySignData(String inData) throws Exception {
		if (serverType == Constant.TSS_SERVER) {
			if (inData == null || "".equals(inData)) {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}
			// The input is already-signed data converted with the default charset; the timestamp
			// returned is Base64-encoded by the engine, in contrast to
			// SOF_CreateTimeStampResponse.
			TSASignResponseSet signData = ws.SOF_SignTimeStampBySignData(inData.getBytes());

			return ws.SOF_Base64(signData.getTsaData());
		}
		throw new MSException("C10000035", "无该接口调用权限");
	}

}
