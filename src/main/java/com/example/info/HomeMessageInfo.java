/*
 * Holds one message entry: its date and content as strings plus a boolean selection flag, each
 * read and written through plain accessors.
 */
package com.example.info;

/**
 * 消息中心 实体类
 */

public class HomeMessageInfo {
	/**
	 * False until setSelectchecked is called.
	 */
	private boolean selectchecked;
	private String messageDate;
	private String messageContent;

	public boolean isSelectchecked() {
		return selectchecked;
	}

	public void setSelectchecked(boolean selectchecked) {
		this.selectchecked = selectchecked;
	}

	public String getMessageDate() {
		return messageDate;
	}

	public void setMessageDate(String messageDate) {
		this.messageDate = messageDate;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}

}
