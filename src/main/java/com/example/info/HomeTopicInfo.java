/*
 * Holds a topic's image path and skip-image path as two independent strings, each null until its
 * setter is called.
 */
package com.example.info;

public class HomeTopicInfo {
	public String getTopicImgPath() {
		return topicImgPath;
	}
	public void setTopicImgPath(String topicImgPath) {
		this.topicImgPath = topicImgPath;
	}
	public String getTopicSkipImgPath() {
		return topicSkipImgPath;
	}
	public void setTopicSkipImgPath(String topicSkipImgPath) {
		this.topicSkipImgPath = topicSkipImgPath;
	}
	  private String topicImgPath;
	  private String topicSkipImgPath;
}
