/*
 * Declares a class with no fields, methods or constructors of its own.
 */
package com.kakao.topsales.vo.check;

public class TicketValidations {
}
