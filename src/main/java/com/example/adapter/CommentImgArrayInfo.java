/*
 * Holds one comment image string behind a plain getter and setter pair.
 */
package com.example.adapter;

public class CommentImgArrayInfo {

	private String commentImg;

	public String getCommentImg() {
		return commentImg;
	}

	public void setCommentImg(String commentImg) {
		this.commentImg = commentImg;
	}

}
