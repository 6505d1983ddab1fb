/*
 * Four operation states, each paired with a fixed display label that getValue returns.
 */
package com.kakao.topsales.enums;

public enum Operate {

       Add("新增"), Modify("已变更"), Normal(""), Del("已删除");

       private String value;

       private Operate(String value) {
              this.value = value;
       }

       public String getValue() {
              return value;
       }
}
