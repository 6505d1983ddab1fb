/*
 * Payment methods, each holding a Chinese label in value and a numeric code stored as a string in
 * type.
 */
package com.kakao.topsales.enums;

public enum PayType {
    Default("无付款信息", "0"),
    Mortgage("按揭", "1"),
    Installment("分期", "2"),
    PayOnce("全款", "3");

    private String value;
    private String type;

    PayType(String value, String type) {
        this.value = value;
        this.type = type;
    }

    /**
     * Parses each constant's type code and compares it with typeValue. Unmatched codes such as 4
     * or -1 return Default, whose code is 0.
     */
    public static PayType getPayType(int typeValue){
        PayType[] types = PayType.values();
        for(PayType payType : types){
            if(payType.getIntValueOfType() == typeValue){
                return payType;
            }
        }
        return PayType.Default;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }


    /**
     * The codes are the fixed strings "0" to "3", so parseInt cannot fail for any constant.
     */
    public int getIntValueOfType() {
        return Integer.parseInt(type);
    }
}
