package cn.org.hb;

import cn.org.hb.exception.MSException;
import cn.org.hb.response.DecryptEnvelopResponseSet;
import cn.org.hb.response.DecryptSignEnvelopResponseSet;
import cn.org.hb.response.EnvelopResponseSet;
import cn.org.hb.response.GetTSADataResponseSet;
import cn.org.hb.response.ParseCertResponseSet;
import cn.org.hb.response.ParseEnvelopResponseSet;
import cn.org.hb.response.ParseSignatureResponseSet;
import cn.org.hb.response.ParseTSAResponseSet;
import cn.org.hb.response.SignEnvelopResponseSet;
import cn.org.hb.response.SignResponseSet;
import cn.org.hb.response.TSASignResponseSet;
import cn.org.hb.response.TSAVerifyResponseSet;
import cn.org.hb.response.VerifySignResponseSet;

/**
 * 编码规则说明 1.SOF_为统一前缀 2.除SOF_GetServerCertificate(int serverType,String
 * certId)方法外，其它方法格式必须为“SOF_方法（输入原文来源<--来源不是路径时表述为：字节，字符串，文件路径-->，输入原文类型<--需体现：P7，非P7-->，输出>）”
 * 3.输入原文来源，如果是文件则加后缀From_FilePath，如果是字节则加后缀From_Bytes，如果是字符串则不用后缀 4.输入原文类型，非P7不用后缀，如果是P7则加后缀P7
 * 5.输出内容中，如果是字节输出则带后缀To_Bytes，如果是输出文件路径则带后缀To_FilePath，输出也可以不带后缀表示直接返回
 */
public interface SOF_SecurityEngineDeal {

	/****************************************** 获取各种服务器证书 **********************************************/

	/**
	 * 从证书服务器/时间戳服务器获取证书（密钥交换证书不是真正的证书，只是一个交换密钥时用的密钥与证书号）
	 * <p>
	 * 在ME签名服务器的应用中0表示用户加密证书
	 * 
	 * @param serverType
	 *            端口类型（0：钥服务器端口,1:签名服务器，2:时间戳服务器）
	 * @param certId
	 *            证书ID(0:用户加密证书，1：用户签名证书)
	 * @return 获取指定的证书，BASE64编码
	 */
	public String SOF_GetServerCertificate(int serverType, String certId) throws MSException;

	/**
	 * 设置摘要算法(SHA1or MD5)<br>
	 * 
	 *
	 * @param digestMethod
	 *            指定的摘要算法(SHA1/MD5)
	 * @throws MSException
	 */
	public void SOF_SetDigestMethod(String digestMethod) throws MSException;

	/**
	 * 设置对称加密算法<br>
	 * <p>
	 * 说明：指定对称加密算法，如：3DES、SSF33、DES 默认采用3DES <br>
	 * 
	 *
	 * @param encryptMethod
	 *            指定的加密算法(3DES/SSF33/DES)
	 * @throws MSException
	 */
	public void SOF_SetEncryptMethod(String encryptMethod) throws MSException;

	/**
	 * 设置非对称加密算法<br>
	 * <p>
	 * 说明：指定非对称加密算法，如：RSA、pkcs1 默认采用RSA <br>
	 * 
	 *
	 * @param encryptMethod
	 *            指定的加密算法(RSA/pkcs1)
	 * @throws MSException
	 */
	public void SOF_SetDisEncryptMethod(String encryptMethod) throws MSException;

	/**
	 * 解析证书信息<br>
	 * 
	 *
	 * @param certData
	 *            需解析的公钥证书数据,base64编码
	 * @param type
	 *            算法类型，RSA/SM2
	 * @return ParseCertResponseSet 解析后的证书信息体
	 * @throws MSException
	 */
	public ParseCertResponseSet SOF_ParseCertInfo(String certData, String type) throws MSException;

	/****************************************** 随机数 **********************************************/
	/**
	 * 产生指定长度的随机数<br>
	 * <p>
	 *
	 * @param length
	 *            以字节为单位的所需随机数的长度
	 * @return 产生的随机数
	 * @throws MSException
	 */
	public byte[] SOF_GenRandom(int length) throws MSException;

	/****************************************** 对称加解密 **********************************************/
	/**
	 * BASE64编码<br>
	 * 
	 *
	 * @param data
	 *            需要编码的原文
	 * @return 编码后的结果
	 * @throws MSException
	 */
	public String SOF_Base64(byte[] data) throws MSException;

