package com.alrovel.recyclescale.model.entity;

/**
 * Answer of ApiService.doBaiduSolutionImage; nothing reads it.
 */
public class BaiduSolutionResult {
}
