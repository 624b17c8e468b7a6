package com.alrovel.recyclescale.model.entity;

/**
 * Answer of ApiService.getBaiduToken; nothing reads it.
 */
public class BaiduTokenInfo {
}