	/**
	 * 使用对称密钥加密<br>
	 * <p>
	 *
	 * @param symmKeyId
	 *            对称密钥ID
	 * @param plainData
	 *            需加密的明文数据
	 * @return 对称加密密钥加密后的密文
	 * @throws MSException
	 */
	public byte[] SOF_SymmEncrypt(String symmKeyId, byte[] plainData) throws MSException;

	/**
	 * 使用对称密钥解密<br>
	 * 
	 *
	 * @param symmKeyId
	 *            对称密钥ID
	 * @param encryptedData
	 *            用对称密钥加密后的密文数据
	 * @return 对称密钥解密后的明文
	 * @throws MSException
	 */
	public byte[] SOF_SymmDecrypt(String symmKeyId, byte[] encryptedData) throws MSException;

	/**
	 * 使用非对称密钥加密<br>
	 * 
	 *
	 * @param asymmKeyId
	 *            非对称密钥ID
	 * @param plainData
	 *            需加密的明文数据
	 * @return 非对称密钥加密后的密文
	 * @throws MSException
	 */
	public byte[] SOF_ASymmEncrypt(String asymmKeyId, byte[] plainData) throws MSException;

	/**
	 * 非对称密钥解密<br>
	 * <p>
	 *
	 * @param encryptedData
	 *            需解密的密文数据
	 * @return 非对称密钥解密后的明文
	 * @throws MSException
	 */
	public byte[] SOF_ASymmDecrypt(byte[] encryptedData) throws MSException;

	/********************************* 签名验签 *******************************************************/
	/**
	 * 签名方法<br>
	 * 
	 *
	 * @param serverType
	 *            端口类型（0：钥服务器端口,1:签名服务器，2:时间戳服务器）
	 * @param signCertId
	 *            证书Id
	 * @param text
	 *            需签名的原文
	 * @return 签名返回体
	 * @throws MSException
	 */
	public SignResponseSet SOF_Sign(int serverType, String signCertId, byte[] text) throws MSException;

	/**
	 * 验签方法<br>
	 * 
	 *
	 * @param serverType
	 *            端口类型（0：钥服务器端口,1:签名服务器，2:时间戳服务器）
	 * @param plainData
	 *            原文数据
	 * @param signedData
	 *            签名值
	 * @param signCertId
	 *            签名用证书Id
	 * @return 验签响应体
	 * @throws MSException
	 */
	public VerifySignResponseSet SOF_VerifySign(int serverType, byte[] plainData, byte[] signedData, String signCertId)
			throws MSException;

	/**
	 * 扩展验签方法<br>
	 * <p>
	 * 注意：该验签方法用于非SOF_Same做的签名数据验签(如：java,.net,php)
	 * 
	 *
	 * @param serverType
	 *            端口类型（0：钥服务器端口,1:签名服务器，2:时间戳服务器）
	 * @param plainData
	 *            原文数据
	 * @param signedData
	 *            签名值
	 * @param verifyCertId
	 *            签名用证书Id
	 * @param digestMethod
	 *            指定摘要算法： MD5或SHA1
	 * @param signMethod
	 *            签名算法（RSA||SM2） 备注：04 签名使用PKCS#1v1.5算法 06 签名使用PSS算法
	 * @return 验签响应体
	 * @throws MSException
	 */
	public VerifySignResponseSet SOF_VerifySignEx(int serverType, byte[] plainData, byte[] signedData, String verifyCertId,
			String digestMethod, String signMethod) throws MSException;

	/**
	 * 验证签名数据<br>
	 * 注意：该验签方法用于SOF_Same做的签名数据验签
	 * 
	 *
	 * @param signedDatas
	 *            p7签名数据
	 * @return 验签响应体
	 * @throws MSException
	 */
	public VerifySignResponseSet SOF_LaterVerifySign(byte[] signedDatas) throws MSException;

	/**
	 * 获取数字信息<br>
	 * <p>
	 * 注意：该方法主要解析SOF_SignData接口做的SignedData数据
	 * 
	 *
	 * @param signedData
	 *            签名数据
	 * @return 签名解析后的签名信息
	 * @throws MSException
	 */
	public ParseSignatureResponseSet SOF_ParseP7SignDataInfo(byte[] signedData) throws MSException;

