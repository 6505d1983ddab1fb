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
     * Changing this id makes previously serialized instances unreadable; the fields can only be
     * reached through serialization or reflection.
     */
    private static final long serialVersionUID = 1317938185131813541L;
}
