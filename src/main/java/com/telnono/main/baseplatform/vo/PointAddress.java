/*
 * Serializable holder of four address strings, three of which have getters; PointUrl has none.
 */
package com.telnono.main.baseplatform.vo;

import java.io.Serializable;

public class PointAddress implements Serializable {
    private String PointUrl;
    private String PointLogin;
    private String PointTotal;
    private String PointDetail;

    /**
     * Fixed so serialized instances stay readable when the class changes compatibly.
     */
    private static final long serialVersionUID = -123940141358574977L;

    public String getPointLogin() {
        return PointLogin;
    }

    public String getPointTotal() {
        return PointTotal;
    }

    public String getPointDetail() {
        return PointDetail;
    }
}
