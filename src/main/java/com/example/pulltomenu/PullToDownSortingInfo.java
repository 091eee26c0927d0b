/*
 * Supplies the fixed option lists for the drop-down menus. getSortingData returns five sort
 * choices with ids 1 to 5, and getFilterData returns three filter choices with ids 1 to 3, both in
 * display order. Each call builds a fresh list of new objects, so callers may change them without
 * affecting later calls.
 */
package com.example.pulltomenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 名称:PullToDownSortingInfo
 * 描述:选择菜单具体信息的数据源
 *
 */

public class PullToDownSortingInfo {
	public static List<PulltodownCategoryInfo> getSortingData(){
		List<PulltodownCategoryInfo> list =
				new ArrayList<PulltodownCategoryInfo>();
		
		
		PulltodownCategoryInfo ca1 = new PulltodownCategoryInfo();
		ca1.setCategoryId(1);
		// Adding the item before its name is set still works, because the list holds a reference
		// to the same object that is named on the next line.
		list.add(ca1);
		ca1.setCategoryName("智能排序");
		
		
		PulltodownCategoryInfo ca2 = new PulltodownCategoryInfo();
		ca2.setCategoryId(2);
		ca2.setCategoryName("离我最近");
		list.add(ca2);
		
		
		
		PulltodownCategoryInfo ca3 = new PulltodownCategoryInfo();
		ca3.setCategoryId(3);
		ca3.setCategoryName("好评有先");
		list.add(ca3);
		
		PulltodownCategoryInfo ca4 = new PulltodownCategoryInfo();
		ca4.setCategoryId(4);
		ca4.setCategoryName("人气优先");
		list.add(ca4);
		
		
		PulltodownCategoryInfo ca5 = new PulltodownCategoryInfo();
		ca5.setCategoryId(5);
		ca5.setCategoryName("最新发布");
		list.add(ca5);
		
		return list;
		
	}
	/**
	 *筛选数据源 
	 */
	public static List<PulltodownCategoryInfo> getFilterData(){
		List<PulltodownCategoryInfo> list =
				new ArrayList<PulltodownCategoryInfo>();
		
		
		PulltodownCategoryInfo ca1 = new PulltodownCategoryInfo();
		ca1.setCategoryId(1);
		ca1.setCategoryName("筛选");
		list.add(ca1);
		
		
		PulltodownCategoryInfo ca2 = new PulltodownCategoryInfo();
		ca2.setCategoryId(2);
		ca2.setCategoryName("免费预约");
		list.add(ca2);
		
		
		
		PulltodownCategoryInfo ca3 = new PulltodownCategoryInfo();
		ca3.setCategoryId(3);
		ca3.setCategoryName("节假日可用");
		list.add(ca3);
		
		return list;
		
	}
}
