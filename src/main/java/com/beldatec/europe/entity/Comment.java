/*
 * Gson model of a comment that reads only the reply text, which CommentActivity lists.
 */
package com.beldatec.europe.entity;

import com.google.gson.annotations.Expose;

public class Comment extends BaseData {
	@Expose
	private String replaycontent;

	public String getReplaycontent() {
		return replaycontent;
	}
}
