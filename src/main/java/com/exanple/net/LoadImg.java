/*
 * Holds a Context passed in at construction; nothing here reads it.
 */
package com.exanple.net;

import android.content.Context;

/**
 * 图片加载（图片实际由Picasso加载，这里只保存Context）
 */
public class LoadImg {
	private Context context;

	public LoadImg(Context context) {
		this.context = context;
	}
}
