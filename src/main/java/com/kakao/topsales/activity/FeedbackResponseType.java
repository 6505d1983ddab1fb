/*
 * A Gson type token for a raw KResponseResult, used when parsing the feedback screen's response.
 */
package com.kakao.topsales.activity;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.KResponseResult;

class FeedbackResponseType extends TypeToken<KResponseResult>
{
	final ActivityFeedback activity;

	FeedbackResponseType(ActivityFeedback t) {
		this.activity = t;
	}
}
