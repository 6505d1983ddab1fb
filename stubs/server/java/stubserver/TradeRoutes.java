// Stand-in for the company's API server: trade paths (tickets 认筹, purchases 认购, deals 成交).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Reply;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Trades live in three tables, "tradeVouchers", "tradePreDeals" and "tradeDeals" (seed-trade.json), one row a
 * trade in the fields of VoucherInfo / PreDealInfo / DealInfo, Kid being the trade's id. A row's
 * "type" is its TradeDetailType value and "auditStatus" 0 (waiting), 1 (refused) or 2 (passed):
 * what a user submits (a new ticket, a change, a send-back) waits for audit with status 0.
 * A consultant (role 3) sees only the trades and customers he follows; other roles see their
 * building's. Lists answer ResponseList {"items": [...]} (TradeItemBean, TicketChannel) or
 * WrapList {"Records", "RecordsNumber"} (SelectCustomerInfo), paged by pageIndex / pageSize.
 */
final class TradeRoutes {
    static final String HOST = "/topsales/";
    static final int NOT_LOGGED_IN = AccountRoutes.NOT_LOGGED_IN;
    static final int REFUSED = 4001;   // the request can't be done on this trade (the app toasts Message)
    static final int NOT_FOUND = 4004; // no such trade for this user

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The three kinds of trade: table, id field, date field of the list, detail fields. */
    enum Kind {
        TICKET("tradeVouchers", "voucherId", "voucherInfo", "voucherNewInfo", "voucherCancelInfo"),
        PURCHASE("tradePreDeals", "preDealId", "preDealInfo", "preDealNewInfo", "preDealCancelInfo"),
        DEAL("tradeDeals", "dealId", "dealInfo", "dealNewInfo", "dealCancelInfo");

        final String table, idField, infoField, newField, cancelField;

        Kind(String table, String idField, String infoField, String newField, String cancelField) {
            this.table = table;
            this.idField = idField;
            this.infoField = infoField;
            this.newField = newField;
            this.cancelField = cancelField;
        }
    }

    public static void register(StubServer server) {
        server.route(HOST + "ticketList", TradeRoutes::ticketList);
        server.route(HOST + "purchaseList", req -> tradeList(req, Kind.PURCHASE));
        server.route(HOST + "dealList", TradeRoutes::dealList);
        server.route(HOST + "leaseList", req -> emptyList(req));
        server.route(HOST + "agentList", req -> channels(req, "agentChannels"));
        server.route(HOST + "selectCustomerList", TradeRoutes::selectCustomerList);
        server.route(HOST + "tradeByCustomer", TradeRoutes::tradeByCustomer);
        server.route(HOST + "voucherRelated", req -> related(req, Kind.TICKET, "voucherId"));
        server.route(HOST + "preDealRelated", req -> related(req, Kind.PURCHASE, "preDealId"));
        server.route(HOST + "dealRelated", req -> related(req, Kind.DEAL, "dealId"));
        server.route(HOST + "voucherInfo", req -> related(req, Kind.TICKET, "voucherId"));
        server.route(HOST + "preDealInfo", req -> related(req, Kind.PURCHASE, "preDealId"));
        server.route(HOST + "dealInfo", req -> related(req, Kind.DEAL, "dealId"));
        server.route(HOST + "tradeInfo", TradeRoutes::tradeInfo);
        server.route(HOST + "addTicket", TradeRoutes::addTicket);
        server.route(HOST + "sendbackTicket", req -> sendback(req, Kind.TICKET, "voucherId", 11));
        server.route(HOST + "sendbackPurchase", req -> sendback(req, Kind.PURCHASE, "preDealId", 12));
        server.route(HOST + "submitSendback", req -> sendback(req, Kind.DEAL, "dealId", 13));
        server.route(HOST + "voucherDetail", req -> related(req, Kind.TICKET, "voucherId"));
        server.route(HOST + "preDealDetail", req -> related(req, Kind.PURCHASE, "preDealId"));
        server.route(HOST + "bankList", TradeRoutes::bankList);
        server.route(HOST + "requiredFields", TradeRoutes::requiredFields);
        server.route(HOST + "addPurchase", req -> addTrade(req, Kind.PURCHASE));
        server.route(HOST + "addDeal", req -> addTrade(req, Kind.DEAL));
        server.route(HOST + "ticketAuditLog/*", req -> auditLog(req, Kind.TICKET));
        server.route(HOST + "purchaseAuditLog/*", req -> auditLog(req, Kind.PURCHASE));
        server.route(HOST + "dealAuditLog/*", req -> auditLog(req, Kind.DEAL));
    }

