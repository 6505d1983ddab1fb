/*
 * Starts reference-data requests for one building: agents, banks and tickets by GET, customer
 * levels by POST. Each loader puts the building id into a fresh map and builds an
 * HttpRequestSender. The sender gets a URL from the ApiUrls singleton, a distinct R.id request
 * code, the target Handler and a Gson reply type. Each loader then turns off the loading indicator
 * and sends the request through ApiRequestBuilder.
 */
package com.kakao.topsales.ui;

import android.content.Context;
import android.os.Handler;

import com.kakao.topsales.R;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.util.HttpRequestSender;

import java.util.HashMap;
import java.util.Map;

/**
 * Provide common way to load all reference data
 */
public class ReferenceDataLoader {

    public static void loadAgents(Context context, Handler target, String effectiveBuildingId) {
        Map<String, String> params = new HashMap<>();
        // get the common api url for app
        ApiUrls common = ApiUrls.getInstance();
        // A null building id is still stored; HashMap accepts it, and ApiRequestBuilder copies it
        // as null.
        params.put("buildingId", effectiveBuildingId);

        HttpRequestSender builder = new HttpRequestSender(
                context, params, HttpRequest.HttpMethod.GET, common.agentListUrl,
                R.id.get_agent_list, target, new TicketChannelResponseListType().getType());
        // No loading dialog while the list loads.
        builder.setShowLoading(false);
        // The three-argument builder is needed because getStoredParams sends the builder's own
        // copy of params. The returned HttpHandler is not kept, so the request cannot be cancelled
        // from here.
        new ApiRequestBuilder(builder, params, context).getStoredParams();
    }

    public static void loadBanks(Context context, Handler target, String effectiveBuildingId) {
        Map<String, String> params = new HashMap<>();
        // get the common api url for app
        ApiUrls common = ApiUrls.getInstance();
        params.put("buildingId", effectiveBuildingId);

        HttpRequestSender builder = new HttpRequestSender(
                context, params, HttpRequest.HttpMethod.GET, common.bankListUrl,
                R.id.get_bank_list, target, new BankResponseType().getType());
        builder.setShowLoading(false);
        new ApiRequestBuilder(builder, params, context).getStoredParams();
    }

    public static void loadTickets(Context context, Handler target, String effectiveBuildingId) {
        Map<String, String> params = new HashMap<>();
        // get the common api url for app
        ApiUrls common = ApiUrls.getInstance();
        params.put("buildingId", effectiveBuildingId);

        HttpRequestSender builder = new HttpRequestSender(
                context, params, HttpRequest.HttpMethod.GET, common.ticketListUrl,
                R.id.get_ticket_list, target, new TicketChannelResponseType().getType());
        builder.setShowLoading(false);
        new ApiRequestBuilder(builder, params, context).getStoredParams();
    }

    public static void loadCustomerLevels(Context context, Handler target, String effectiveBuildingId) {
        Map<String, String> params = new HashMap<>();
        // get the common api url for app
        ApiUrls common = ApiUrls.getInstance();
        params.put("buildingId", effectiveBuildingId);

        HttpRequestSender builder = new HttpRequestSender(
                context, params, HttpRequest.HttpMethod.POST, common.customerLevelUrl,
                R.id.get_customer_level, target, new CustomerLevelResponseType().getType());
        builder.setShowLoading(false);
        // postStoredParams sets POST on the sender again, matching the method passed to its
        // constructor.
        new ApiRequestBuilder(builder, params, context).postStoredParams();
    }
}
