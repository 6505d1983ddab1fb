/*
 * Serializable holder of eight string fields, each exposed through a getter named after it except
 * ycpjl_xgqd_4, which has none; the class's own code never assigns any field.
 */
package com.telnono.main.baseplatform.vo;

import java.io.Serializable;

public class ReportAddress implements Serializable {

    private String jcfx_jrbb_3;
    private String jcfx_zcjbb_3;
    private String jcfx_xgqd_3;
    private String jcfx_bb_3;
    private String xsjl_xgqd_2;
    private String xsjl_bb_2;
    private String zygw_xgqd_1;
    private String ycpjl_xgqd_4;

    /**
     * A fixed serialVersionUID keeps previously serialized objects deserializable as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1317938185131813541L;

    public String getJcfx_jrbb_3() {
        return jcfx_jrbb_3;
    }

    public String getJcfx_zcjbb_3() {
        return jcfx_zcjbb_3;
    }

    public String getJcfx_xgqd_3() {
        return jcfx_xgqd_3;
    }

    public String getJcfx_bb_3() {
        return jcfx_bb_3;
    }

    public String getXsjl_xgqd_2() {
        return xsjl_xgqd_2;
    }

    public String getXsjl_bb_2() {
        return xsjl_bb_2;
    }

    public String getZygw_xgqd_1() {
        return zygw_xgqd_1;
    }
}
