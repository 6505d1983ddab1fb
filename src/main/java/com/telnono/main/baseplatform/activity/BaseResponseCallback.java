/*
 * Response listener that hands each BaseResponse it receives straight to the BaseNewActivity it
 * was built with, whose handleResponse does all processing.
 */
package com.telnono.main.baseplatform.activity;

import com.telnono.main.baseplatform.async.ResponseListener;
import com.telnono.main.baseplatform.response.BaseResponse;

class BaseResponseCallback extends ResponseListener {

        final BaseNewActivity activity;

        BaseResponseCallback(BaseNewActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onResponse(BaseResponse response) {
            activity.handleResponse(response);
        }
    }
