/*
 * Gives callers one object for signing, verification, digital envelopes, symmetric and asymmetric
 * encryption, timestamps, certificate lookups and Base64, mostly by forwarding each call to a
 * remote server. Most remote methods follow the same path: optionally log the inputs, reject bad
 * arguments with MSException "C10000001", build a request set, send it with client.request(req,
 * serverType), and accept the reply only if it has the expected response type; any other reply
 * becomes an MSException carrying its error code and message. The file-path overloads read a file
 * with FileTools, delegate to the byte-array version and write the result to another path. State
 * shared between calls lives in PropConfig.getInstance(serverType): digest, symmetric and
 * asymmetric algorithms, the signing and encryption cert aliases, the server URL, the timeout and
 * the timestamp type. The setter methods must therefore run before the sign, envelope and
 * timestamp calls that read those values.
 */
package cn.org.hb;

import cn.org.hb.client.Clinet;
import cn.org.hb.client.PropConfig;
import cn.org.hb.constants.Constant;
import cn.org.hb.constants.SignType;
import cn.org.hb.constants.TSType;
import cn.org.hb.exception.MSException;
import cn.org.hb.log.SLog;
import cn.org.hb.log.SLogFactory;
import cn.org.hb.request.ASymmDecryptRequestSet;
import cn.org.hb.request.ASymmEncryptRequestSet;
import cn.org.hb.request.DecryptEnvelopRequestSet;
import cn.org.hb.request.EnvelopRequestSet;
import cn.org.hb.request.GetServerCertificateRequestSet;
import cn.org.hb.request.GetTSADataRequestSet;
import cn.org.hb.request.ParseCertInfoByOidRequestSet;
import cn.org.hb.request.ParseP7EnvelopDataRequestSet;
import cn.org.hb.request.ParseP7SignDataInfoRequestSet;
import cn.org.hb.request.ParseTimeStampInfoRequestSet;
import cn.org.hb.request.RandomRequestSet;
import cn.org.hb.request.SignRequestSet;
import cn.org.hb.request.SymmDecryptRequestSet;
import cn.org.hb.request.SymmEncryptRequestSet;
import cn.org.hb.request.TimeStampRequestSet;
import cn.org.hb.request.ValidateCertRequestSet;
import cn.org.hb.request.VerifySignRequestSet;
import cn.org.hb.request.VerifyTimeStampRequestSet;
import cn.org.hb.response.ASymmDecryptResponseSet;
import cn.org.hb.response.ASymmEncryptResponseSet;
import cn.org.hb.response.DecryptEnvelopResponseSet;
import cn.org.hb.response.DecryptSignEnvelopResponseSet;
import cn.org.hb.response.EnvelopResponseSet;
import cn.org.hb.response.GetTSADataResponseSet;
import cn.org.hb.response.ParseCertResponseSet;
import cn.org.hb.response.ParseEnvelopResponseSet;
import cn.org.hb.response.ParseSignatureResponseSet;
import cn.org.hb.response.ParseTSAResponseSet;
import cn.org.hb.response.RandomResponseSet;
import cn.org.hb.response.ResponseSet;
import cn.org.hb.response.ServerCertResponseSet;
import cn.org.hb.response.SignEnvelopResponseSet;
import cn.org.hb.response.SignResponseSet;
import cn.org.hb.response.SymmDecResponseSet;
import cn.org.hb.response.SymmEncResponseSet;
import cn.org.hb.response.TSASignResponseSet;
import cn.org.hb.response.TSAVerifyResponseSet;
import cn.org.hb.response.ValidateCertResponseSet;
import cn.org.hb.response.VerifySignResponseSet;
import cn.org.hb.utils.Base64;
import cn.org.hb.utils.FileTools;
import cn.org.hb.utils.SecurityUtil;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.lang.StringUtils;

public class SOF_SecurityEngineDealImpl implements SOF_SecurityEngineDeal {
	/**
	 * Logger picked by the constructor for the chosen server type; every log call is guarded by
	 * isPrintLog(), so turning printing off skips building the log strings.
	 */
	private SLog log;
	/**
	 * Holds only Constant.DSS_SERVER or Constant.TSS_SERVER, because the constructor rejects
	 * anything else; it is sent with each request and selects which PropConfig instance is read
	 * and written.
	 */
	private int serverType;
	/**
	 * Single transport object created in the constructor and reused by every remote call on this
	 * instance.
	 */
	private Clinet client = null;