    // ------------------------------------------------------------------ lists

    /**
     * ticketListUrl serves two lists: GET with buildingId = the ticket channels, which are the
     * customer sources of the customer area (table "customerSources"); POST = the ticket trades.
     */
    static Reply ticketList(Req req) {
        if (req.method.equalsIgnoreCase("GET") && !req.params.containsKey("pageIndex")) return channels(req, TICKET_CHANNELS);
        return tradeList(req, Kind.TICKET);
    }

    static final String TICKET_CHANNELS = "customerSources";

    /** The channels of the building (rows without _building are every building's). */
    static Reply channels(Req req, String table) {
        int building = req.intParam("buildingId", 0);
        JsonArray items = new JsonArray();
        for (JsonObject row : req.store.table(table)) {
            if (!row.has("_building") || row.get("_building").getAsInt() == building) items.add(Store.view(row));
        }
        return Reply.ok(items(items));
    }

    static Reply emptyList(Req req) {
        if (req.user() == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        return Reply.ok(items(new JsonArray()));
    }

    /**
     * The trades of one kind in the building, newest first; isDetail=true keeps only the valid ones
     * (passed and not sent back); keyword matches the customer's name or phone or the room.
     */
    static Reply tradeList(Req req, Kind kind) {
        JsonObject user = req.user();
        if (user == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        int building = req.intParam("buildingId", 0);
        boolean validOnly = "true".equalsIgnoreCase(req.param("isDetail"));
        String keyword = req.param("keyword").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : req.store.table(kind.table)) {
            if (row.get("_building").getAsInt() != building || !visible(user, row)) continue;
            if (validOnly && (row.get("auditStatus").getAsInt() != 2 || isSendback(row))) continue;
            JsonObject item = listItem(kind, row);
            if (!keyword.isEmpty() && !(contains(item, "customerName", keyword) || contains(item, "phone", keyword)
                    || contains(item, "roomFullName", keyword))) continue;
            rows.add(item);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> o.get("_date").getAsString())
                .thenComparing(o -> o.get("tranId").getAsInt()).reversed());
        JsonArray page = new JsonArray();
        for (JsonObject o : page(rows, req)) page.add(Store.view(o));
        return Reply.ok(items(page));
    }

    /** dealListUrl serves two lists: with a type (business, preordain, ticket) the user's own results (ActivityDeal), else the deal trades. */
    static Reply dealList(Req req) {
        if (req.params.containsKey("type")) return myTrades(req);
        return tradeList(req, Kind.DEAL);
    }

    /**
     * The user's passed trades (dealListResult of SaleItem) of a type: business = deals, preordain =
     * purchases, ticket = tickets; specifiedAdminKid 0 = the user himself. Newest first, paged.
     */
    static Reply myTrades(Req req) {
        JsonObject user = req.user();
        if (user == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        String type = req.param("type");
        Kind kind = "ticket".equals(type) ? Kind.TICKET : "preordain".equals(type) ? Kind.PURCHASE : Kind.DEAL;
        int admin = req.intParam("specifiedAdminKid", 0);
        if (admin == 0) admin = user.get("Kid").getAsInt();
        int building = req.intParam("buildingKid", 0);
        String today = LocalDateTime.now().format(DAY);
        List<JsonObject> rows = new ArrayList<>();
        int todayCount = 0;
        double todayMoney = 0;
        for (JsonObject row : req.store.table(kind.table)) {
            if (row.get("_building").getAsInt() != building || ownerOf(row) != admin) continue;
            if (row.get("auditStatus").getAsInt() != 2 || isSendback(row)) continue;
            JsonObject item = listItem(kind, row);
            JsonObject sale = new JsonObject();
            sale.addProperty("Kid", row.get("Kid").getAsInt());
            sale.addProperty("tranId", str(row, "Kid"));
            sale.addProperty("F_TranKid", str(row, "Kid"));
            sale.addProperty("F_TranType", str(row, "type"));
            sale.addProperty("F_Source", "mycrm");
            sale.addProperty("CustomerName", str(item, "customerName"));
            sale.addProperty("F_Phone", str(item, "phone"));
            sale.addProperty("CustomerKid", row.get("buildingCustomerId").getAsInt());
            sale.addProperty("ConsultantName", str(row, "consultantName"));
            sale.addProperty("F_ConsultantKid", admin);
            String room = str(item, "roomFullName");
            sale.addProperty("Room", room.isEmpty() ? "--室" : room);
            sale.addProperty("roomFullName", room);
            sale.addProperty("F_BusinessMoney", row.get("money").getAsDouble());
            sale.addProperty("totalPrice", row.has("totalPrice") ? row.get("totalPrice").getAsDouble() : 0);
            String date = str(item, "_date");
            sale.addProperty("F_Time", date.length() == 10 ? date + " 00:00:00" : date);
            sale.addProperty("_date", date);
            if (today.equals(date)) {
                todayCount++;
                todayMoney += row.get("money").getAsDouble();
            }
            rows.add(sale);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> o.get("_date").getAsString())
                .thenComparing(o -> o.get("Kid").getAsInt()).reversed());
        JsonArray records = new JsonArray();
        for (JsonObject o : page(rows, req)) records.add(Store.view(o));
        JsonObject page = new JsonObject();
        page.add("Records", records);
        page.addProperty("RecordsNumber", rows.size());
        JsonObject result = new JsonObject();
        result.addProperty("TodayBusinessCount", todayCount);
        result.addProperty("TodayBusinessMoney", todayMoney);
        result.addProperty("Percent", 0);
        result.add("Page", page);
        return Reply.ok(result);
    }

