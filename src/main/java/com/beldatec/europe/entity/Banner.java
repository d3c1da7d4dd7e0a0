/*
 * Gson model of a banner, holding its image path and the path that BannerWebActivity loads.
 */
package com.beldatec.europe.entity;

import com.google.gson.annotations.Expose;

public class Banner extends BaseData {
	@Expose
	private String img;
	/** 点击后打开的页面, 相对于 Urls.HOST */
	@Expose
	private String url;

	public String getImg() {
		return img;
	}

	public String getUrl() {
		return url;
	}
}
