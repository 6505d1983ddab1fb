package com.kakao.topsales.activity;

/**
 * 今日成交 View
 */
public class ActivityTodayDeal {}
