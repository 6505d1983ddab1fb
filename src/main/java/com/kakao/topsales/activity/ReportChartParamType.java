/*
 * Gson type token for a bare ReportChartParam, not wrapped in KResponseResult, used when reading a
 * report link's JSON.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.ReportChartParam;

class ReportChartParamType extends TypeToken<ReportChartParam> {
    final ReportformWebViewClient activity;

    ReportChartParamType(ReportformWebViewClient activity) {
        this.activity = activity;
    }
}
