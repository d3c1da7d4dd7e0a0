package com.beldatec.europe.entity;

import java.util.List;

/**
 * 接口返回的数据: status 为 AppConfig.STATUS_INTERNET_SUCCES 时成功, 否则 msg 说明原因
 */
public class Request<T> extends BaseData {
	/**
	 * Boxed, so compare it with equals. == on Integer fails for values outside the cached range,
	 * such as 200.
	 */
	private Integer status;
	private String msg;
	private List<T> data;

	public Integer getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public List<T> getData() {
		return data;
	}
}
