package cn.org.hb.exception;

public class MSException extends Exception{

	/**
	 * 异常信息类
	 */
	private static final long serialVersionUID = -2369052148569020469L;
	
	/**
	 * 封装代码信息
	 */
	private String code = null;
	
	/**
	 * 封装 异常描述信息
	 */
	private String description = null;
	
	/**
	 * 封装堆栈异常信息
	 */
	private String stack = null;
	
	/**
	 * 异常构造函数1
	 * 调用基类异常构造函数 
	 */
	public MSException() {
		super();
	}
	
	/**
	 * 异常构造函数2
	 * 调用基类异常构造函数
	 */
	public MSException(String message) {
		super(message);
		this.description = message;
	}
	
	/**
	 * 异常构造函数3
	 * @param code       异常code
	 * @param desc       异常描述
	 */
	public MSException(String code, String desc) {
		// This form sets no superclass message or cause. getMessage builds the text from code and
		// description instead.
		this.code = code;
		this.description = desc;
	}
	
	public MSException(String code, String desc,String ste) {
		this.code = code;
		this.description = desc;
		this.stack = ste;
	}
	
	/**
	 * 异常构造函数
	 * 调用基类异常构造函数 
	 */
	public MSException(String message, Throwable tr) {
		super(message,tr);
		this.description = message;
	}
	
	
	/**
	 * 异常构造函数
	 * 调用基类异常构造函数 
	 */
	public MSException(String code, String description, Throwable tr) {
		// Only this constructor keeps both the error code and the underlying cause.
		super(description, tr);
		this.code = code;
		this.description = description;
	}
	
	
	
	/**
	 * 方法：获取错误代码
	 * @return code
	 */
	public String getCode() {
		return this.code;
	}
	
	/**
	 * 获取异常的描述信息
	 * @return description
	 */
	public String getDescription() {
		return this.description;
	}
	
	/**
	 * 方法：获取堆栈异常详细描述
	 * @return stack
	 */
	public String getStackTraceElement() {
		// Returns the string given to the three-argument constructor, not Throwable's stack trace,
		// and null for every other constructor.
		return this.stack;
	}
	
	/**
	 * 获取异常内容
	 * @return String
	 */
	public String getMessage() {
		
		// Built from code and description; the message-only constructors keep their message as the
		// description, so it is not lost. getLocalizedMessage, which delegates here, shows the same text.
		return this.code + " : " + this.description;
	}
	
	/**
	 * 获取本地化的异常描述
	 */
	public String getLocalizedMessage() {
		
		return super.getLocalizedMessage();
	}
	
	

}
