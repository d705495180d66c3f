/*
 * Holds the string keys that requests and responses use, as in the opt_type examples of the class
 * comment: opt_type values that name an operation, such as get_tsa_data or parse_tsa, and the
 * field names that go with them. Nearly every constant's value is its own name, so key=value pairs
 * can be built and read by constant. The shown exceptions are p1_verify_x,
 * ENVELOP_CERT_ALIAS_REGEX, tsa_sign_type_2630 and tsa_sign_type_3161.
 */
package cn.org.hb.constants;

/**
 * 客户端传过来的接口名称，定义opt_type
 *
 *		1.p7_tsa_verify  opt_type=p7_tsa_verify&p7_tsa_signdata=*****
 *			[p7_tsa_signdata]为时间戳签名值
 *
 *		2.get_tsa_data	opt_type=get_tsa_data&cert_dn=*******&tsa_type=*******&p7_tsa_sign=******
 *			[tsa_type]为时间戳协议，[p7_tsa_sign]为时间戳请求值
 *
 *		3.parse_tsa 	opt_type=parse_tsa&p7_tsa_sign=*******
 *			[p7_tsa_sign]为签名值
 *
 *		得到的签名值标签
 *
 *			p7_detach_sign    分离式p7签名
 *			p7_attach_sign		带原文的p7签名
 *			p1_sign 			原始签名
 *			p7_xml_sign			p7 Xml 签名
 *
 */
public class OptType {
	/**
	 * The string, not the Java name, is what appears in a request or response, so keep the value
	 * unchanged if the constant is renamed.
	 */
	public static final String body = "body";
	
	public static final String  errorcode = "errorcode";
	public static final String errormsg = "errormsg";

	/**
	 * Key whose value selects the operation, for example p7_tsa_verify, get_tsa_data or parse_tsa
	 * as in the class comment.
	 */
	public static final String  opt_type = "opt_type";
	public static final String  random = "random";
	public static final String  r_length = "r_length";



	// 服务器端
	public static final String	p_sign = "p_sign";
	/**
	 * sign_type key and the four labels that the class comment gives for returned signature
	 * values.
	 */
	public static final String      sign_type = "sign_type";
	public static final String		p1_sign = "p1_sign";
	public static final String		p7_attach_sign = "p7_attach_sign";
	public static final String		p7_detach_sign = "p7_detach_sign";
	public static final String      p7_xml_sign = "p7_xml_sign";

	public static final String	cert_sign = "cert_sign";
	public static final String      hashalg = "hashalg";
	public static final String		cert_dn = "cert_dn";
	public static final String      cert_sn = "cert_sn";
	public static final String      issuer_dn = "issuer_dn";
	public static final String		cert = "cert";
	public static final String		time = "time";

	/**
	 * 验证签名
	 */
	public static final String		p_verify_sign = "p_verify_sign";
	public static final String      verify_type = "verify_type";

	/**
	 * Seven verification variants whose names follow the seven SignType kinds: attach, detach,
	 * PKCS1, XML and the three audit forms.
	 */
	public static final String		p1_sign_verify = "p1_sign_verify";
	public static final String		p7_attach_verify = "p7_attach_verify";
	public static final String		p7_detach_verify = "p7_detach_verify";
	public static final String		p7_xml_verify = "p7_xml_verify";
	public static final String		p7_audit_attach_verify = "p7_audit_attach_verify";
	public static final String		p7_audit_detach_verify = "p7_audit_detach_verify";
	public static final String		p1_audit_sign_verify = "p1_audit_sign_verify";


	/**
	 * 合成证书
	 */
	public static final String	p1_verify_p_type = "p1_verify_p_type";
	/**
	 * Unlike its neighbours, this value is not a single key but a text of four labelled
	 * certificate fields joined by '|'. Splitting it on ENVELOP_CERT_ALIAS_REGEX gives those four
	 * parts.
	 */
	public static final String	p1_verify_x = "p1_verify_0 证书标识|p1_verify_1 证书实体base64|p1_verify_3 证书颁发者|SN（16进制）";

	/**
	 * 数字信封加密
	 */
	public static final String		p7_evp_encrypt = "p7_evp_encrypt";//接口名称
	public static final String		p7_evp_decrypt = "p7_evp_decrypt";

	public static final String      symmalg = "symmalg";            //对称加密算法
	public static final String      cert_enc = "cert_enc";            //加密证书



	/**   时间戳    */
	public static final String		p7_tsa_sign = "p7_tsa_sign";
	/**
	 * tsa_type carries the timestamp protocol, whose strings appear below as tsa_sign_type_2630
	 * and tsa_sign_type_3161.
	 */
	public static final String      tsa_type = "tsa_type";
	public static final String		get_tsa_data = "get_tsa_data";
	public static final String      p7_tsa_verify = "p7_tsa_verify";



	/**
	 * 加密解密
	 */
	public static final String		symm_encrypt = "symm_encrypt";
	public static final String      symm_decrypt = "symm_decrypt";
	public static final String		pubkey_encrypt = "pubkey_encrypt";
	public static final String      prikey_decrypt = "prikey_decrypt";


	/**
	 * 解析签名
	 */
	public static final String		parse_signature = "parse_signature";
	public static final String      p1_data = "p1_data";

	/**
	 *解析数字信封
	 */
	public static final String  parse_envelope = "parse_envelope";
	
	/**
	 *解析时间戳--获取时间戳
	 */
	public static final String  parse_tsa = "parse_tsa";
	
	/**
	 *解析证书
	 */
	public static final String     parse_cert = "parse_cert";
	public static final String     cert_oid = "cert_oid";
	public static final String     cert_oid_value = "cert_oid_value";
	public static final String      cert_tim = "cert_tim";

	public static final String      get_server_cert = "get_server_cert";
	public static final String      cert_usage = "cert_usage";
	public static final String      cert_alias = "cert_alias";
	
	//金融
	public static final String  passportNumber = "passportNumber";//统一社会信用代码
	public static final String  insurancenumber = "insurancenumber";//保险编码
	public static final String  icregistationnumber = "icregistationnumber";//营业执照号
	public static final String  organizationcode = "organizationcode";//组织机构代码
	public static final String  taxationnumber = "taxationnumber";//税务登记号
	
	public static final String     verify_cert = "verify_cert";
	public static final String     verify_cert_result = "verify_cert_result";
	
	//金融
	public static final String     base64data = "base64data";
	
	/**
	 * 定义证书别名字符串"|"的正则
	 */
	public static final String     ENVELOP_CERT_ALIAS_REGEX = "\\|";
	
	/**
	 * 定义调用系统级配置SM1加密算法
	 */
	public static final String SM1 = "SM1";

	/**
	 * 定义调用系统级配置SM1ECB加密算法
	 */
	public static final String SM1ECB = "SM1ECB";

	/**
	 * Holds the same string as TSType.RFC_2630, so comparing a tsa_type value with either constant
	 * gives the same result; keep the two in step.
	 */
	public static final String tsa_sign_type_2630 = "2630";

	/**
	 * Same value as TSType.RFC_3161.
	 */
	public static final String tsa_sign_type_3161 = "3161";
	
	
	/**
	 * 时间戳签名值
	 */
	public static final String p7_tsa_signdata = "p7_tsa_signdata";
}