	/******************************************
	 * 数字信封
	 **********************************************/
	/**
	 * 数字信封加密<br>
	 * <p>
	 * 注意：本接口为数字信封用户密钥加密算法，需要用户变更不同的证书多次调用该接口，才能加密多个证书
	 * 
	 *
	 * @param agreementCertId
	 *            密钥协商证书ID
	 * @param plainData
	 *            待加密的明文
	 * @return EnvelopResponseSet 数字信封加密后的返回体
	 * @throws MSException
	 */
	public EnvelopResponseSet SOF_Envelop(String agreementCertId, byte[] plainData) throws MSException;

	/**
	 * 数字信封解密 (结果画面mdl必须加大)<br>
	 * <p>
	 * 注意：本接口一次性解密数字信封，只能使用一个证书ID解密数字信封
	 * 
	 *
	 * @param envelopedData
	 *            数字信封数据
	 * @return 解密后的数字信封
	 * @throws MSException
	 */
	public DecryptEnvelopResponseSet SOF_DecryptEnvelop(byte[] envelopedData) throws MSException;

	/**
	 * 解析数字信封<br>
	 * <p>
	 * 注意：本接口只用来解析数字信封，不能进行数字信封解密
	 * 
	 *
	 * @param envelopedData
	 *            数字信封的数据
	 * @return ParseEnvelopResponseSet 解析后数字信封返回体
	 * @throws MSException
	 */
	public ParseEnvelopResponseSet SOF_ParseP7EnvelopDataInfo(byte[] envelopedData) throws MSException;

	/**
	 * 数字信封签名加密<br>
	 * <p>
	 *
	 *
	 * @param signCertId
	 *            签名证书ID
	 * @param agreementCertId
	 *            密钥协商证书ID
	 * @param plainData
	 *            待加密的明文
	 * @return SignEnvelopResponseSet 数字信封签名加密后的返回体
	 * @throws MSException
	 */
	public SignEnvelopResponseSet SOF_SignEnvelop(String signCertId, String agreementCertId, byte[] plainData)
			throws MSException;

	/**
	 * 解密数字信封 (结果画面mdl必须加大)<br>
	 * <p>
	 * 注意：本接口一次性只能解密一个数字信封。
	 * 
	 *
	 * @param envelopedData
	 *            数字信封的数据
	 * @return DecryptSignEnvelopResponseSet 解密数字信封后的返回 体
	 * @throws MSException
	 */
	public DecryptSignEnvelopResponseSet SOF_DecryptSignEnvelop(byte[] envelopedData) throws MSException;

	/********************************************** 签名时间戳 *******************************************************/
	/**
	 * 产生时间戳请求<br>
	 * 
	 *
	 * @param data
	 *            原文
	 * @return 产生时间戳请求，返回时间戳请求值base64编码
	 * @throws MSException
	 */
	public TSASignResponseSet SOF_SignTimeStamp(byte[] data) throws MSException;

	/**
	 * 对P7签名结果进行时间戳签名<br>
	 * <p>
	 *
	 * @param signedData
	 *            已签名数据(P7签名的BODY数据) 每次来源于前一个m段数据的BODY体
	 * @return TSASignResponseSet 时间戳签名返回体
	 * @throws MSException
	 */
	public TSASignResponseSet SOF_SignTimeStampBySignData(byte[] signedData) throws MSException;

	/**
	 * 验证时间戳<br>
	 * 
	 *
	 * @param timeStamp
	 *            时间戳(从时间戳服务器返回的数据)
	 * @param originSignedData
	 *            (原始签名数据)时间戳的原文。已经签名的数据
	 * @return TSAVerifyResponseSet 验证时间戳返回体
	 * @throws MSException
	 */
	public TSAVerifyResponseSet SOF_VerifyTimeStamp(byte[] timeStamp, byte[] originSignedData) throws MSException;

	/**
	 * 解析时间戳信息<br>
	 * <p>
	 *
	 * @param timeStamp
	 *            时间戳信息
	 * @return ParseTSAResponseSet 解析时间戳信息返回体
	 * @throws MSException
	 */
	public ParseTSAResponseSet SOF_ParseTimeStampInfo(byte[] timeStamp) throws MSException;

	/**
	 * 获取签名时间戳中签名值<br>
	 * <p>
	 * 该方法需要用户调用SOF_ParseTimeStampInfo方法后才有值！
	 * 
	 *
	 * @param valueId
	 *            当前Id值(用户调用SOF_ParseTimeStampInfo方法后返回的当前Id值)
	 * @return GetTSADataResponseSet 获取时间戳签名值返回体
	 * @throws MSException
	 */
	public GetTSADataResponseSet SOF_GetTimeStampData(String valueId) throws MSException;

