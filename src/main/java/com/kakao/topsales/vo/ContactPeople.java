package com.kakao.topsales.vo;

/**
 * 联系人
 */
public class ContactPeople {
}
