package com.example.info;

/**
 * A tag name and its count. The count reads 0 until set.
 */
public class CommentTagInfo {
	private String commentTagName;
	private int  commentTagCount;
	public String getCommentTagName() {
		return commentTagName;
	}
	public void setCommentTagName(String commentTagName) {
		this.commentTagName = commentTagName;
	}
	public int getCommentTagCount() {
		return commentTagCount;
	}
	public void setCommentTagCount(int commentTagCount) {
		this.commentTagCount = commentTagCount;
	}
}