	/******************************************
	 * 证书验证
	 ***************************************************/
	/**
	 * 联机证书验证<br>
	 * <p>
	 *
	 * @param certData
	 *            需验证的证书信息(base64编码)
	 * @return 证书验证结果 0 证书有效 1证书无效 2证书吊销 3 证书已过期
	 * @throws MSException
	 */
	public int SOF_ValidateCert(String certData) throws MSException;

	/**
	 * base64编码 文件base64编码<br>
	 * 
	 *
	 * @param plainDataPath
	 *            需编码的原文
	 * @param encodedDataPath
	 *            编码后的结果
	 * @throws MSException
	 */
	public void SOF_Base64(String plainDataPath, String encodedDataPath) throws MSException;

	/****************************************** 文件对称加解密 **********************************************/
	/**
	 * 使用对称密钥加密文件<br>
	 * <p>
	 *
	 * @param symmKeyId
	 *            对称密钥ID
	 * @param plainDataFile
	 *            需加密的明文数据文件
	 * @param encryptedFile
	 *            用对称密钥加密后保存的密文数据文件
	 * @throws MSException
	 */
	public void SOF_SymmEncrypt(String symmKeyId, String plainDataFile, String encryptedFile) throws MSException;

	/**
	 * 使用对称密钥解密文件<br>
	 * 
	 *
	 * @param symmKeyId
	 *            对称密钥ID
	 * @param encryptedDataFile
	 *            用对称密钥加密后的密文数据文件
	 * @param decryptedDataFile
	 *            用对称密钥解密后保存的明文数据文件
	 * @throws MSException
	 */
	public void SOF_SymmDecrypt(String symmKeyId, String encryptedDataFile, String decryptedDataFile)
			throws MSException;

	/******************************************
	 * 文件非对称加解密
	 **********************************************/
	/**
	 * 使用非对称密钥加密文件<br>
	 * 
	 *
	 * @param asymmKeyId
	 *            非对称密钥Id
	 * @param plainDataFile
	 *            需加密的明文数据文件
	 * @param encryptedFile
	 *            用非对称密钥加密后保存的密文数据文件
	 * @throws MSException
	 */
	public void SOF_DisEncrypt(String asymmKeyId, String plainDataFile, String encryptedFile) throws MSException;

	/**
	 * 使用非对称密钥解密文件<br>
	 * <p>
	 *
	 * @param encryptedDataFile
	 *            用非对称密钥加密后保存的密文数据文件
	 * @param decryptedDataFile
	 *            用非对称密钥解密后保存的明文数据文件
	 * @throws MSException
	 */
	public void SOF_DisDecrypt(String encryptedDataFile, String decryptedDataFile) throws MSException;

	/********************************* 文件签名验签 ***********************************************************/
	/**
	 * 签名方法<br>
	 * 签名方法说明：生成的签名数据为签名算法的类型 + 签名数据 <br>
	 * 签名和验签统一按照以上方法进行
	 * 
	 *
	 * @param serverType
	 *            端口类型（0：钥服务器端口,1:签名服务器，2:时间戳服务器）
	 * @param signCertId
	 *            证书Id
	 * @param plainDataFile
	 *            需签名的原文文件
	 * @param signedDataFile
	 *            签名结果保存文件
	 * @return SignResponseSet 签名返回体
	 * @throws MSException
	 */
	public SignResponseSet SOF_Sign(int serverType, String signCertId, String plainDataFile, String signedDataFile)
			throws MSException;

	/**
	 * 验签方法<br>
	 * 注意：该验签方法用于SOF_Same做的签名数据验签 签名数据内容为签名算法的类型 + 签名数据<br>
	 * 签名和验签统一按照以上方法进行
	 * 
	 *
	 * @param serverType
	 *            端口类型（0：钥服务器端口,1:签名服务器，2:时间戳服务器）
	 * @param verifyDataFile
	 *            原始签名数据
	 * @param verifySignFile
	 *            签名值数据文件
	 * @param verifyCertId
	 *            签名用证书Id
	 * @return VerifySignResponseSet 验证签名值返回体
	 * @throws MSException
	 */
	public VerifySignResponseSet SOF_VerifySign(int serverType, String verifyDataFile, String verifySignFile,
			String verifyCertId) throws MSException;

