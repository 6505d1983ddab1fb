/*
 * Captures the generic type List<BuildingItem> for Gson, so that cached menu JSON parses into
 * BuildingItem objects.
 */
package com.kakao.topsales.fragment;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.sellcontrol.BuildingItem;

import java.util.List;

class BuildingListTypeToken extends TypeToken<List<BuildingItem>> {
    final BuildPartTagSelectListener listener;

    BuildingListTypeToken(BuildPartTagSelectListener buildparttagselectlistener) {
        listener = buildparttagselectlistener;
    }
}
