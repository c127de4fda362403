package com.example.xinenhuadaka.adapter;

/**
 * 订单列表适配器（订单页尚未使用）
 */
public class OrderAdapter {
}
