// Stand-in for the image picker's SelectorParamContext: the picker's settings going in, the picked files' paths coming back.
package com.qiao.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectorParamContext implements Serializable {
	private static final long serialVersionUID = 1L;

	private int maxCount;
	private final ArrayList<String> selectedFile = new ArrayList<String>();

	// 这个选择器总是多选、不带画质菜单、返回原图路径，这三项不改变它
	public void setMult(boolean mult) {
	}

	public void setHighQulity(boolean highQulity) {
	}

	public void setHasQulityMenu(boolean hasQulityMenu) {
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	public int getMaxCount() {
		return maxCount;
	}

	public List<String> getSelectedFile() {
		return selectedFile;
	}
}