    /**
     * The building's customers a new trade may pick (type 1, orderBy FirstComeTime): those of the
     * customer area (table "customers") and those seeded here ("tradeCustomers"), by Kid.
     */
    static Reply selectCustomerList(Req req) {
        JsonObject user = req.user();
        if (user == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        int building = req.intParam("buildingKid", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (String table : CUSTOMER_TABLES) {
            for (JsonObject row : req.store.table(table)) {
                if (row.has("_building") && row.get("_building").getAsInt() == building && visible(user, row)) rows.add(row);
            }
        }
        rows.sort(Comparator.comparing(o -> o.get("Kid").getAsInt()));
        JsonArray records = new JsonArray();
        for (JsonObject o : page(rows, req)) records.add(Store.view(o));
        JsonObject wrap = new JsonObject();
        wrap.add("Records", records);
        wrap.addProperty("RecordsNumber", rows.size());
        return Reply.ok(wrap);
    }

    /**
     * The customer's earlier valid trades that a new purchase (type 2) or deal (type 3) may convert:
     * for a purchase his passed tickets, for a deal his passed tickets and purchases.
     */
    static Reply tradeByCustomer(Req req) {
        JsonObject user = req.user();
        if (user == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        int customer = req.intParam("customerId", 0);
        int type = req.intParam("type", 0);
        JsonArray before = new JsonArray();
        boolean ever = false;
        for (Kind kind : new Kind[] {Kind.TICKET, Kind.PURCHASE}) {
            for (JsonObject row : req.store.table(kind.table)) {
                if (row.get("buildingCustomerId").getAsInt() != customer) continue;
                ever = true;
                boolean convertible = kind == Kind.TICKET ? type == 2 || type == 3 : type == 3;
                if (!convertible || row.get("auditStatus").getAsInt() != 2 || isSendback(row) || row.has("_converted")) continue;
                JsonObject d = new JsonObject();
                d.addProperty("tranId", row.get("Kid").getAsInt());
                d.addProperty("type", kind == Kind.TICKET ? 1 : 2);
                d.addProperty("voucherDate", kind == Kind.TICKET ? row.get("specDate").getAsString() : "");
                d.addProperty("roomFullName", kind == Kind.TICKET ? "" : row.get("roomFullName").getAsString());
                before.add(d);
            }
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("isTranEver", ever);
        bean.addProperty("isTranToday", false);
        bean.add("beforeTranDetailList", before);
        return Reply.ok(bean);
    }

    // ------------------------------------------------------------------ detail

    /** A trade with what relates to it: TradeRelatedDetailModel. */
    static Reply related(Req req, Kind kind, String idParam) {
        JsonObject user = req.user();
        if (user == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        JsonObject row = req.store.byKid(kind.table, req.intParam(idParam, -1));
        if (row == null || !visible(user, row)) return Reply.fail(NOT_FOUND, "交易不存在");
        return Reply.ok(relatedModel(kind, row));
    }

    /** tradeInfoUrl: the add/change screens load the trade by voucherId, preDealId or dealId. */
    static Reply tradeInfo(Req req) {
        if (req.params.containsKey("dealId")) return related(req, Kind.DEAL, "dealId");
        if (req.params.containsKey("preDealId")) return related(req, Kind.PURCHASE, "preDealId");
        return related(req, Kind.TICKET, "voucherId");
    }

    static JsonObject relatedModel(Kind kind, JsonObject row) {
        JsonObject model = new JsonObject();
        model.add(kind.infoField, Store.view(row));
        if (row.has("_new")) model.add(kind.newField, row.get("_new").deepCopy());
        if (row.has("_cancel")) model.add(kind.cancelField, row.get("_cancel").deepCopy());
        model.add("typePicUrls", row.has("_pics") ? row.get("_pics").deepCopy() : new JsonObject());
        return model;
    }

    /** A trade's audit log (AuditLogInfo list), newest first; the id is the last path segment. */
    static Reply auditLog(Req req, Kind kind) {
        JsonObject user = req.user();
        if (user == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        JsonObject row = req.store.byKid(kind.table, (int) number(req.tail));
        if (row == null || !visible(user, row)) return Reply.fail(NOT_FOUND, "交易不存在");
        JsonArray log = new JsonArray();
        JsonArray kept = row.has("_log") ? row.getAsJsonArray("_log") : new JsonArray();
        for (int i = kept.size() - 1; i >= 0; i--) log.add(logInfo(kept.get(i).getAsJsonObject()));
        return Reply.ok(log);
    }

    /** An AuditLogInfo of a log entry; entries written as {auditName, auditStatus 0/1/2} (AuditRoutes) get its texts. */
    static JsonObject logInfo(JsonObject entry) {
        JsonObject info = entry.deepCopy();
        if (!info.has("auditInfo") && info.has("auditName")) info.addProperty("auditInfo", str(info, "auditName"));
        JsonElement status = info.get("auditStatus");
        if (status != null && status.isJsonPrimitive() && status.getAsJsonPrimitive().isNumber()) {
            int code = status.getAsInt();
            info.addProperty("auditStatus", code == 2 ? "审核通过" : code == 1 ? "审核不通过" : "待审核");
        }
        return info;
    }

    // ------------------------------------------------------------------ submits

    /**
     * addTicketUrl (JSON body): without voucherId a new ticket for buildingCustomerId, with it a
     * change of that ticket (type 21), both waiting for audit. Answers the ticket's id.
     */
    static Reply addTicket(Req req) {
        JsonObject user = req.user();
        if (user == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        double money = number(req.param("money"));
        if (money <= 0) return Reply.fail(REFUSED, "最终认筹金额必须大于零");
        String channelKey = req.param("secretkey");
        JsonObject channel = req.store.find(TICKET_CHANNELS, "secretKey", channelKey);
        if (channel == null) return Reply.fail(REFUSED, "请选择认筹渠道");
        JsonObject agent = req.store.find("agentChannels", "secretKey", req.param("agentSecretKey"));
        int building = req.intParam("buildingId", 0);

        if (req.params.containsKey("voucherId")) {
            JsonObject row = req.store.byKid(Kind.TICKET.table, req.intParam("voucherId", -1));
            if (row == null || !visible(user, row)) return Reply.fail(NOT_FOUND, "交易不存在");
            if (row.get("auditStatus").getAsInt() == 0) return Reply.fail(REFUSED, "该认筹单正在审核中，不能变更");
            if (isSendback(row)) return Reply.fail(REFUSED, "该认筹单已退筹，不能变更");
            JsonObject changed = Store.view(row);
            fillTicket(changed, req, money, channel, agent);
            changed.addProperty("type", 21);
            changed.addProperty("auditStatus", 0);
            row.add("_new", changed);
            row.addProperty("type", 21);
            row.addProperty("auditStatus", 0);
            log(row, user, "提交变更");
            return Reply.ok(row.get("Kid").getAsInt());
        }

        JsonObject customer = customer(req.store, req.intParam("buildingCustomerId", -1));
        if (customer == null || customer.get("_building").getAsInt() != building) return Reply.fail(REFUSED, "客户不存在");
        int kid = req.store.nextKid(Kind.TICKET.table);
        JsonObject row = new JsonObject();
        row.addProperty("Kid", kid);
        row.addProperty("voucherId", kid);
        row.addProperty("type", 1);
        row.addProperty("auditStatus", 0);
        row.addProperty("buildingCustomerId", customer.get("Kid").getAsInt());
        row.addProperty("customerName", str(customer, "F_Title"));
        String sex = str(customer, "F_Sex");
        row.addProperty("gender", "女士".equals(sex) ? 2 : 1);
        row.addProperty("genderStr", sex);
        row.addProperty("customerPhone", str(customer, "F_Phone"));
        row.addProperty("customerPhone2", str(customer, "F_Phone2"));
        row.addProperty("customerPhone3", str(customer, "F_Phone3"));
        row.addProperty("consultantName", user.get("F_RealName").getAsString());
        row.addProperty("consultantPhone", user.get("F_LoginName").getAsString());
        row.addProperty("brokerName", str(customer, "BrokerName"));
        fillTicket(row, req, money, channel, agent);
        row.addProperty("_building", building);
        row.addProperty("_consultant", ownerOf(customer));
        row.add("_log", new JsonArray());
        if (!req.param("idNumber").isEmpty()) customer.addProperty("IDCardNo", req.param("idNumber"));
        customer.addProperty("DealStatusText", "已认筹");
        req.store.table(Kind.TICKET.table).add(row);
        log(row, user, "提交认筹");
        return Reply.ok(kid);
    }

    private static void fillTicket(JsonObject row, Req req, double money, JsonObject channel, JsonObject agent) {
        row.addProperty("idNumber", req.param("idNumber"));
        row.addProperty("money", money);
        row.addProperty("originalMoney", number(req.param("originalMoney")));
        row.addProperty("specDate", req.param("specDate").isEmpty() ? LocalDateTime.now().format(DAY) : req.param("specDate"));
        row.addProperty("voucherChannel", channel.get("channelName").getAsString());
        row.addProperty("secretKey", channel.get("secretKey").getAsString());
        row.addProperty("voucherAgentChannel", agent == null ? "" : agent.get("channelName").getAsString());
        row.addProperty("agentSecretKey", agent == null ? "" : agent.get("secretKey").getAsString());
        row.addProperty("remark", req.param("remark"));
        row.add("otherItems", req.json != null && req.json.has("otherItems") ? req.json.get("otherItems").deepCopy() : new JsonArray());
        if (req.json != null && req.json.has("picUrls") && req.json.get("picUrls").isJsonArray()) {
            JsonObject pics = new JsonObject();
            pics.add(row.get("type") == null ? "1" : row.get("type").getAsString(), req.json.get("picUrls").deepCopy());
            row.add("_pics", pics);
        }
    }

    /**
     * Send-back of a passed trade (JSON body: id, money, remark, picUrls): the trade becomes a
     * send-back (type 11/12/13) waiting for audit, with the refund asked for as its cancel info.
     */
    static Reply sendback(Req req, Kind kind, String idParam, int type) {
        JsonObject user = req.user();
        if (user == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        JsonObject row = req.store.byKid(kind.table, req.intParam(idParam, -1));
        if (row == null || !visible(user, row)) return Reply.fail(NOT_FOUND, "交易不存在");
        if (isSendback(row)) return Reply.fail(REFUSED, "已提交退回申请，请勿重复提交");
        if (row.get("auditStatus").getAsInt() != 2) return Reply.fail(REFUSED, "交易未审核通过，不能退回");
        double money = number(req.param("money"));
        if (money <= 0) return Reply.fail(REFUSED, "请输入退款金额");
        if (money > row.get("money").getAsDouble()) return Reply.fail(REFUSED, "退款金额不能大于已付金额");
        if (req.param("remark").trim().isEmpty()) return Reply.fail(REFUSED, "请输入退款原因");
        JsonObject cancel = new JsonObject();
        cancel.addProperty("money", money);
        cancel.addProperty("remark", req.param("remark").trim());
        row.add("_cancel", cancel);
        row.addProperty("type", type);
        row.addProperty("auditStatus", 0);
        if (req.json != null && req.json.has("picUrls") && req.json.get("picUrls").isJsonArray()) {
            JsonObject pics = row.has("_pics") ? row.getAsJsonObject("_pics") : new JsonObject();
            pics.add(String.valueOf(type), req.json.get("picUrls").deepCopy());
            row.add("_pics", pics);
        }
        log(row, user, "提交退回申请");
        return Reply.ok(null);
    }

    // ------------------------------------------------------------------ purchase and deal forms

    /** The building's banks for a commercial loan (Bank list), from "tradeBanks" (_building). */
    static Reply bankList(Req req) {
        if (req.user() == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        return channels(req, "tradeBanks");
    }

    /** The fields the back office made required for a module (RequiredVO), from "tradeRequiredFields". */
    static Reply requiredFields(Req req) {
        if (req.user() == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        String module = req.param("moduleName");
        JsonArray fields = new JsonArray();
        for (JsonObject row : req.store.table("tradeRequiredFields")) {
            if (module.equals(str(row, "moduleName"))) fields.add(Store.view(row));
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("moduleShowMust", fields.size() > 0);
        vo.add("requiredFields", fields);
        return Reply.ok(vo);
    }

    /**
     * addPurchaseUrl / addDealUrl (JSON body, the form's field keys): without preDealId / dealId a
     * new trade for buildingCustomerId (relationId: the ticket or purchase it converts, which is then
     * marked converted), with it a change waiting for audit. The room comes from the table "rooms"
     * (roomId). A deal sends its final total (totalPrice); a purchase's is the room's table total
     * less reductionValue, times discountValue % for discountType 2 or 3. Answers the trade's id.
     */
    static Reply addTrade(Req req, Kind kind) {
        JsonObject user = req.user();
        if (user == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        JsonObject room = req.store.find("rooms", "roomId", req.param("roomId"));
        if (room == null) room = roomOfTrade(req.store, req.param("roomId"));
        if (room == null) return Reply.fail(REFUSED, "请选择房号");
        double total = number(req.param("totalPrice"));
        if (kind == Kind.PURCHASE) {
            total = roomTotal(room, "totalTablePrice", "tablePrice") - number(req.param("reductionValue"));
            int discountType = (int) number(req.param("discountType"));
            if (discountType == 2 || discountType == 3) total = total * number(req.param("discountValue")) / 100;
        }
        if (total <= 0) return Reply.fail(REFUSED, kind == Kind.DEAL ? "最终成交金额必须大于零" : "最终认购金额必须大于零");
        int building = req.intParam("buildingId", 0);
        String idParam = kind.idField;
        JsonObject row;
        boolean change = !req.param(idParam).isEmpty() && !req.params.containsKey("relationId");
        if (change) {
            row = req.store.byKid(kind.table, req.intParam(idParam, -1));
            if (row == null || !visible(user, row)) return Reply.fail(NOT_FOUND, "交易不存在");
            if (row.get("auditStatus").getAsInt() == 0) return Reply.fail(REFUSED, "该交易正在审核中，不能变更");
            JsonObject changed = Store.view(row);
            fillTrade(changed, req, kind, room, total);
            changed.addProperty("type", kind == Kind.DEAL ? 23 : 22);
            changed.addProperty("auditStatus", 0);
            row.add("_new", changed);
            row.addProperty("type", kind == Kind.DEAL ? 23 : 22);
            row.addProperty("auditStatus", 0);
            log(row, user, "提交变更");
            return Reply.ok(row.get("Kid").getAsInt());
        }
        JsonObject customer = customer(req.store, req.intParam("buildingCustomerId", -1));
        if (customer == null) return Reply.fail(REFUSED, "客户不存在");
        int kid = req.store.nextKid(kind.table);
        row = new JsonObject();
        row.addProperty("Kid", kid);
        row.addProperty(idParam, kid);
        row.addProperty("type", number(req.param("type")) > 0 ? (int) number(req.param("type")) : (kind == Kind.DEAL ? 3 : 2));
        row.addProperty("auditStatus", 0);
        row.addProperty("buildingCustomerId", customer.get("Kid").getAsInt());
        row.addProperty("buildingCustomerName", str(customer, "F_Title"));
        row.addProperty("customerGender", "女士".equals(str(customer, "F_Sex")) ? 2 : 1);
        row.addProperty("customerPhone1", str(customer, "F_Phone"));
        row.addProperty("customerPhone2", str(customer, "F_Phone2"));
        row.addProperty("customerPhone3", str(customer, "F_Phone3"));
        row.addProperty("consultantName", user.get("F_RealName").getAsString());
        row.addProperty("consultantPhone", user.get("F_LoginName").getAsString());
        row.addProperty("brokerName", str(customer, "BrokerName"));
        fillTrade(row, req, kind, room, total);
        row.addProperty("_building", building);
        row.addProperty("_consultant", ownerOf(customer));
        row.add("_log", new JsonArray());
        if (req.params.containsKey("relationId")) {
            Kind from = kind == Kind.DEAL && row.get("type").getAsInt() == 42 ? Kind.PURCHASE : Kind.TICKET;
            JsonObject source = req.store.byKid(from.table, req.intParam("relationId", -1));
            if (source != null) source.addProperty("_converted", kid);
        }
        req.store.table(kind.table).add(row);
        log(row, user, kind == Kind.DEAL ? "提交成交" : "提交认购");
        return Reply.ok(kid);
    }

    private static void fillTrade(JsonObject row, Req req, Kind kind, JsonObject room, double total) {
        row.addProperty("roomId", room.get("roomId").getAsLong());
        row.addProperty("roomFullName", str(room, "roomFullName"));
        row.addProperty("propertyName", str(room, "propertyName"));
        row.addProperty("houseTypeName", str(room, "houseTypeName"));
        row.addProperty("coveredArea", number(str(room, room.has("coverdArea") ? "coverdArea" : "coveredArea")));
        row.addProperty("innerArea", number(str(room, "innerArea")));
        row.addProperty("tablePrice", roomTotal(room, "totalTablePrice", "tablePrice"));
        row.addProperty("floorPrice", roomTotal(room, "totalFloorPrice", "floorPrice"));
        for (String field : new String[] {"unitPrice", "originalTotalPrice", "money", "discountType", "discountValue", "reductionValue", "tablePrice", "floorPrice"}) {
            if (req.params.containsKey(field)) row.addProperty(field, number(req.param(field)));
        }
        row.addProperty("totalPrice", total);
        if (kind == Kind.DEAL) row.addProperty("money", total);
        for (String field : new String[] {"specDate", "contractTime", "discountRemark", "remark", "address"}) {
            if (req.params.containsKey(field)) row.addProperty(field, req.param(field));
        }
        if (kind == Kind.DEAL) {
            row.addProperty("dealDate", req.param("specDate").isEmpty() ? LocalDateTime.now().format(DAY) : req.param("specDate"));
            row.addProperty("contractNo", req.param("contractNo"));
        } else if (req.params.containsKey("contractNo") || !row.has("preDealContractNo")) {
            row.addProperty("preDealContractNo", req.param("contractNo"));
        }
        if (!row.has("specDate")) row.addProperty("specDate", LocalDateTime.now().format(DAY));
        row.addProperty("payType", (int) number(req.param("payType")));
        JsonElement items = req.json == null ? null : req.json.get("otherItems");
        row.add("otherItems", items != null && items.isJsonArray() ? items.deepCopy() : new JsonArray());
        JsonElement buyers = req.json == null ? null : req.json.get("inputOtherBuyer");
        if (buyers != null && buyers.isJsonArray()) {
            JsonArray list = new JsonArray();
            for (JsonElement e : buyers.getAsJsonArray()) {
                JsonObject b = e.getAsJsonObject(), buyer = new JsonObject();
                buyer.addProperty("otherBuyersId", list.size() == 0 ? row.get("buildingCustomerId").getAsLong() : 0);
                buyer.addProperty("buyersName", str(b, "buyersName"));
                buyer.addProperty("gender", (int) number(str(b, "gender")));
                buyer.addProperty("idNumber", str(b, "idNumber"));
                buyer.addProperty("phone1", str(b, "phone"));
                buyer.addProperty("address", req.param("address"));
                list.add(buyer);
            }
            row.add("otherBuyerList", list);
        }
        // the pay details the form sent: BuyPayMortgage (LoanInfo), BuyPayOnce (PayAllInfo), BuyPayStage
        for (String pay : new String[] {"BuyPayMortgage", "BuyPayOnce", "BuyPayStage"}) {
            JsonElement v = req.json == null ? null : req.json.get("input" + pay);
            if (v == null || !v.isJsonObject()) continue;
            JsonObject info = new JsonObject();
            for (java.util.Map.Entry<String, JsonElement> e : v.getAsJsonObject().entrySet()) {
                boolean empty = e.getValue().isJsonPrimitive() && e.getValue().getAsString().isEmpty();
                if (!empty) info.add(e.getKey(), e.getValue().deepCopy());
            }
            row.add("outputGet" + pay, info);
        }
        if (req.json != null && req.json.has("picUrls") && req.json.get("picUrls").isJsonArray()) {
            JsonObject pics = row.has("_pics") ? row.getAsJsonObject("_pics") : new JsonObject();
            pics.add(req.param("type"), req.json.get("picUrls").deepCopy());
            row.add("_pics", pics);
        }
    }

    /** The room of a seeded trade (a roomId that the report area's rooms don't hold). */
    static JsonObject roomOfTrade(Store store, String roomId) {
        for (Kind kind : Kind.values()) {
            JsonObject trade = store.find(kind.table, "roomId", roomId);
            if (trade != null) return trade;
        }
        return null;
    }

    // ------------------------------------------------------------------ helpers

    static final String[] CUSTOMER_TABLES = {"customers", "tradeCustomers"};

    static JsonObject customer(Store store, int kid) {
        for (String table : CUSTOMER_TABLES) {
            JsonObject row = store.byKid(table, kid);
            if (row != null) return row;
        }
        return null;
    }

    /** The consultant following a trade or customer: _consultant here, _owner in the customer area. */
    static int ownerOf(JsonObject row) {
        for (String field : new String[] {"_consultant", "_owner", "F_OwnAdminKid"}) {
            if (row.has(field) && !row.get(field).isJsonNull()) return row.get(field).getAsInt();
        }
        return 0;
    }

    /** A consultant sees what he follows; the other roles see all of their building. */
    static boolean visible(JsonObject user, JsonObject row) {
        if (user.get("F_RoleModuleFlag").getAsInt() != 3) return true;
        return ownerOf(row) == user.get("Kid").getAsInt();
    }

    static boolean isSendback(JsonObject row) {
        int type = row.get("type").getAsInt();
        return type >= 11 && type <= 13;
    }

    /** A TradeItemBean of the row (all strings), plus "_date" to sort by. */
    static JsonObject listItem(Kind kind, JsonObject row) {
        JsonObject item = new JsonObject();
        item.addProperty("tranId", row.get("Kid").getAsString());
        item.addProperty("type", row.get("type").getAsString());
        item.addProperty("auditStatus", row.get("auditStatus").getAsString());
        item.addProperty("consultantName", str(row, "consultantName"));
        item.addProperty("consultantPhone", str(row, "consultantPhone"));
        item.addProperty("customerId", str(row, "buildingCustomerId"));
        item.addProperty("remark", str(row, "remark"));
        String date;
        switch (kind) {
            case TICKET:
                item.addProperty("customerName", str(row, "customerName"));
                item.addProperty("gender", str(row, "gender"));
                item.addProperty("phone", str(row, "customerPhone"));
                item.addProperty("voucherDate", str(row, "specDate"));
                item.addProperty("voucherMoney", str(row, "money"));
                item.addProperty("voucherChannel", str(row, "voucherChannel"));
                item.addProperty("roomFullName", "");
                date = str(row, "specDate");
                break;
            case PURCHASE:
                item.addProperty("customerName", str(row, "buildingCustomerName"));
                item.addProperty("gender", str(row, "customerGender"));
                item.addProperty("phone", str(row, "customerPhone1"));
                item.addProperty("roomFullName", str(row, "roomFullName"));
                item.addProperty("preDealDate", str(row, "specDate"));
                item.addProperty("preDealMoney", str(row, "money"));
                item.addProperty("tablePrice", str(row, "tablePrice"));
                item.addProperty("contractNo", str(row, "preDealContractNo"));
                item.addProperty("payType", str(row, "payType"));
                date = str(row, "specDate");
                break;
            default:
                item.addProperty("customerName", str(row, "buildingCustomerName"));
                item.addProperty("gender", str(row, "customerGender"));
                item.addProperty("phone", str(row, "customerPhone1"));
                item.addProperty("roomFullName", str(row, "roomFullName"));
                item.addProperty("dealDate", str(row, "dealDate"));
                item.addProperty("dealMoney", str(row, "money"));
                item.addProperty("tablePrice", str(row, "tablePrice"));
                item.addProperty("contractNo", str(row, "contractNo"));
                item.addProperty("payType", str(row, "payType"));
                date = str(row, "dealDate");
                break;
        }
        item.addProperty("_date", date);
        return item;
    }

    /** Adds an entry (AuditLogInfo) to the trade's audit log. */
    static void log(JsonObject row, JsonObject user, String what) {
        JsonArray log = row.has("_log") ? row.getAsJsonArray("_log") : new JsonArray();
        JsonObject entry = new JsonObject();
        entry.addProperty("auditInfo", user.get("F_RealName").getAsString() + "/" + user.get("F_RoleModelFlagName").getAsString());
        entry.addProperty("auditTime", LocalDateTime.now().format(TIME));
        entry.addProperty("auditStatus", what);
        entry.addProperty("remark", "");
        entry.add("picUrls", new JsonArray());
        log.add(entry);
        row.add("_log", log);
    }

    static List<JsonObject> page(List<JsonObject> rows, Req req) {
        int index = Math.max(1, req.intParam("pageIndex", 1));
        int size = Math.max(1, req.intParam("pageSize", 20));
        int from = Math.min(rows.size(), (index - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    static JsonObject items(JsonArray items) {
        JsonObject list = new JsonObject();
        list.add("items", items);
        return list;
    }

    static boolean contains(JsonObject o, String field, String keyword) {
        return o.has(field) && o.get(field).getAsString().contains(keyword);
    }

    static String str(JsonObject row, String field) {
        JsonElement v = row.get(field);
        if (v == null || v.isJsonNull()) return "";
        if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) {
            double d = v.getAsDouble();
            return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
        }
        return v.getAsString();
    }

    /** A room's total in 元: a "rooms" row's total (万元), else the trade row's price (元). */
    private static double roomTotal(JsonObject room, String total, String price) {
        return room.has(total) ? number(str(room, total)) * 10000 : number(str(room, price));
    }

    static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
