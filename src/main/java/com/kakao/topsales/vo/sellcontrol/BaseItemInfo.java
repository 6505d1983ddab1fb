/*
 * An empty class with no fields or methods, so an instance carries no data of its own.
 */
package com.kakao.topsales.vo.sellcontrol;

public class BaseItemInfo {

}
