package com.example.info;

/**
 * 店铺详情 对询 停车场 等三大评分实体类
 * 
 */

public class ShopDetailsThreePingfenInfo {
}