	/**
	 * Any serverType other than the two known constants fails with "C10000001" before the client
	 * is created, so an instance that exists always has a valid server type and logger.
	 */
	public SOF_SecurityEngineDealImpl(int serverType) throws MSException {
		if(serverType == Constant.DSS_SERVER){
			this.serverType = Constant.DSS_SERVER;
			// DSS and TSS get separate logs from the factory; both branches store the constant
			// itself rather than the raw argument.
			log = SLogFactory.newInstance(serverType).getDSSLog(serverType);
		}else if(serverType == Constant.TSS_SERVER){
			this.serverType = Constant.TSS_SERVER;
			log = SLogFactory.newInstance(serverType).getTSSLog(serverType);
		}else{
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		
		client = new Clinet();
	}

	/**
	 * Fetches a server-held certificate by alias, for either envelope or signing use, and returns
	 * it as the string the server sent back.
	 */
	public String SOF_GetServerCertificate(int certUsage, String certAlias)
			throws MSException {
		if (log.isPrintLog()) {
			log.info("method : SOF_GetServerCertificate");
			log.info("certUsage : " + certUsage);
			log.info("certAlias : " + certAlias);
		}
		// certUsage must equal Constant.ENVELOP or Constant.SIGN, and the alias must be non-empty
		// (StringUtils.isEmpty treats null and "" alike); any other combination is rejected before
		// contacting the server.
		if ((certUsage != Constant.ENVELOP && certUsage != Constant.SIGN)
				|| StringUtils.isEmpty(certAlias)) {
			if (log.isPrintLog()) {
				log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		try {
			GetServerCertificateRequestSet req = new GetServerCertificateRequestSet();
			req.setCertAlias(certAlias);
			// The request carries the usage as its decimal text, from String.valueOf.
			req.setCertUsage(String.valueOf(certUsage));
			ResponseSet response = client.request(req, serverType);
			// client.request returns the base ResponseSet type, so the runtime type shows success;
			// a reply of any other type is turned into an MSException from its own error code and
			// message.
			if (!(response instanceof ServerCertResponseSet)) {
				if (log.isPrintLog()) {
					log.error("errorCode : "
							+ response.getErrorCode()
							+ "|"
							+ "errorDesc : "
							+ response
									.getErrorMsg());
				}
				throw new MSException(response.getErrorCode(),
						response.getErrorMsg());
			}
			return ((ServerCertResponseSet) response).getCert();
		} catch (MSException e) {
			if (log.isPrintLog()) {
				log.error("errorCode : " + e.getCode() + "|" + "errorDesc : "
						+ e.getDescription());
			}
			throw new MSException(e.getCode(), e.getDescription());
		}
	}

	/**
	 * Asks the server to validate a Base64 certificate and returns the server's status parsed as
	 * an int.
	 */
	public int SOF_ValidateCert(String base64EncodeCert) throws MSException {
		if (log.isPrintLog()) {
			log.info("method : SOF_ValidateCert");
			log.info("base64EncodeCert : " + base64EncodeCert);
		}
		if (StringUtils.isEmpty(base64EncodeCert)) {
			if (log.isPrintLog()) {
				log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		ValidateCertRequestSet request = new ValidateCertRequestSet();
		request.setBase64EncodeCert(base64EncodeCert);
		ResponseSet response = client.request(request, this.serverType);
		if (response instanceof ValidateCertResponseSet) {
			// The status arrives as a string; text that is not a decimal integer makes
			// Integer.parseInt throw NumberFormatException, which is not wrapped in MSException.
			return Integer.parseInt(((ValidateCertResponseSet) response).getValidateCert());
		}
		if (log.isPrintLog()) {
			log.error("errorCode : " + response.getErrorCode() + "|"
					+ "errorDesc : " + response.getErrorMsg());
		}
		throw new MSException(response.getErrorCode(), response.getErrorMsg());
	}

	/**
	 * Signs raw bytes with the server key named by certAlias, using the signature type given and
	 * the digest algorithm currently configured.
	 */
	public SignResponseSet SOF_Sign(int signType, String certAlias,
			byte[] sourceData) throws MSException {
		if (log.isPrintLog()) {
			log.info("method : SOF_Sign");
			log.info("signType : " + signType);
			log.info("certAlias : " + certAlias);
			log.info("sourceData : " + Base64.encodeBytes(sourceData));
		}
		// Accepted signType values are 0 through 4, so 5 or -1 fail here; the alias and the data
		// must both be non-null and non-empty.
		if (signType < 0
				|| signType > 4
				|| (certAlias == null || certAlias.length() == 0)
				|| (sourceData == null || sourceData.length == 0)) {
			if (log.isPrintLog()) {
				log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		try {			
			// The digest algorithm is read from PropConfig on each call, so a prior
			// SOF_SetDigestMethod changes what this request uses.
			SignRequestSet request = new SignRequestSet(certAlias,
					signType, PropConfig.getInstance(this.serverType).getDigestAlg(),
					sourceData);
			ResponseSet response = client.request(request, this.serverType);
			if (response instanceof SignResponseSet) {
				return (SignResponseSet) response;
			}
			if (log.isPrintLog()) {
				log.error("errorCode : " + response.getErrorCode() + "|"
						+ "errorDesc : " + response.getErrorMsg());
			}
			throw new MSException(response.getErrorCode(), response.getErrorMsg());
		} catch (MSException e) {
			if (log.isPrintLog()) {
				log.error("errorCode : " + e.getCode() + "|" + "errorDesc : "
						+ e.getDescription());
			}
			throw new MSException(e.getCode(), e.getDescription());
		}
	}

	/**
	 * Verifies signed data; sourceData may be null, which SOF_LaterVerifySign and
	 * SOF_DecryptSignEnvelop rely on for attached signatures whose content is inside signedData.
	 */
	public VerifySignResponseSet SOF_VerifySign(int signType,
			byte[] sourceData, byte[] signedData, String p1CertInfo)
			throws MSException {
		if (this.log.isPrintLog()) {
			this.log.info("method : SOF_VerifySign");
			this.log.info("signType : " + signType);
			this.log.info("sourceData : "
					+ (sourceData == null ? "null" : Base64
							.encodeBytes(sourceData)));
			this.log.info("signedData : " + signedData);
			this.log.info("p1CertInfo : " + p1CertInfo);
		}
		// This check accepts signType 0 through 7, wider than the 0 to 4 of SOF_Sign; PKCS1
		// verification also needs p1CertInfo, because a PKCS1 signature carries no certificate of
		// its own to check against.
		if (signType < 0 || signType > 7 || signedData == null
				|| signedData.length == 0
				|| (signType == SignType.PKCS1_SIGN && (p1CertInfo == null || p1CertInfo.length() == 0))) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		// The request takes the configured digest algorithm, so the digest setting should match
		// the one used when signing.
		VerifySignRequestSet request = new VerifySignRequestSet(signType,
				sourceData, signedData, p1CertInfo, PropConfig.getInstance(this.serverType).getDigestAlg());
		ResponseSet response = this.client.request(request, this.serverType);
		if (response instanceof VerifySignResponseSet) {
			return (VerifySignResponseSet) response;
		}
		if (this.log.isPrintLog()) {
			this.log.error("errorCode : " + response.getErrorCode() + "|"
					+ "errorDesc : " + response.getErrorMsg());
		}
		throw new MSException(response.getErrorCode(), response.getErrorMsg());
	}

	/**
	 * Same validation and request as SOF_VerifySign, except signType is limited to 0 through 4 and
	 * fId and cId are also set on the request.
	 */
	public VerifySignResponseSet SOF_VerifySignEx(int signType,
			byte[] sourceData, byte[] signedData, String p1CertInfo, String fId, String cId)
			throws MSException {
		if (this.log.isPrintLog()) {
			this.log.info("method : SOF_VerifySign");
			this.log.info("signType : " + signType);
			this.log.info("sourceData : "
					+ (sourceData == null ? "null" : Base64
							.encodeBytes(sourceData)));
			this.log.info("signedData : " + signedData);
			this.log.info("p1CertInfo : " + p1CertInfo);
		}
		if (signType < 0 || signType > 4 || signedData == null
				|| signedData.length == 0
				|| (signType == SignType.PKCS1_SIGN && (p1CertInfo == null || p1CertInfo.length() == 0))) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		VerifySignRequestSet request = new VerifySignRequestSet(signType,
				sourceData, signedData, p1CertInfo, PropConfig.getInstance(this.serverType).getDigestAlg());
		// fId and cId are passed through unchecked and may be null.
		request.setfId(fId);
		request.setcId(cId);
		ResponseSet response = this.client.request(request, this.serverType);
		if (response instanceof VerifySignResponseSet) {
			return (VerifySignResponseSet) response;
		}
		if (this.log.isPrintLog()) {
			this.log.error("errorCode : " + response.getErrorCode() + "|"
					+ "errorDesc : " + response.getErrorMsg());
		}
		throw new MSException(response.getErrorCode(), response.getErrorMsg());
	}
	
	
	/**
	 * Builds a digital envelope of sourceData for the certificate named by certAlias, using the
	 * symmetric algorithm set in PropConfig.
	 */
	public EnvelopResponseSet SOF_Envelop(String certAlias,
			byte[] sourceData) throws MSException {
		if (this.log.isPrintLog()) {
			this.log.info("method : SOF_Envelop");
			this.log.info("certAlias : " + certAlias);
			this.log.info("sourceData : " + Base64.encodeBytes(sourceData));
		}
		if (StringUtils.isEmpty(certAlias) || sourceData == null
				|| sourceData.length == 0) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		// The symmetric algorithm comes from PropConfig at call time, so SOF_SetEncryptMethod must
		// run first if a different algorithm is wanted.
		EnvelopRequestSet request = new EnvelopRequestSet(certAlias,
				PropConfig.getInstance(this.serverType).getSymmAlg(), sourceData);
		ResponseSet response = this.client.request(request, this.serverType);
		if (response instanceof EnvelopResponseSet) {
			return (EnvelopResponseSet) response;
		}
		if (this.log.isPrintLog()) {
			this.log.error("errorCode : " + response.getErrorCode() + "|"
					+ "errorDesc : " + response.getErrorMsg());
		}
		throw new MSException(response.getErrorCode(), response.getErrorMsg());
	}

	/**
	 * Opens an envelope; only the data is sent, and no key alias or algorithm is passed from this
	 * side.
	 */
	public DecryptEnvelopResponseSet SOF_DecryptEnvelop(byte[] envelopedData)
			throws MSException {
		if (this.log.isPrintLog()) {
			this.log.info("method : SOF_DecryptEnvelop");
			this.log.info("envelopedData : " + envelopedData);
		}
		if ((envelopedData == null) || (envelopedData.length == 0)) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		DecryptEnvelopRequestSet request = new DecryptEnvelopRequestSet(envelopedData);
		ResponseSet response = client.request(request, serverType);
		if (response instanceof DecryptEnvelopResponseSet) {
			return (DecryptEnvelopResponseSet) response;
		}
		if (log.isPrintLog()) {
			log.error("errorCode : " + response.getErrorCode() + "|"
					+ "errorDesc : " + response.getErrorMsg());
		}
		throw new MSException(response.getErrorCode(), response.getErrorMsg());
	}

	/**
	 * Encrypts with a server-side symmetric key chosen by key number; unlike the other methods,
	 * its argument errors use their own codes, C10000025 and C10000026, and are not logged.
	 */
	public byte[] SOF_SymmEncrypt(String symmKeyNo, byte[] sourceData)
			throws MSException {
		if (log.isPrintLog()) {
			log.info("method : SOF_SymmEncrypt");
			log.info("symmKeyNo : " + symmKeyNo);
			log.info("sourceData : " + Base64.encodeBytes(sourceData));
		}
		// trim() means a key number made only of spaces counts as empty.
		if ((symmKeyNo == null) || (symmKeyNo.trim().length() == 0)) {
			throw new MSException("C10000025", "密钥号不能为空");
		}
		if ((sourceData == null) || (sourceData.length <= 0)) {
			throw new MSException("C10000026", "原文数据不能为空");
		}
		SymmEncryptRequestSet request = new SymmEncryptRequestSet(symmKeyNo,
				sourceData);
		ResponseSet response = client.request(request, serverType);
		if (response instanceof SymmEncResponseSet) {
			SymmEncResponseSet symmResponse = (SymmEncResponseSet) response;
			byte[] encryptData = symmResponse.getEncryptedData();
			// Even a reply of the right type fails unless it carries ciphertext: a null or
			// zero-length result becomes an MSException built from that reply's own error fields.
			if ((encryptData != null) && (encryptData.length > 0)) {
				return encryptData;
			}
			throw new MSException(symmResponse.getErrorCode(),
					symmResponse.getErrorMsg());
		}
		if (log.isPrintLog()) {
			log.error("errorCode : " + response.getErrorCode() + "|"
					+ "errorDesc : " + response.getErrorMsg());
		}
		throw new MSException(response.getErrorCode(), response.getErrorMsg());
	}

	/**
	 * Decrypts with a server-side key; argument errors use C10000027 and C10000028, and the
	 * decrypted bytes are returned as received, with no check for emptiness.
	 */
	public byte[] SOF_SymmDecrypt(String symmKeyNo, byte[] encryptedData)
			throws MSException {
		if (log.isPrintLog()) {
			log.info("method : SOF_SymmDecrypt");
			log.info("symmKeyNo : " + symmKeyNo);
			log.info("encryptedData : " + Base64.encodeBytes(encryptedData));
		}
		if ((symmKeyNo == null) || (symmKeyNo.trim().length() == 0)) {
			throw new MSException("C10000027", "密钥号不能为空");
		}
		if ((encryptedData == null) || (encryptedData.length <= 0)) {
			throw new MSException("C10000028", "加密数据不能为空");
		}
		SymmDecryptRequestSet request = new SymmDecryptRequestSet(symmKeyNo,
				encryptedData);
		ResponseSet response = client.request(request, serverType);
		if (response instanceof SymmDecResponseSet) {
			return ((SymmDecResponseSet) response).getDecryptedData();
		}
		if (log.isPrintLog()) {
			log.error("errorCode : " + response.getErrorCode() + "|"
					+ "errorDesc : " + response.getErrorMsg());
		}
		throw new MSException(response.getErrorCode(), response.getErrorMsg());
	}

	/**
	 * Requests a timestamp over the given bytes, tagging the request with "sid";
	 * SOF_SignTimeStampBySignData is identical apart from that tag.
	 */
	public TSASignResponseSet SOF_SignTimeStamp(byte[] source)
			throws MSException {
		if (this.log.isPrintLog()) {
			this.log.info("method : SOF_SignTimeStamp");
			this.log.info("sourceData : " + Base64.encodeBytes(source));
		}
		if (source == null || source.length == 0) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		// The timestamp type in PropConfig decides whether the server receives the data or only
		// its digest.
		String tsaType = PropConfig.getInstance(this.serverType).getTimestamp();
		byte[] sourceData;
		// For TSType.RFC_3161 a SHA1 digest of the input is sent; any other configured type sends
		// the input bytes unchanged.
		if (TSType.RFC_3161.equals(tsaType)) {
			try {
				sourceData = SecurityUtil.doDigest(source, "SHA1");
			} catch (Exception e) {
				if (this.log.isPrintLog()) {
					this.log.error("errorCode : C10000002|errorDesc : 时间戳摘要错误！");
				}
				throw new MSException("C10000002", "时间戳摘要错误！");
			}
		} else {
			sourceData = source;
		}
		TimeStampRequestSet request = new TimeStampRequestSet(sourceData,
				tsaType, "sid");
		ResponseSet response = this.client.request(request, this.serverType);
		if (response instanceof TSASignResponseSet) {
			return (TSASignResponseSet) response;
		}
		if (this.log.isPrintLog()) {
			this.log.error("errorCode : " + response.getErrorCode() + "|"
					+ "errorDesc : " + response.getErrorMsg());
		}
		throw new MSException(response.getErrorCode(), response.getErrorMsg());
	}

	/**
	 * Verifies a timestamp token against the original data; only tsaData is checked for emptiness,
	 * and source goes straight to the digest.
	 */
	public TSAVerifyResponseSet SOF_VerifyTimeStamp(byte[] tsaData,
			byte[] source) throws MSException {
		if (this.log.isPrintLog()) {
			this.log.info("method : SOF_VerifyTimeStamp");
			this.log.info("tsaData : " + tsaData);
		}
		if (tsaData == null || tsaData.length == 0) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		byte[] sourceData;
		try {
			// Unlike the signing path, the source is always hashed with SHA1 here, whatever
			// timestamp type is configured; any exception from the digest becomes "C10000002".
			sourceData = SecurityUtil.doDigest(source, "SHA1");
		} catch (Exception e) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000002|errorDesc : 时间戳摘要错误！");
			}
			throw new MSException("C10000002", "时间戳摘要错误！");
		}
		// The configured timestamp type goes with the request so the server can interpret the
		// token.
		VerifyTimeStampRequestSet request = new VerifyTimeStampRequestSet(
				tsaData, sourceData, PropConfig.getInstance(this.serverType).getTimestamp());
		ResponseSet response = this.client.request(request, this.serverType);
		if (response instanceof TSAVerifyResponseSet) {
			return (TSAVerifyResponseSet) response;
		}
		if (this.log.isPrintLog()) {
			this.log.error("errorCode : " + response.getErrorCode() + "|"
					+ "errorDesc : " + response.getErrorMsg());
		}
		throw new MSException(response.getErrorCode(), response.getErrorMsg());
	}

	/**
	 * Sets the symmetric algorithm that later SOF_Envelop calls use; the argument must be
	 * non-null, because equals is called on it directly.
	 */
	public void SOF_SetEncryptMethod(String encryptMethod) throws MSException {
		if (this.log.isPrintLog()) {
			this.log.info("method : SOF_SetEncryptMethod");
			this.log.info("encryptMethod : " + encryptMethod);
		}
		// Matching is exact and case-sensitive: only "DESede", "DES", "AES" and "SM1" pass, so
		// "aes" is rejected.
		if ((!encryptMethod.equals("DESede")) && (!encryptMethod.equals("DES"))
				&& (!encryptMethod.equals("AES"))
				&& (!encryptMethod.equals("SM1"))) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		// Written into the PropConfig for this server type, where SOF_Envelop and
		// SOF_GetEncryptMethod read it.
		PropConfig.getInstance(this.serverType).setSymmAlg(encryptMethod);
	}

	/**
	 * Sets the digest algorithm used by SOF_Sign and SOF_VerifySign; only the exact strings
	 * "SHA1", "MD5" and "SM3" are accepted, and a null argument is not checked before equals is
	 * called.
	 */
	public void SOF_SetDigestMethod(String digestMethod) throws MSException {
		if (this.log.isPrintLog()) {
			this.log.info("method : SOF_SetDigestMethod");
			this.log.info("digestMethod : " + digestMethod);
		}
		if ((!digestMethod.equals("SHA1")) && (!digestMethod.equals("MD5"))
		&& (!digestMethod.equals("SM3"))) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		// Stored where SOF_GetHashMethod reads it back.
		PropConfig.getInstance(this.serverType).setDigestAlg(digestMethod);
	}

	/**
	 * Stores "RSA" or "SM2" as the asymmetric algorithm; SOF_GetDisEncryptMethod returns it, while
	 * SOF_ASymmEncrypt and SOF_ASymmDecrypt do not send it.
	 */
	public void SOF_SetDisEncryptMethod(String disEncryptMethod)
			throws MSException {
		if (this.log.isPrintLog()) {
			this.log.info("method : SOF_SetDisEncryptMethod");
			this.log.info("disEncryptMethod : " + disEncryptMethod);
		}
		if ((!disEncryptMethod.equals("RSA"))
				&& (!disEncryptMethod.equals("SM2"))) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		PropConfig.getInstance(this.serverType).setAsymmAlg(disEncryptMethod);
	}
	
	/**
	 * Has the server parse a Base64 certificate, passing oid through unchecked, so it may be null
	 * or empty.
	 */
	public ParseCertResponseSet SOF_ParseCertInfo(String base64EncodeCert, String oid)
			throws MSException {
		if (this.log.isPrintLog()) {
			this.log.info("method : SOF_GetCertInfoByOid");
			this.log.info("base64EncodeCert : " + base64EncodeCert);
			this.log.info("oid : " + oid);
		}
		if ((base64EncodeCert == null) || (base64EncodeCert.equals(""))) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		try {
			ParseCertInfoByOidRequestSet req = new ParseCertInfoByOidRequestSet();
			req.setBase64EncodeCert(base64EncodeCert);
			req.setOid(oid);
			ResponseSet response = this.client.request(req, this.serverType);
			if (!(response instanceof ParseCertResponseSet)) {
				if (this.log.isPrintLog()) {
					this.log.error("errorCode : " + response.getErrorCode() + "|"
							+ "errorDesc : " + response.getErrorMsg());
				}
				throw new MSException(response.getErrorCode(),
						response.getErrorMsg());
			}
			return (ParseCertResponseSet) response;
		} catch (MSException e) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : " + e.getCode() + "|" + "errorDesc : "
						+ e.getDescription());
			}
			// This catch rethrows the same exception object after logging, whereas most other
			// methods build a new MSException from its code and description.
			throw e;
		}
	}

	/**
	 * Returns length random bytes from the server; only a lower bound of 1 is enforced, so 0 or a
	 * negative value fails and large values go to the server unchanged.
	 */
	public byte[] SOF_GenRandom(int length) throws MSException {
		if (this.log.isPrintLog()) {
			this.log.info("method : SOF_GenRandom");
			this.log.info("length : " + length);
		}
		if (length < 1) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		RandomRequestSet request = new RandomRequestSet(length);
		ResponseSet response = this.client.request(request, this.serverType);
		if (response instanceof RandomResponseSet) {
			return ((RandomResponseSet) response).getRandomData();
		}
		if (this.log.isPrintLog()) {
			this.log.error("errorCode : " + response.getErrorCode() + "|"
					+ "errorDesc : " + response.getErrorMsg());
		}
		throw new MSException(response.getErrorCode(), response.getErrorMsg());
	}

	/**
	 * Parses a timestamp token on the server; failures are rethrown as new MSExceptions and,
	 * unlike most methods, are not logged.
	 */
	public ParseTSAResponseSet SOF_ParseTimeStampInfo(byte[] tsData)
			throws MSException {
		if (this.log.isPrintLog()) {
			this.log.info("method : SOF_GetTimeStampInfo");
			this.log.info("tsData : " + tsData);
		}
		if (tsData == null || tsData.length == 0) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		try {
			ParseTimeStampInfoRequestSet req = new ParseTimeStampInfoRequestSet();
			req.setTimeStampResult(tsData);
			ResponseSet response = this.client.request(req, this.serverType);
			if (!(response instanceof ParseTSAResponseSet)) {
				throw new MSException(response.getErrorCode(),
						response.getErrorMsg());
			}
			return (ParseTSAResponseSet) response;
		} catch (MSException e) {
			throw new MSException(e.getCode(), e.getDescription());
		}
	}

	/**
	 * Encodes locally, with no server call; the file overload SOF_Base64(String, String) also uses
	 * it.
	 */
	public String SOF_Base64(byte[] sourceData) throws MSException {
		if (this.log.isPrintLog()) {
			this.log.info("method : SOF_Base64");
		}
		if (sourceData == null || sourceData.length == 0) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		try {
			return Base64.encodeBytes(sourceData);
		} catch (Exception e) {
			// Any failure in the encoder becomes "C10000030" and the original exception is
			// dropped.
			throw new MSException("C10000030", "Base64编码异常");
		}
	}

	/**
	 * Encrypts with the public key of the certificate named by certAlias and returns the
	 * ciphertext; an error reply is thrown without being logged.
	 */
	public byte[] SOF_ASymmEncrypt(String certAlias, byte[] inData)
			throws MSException {
		if (this.log.isPrintLog()) {
			this.log.info("method : SOF_DisEncrypt");
			this.log.info("certAlias : " + certAlias);
			this.log.info("sourceData : " + Base64.encodeBytes(inData));
		}
		if (StringUtils.isEmpty(certAlias)
				|| (inData == null || inData.length == 0)) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		ASymmEncryptRequestSet request = new ASymmEncryptRequestSet();
		request.setCertAlias(certAlias);
		request.setInData(inData);
		ResponseSet response = this.client.request(request, this.serverType);
		if (response instanceof ASymmEncryptResponseSet) {
			return ((ASymmEncryptResponseSet) response).getPubKeyEncrypt();
		}
		throw new MSException(response.getErrorCode(), response.getErrorMsg());
	}

	/**
	 * Decrypts with the server's private key; only the ciphertext is sent, so the server chooses
	 * which key to use.
	 */
	public byte[] SOF_ASymmDecrypt(byte[] inData) throws MSException {
		if (this.log.isPrintLog()) {
			this.log.info("method : SOF_DisDecrypt");
			this.log.info("inData : " + inData);
		}
		if (inData == null || inData.length == 0) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		ASymmDecryptRequestSet request = new ASymmDecryptRequestSet();
		request.setInData(inData);
		ResponseSet response = this.client
				.request(request, this.serverType);
		if (response instanceof ASymmDecryptResponseSet) {
			return ((ASymmDecryptResponseSet) response).getPriKeyDecrypt();
		}
		throw new MSException(response.getErrorCode(), response.getErrorMsg());
	}


	/**
	 * Signs and then envelopes in two server round trips, returning the envelope and the envelope
	 * certificate's details.
	 */
	public SignEnvelopResponseSet SOF_SignEnvelop(String signCertAlias,
			String envelopCertAlias, byte[] sourceData) throws MSException {
		if (log.isPrintLog()) {
			log.info("method : SOF_SignEnvelop");
			log.info("signCertAlias : " + signCertAlias);
			log.info("envelopCertAlias : " + envelopCertAlias);
			log.info("sourceData : " + Base64.encodeBytes(sourceData));
		}
		if ((signCertAlias == null || signCertAlias.length() == 0)
				|| envelopCertAlias == null || envelopCertAlias.length() == 0
				|| sourceData == null || sourceData.length == 0) {
			if (log.isPrintLog()) {
				log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		// An attached signature is used so the envelope holds both content and signature, which
		// SOF_DecryptSignEnvelop can verify with no separate source.
		SignResponseSet signedData = SOF_Sign(
				SignType.ATTACH_SIGN, signCertAlias, sourceData);

		// The signed output, not the original data, is what gets enveloped; a failure in either
		// step propagates as that step's MSException.
		EnvelopResponseSet envelopedData = SOF_Envelop(
				envelopCertAlias, signedData.getSignedData());
		// The cert, DN, SN and issuer copied here come from the envelope response, so they
		// describe the recipient certificate, not the signer.
		SignEnvelopResponseSet ser = new SignEnvelopResponseSet();
		ser.setEnvelopedData(envelopedData.getEnvelopedData());
		ser.setCert(envelopedData.getCert());
		ser.setCertDN(envelopedData.getCertDN());
		ser.setCertSN(envelopedData.getCertSN());
		ser.setIssuerDN(envelopedData.getIssuerDN());
		return ser;
	}

	/**
	 * Reverses SOF_SignEnvelop: opens the envelope, then verifies the attached signature found
	 * inside it.
	 */
	public DecryptSignEnvelopResponseSet SOF_DecryptSignEnvelop(
			byte[] envelopedData) throws MSException {
		if (log.isPrintLog()) {
			log.info("method : SOF_DecryptSignEnvelop");
			log.info("envelopedData : " + envelopedData);
		}
		if (envelopedData == null || envelopedData.length == 0) {
			if (log.isPrintLog()) {
				log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		// The decrypted content is expected to be an attached signature, as produced by
		// SOF_SignEnvelop.
		DecryptEnvelopResponseSet decEnvResponse = SOF_DecryptEnvelop(envelopedData);
		// With null source and null p1CertInfo, the attached signature must carry both content and
		// signer certificate; the returned certificate fields therefore describe the signer.
		VerifySignResponseSet response = SOF_VerifySign(
				SignType.ATTACH_SIGN, null, decEnvResponse.getSourceData(), null);
		DecryptSignEnvelopResponseSet res = new DecryptSignEnvelopResponseSet();
		res.setSourceData(response.getSourceData());
		res.setCert(response.getCert());
		res.setCertDN(response.getCertDN());
		res.setCertSN(response.getCertSN());
		res.setIssuerDN(response.getIssuerDN());
		return res;
	}

	/**
	 * Has the server parse PKCS#7 signed data; errors are rethrown as new MSExceptions without
	 * logging.
	 */
	public ParseSignatureResponseSet SOF_ParseP7SignDataInfo(
			byte[] pkcs7SignData) throws MSException {
		if (this.log.isPrintLog()) {
			this.log.info("method : SOF_GetP7SignDataInfo");
			this.log.info("pkcs7SignData : " + pkcs7SignData);
		}
		if (pkcs7SignData == null || pkcs7SignData.length == 0) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		try {
			ParseP7SignDataInfoRequestSet req = new ParseP7SignDataInfoRequestSet();
			req.setPkcs7SignData(pkcs7SignData);
			ResponseSet response = this.client.request(req, this.serverType);
			if (!(response instanceof ParseSignatureResponseSet)) {
				throw new MSException(response.getErrorCode(),
						response.getErrorMsg());
			}
			return (ParseSignatureResponseSet) response;
		} catch (MSException e) {
			throw new MSException(e.getCode(), e.getDescription());
		}
	}

	/**
	 * Verifies an attached signature on its own, with no separate source data; it is
	 * SOF_VerifySign with ATTACH_SIGN and both optional arguments null.
	 */
	public VerifySignResponseSet SOF_LaterVerifySign(byte[] signedData)
			throws MSException {
		if (log.isPrintLog()) {
			log.info("method : SOF_LaterVerifySign");
			log.info("signedData : " + signedData);
		}
		if (signedData == null || signedData.length == 0) {
			if (log.isPrintLog()) {
				log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		return SOF_VerifySign(
				SignType.ATTACH_SIGN, null, signedData, null);
	}

	/**
	 * Base64-encodes a whole file into another file; the source path must name an existing file
	 * that is not a directory.
	 */
	public void SOF_Base64(String sourceFilePath, String outFilePath)
			throws MSException {
		if (log.isPrintLog()) {
			log.info("method : SOF_Base64");
			log.info("sourceFilePath : " + sourceFilePath);
			log.info("outFilePath : " + outFilePath);
		}
		if (sourceFilePath == null || sourceFilePath.length() == 0
				|| (outFilePath == null || outFilePath.length() == 0)) {
			if (log.isPrintLog()) {
				log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		File srcFile = new File(sourceFilePath);
		if (srcFile.isDirectory() || !srcFile.exists()) {
			if (log.isPrintLog()) {
				log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		byte[] sourceData = FileTools.readFile(sourceFilePath);
		// An empty source file, whether read back as null or as zero bytes, is rejected here by
		// the byte-array overload with "C10000001".
		String res = SOF_Base64(sourceData);
		FileTools.writeByteToFile(outFilePath, res);
	}

	/**
	 * File form of symmetric encryption; the ciphertext bytes are written to outFilePath.
	 */
	public void SOF_SymmEncrypt(String symmKeyNo, String sourceFilePath,
			String outFilePath) throws MSException {
		if (log.isPrintLog()) {
			log.info("method : SOF_SymmEncrypt");
			log.info("symmKeyNo : " + symmKeyNo);
			log.info("sourceFilePath : " + sourceFilePath);
			log.info("outFilePath : " + outFilePath);
		}
		// The key number is length-checked but not trimmed here, so a key number of spaces passes
		// this check and is then rejected by the byte-array overload with "C10000025".
		if (symmKeyNo == null || symmKeyNo.length() == 0
				|| (sourceFilePath == null || sourceFilePath.length() == 0)
				|| (outFilePath == null || outFilePath.length() == 0)) {
			if (log.isPrintLog()) {
				log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		File srcFile = new File(sourceFilePath);
		if (srcFile.isDirectory() || !srcFile.exists()) {
			if (log.isPrintLog()) {
				log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		byte[] sourceData = FileTools.readFile(sourceFilePath);
		byte[] res = SOF_SymmEncrypt(symmKeyNo,
				sourceData);
		FileTools.writeByteToFile(outFilePath, res);
	}

	/**
	 * File form of symmetric decryption: reads ciphertext from encryptedDataFilePath and writes
	 * the plaintext to srcFilePath.
	 */
	public void SOF_SymmDecrypt(String symmKeyNo,
			String encryptedDataFilePath, String srcFilePath)
			throws MSException {
		if (log.isPrintLog()) {
			log.info("method : SOF_SymmEncrypt");
			log.info("symmKeyNo : " + symmKeyNo);
			log.info("encryptedDataFilePath : " + encryptedDataFilePath);
			log.info("srcFilePath : " + srcFilePath);
		}
		if (symmKeyNo == null || symmKeyNo.length() == 0
				|| (encryptedDataFilePath == null || encryptedDataFilePath
						.length() == 0)
				|| (srcFilePath == null || srcFilePath.length() == 0)) {
			if (log.isPrintLog()) {
				log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		File srcFile = new File(encryptedDataFilePath);
		if (srcFile.isDirectory() || !srcFile.exists()) {
			if (log.isPrintLog()) {
				log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		byte[] sourceData = FileTools.readFile(encryptedDataFilePath);
		byte[] res = SOF_SymmDecrypt(symmKeyNo,
				sourceData);
		FileTools.writeByteToFile(srcFilePath, res);
	}

	/**
	 * Public-key encrypts a file's contents; the base64EncodeCert value is passed as the certAlias
	 * argument of SOF_ASymmEncrypt.
	 */
	public void SOF_DisEncrypt(String base64EncodeCert,
			String sourceFilePath, String outFilePath) throws MSException {
		if (log.isPrintLog()) {
			log.info("method : SOF_DisEncrypt");
			log.info("base64EncodeCert : " + base64EncodeCert);
			log.info("sourceFilePath : " + sourceFilePath);
			log.info("outFilePath : " + outFilePath);
		}
		if (base64EncodeCert == null || base64EncodeCert.length() == 0
				|| (sourceFilePath == null || sourceFilePath.length() == 0)
				|| (outFilePath == null || outFilePath.length() == 0)) {
			if (log.isPrintLog()) {
				log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		File srcFile = new File(sourceFilePath);
		if (srcFile.isDirectory() || !srcFile.exists()) {
			if (log.isPrintLog()) {
				log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		byte[] sourceData = FileTools.readFile(sourceFilePath);
		byte[] res = SOF_ASymmEncrypt(base64EncodeCert,
				sourceData);
		FileTools.writeByteToFile(outFilePath, res);
	}

	/**
	 * Private-key decrypts a file and writes the plaintext to srcFilePath.
	 */
	public void SOF_DisDecrypt(String encryptedDataFilePath,
			String srcFilePath) throws MSException {
		if (log.isPrintLog()) {
			log.info("method : SOF_DisDecrypt");
			log.info("encryptedDataFilePath : " + encryptedDataFilePath);
			log.info("srcFilePath : " + srcFilePath);
		}
		if (encryptedDataFilePath == null || encryptedDataFilePath.length() == 0
				|| (srcFilePath == null || srcFilePath.length() == 0)) {
			if (log.isPrintLog()) {
				log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		File srcFile = new File(encryptedDataFilePath);
		if (srcFile.isDirectory() || !srcFile.exists()) {
			if (log.isPrintLog()) {
				log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		byte[] sourceData = FileTools.readFile(encryptedDataFilePath);
		byte[] res = SOF_ASymmDecrypt(sourceData);
		FileTools.writeByteToFile(srcFilePath, res);
	}

	/**
	 * Signs a file's contents, writes the signature bytes to outFilePath and also returns the full
	 * response.
	 */
	public SignResponseSet SOF_Sign(int signType, String certAlias,
			String sourceFilePath, String outFilePath) throws MSException {
		if (log.isPrintLog()) {
			log.info("method : SOF_Sign");
			log.info("signType : " + signType);
			log.info("certAlias : " + certAlias);
			log.info("sourceFilePath : " + sourceFilePath);
			log.info("outFilePath : " + outFilePath);
		}
		// Repeats the signType range of 0 to 4 from the byte-array overload, so a bad type fails
		// before any file is read.
		if (signType < 0 || signType > 4 || certAlias == null
				|| certAlias.length() == 0
				|| (sourceFilePath == null || sourceFilePath.length() == 0)
				|| (outFilePath == null || outFilePath.length() == 0)) {
			if (log.isPrintLog()) {
				log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		File srcFile = new File(sourceFilePath);
		if (srcFile.isDirectory() || !srcFile.exists()) {
			if (log.isPrintLog()) {
				log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		byte[] sourceData = FileTools.readFile(sourceFilePath);
		SignResponseSet res = SOF_Sign(signType, certAlias,
				sourceData);
		FileTools.writeByteToFile(outFilePath, res.getSignedData());
		return res;
	}

	/**
	 * File form of verification; sourceFilePath is required for every type, but it is read as
	 * input only for detached and PKCS1 signatures, is written as output for attached and XML
	 * signatures, and is left alone for the other accepted types.
	 */
	public VerifySignResponseSet SOF_VerifySign(int signType,
			String sourceFilePath, String signedDataFilePath, String p1CertInfo)
			throws MSException {
		if (log.isPrintLog()) {
			log.info("method : SOF_VerifySign");
			log.info("signType : " + signType);
			log.info("sourceFilePath : " + sourceFilePath);
			log.info("signedDataFilePath : " + signedDataFilePath);
			log.info("p1CertInfo : " + p1CertInfo);
		}
		if (signType < 0 || signType > 4 || signedDataFilePath == null
				|| signedDataFilePath.length() == 0
				|| (sourceFilePath == null || sourceFilePath.length() == 0)
				|| (signType == SignType.PKCS1_SIGN && (p1CertInfo == null || p1CertInfo.length() == 0))) {
			if (log.isPrintLog()) {
				log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		File signedFile = new File(signedDataFilePath);
		if (signedFile.isDirectory() || !signedFile.exists()) {
			if (log.isPrintLog()) {
				log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		byte[] sourceData = null;
		// Only detached and PKCS1 signatures need the original content; for them the file must
		// exist and be non-empty.
		if (signType == SignType.DETACH_SIGN || signType == SignType.PKCS1_SIGN) {
			File srcFile = new File(sourceFilePath);
			if (srcFile.isDirectory() || !srcFile.exists()) {
				if (log.isPrintLog()) {
					log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
				}
				throw new MSException("C10000001", "接口传入参数不正确！");
			}
			sourceData = FileTools.readFile(sourceFilePath);
			if ((sourceData == null) || (sourceData.length == 0)) {
				if (log.isPrintLog()) {
					log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
				}
				throw new MSException("C10000001", "接口传入参数不正确！");
			}
		}
		// The signature file is read as it is; an empty file is caught by the byte-array
		// overload's length check.
		byte[] signedData = FileTools.readFile(signedDataFilePath);
		VerifySignResponseSet res = SOF_VerifySign(signType,
				sourceData, signedData, p1CertInfo);
		// For attached and XML signatures the server returns the embedded content, which
		// overwrites sourceFilePath.
		if ((signType == SignType.ATTACH_SIGN) || (signType == SignType.XML_SIGN)) {
			FileTools.writeByteToFile(sourceFilePath,
					res.getSourceData());
		}
		return res;
	}

	/**
	 * Envelopes a file's contents for the certificate named by certAlias and writes only the
	 * enveloped bytes to outFilePath.
	 */
	public EnvelopResponseSet SOF_Envelop(String certAlias,
			String sourceFilePath, String outFilePath) throws MSException {
		if (log.isPrintLog()) {
			log.info("method : SOF_Envelop");
			log.info("certAlias : " + certAlias);
			log.info("sourceFilePath : " + sourceFilePath);
			log.info("outFilePath : " + outFilePath);
		}
		if (certAlias == null || certAlias.length() == 0
				|| (sourceFilePath == null || sourceFilePath.length() == 0)
				|| (outFilePath == null || outFilePath.length() == 0)) {
			if (log.isPrintLog()) {
				log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		File srcFile = new File(sourceFilePath);
		if (srcFile.isDirectory() || !srcFile.exists()) {
			if (log.isPrintLog()) {
				log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		byte[] sourceData = FileTools.readFile(sourceFilePath);
		EnvelopResponseSet res = SOF_Envelop(certAlias,
				sourceData);
		FileTools.writeByteToFile(outFilePath, res.getEnvelopedData());

		return res;
	}

	/**
	 * Opens an envelope read from a file and writes the recovered content to srcFilePath.
	 */
	public DecryptEnvelopResponseSet SOF_DecryptEnvelop(
			String envelopedDataFilePath, String srcFilePath) throws MSException {
		if (log.isPrintLog()) {
			log.info("method : SOF_DecryptEnvelop");
			log.info("envelopedDataFilePath : " + envelopedDataFilePath);
			log.info("srcFilePath : " + srcFilePath);
		}
		if (envelopedDataFilePath == null || envelopedDataFilePath.length() == 0
				|| (srcFilePath == null || srcFilePath.length() == 0)) {
			if (log.isPrintLog()) {
				log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		File srcFile = new File(envelopedDataFilePath);
		if (srcFile.isDirectory() || !srcFile.exists()) {
			if (log.isPrintLog()) {
				log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		byte[] sourceData = FileTools.readFile(envelopedDataFilePath);
		DecryptEnvelopResponseSet res = SOF_DecryptEnvelop(sourceData);
		FileTools.writeByteToFile(srcFilePath, res.getSourceData());
		return res;
	}

	/**
	 * File form of SOF_SignEnvelop; only the enveloped bytes go to outFilePath, and the
	 * certificate details are returned.
	 */
	public SignEnvelopResponseSet SOF_SignEnvelop(String signCertAlias,
			String envelopCertAlias, String sourceFilePath, String outFilePath)
			throws MSException {
		if (log.isPrintLog()) {
			log.info("method : SOF_SignEnvelop");
			log.info("signCertAlias : " + signCertAlias);
			log.info("envelopCertAlias : " + envelopCertAlias);
			log.info("sourceFilePath : " + sourceFilePath);
			log.info("outFilePath : " + outFilePath);
		}
		if ((signCertAlias == null || signCertAlias.length() == 0)
				|| envelopCertAlias == null || envelopCertAlias.length() == 0
				|| (sourceFilePath == null || sourceFilePath.length() == 0)
				|| (outFilePath == null || outFilePath.length() == 0)) {
			if (log.isPrintLog()) {
				log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		File srcFile = new File(sourceFilePath);
		if (srcFile.isDirectory() || !srcFile.exists()) {
			if (log.isPrintLog()) {
				log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		byte[] sourceData = FileTools.readFile(sourceFilePath);
		SignEnvelopResponseSet res = SOF_SignEnvelop(
				signCertAlias, envelopCertAlias, sourceData);

		FileTools.writeByteToFile(outFilePath, res.getEnvelopedData());
		return res;
	}

	/**
	 * signEnvelopedData is a path to the enveloped file, not the data itself; the verified content
	 * is written to srcFilePath.
	 */
	public DecryptSignEnvelopResponseSet SOF_DecryptSignEnvelop(
			String signEnvelopedData, String srcFilePath) throws MSException {
		if (log.isPrintLog()) {
			log.info("method : SOF_DecryptSignEnvelop");
			log.info("signEnvelopedData : " + signEnvelopedData);
			log.info("srcFilePath : " + srcFilePath);
		}
		if (signEnvelopedData == null || signEnvelopedData.length() == 0
				|| (srcFilePath == null || srcFilePath.length() == 0)) {
			if (log.isPrintLog()) {
				log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		File srcFile = new File(signEnvelopedData);
		if (srcFile.isDirectory() || !srcFile.exists()) {
			if (log.isPrintLog()) {
				log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		byte[] sourceData = FileTools.readFile(signEnvelopedData);
		DecryptSignEnvelopResponseSet res = SOF_DecryptSignEnvelop(sourceData);

		FileTools.writeByteToFile(srcFilePath, res.getSourceData());

		return res;
	}

	/**
	 * Has the server parse PKCS#7 enveloped data; errors are rethrown as new MSExceptions without
	 * logging.
	 */
	public ParseEnvelopResponseSet SOF_ParseP7EnvelopDataInfo(
			byte[] pkcs7EnvelopData) throws MSException {
		if (this.log.isPrintLog()) {
			this.log.info("method : SOF_ParseP7EnvelopDataInfo");
			this.log.info("pkcs7EnvelopData : " + pkcs7EnvelopData);
		}
		if (pkcs7EnvelopData == null || pkcs7EnvelopData.length == 0) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		try {
			ParseP7EnvelopDataRequestSet req = new ParseP7EnvelopDataRequestSet();
			req.setPkcs7EnvelopData(pkcs7EnvelopData);
			ResponseSet response = this.client.request(req, this.serverType);
			if (!(response instanceof ParseEnvelopResponseSet)) {
				throw new MSException(response.getErrorCode(),
						response.getErrorMsg());
			}
			return (ParseEnvelopResponseSet) response;
		} catch (MSException e) {
			throw new MSException(e.getCode(), e.getDescription());
		}
	}

	/**
	 * Retrieves stored timestamp data by its identifier.
	 */
	public GetTSADataResponseSet SOF_GetTimeStampData(String sid)
			throws MSException {
		if (this.log.isPrintLog()) {
			this.log.info("method : SOF_GetTimeStampData");
			this.log.info("sid : " + sid);
		}
		if ((sid == null) || (sid.equals(""))) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		try {
			// String.getBytes() uses the platform default charset, so an identifier with non-ASCII
			// characters may be sent with different bytes on different hosts.
			GetTSADataRequestSet req = new GetTSADataRequestSet(sid.getBytes());
			ResponseSet response = this.client.request(req, this.serverType);
			if (!(response instanceof GetTSADataResponseSet)) {
				throw new MSException(response.getErrorCode(),
						response.getErrorMsg());
			}
			return (GetTSADataResponseSet) response;
		} catch (MSException e) {
			throw new MSException(e.getCode(), e.getDescription());
		}
	}

	/**
	 * Rebuilds the server URL and timeout in PropConfig and returns true when both read back as
	 * written.
	 */
	public boolean SOF_SetServerInfo(String serverIP, long serverPort,
			String serverUri, long timeOut) throws MSException {
		boolean flag = false;
		if (this.log.isPrintLog()) {
			this.log.info("method : SOF_SetServerInfo");
			this.log.info("serverIP : " + serverIP);
			this.log.info("serverPort : " + serverPort);
			this.log.info("serverUri : " + serverUri);
			this.log.info("timeOut : " + timeOut);
		}
		// The port must be 1024 to 65535, the timeout must be zero or more, and the address and
		// URI must be non-empty.
		if (serverIP == null || serverIP.equals("") || serverPort < 1024L
				|| serverPort > 65535L || (serverUri == null)
				|| serverUri.equals("") || timeOut < 0L) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		String server = "http://" + serverIP + ":" + serverPort + serverUri;
		PropConfig.getInstance(this.serverType).setServer(server);
		try {
			// If the URL cannot be parsed, the trace is printed and the method continues; the
			// server string stays stored and the timeout is still set.
			PropConfig.getInstance(serverType).setServerUrl(new URL(server));
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		// The timeout is stored as decimal text, so 3000 becomes "3000".
		PropConfig.getInstance(this.serverType).setTimeout(String.valueOf(timeOut));
		// The result is true only if the stored server string and timeout text equal what was just
		// written.
		if ((server.equals(PropConfig.getInstance(this.serverType).getServer()))
				&& (String.valueOf(timeOut).equals(PropConfig.getInstance(this.serverType)
						.getTimeout()))) {
			flag = true;
		}
		return flag;
	}

	/**
	 * Returns the configured digest algorithm and fails with "C10000014" if it is unset or empty.
	 */
	public String SOF_GetHashMethod() throws MSException {
		if (this.log.isPrintLog()) {
			this.log.info("method : SOF_GetHashMethod");
		}
		String hashMethod = PropConfig.getInstance(this.serverType).getDigestAlg();
		if ((hashMethod == null) || ("".equals(hashMethod))) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000014" + "|" + "errorDesc : 摘要算法为空");
			}
			throw new MSException("C10000014", "摘要算法为空");
		}
		return hashMethod;
	}

	/**
	 * Returns the configured symmetric algorithm, with "C10000015" if it is unset or empty.
	 */
	public String SOF_GetEncryptMethod() throws MSException {
		if (this.log.isPrintLog()) {
			this.log.info("method : SOF_GetEncryptMethod");
		}
		String encryptMethod = PropConfig.getInstance(this.serverType).getSymmAlg();
		if ((encryptMethod == null) || ("".equals(encryptMethod))) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000015"
						+ "|"
						+ "errorDesc : 加密算法为空");
			}
			throw new MSException("C10000015", "加密算法为空");
		}
		return encryptMethod;
	}

	/**
	 * PKCS1-signs raw bytes with the signing alias configured through SOF_SetCertAlias with
	 * certType 1.
	 */
	public SignResponseSet SOF_SignData(byte[] inData) throws MSException {
		if (this.log.isPrintLog()) {
			this.log.info("method : SOF_SignData");
			this.log.info("inFlie : " + inData);
		}
		if ((inData == null) || (inData.length == 0)) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		// If no signing alias has been configured, SOF_Sign rejects the empty alias with
		// "C10000001".
		String certAlias = PropConfig.getInstance(this.serverType).getSignedCertAlias();
		return SOF_Sign(SignType.PKCS1_SIGN, certAlias,
				inData);
	}

	/**
	 * Reads a whole file and PKCS1-signs it with the configured signing alias; nothing is written
	 * to disk.
	 */
	public SignResponseSet SOF_SignFile(String inFile) throws MSException {
		if (this.log.isPrintLog()) {
			this.log.info("method : SOF_SignFile");
			this.log.info("inFlie : " + inFile);
		}
		if ((inFile == null) || ("".equals(inFile))) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		String certAlias = PropConfig.getInstance(this.serverType).getSignedCertAlias();
		File srcFile = new File(inFile);
		if (srcFile.isDirectory() || !srcFile.exists()) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		byte[] sourceData = FileTools.readFile(inFile);
		return SOF_Sign(SignType.PKCS1_SIGN, certAlias,
				sourceData);
	}

	/**
	 * PKCS1-signs a file with the configured signing alias and writes the signature bytes to
	 * outFile, through the file overload of SOF_Sign.
	 */
	public SignResponseSet SOF_SignFile(String inFile, String outFile)
			throws MSException {
		if (this.log.isPrintLog()) {
			this.log.info("method : SOF_SignFile");
			this.log.info("inFlie : " + inFile);
			this.log.info("outFile : " + outFile);
		}
		if (((inFile == null) || ("".equals(inFile)))
				|| ((outFile == null) || ("".equals(outFile)))) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		String certAlias = PropConfig.getInstance(this.serverType).getSignedCertAlias();
		return SOF_Sign(SignType.PKCS1_SIGN, certAlias, inFile,
				outFile);
	}

	/**
	 * Verifies a PKCS1 signature given as Base64 text against a file's contents and the signer
	 * certificate info.
	 */
	public VerifySignResponseSet SOF_VerifySignFile(String p1CertInfo,
			String inFile, String signValue) throws MSException {
		if (this.log.isPrintLog()) {
			this.log.info("method : SOF_VerifySignFile");
			this.log.info("p1CertInfo : " + p1CertInfo);
			this.log.info("inFlie : " + inFile);
			this.log.info("signValue : " + signValue);
		}
		if (((p1CertInfo == null) || ("".equals(p1CertInfo)))
				|| ((inFile == null) || ("".equals(inFile)))
				|| ((signValue == null) || ("".equals(signValue)))) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		File srcFile = new File(inFile);
		if (srcFile.isDirectory() || !srcFile.exists()) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		byte[] sourceData = FileTools.readFile(inFile);
		if ((sourceData == null) || (sourceData.length == 0)) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		// signValue is Base64-decoded before verification, so the caller passes the signature in
		// its text form.
		return SOF_VerifySign(
				SignType.PKCS1_SIGN, sourceData, Base64.decode(signValue), p1CertInfo);
	}

	/**
	 * Verifies a PKCS1 signature kept in a file: inFile holds the original content and outFile is
	 * read as the signature file.
	 */
	public VerifySignResponseSet SOF_VerifySignFilePath(String p1CertInfo,
			String inFile, String outFile) throws MSException {
		if (this.log.isPrintLog()) {
			this.log.info("method : SOF_VerifySignFilePath");
			this.log.info("p1CertInfo : " + p1CertInfo);
			this.log.info("inFlie : " + inFile);
			this.log.info("outFile : " + outFile);
		}
		if (((p1CertInfo == null) || ("".equals(p1CertInfo)))
				|| ((inFile == null) || ("".equals(inFile)))
				|| ((outFile == null) || ("".equals(outFile)))) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		// With PKCS1_SIGN the file overload reads both paths and writes neither, so despite its
		// name outFile is only read.
		return SOF_VerifySign(
				SignType.PKCS1_SIGN, inFile, outFile, p1CertInfo);
	}

	/**
	 * Base64-encodes text; its bytes come from the platform default charset, while
	 * SOF_Base64Decode always decodes to UTF-8.
	 */
	public String SOF_Base64(String inData) throws MSException {
		if (this.log.isPrintLog()) {
			this.log.info("method : SOF_Base64");
		}
		if ((inData == null) || ("".equals(inData))) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		try {
			return Base64.encodeBytes(inData.getBytes());
		} catch (Exception e) {
			throw new MSException("C10000030", "Base64编码异常");
		}
	}

	/**
	 * Decodes Base64 text and reads the bytes as UTF-8; a decode or charset failure becomes
	 * "C10000030".
	 */
	public String SOF_Base64Decode(String encodeData) throws MSException {
		if (this.log.isPrintLog()) {
			this.log.info("method : SOF_Base64Decode");
		}
		if ((encodeData == null) || ("".equals(encodeData))) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		try {
			return new String(Base64.decode(encodeData),"utf-8");
		} catch (Exception e) {
			throw new MSException("C10000030", "Base64编码异常");
		}
	}

	/**
	 * Returns the asymmetric algorithm stored by SOF_SetDisEncryptMethod, failing with "C10000014"
	 * if it is unset or empty.
	 */
	public String SOF_GetDisEncryptMethod() throws MSException {
		if (this.log.isPrintLog()) {
			this.log.info("method : SOF_GetDisEncryptMethod");
		}
		String encMethod = PropConfig.getInstance(this.serverType).getAsymmAlg();
		if ((encMethod == null) || ("".equals(encMethod))) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000014|errorDesc : 摘要算法为空");
			}
			throw new MSException("C10000014", "摘要算法为空");
		}
		return encMethod;
	}

	/**
	 * certType 1 stores the signing alias read by SOF_SignData and SOF_SignFile; certType 2 stores
	 * the encryption alias, and any other value is rejected.
	 */
	public void SOF_SetCertAlias(String certAlias, int certType)
			throws MSException {
		if (this.log.isPrintLog()) {
			this.log.info("method : SOF_SetCertAlias");
			this.log.info("certAlias : " + certAlias);
			this.log.info("certType : " + certType);
		}
		// "".equals(certAlias) is false for null, so a null alias reaches the following null check
		// and is rejected there.
		if ((("".equals(certAlias))) || (certAlias == null)
				|| ((certType != 1) && (certType != 2))) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		if (certType == 1) {
			PropConfig.getInstance(this.serverType).setSignedCertAlias(certAlias);
		} else if (certType == 2) {
			PropConfig.getInstance(this.serverType).setEncryptCertAlias(certAlias);
		}
	}

	/**
	 * Returns the signing alias for certType 1 or the encryption alias for 2, exactly as stored,
	 * with no check for null or empty.
	 */
	public String SOF_GetCertAlias(int certType) throws MSException {
		if (this.log.isPrintLog()) {
			this.log.info("method : SOF_GetCertAlias");
			this.log.info("certType : " + certType);
		}
		if ((certType != 1) && (certType != 2)) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		String certAlias = "";
		if (certType == 1) {
			certAlias = PropConfig.getInstance(this.serverType).getSignedCertAlias();
		} else if (certType == 2) {
			certAlias = PropConfig.getInstance(this.serverType).getEncryptCertAlias();
		}
		return certAlias;
	}

	/**
	 * Computes a digest locally with no server call; the algorithm name goes straight to
	 * SecurityUtil.doDigest.
	 */
	public byte[] SOF_DoDigest(byte[] data, String alg) throws MSException {
		if (this.log.isPrintLog()) {
			this.log.info("method : SOF_FileDigest");
		}
		if ((data == null) || (data.length == 0)) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		if ((alg == null) || ("".equals(alg))) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000014|errorDesc : 摘要算法为空");
			}
			throw new MSException("C10000014", "摘要算法为空");
		}
		byte[] digest = null;
		try {
			digest = SecurityUtil.doDigest(data, alg);
		} catch (NoSuchAlgorithmException e) {
			throw new MSException("C10000034", "未找到该摘要算法");
		}
		return digest;
	}

	/**
	 * Same flow as SOF_SignTimeStamp, hashing with SHA1 only for RFC_3161, but the request is
	 * tagged "signDate" instead of "sid".
	 */
	public TSASignResponseSet SOF_SignTimeStampBySignData(byte[] source)
			throws MSException {
		if (this.log.isPrintLog()) {
			this.log.info("method : SOF_SignTimeStampBySignData");
			this.log.info("sourceData : " + Base64.encodeBytes(source));
		}
		if (source == null || source.length == 0) {
			if (this.log.isPrintLog()) {
				this.log.error("errorCode : C10000001|errorDesc : 接口传入参数不正确！");
			}
			throw new MSException("C10000001", "接口传入参数不正确！");
		}
		String tsaType = PropConfig.getInstance(this.serverType).getTimestamp();
		byte[] sourceData;
		if (TSType.RFC_3161.equals(tsaType)) {
			try {
				sourceData = SecurityUtil.doDigest(source, "SHA1");
			} catch (Exception e) {
				if (this.log.isPrintLog()) {
					this.log.error("errorCode : C10000002|errorDesc : 时间戳摘要错误！");
				}
				throw new MSException("C10000002", "时间戳摘要错误！");
			}
		} else {
			sourceData = source;
		}
		TimeStampRequestSet request = new TimeStampRequestSet(sourceData,
				tsaType, "signDate");
		ResponseSet response = this.client.request(request, this.serverType);
		if (response instanceof TSASignResponseSet) {
			return (TSASignResponseSet) response;
		}
		if (this.log.isPrintLog()) {
			this.log.error("errorCode : " + response.getErrorCode() + "|"
					+ "errorDesc : " + response.getErrorMsg());
		}
		throw new MSException(response.getErrorCode(), response.getErrorMsg());
	}
}