	/******************************************
	 * 文件数字信封加解密
	 **********************************************/
	/**
	 * 数字信封加密<br>
	 * <p>
	 *
	 * @param agreementCertId
	 *            密钥协商证书ID
	 * @param plainDataFile
	 *            待加密的明文文件
	 * @param envelopedDataFile
	 *            数字信封加密后数据文件
	 * @return EnvelopResponseSet envelop返回体
	 * @throws MSException
	 */
	public EnvelopResponseSet SOF_Envelop(String agreementCertId, String plainDataFile, String envelopedDataFile)
			throws MSException;

	/**
	 * 数字信封解密 (结果画面mdl必须加大)<br>
	 * 
	 *
	 * @param envelopedDataFile
	 *            数字信封数据文件
	 * @param plainDataFile
	 *            解密后保存的明文文件
	 * @return DecryptEnvelopResponseSet 解密数字信封返回体
	 * @throws MSException
	 */
	public DecryptEnvelopResponseSet SOF_DecryptEnvelop(String envelopedDataFile, String plainDataFile)
			throws MSException;

	/**
	 * 数字信封签名加密<br>
	 * <p>
	 *
	 *
	 * @param signCertId
	 *            签名证书ID
	 * @param agreementCertId
	 *            密钥协商证书ID
	 * @param plainDataFile
	 *            待加密的明文文件
	 * @param signEnvelopedDataFile
	 *            数字信封签名加密后数据保存文件
	 * @return SignEnvelopResponseSet 数字信封签名加密返回体
	 * @throws MSException
	 */
	public SignEnvelopResponseSet SOF_SignEnvelop(String signCertId, String agreementCertId, String plainDataFile,
			String signEnvelopedDataFile) throws MSException;

	/**
	 * 解密数字信封 (结果画面mdl必须加大)<br>
	 * 
	 * 注意：本接口一次性只能解密一个数字信封。
	 * 
	 *
	 * @param signEnvelopedDataFile
	 *            数字信封签名加密的数据
	 * @param plainDataFile
	 *            解密后保存的明文数据, 调用方指定格式
	 * @return DecryptSignEnvelopResponseSet 解密数字信封签名加密返回体
	 * @throws MSException
	 */
	public DecryptSignEnvelopResponseSet SOF_DecryptSignEnvelop(String signEnvelopedDataFile, String plainDataFile)
			throws MSException;

	/**
	 * 设置配置文件路径和服务器路径
	 * 
	 * 当服务器路径为NULL时使用配置文件路径，服务器路径不为空时优先使用服务器路径
	 * 
	 *
	 * @param serverAddr
	 *            服务地址
	 * @param p
	 *            服务分区号
	 * @param configPath
	 *            配置文件路径
	 * @param timeout
	 *            超时时间
	 * @return 成功返回TRUE，失败返回FALSE
	 * @throws MSException
	 */
	public boolean SOF_SetServerInfo(String serverAddr, long p, String configPath, long timeout) throws MSException;

	/**
	 * getHashAlg 配置文档中获取的摘要算法(sha1,md5)
	 * 
	 *
	 * @return 签名的hash算法(sha1,md5)
	 * @throws MSException
	 */
	public String SOF_GetHashMethod() throws MSException;

	/**
	 * getSignAlg 配置文档中获取的加密算法
	 * 
	 *
	 * @return 签名的加密算法(3DES,SSF33,RSA)
	 * @throws MSException
	 */
	public String SOF_GetEncryptMethod() throws MSException;

	/**
	 * 支持对二进制数据格式进行私钥签名，并返回签名值
	 * 
	 *
	 * @param plainData
	 *            需要签名的二进制数据流
	 * @return SignResponseSet 签名返回体
	 * @throws MSException
	 */
	public SignResponseSet SOF_SignData(byte[] plainData) throws MSException;

	/**
	 * 支持对二进制数据格式进行私钥签名，并返回签名值 <br>
	 * 本接口支持两种签名方式： 1、RSA 2、SM2 <br>
	 * 如果签名算法参数为空，则本方法默认按照SM2算法进行签名; </br>
	 * 当路径为空时，默认返回预置的证书
	 *
	 * 
	 *
	 * @param plainDataFile
	 *            需要签名的文件
	 *
	 * @return SignResponseSet 签名返回体
	 * @throws MSException
	 */
	public SignResponseSet SOF_SignFile(String plainDataFile) throws MSException;

	/**
	 * 支持对二进制数据格式进行私钥签名，并返回签名值 <br>
	 * SignCertfileName可以为空<br>
	 * 如果签名算法参数为空，则本方法默认按照SM2算法进行签名; </br>
	 * 
	 * 
	 *
	 * @param plainDataFile
	 *            需要签名的文件
	 * @param SignCertfileName
	 *            签名证书文件(包含PIN码),参数为空时采用内嵌签名证书签名
	 * @return SignResponseSet 签名返回体
	 * @throws MSException
	 */
	public SignResponseSet SOF_SignFile(String plainDataFile, String SignCertfileName) throws MSException;

	/**
	 * 支持对二进制数据格式的签名值验证
	 *
	 * 注意：参数verifyCertfilePath可以为""，但不能等于NULL <br>
	 * 如果算法参数为空，则本方法默认按照SM2算法进行验签; </br>
	 * 当路径为空时，默认返回预置的证书
	 * 
	 * 
	 *
	 * @param verifyDataFile
	 *            需要验签的签名文件
	 *
	 * @param verifySignFile
	 *            验签的签名文件
	 * @param verifyCertfilePath
	 *            验签证书路径,参数为空时采用内嵌验签证书验签
	 * @return 验签返回体
	 * @throws MSException
	 */
	public VerifySignResponseSet SOF_VerifySignFile(String verifyDataFile, String verifySignFile,
			String verifyCertfilePath) throws MSException;

	/**
	 * 支持对二进制数据格式的签名值验证
	 *
	 * 注意：参数verifyCertfilePath可以为""，但不能等于NULL <br>
	 * 如果算法参数为空，则本方法默认按照SM2算法进行验签; </br>
	 * 当路径为空时，默认返回预置的证书
	 * 
	 * 
	 *
	 * @param verifyDataFile
	 *            需要验签的签名文件
	 *
	 * @param verifySignFile
	 *            验签的签名文件
	 * @param verifyCertfilePath
	 *            验签证书路径,参数为空时采用内嵌验签证书验签
	 * @return 验签返回体
	 * @throws MSException
	 */
	public VerifySignResponseSet SOF_VerifySignFilePath(String verifyDataFile, String verifySignFile,
			String verifyCertfilePath) throws MSException;

	/**
	 * 进行BASE64编码
	 *
	 * 进行Base64编码，成功则返回编码后的字符串
	 * 
	 *
	 * @param input
	 *            待编码的字符串
	 *
	 * @return 编码后的字符串
	 * @throws MSException
	 */
	public String SOF_Base64(String input) throws MSException;

	/**
	 * 进行BASE64解码 进行Base64解码，成功则返回解码后的字符串
	 * 
	 *
	 * @param input
	 *            待解码的字符串
	 *
	 * @return 解码后的字符串
	 * @throws MSException
	 */
	public String SOF_Base64Decode(String input) throws MSException;

	/**
	 * getDisDypt_Alg 配置文档中获取的非对称加密算法
	 *
	 * @return 非对称加密算法(RSA,PKCS1)
	 * @throws MSException
	 */
	public String SOF_GetDisEncryptMethod() throws MSException;

	/**
	 * 设置不指定证书签名/验签时使用的证书别名信息
	 * 
	 * 如果需要设置密钥协商证书，请设置为B;设置签名解密证书，请设置为S。
	 *
	 * @param alias
	 *            文件存储的别名
	 * @param usageType
	 *            文件类型
	 * @throws MSException
	 */
	public void SOF_SetCertAlias(String alias, int usageType) throws MSException;

	/**
	 * 返回当前使用的证书别名信息，不用参数区分
	 * 
	 * 适合于单文件存储的产品的签名/验签
	 * 注册时使用密钥协商证书，设置为As；注册签名解密证书，设置为Ss。
	 * 
	 *
	 * @return 当前使用的证书信息的别名
	 * @throws MSException
	 */
	public String SOF_GetCertAlias(int usageType) throws MSException;

	/**
	 * 根据指定的摘要算法对原文进行摘要
	 *
	 * @param bytesIn
	 *            待计算摘要的原文
	 *
	 * @param digestMethod
	 *            摘要算法的名称：SHA1，SHA256，MD5
	 *
	 * @throws MSException
	 */
	public byte[] SOF_DoDigest(byte[] bytesIn, String digestMethod) throws MSException;
}
