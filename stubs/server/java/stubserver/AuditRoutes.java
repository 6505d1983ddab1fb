// Stand-in for the company's API server: audit and to-do paths.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubserver.StubServer.Reply;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * The to-do centre and the audits decided from it, over the tables of seed-audit.json:
 * <ul>
 * <li>"brokerApplies": channel applications (ApplyDetail fields; F_PassType -1 waiting, 0 rejected,
 * 1 passed; _building and _status 0 waiting / 1 passed / 2 rejected, which the home counts; rows
 * without F_ApplyType belong to other areas and are skipped);</li>
 * <li>"saleApplies": consultants' sale applications (BusinessApply fields; F_Check -1 waiting,
 * 1 passed, 0 refused);</li>
 * <li>"fundTodos": fund nodes (TradeTodoInfo and FundModel fields, Kid = auditdatakid;
 * auditStatus "0" waiting);</li>
 * <li>"brokerageRules": the brokerage rate and award of a building's property type.</li>
 * </ul>
 * The trade to-dos are the trades of the trade area's tables ("tradeVouchers", "tradePreDeals",
 * "tradeDeals", see TradeRoutes) waiting for audit (auditStatus 0); auditing one sets its
 * auditStatus to 2 (passed) or 1 (refused), so the trade lists show it. Lists are filtered by the
 * building the request names, by keyword and type, and paged by pageIndex (from 1) and pageSize.
 * An audit changes the record, so the item leaves the waiting part of the lists and its detail
 * shows the decision. A request without a known token answers 3001; an item audited already 4009.
 */
public final class AuditRoutes {
    static final String T = "/topsales/";

    static final int NOT_LOGGED_IN = 3001;
    static final int NO_SUCH_ITEM = 4004;     // the application / trade named does not exist
    static final int ALREADY_AUDITED = 4009;  // the application was decided already

    static final int PENDING = -1;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static void register(StubServer server) {
        server.route(T + "brokerAuditList", AuditRoutes::brokerAuditList);
        server.route(T + "staticData", AuditRoutes::staticData);
        server.route(T + "houseAuditCustomer", req -> todoList(req, "tradeTodos"));
        server.route(T + "houseAuditCustomerList", req -> todoList(req, "tradeTodos"));
        server.route(T + "auditFromScreen", req -> todoList(req, "tradeTodos"));
        server.route(T + "fundAuditList", req -> todoList(req, "fundTodos"));
        server.route(T + "tradeTodoFilter", AuditRoutes::tradeTodoFilter);
        server.route(T + "moneyTodoFilter", AuditRoutes::moneyTodoFilter);
        server.route(T + "applyDetail", AuditRoutes::applyDetail);
        server.route(T + "auditApply", AuditRoutes::auditApply);
        server.route(T + "auditBrokerApply", AuditRoutes::auditApply);
        server.route(T + "belongApply", AuditRoutes::belongApply);
        server.route(T + "historyTrade", AuditRoutes::historyTrade);
        server.route(T + "brokerApplyDetail", AuditRoutes::applyDetail);
        server.route(T + "calculateBrokerage", AuditRoutes::calculateBrokerage);
        server.route(T + "doAuditApply", AuditRoutes::doAuditApply);
        server.route(T + "auditVoucher", req -> auditTrade(req, 0));
        server.route(T + "auditPreDeal", req -> auditTrade(req, 1));
        server.route(T + "auditDeal", req -> auditTrade(req, 2));
        server.route(T + "refuseTicket", req -> auditTrade(req, 0));
        server.route(T + "refusePurchase", req -> auditTrade(req, 1));
        server.route(T + "refuseDeal", req -> auditTrade(req, 2));
        server.route(T + "urlFundAuditDetail", req -> fundDetail(req, "Audit"));
        server.route(T + "urlFundApplyDetail", req -> fundDetail(req, "Cancel"));
        server.route(T + "urlAuditCancelFund", AuditRoutes::auditFund);
        server.route(T + "urlMergeTrade", AuditRoutes::mergeTrade);
        server.route(T + "pendingList", AuditRoutes::pendingList);
        server.route(T + "brokerApply", AuditRoutes::pendingRecords);
        server.route(T + "brokerApplyPending", AuditRoutes::pendingRecords);
        server.route(T + "consultantSale", AuditRoutes::pendingRecords);
        server.route(T + "consultantSalePending", AuditRoutes::pendingRecords);
        server.route(T + "businessApplyDetail", AuditRoutes::businessApplyDetail);
        server.route(T + "auditBusinessApply", AuditRoutes::auditSaleApply);
        server.route(T + "auditCustomerBuyRoom", AuditRoutes::auditSaleApply);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static int building(Req req) {
        int kid = req.intParam("buildingKid", 0);
        return kid != 0 ? kid : req.intParam("buildingId", 0);
    }

    private static String str(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /** The page the request asks for (pageIndex from 1, pageSize default 10). */
    private static <T> List<T> page(Req req, List<T> all) {
        int size = Math.max(1, req.intParam("pageSize", 10));
        int from = (Math.max(1, req.intParam("pageIndex", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static boolean matches(String keyword, String... values) {
        if (keyword.isEmpty()) return true;
        for (String v : values) if (v.contains(keyword)) return true;
        return false;
    }

    /** The channel applications of a building (rows of other areas without F_ApplyType are skipped). */
    private static List<JsonObject> applies(Req req, int building) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : req.store.table("brokerApplies")) {
            if (a.has("F_ApplyType") && a.get("F_BuildingKid").getAsInt() == building) out.add(a);
        }
        return out;
    }

    private static boolean pending(JsonObject apply) {
        return apply.get("F_PassType").getAsInt() == PENDING;
    }

    /** A channel application as a row of the to-do list (BrokerAudit); F_Pass is null while pending. */
    private static JsonObject brokerAudit(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("Kid", str(a, "Kid"));
        o.addProperty("F_ApplyType", str(a, "F_ApplyType"));
        o.addProperty("F_ApplyTypeName", str(a, "F_ApplyTypeName"));
        o.addProperty("F_CallbackParameter", str(a, "Kid"));
        o.addProperty("F_CustomerName", str(a, "CustomerName"));
        o.addProperty("F_Phone", str(a, "F_Phone"));
        o.addProperty("F_Sex", str(a, "F_Sex"));
        o.addProperty("F_Room", str(a, "F_Room"));
        o.addProperty("F_BuildingKid", str(a, "F_BuildingKid"));
        o.addProperty("F_BuildingTitle", str(a, "BuildingName"));
        o.addProperty("F_SendTime", str(a, "F_AddTime"));
        if (!pending(a)) o.addProperty("F_Pass", str(a, "F_PassType"));
        return o;
    }

    /** Channel applications of the building: pending ones first (newest first), then decided ones. */
    static Reply brokerAuditList(Req req) {
        if (req.user() == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        int building = building(req);
        String keyword = req.param("keyWorkds").trim();
        String type = req.param("messageCode").trim();
        List<JsonObject> waiting = new ArrayList<>();
        List<JsonObject> done = new ArrayList<>();
        for (JsonObject a : applies(req, building)) {
            if (!type.isEmpty() && !type.equals(str(a, "F_ApplyType"))) continue;
            if (!matches(keyword, str(a, "CustomerName"), str(a, "F_Phone"))) continue;
            (pending(a) ? waiting : done).add(a);
        }
        java.util.Comparator<JsonObject> newest = (x, y) -> str(y, "F_AddTime").compareTo(str(x, "F_AddTime"));
        waiting.sort(newest);
        done.sort(newest);
        List<JsonObject> all = new ArrayList<>(waiting);
        all.addAll(done);
        JsonArray items = new JsonArray();
        for (JsonObject a : page(req, all)) items.add(brokerAudit(a));
        JsonArray categories = new JsonArray();
        categories.add(category("待审核", waiting.size(), 1));
        categories.add(category("已审核", done.size(), 2));
        JsonObject data = new JsonObject();
        data.addProperty("Count", all.size());
        data.add("Categories", categories);
        data.add("Items", items);
        return Reply.ok(data);
    }

    private static JsonObject category(String title, int count, int order) {
        JsonObject c = new JsonObject();
        c.addProperty("Name", title);
        c.addProperty("Title", title);
        c.addProperty("TotalCount", count);
        c.addProperty("Order", order);
        return c;
    }

    /** The drawer of channel audits: one category a type of application, with its pending count. */
    static Reply staticData(Req req) {
        if (req.user() == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        int building = building(req);
        String[][] types = {{"1", "带看"}, {"2", "到访"}, {"3", "认筹"}, {"4", "认购"}, {"5", "成交"}, {"6", "归属"}};
        JsonArray list = new JsonArray();
        for (int i = 0; i < types.length; i++) {
            int count = 0;
            for (JsonObject a : applies(req, building)) {
                if (pending(a) && types[i][0].equals(str(a, "F_ApplyType"))) count++;
            }
            JsonObject c = new JsonObject();
            c.addProperty("Category", "BrokerApply");
            c.addProperty("CategoryName", "渠道审核");
            c.addProperty("CategoryOrder", 1);
            c.addProperty("Type", types[i][0]);
            c.addProperty("TypeName", types[i][1]);
            c.addProperty("TypeOrder", i + 1);
            c.addProperty("TotalCount", count);
            list.add(c);
        }
        return Reply.ok(list);
    }

    /** Pending trade (or fund) to-dos of the building, by tranType (see ofType) and keywords, paged. */
    static Reply todoList(Req req, String table) {
        if (req.user() == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        int building = building(req);
        int tranType = req.intParam("tranType", 0);
        String keyword = req.param("keywords").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : todoRows(req, table)) {
            if (t.get("_buildingKid").getAsInt() != building || !"0".equals(str(t, "auditStatus"))) continue;
            if (!ofType(t.get("tranType").getAsInt(), tranType)) continue;
            if (!matches(keyword, str(t, "customerName"), str(t, "customerPhone"), str(t, "tranSn"))) continue;
            found.add(t);
        }
        found.sort((x, y) -> str(y, "handleTime").compareTo(str(x, "handleTime")));
        JsonArray items = new JsonArray();
        for (JsonObject t : page(req, found)) {
            JsonObject item = Store.view(t);
            item.addProperty("auditStatus", "待审核"); // the row shows the status as text
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        return Reply.ok(data);
    }

    /**
     * Whether a to-do of a tranType passes the filter: 0 all; the fund to-dos' drawer filters are
     * the fund audit types 101 到帐 (tranType 1-3) and 102 退款 (11-13); any other code exactly.
     */
    private static boolean ofType(int type, int filter) {
        return filter == 0 || type == filter || filter == 101 && type < 10 || filter == 102 && type > 10 && type < 20;
    }

    /** The trade tables (TradeRoutes.Kind) with their id field. */
    static final String[][] TRADE_TABLES = {{"tradeVouchers", "voucherId"}, {"tradePreDeals", "preDealId"}, {"tradeDeals", "dealId"}};

    private static String first(JsonObject row, String... fields) {
        for (String f : fields) if (!str(row, f).isEmpty()) return str(row, f);
        return "";
    }

    /** The rows of a to-do table; "tradeTodos" are the trades as TradeTodoInfo, waiting or not. */
    private static List<JsonObject> todoRows(Req req, String table) {
        if (!table.equals("tradeTodos")) return req.store.table(table);
        List<JsonObject> out = new ArrayList<>();
        for (String[] t : TRADE_TABLES) {
            for (JsonObject row : req.store.table(t[0])) {
                JsonObject todo = new JsonObject();
                todo.addProperty("tranId", row.get("Kid").getAsLong());
                todo.addProperty("tranType", row.get("type").getAsInt());
                todo.addProperty("tranSn", t[1].substring(0, 1).toUpperCase() + row.get("Kid").getAsString());
                todo.addProperty("customerName", first(row, "customerName", "buildingCustomerName"));
                todo.addProperty("customerPhone", first(row, "customerPhone", "customerPhone1"));
                todo.addProperty("customerInfo", first(row, "customerName", "buildingCustomerName") + " " + first(row, "customerPhone", "customerPhone1"));
                todo.addProperty("consultantName", str(row, "consultantName"));
                todo.addProperty("handler", str(row, "consultantName"));
                todo.addProperty("money", row.has("money") ? row.get("money").getAsDouble() : 0);
                todo.addProperty("roomInfo", str(row, "roomFullName"));
                todo.addProperty("handleTime", first(row, "dealDate", "specDate"));
                todo.addProperty("auditStatus", str(row, "auditStatus"));
                todo.addProperty("_buildingKid", row.get("_building").getAsInt());
                todo.addProperty("_customerKid", row.has("buildingCustomerId") ? row.get("buildingCustomerId").getAsInt() : 0);
                out.add(todo);
            }
        }
        return out;
    }

    private static int pendingTodos(Req req, String table, int... tranTypes) {
        int count = 0;
        for (JsonObject t : todoRows(req, table)) {
            if (t.get("_buildingKid").getAsInt() != building(req) || !"0".equals(str(t, "auditStatus"))) continue;
            for (int type : tranTypes) if (t.get("tranType").getAsInt() == type) count++;
        }
        return count;
    }

    /** Pending trade to-dos of the building counted by kind (FiltersInfo). */
    static Reply tradeTodoFilter(Req req) {
        if (req.user() == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        JsonObject f = new JsonObject();
        String[] names = {"voucher", "preDeal", "deal", "backVoucher", "backPreDeal", "backDeal",
                "changeVoucher", "changePreDeal", "changeDeal", "voucher2PreDeal", "voucher2Deal", "preDeal2Deal"};
        int[] codes = {1, 2, 3, 11, 12, 13, 21, 22, 23, 31, 41, 42};
        for (int i = 0; i < names.length; i++) f.addProperty(names[i], pendingTodos(req, "tradeTodos", codes[i]));
        return Reply.ok(f);
    }

    /** Pending fund nodes of the building: money in (tranType 1-3) and refunds (11-13). */
    static Reply moneyTodoFilter(Req req) {
        if (req.user() == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        JsonObject f = new JsonObject();
        f.addProperty("arrivalAccount", pendingTodos(req, "fundTodos", 1, 2, 3));
        f.addProperty("refundAccount", pendingTodos(req, "fundTodos", 11, 12, 13));
        return Reply.ok(f);
    }

    private static JsonObject apply(Req req, String kidParam) {
        JsonObject a = req.store.find("brokerApplies", "Kid", req.param(kidParam).trim());
        return a != null && a.has("F_ApplyType") ? a : null;
    }

    static Reply applyDetail(Req req) {
        if (req.user() == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        JsonObject a = apply(req, "brokerApplyKid");
        if (a == null) return Reply.fail(NO_SUCH_ITEM, "申请不存在");
        return Reply.ok(Store.view(a));
    }

    /**
     * Records the decision on an application (isPass 1 passes, 0 rejects) and who made it. The proof
     * photos sent with a rejection (multipart, from the reject screen) are kept as uploads are and
     * listed in the application's fileList (RejectImage), its 驳回图片.
     */
    private static Reply decide(Req req, JsonObject a, boolean pass, String checkRemark, String refuseReason) {
        if (a == null) return Reply.fail(NO_SUCH_ITEM, "申请不存在");
        if (!pending(a)) return Reply.fail(ALREADY_AUDITED, "该申请已审核");
        a.addProperty("F_PassType", pass ? 1 : 0);
        a.addProperty("F_Pass", pass ? "1" : "0");
        a.addProperty("_status", pass ? 1 : 2);
        a.addProperty("CheckName", req.user().get("F_RealName").getAsString());
        a.addProperty("CheckTime", now());
        a.addProperty("F_CheckRemark", checkRemark);
        if (!pass) {
            a.addProperty("F_RefuseCheckRemark", refuseReason);
            JsonArray photos = new JsonArray();
            for (java.util.Map.Entry<String, byte[]> file : req.files.values()) {
                JsonObject photo = new JsonObject();
                photo.addProperty("F_PicUrl", "http://" + req.headers.getFirst("Host") + UploadRoutes.keep(req.store, file.getKey(), file.getValue()));
                photo.addProperty("F_ThumbPicUrl", photo.get("F_PicUrl").getAsString());
                photos.add(photo);
            }
            a.add("fileList", photos);
        }
        return Reply.ok("");
    }

    /** auditApply (pass, with modifyPicUrls) and auditBrokerApply (reject, from the reject screen). */
    static Reply auditApply(Req req) {
        if (req.user() == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        JsonObject a = apply(req, "brokerApplyKid");
        boolean pass = "1".equals(req.param("isPass"));
        Reply reply = decide(req, a, pass, req.param("F_PassRemark"), req.param("F_RefusePassRemark"));
        if (reply.code == 0 && pass && !req.param("modifyPicUrls").isEmpty()) {
            a.add("lookImgList", JsonParser.parseString(req.param("modifyPicUrls")));
        }
        return reply;
    }

    /**
     * The brokerage of a deal application: the deal money times the rate of the building's rule
     * for the property type (table "brokerageRules": _building, buildingTypeKid, rate, award).
     */
    static Reply calculateBrokerage(Req req) {
        if (req.user() == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        double money;
        try {
            money = Double.parseDouble(req.param("money").trim());
        } catch (NumberFormatException e) {
            return Reply.fail(4000, "请填写成交金额");
        }
        JsonObject rule = null;
        for (JsonObject r : req.store.table("brokerageRules")) {
            if (r.get("_building").getAsInt() == building(req) && r.get("buildingTypeKid").getAsString().equals(req.param("buildingStyleKid").trim())) rule = r;
        }
        if (rule == null) return Reply.fail(4004, "该物业类型未设置佣金规则");
        JsonObject data = new JsonObject();
        data.addProperty("F_Brokerage_Reckon", String.format("%.2f", money * rule.get("rate").getAsDouble()));
        data.addProperty("F_MoneyAward_Reckon", String.format("%.2f", rule.get("award").getAsDouble()));
        return Reply.ok(data);
    }

    /** The audit of a deal application, with the deal data the auditor edited. */
    static Reply doAuditApply(Req req) {
        if (req.user() == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        JsonObject a = apply(req, "brokerApplyKid");
        boolean pass = "1".equals(req.param("isPass"));
        if (a != null && "1".equals(req.param("IsAgainPass")) && a.has("F_IsTastePass") && a.get("F_IsTastePass").getAsInt() == 0) {
            a.addProperty("F_PassType", PENDING); // sent again after the taste check refused it
            a.addProperty("F_IsTastePass", 1);
        }
        Reply reply = decide(req, a, pass, req.param("F_PassRemark"), "");
        if (reply.code == 0 && pass) {
            a.addProperty("F_Brokerage", Double.parseDouble(req.param("F_Brokerage")));
            a.addProperty("F_Room", req.param("F_Room"));
            a.addProperty("F_Money", req.param("F_Money"));
            a.addProperty("F_HandleTime", req.param("F_HandleTime"));
            if (!req.param("F_Area").isEmpty()) a.addProperty("F_Area", Double.parseDouble(req.param("F_Area")));
            int type = req.intParam("F_BuildingTypeKid", 0);
            a.addProperty("F_BuildingTypeKid", type);
            for (JsonElement t : a.has("F_BuildingTypeList") ? a.getAsJsonArray("F_BuildingTypeList") : new JsonArray()) {
                if (t.getAsJsonObject().get("Kid").getAsInt() == type) a.add("F_BuildingTypeName", t.getAsJsonObject().get("F_Title"));
            }
        }
        return reply;
    }

    /**
     * The audit of a trade waiting for it (JSON body: voucherId / preDealId / dealId, isPass,
     * auditRemark when refused, picUrls and type when the auditor attached photos): passing takes
     * in a submitted change ("_new") and sets auditStatus 2, refusing drops the change and sets 1;
     * either is logged in the trade's audit log. Attached photos are kept as the trade's pictures
     * of that detail type ("_pics", shown as typePicUrls, see TradeRoutes).
     */
    static Reply auditTrade(Req req, int kind) {
        JsonObject user = req.user();
        if (user == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        JsonObject row = req.store.byKid(TRADE_TABLES[kind][0], req.intParam(TRADE_TABLES[kind][1], -1));
        if (row == null) return Reply.fail(NO_SUCH_ITEM, "交易不存在");
        if (row.get("auditStatus").getAsInt() != 0) return Reply.fail(ALREADY_AUDITED, "该交易已审核");
        boolean pass = Boolean.parseBoolean(req.param("isPass"));
        if (row.has("_new")) {
            if (pass) {
                for (java.util.Map.Entry<String, JsonElement> e : row.getAsJsonObject("_new").entrySet()) row.add(e.getKey(), e.getValue());
            }
            row.remove("_new");
        }
        row.addProperty("auditStatus", pass ? 2 : 1);
        if (req.json != null && req.json.has("picUrls") && req.json.get("picUrls").isJsonArray()) {
            if (!row.has("_pics")) row.add("_pics", new JsonObject());
            row.getAsJsonObject("_pics").add(req.param("type"), req.json.get("picUrls").deepCopy());
        }
        JsonObject log = new JsonObject();
        log.addProperty("auditName", user.get("F_RealName").getAsString());
        log.addProperty("auditTime", now());
        log.addProperty("auditStatus", pass ? 2 : 1);
        log.addProperty("remark", pass ? "审核通过" : req.param("auditRemark"));
        if (!row.has("_log")) row.add("_log", new JsonArray());
        row.getAsJsonArray("_log").add(log);
        return Reply.ok("");
    }

    /**
     * A fund node (a row of "fundTodos", Kid = auditdatakid) with its FundModel fields, as the
     * auditor (side "Audit") or the applicant ("Cancel") sees it.
     */
    static Reply fundDetail(Req req, String side) {
        if (req.user() == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        JsonObject node = req.store.find("fundTodos", "Kid", req.param("auditdatakid").trim());
        if (node == null) return Reply.fail(NO_SUCH_ITEM, "资金节点不存在");
        JsonObject view = Store.view(node);
        // only a node still waiting offers its action: 审核 (Audit) to the auditor, 撤销 (Cancel) to the applicant
        JsonArray actions = new JsonArray();
        if ("0".equals(str(node, "auditStatus"))) {
            for (JsonElement action : node.getAsJsonArray("AuditActions")) {
                if (side.equals(str(action.getAsJsonObject(), "Name"))) actions.add(action.deepCopy());
            }
        }
        view.add("AuditActions", actions);
        return Reply.ok(view);
    }

    /**
     * The decision on a fund node (auditDataKid, auditresult 1 passed, 2 refused, 4 the application
     * cancelled): the node leaves the fund to-dos and shows the result as its latest audit. Answers
     * the decided node as AuditCustomerInfo.
     */
    static Reply auditFund(Req req) {
        JsonObject user = req.user();
        if (user == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        JsonObject node = req.store.find("fundTodos", "Kid", req.param("auditDataKid").trim());
        if (node == null) return Reply.fail(NO_SUCH_ITEM, "资金节点不存在");
        if (!"0".equals(str(node, "auditStatus"))) return Reply.fail(ALREADY_AUDITED, "该资金节点已处理");
        int result = req.intParam("auditresult", 0);
        String shown = result == 1 ? "审核通过" : result == 2 ? "审核拒绝" : result == 4 ? "已撤销" : null;
        if (shown == null) return Reply.fail(4000, "审核结果不正确");
        node.addProperty("auditStatus", String.valueOf(result));
        node.addProperty("AuditState", shown);
        JsonObject latest = new JsonObject();
        latest.addProperty("AuditDataKid", node.get("Kid").getAsInt());
        latest.addProperty("AuditResult", result);
        latest.addProperty("AuditResult_show", shown);
        latest.addProperty("AuditRemark", req.param("auditremark"));
        latest.addProperty("AuditTime", now());
        latest.addProperty("AuditorKid", user.get("Kid").getAsInt());
        latest.addProperty("AuditorName", user.get("F_RealName").getAsString());
        node.add("LastestAuditDataSub", latest);
        JsonObject info = new JsonObject();
        info.addProperty("Kid", str(node, "Kid"));
        info.addProperty("auditdatakid", str(node, "Kid"));
        info.addProperty("auditresult", result);
        info.addProperty("auditresult_show", shown);
        info.addProperty("AuditState", shown);
        info.addProperty("TranType", str(node, "TranType"));
        info.addProperty("TranType_show", str(node, "TranType_show"));
        info.addProperty("CustomerName", str(node, "customerName"));
        info.addProperty("CustomerPhone", str(node, "customerPhone"));
        return Reply.ok(info);
    }

    /**
     * Merges an approved channel application (bizDetailId) into the customer's existing trade
     * (tranId, type 1 ticket / 2 purchase / 3 deal): the trade gets the application's broker, the
     * application remembers the trade.
     */
    static Reply mergeTrade(Req req) {
        if (req.user() == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        int type = req.intParam("type", 0);
        if (type < 1 || type > 3) return Reply.fail(4000, "交易类型不正确");
        JsonObject trade = req.store.byKid(TRADE_TABLES[type - 1][0], req.intParam("tranId", -1));
        JsonObject a = req.store.find("brokerApplies", "Kid", req.param("bizDetailId").trim());
        if (trade == null || a == null || !a.has("F_ApplyType")) return Reply.fail(NO_SUCH_ITEM, "交易或申请不存在");
        if (a.has("_mergedTrade")) return Reply.fail(ALREADY_AUDITED, "该申请已合并");
        trade.addProperty("brokerName", str(a, "BrokerName"));
        trade.addProperty("brokerPhone", str(a, "BrokerPhone"));
        a.addProperty("_mergedTrade", trade.get("Kid").getAsInt());
        return Reply.ok("");
    }

    /** The message codes of the pending lists: channel applications by F_ApplyType, then consultant sales. */
    static final String[][] PENDING_TYPES = {
            {"BrokerApplyLook", "带看确认", "1"}, {"BrokerApplyCome", "到访确认", "2"}, {"BrokerApplyTicket", "认筹确认", "3"},
            {"BrokerApplyPreordain", "认购确认", "4"}, {"BrokerApplyBusiness", "成交确认", "5"},
            {"ConsultantSalePreordain", "销控认购", "11"}, {"ConsultantSaleBusiness", "销控成交", "12"}, {"ConsultantSaleLease", "销控租赁", "13"}};

    /** The records (channel applications or consultant sales) of a message code in a building. */
    private static List<JsonObject> records(Req req, String code) {
        String type = null;
        for (String[] t : PENDING_TYPES) if (t[0].equals(code)) type = t[2];
        List<JsonObject> out = new ArrayList<>();
        if (type == null) return out;
        if (code.startsWith("Broker")) {
            for (JsonObject a : applies(req, building(req))) if (type.equals(str(a, "F_ApplyType"))) out.add(a);
        } else {
            for (JsonObject a : req.store.table("saleApplies")) {
                if (a.get("F_BuildingKid").getAsInt() == building(req) && type.equals(str(a, "_type"))) out.add(a);
            }
        }
        return out;
    }

    private static boolean salePending(JsonObject sale) {
        return sale.get("F_Check").getAsInt() == PENDING;
    }

    /** Role 4's pending items: one entry a message code, with its total and still-waiting counts. */
    static Reply pendingList(Req req) {
        if (req.user() == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        JsonArray list = new JsonArray();
        for (String[] t : PENDING_TYPES) {
            List<JsonObject> all = records(req, t[0]);
            int waiting = 0;
            for (JsonObject a : all) if (t[0].startsWith("Broker") ? pending(a) : salePending(a)) waiting++;
            JsonObject item = new JsonObject();
            item.addProperty("Category", t[0].startsWith("Broker") ? "BrokerApply" : "ConsultantSale");
            item.addProperty("Type", t[0]);
            item.addProperty("TypeName", t[1]);
            item.addProperty("TotalCount", all.size());
            item.addProperty("UnCount", waiting);
            list.add(item);
        }
        return Reply.ok(list);
    }

    /**
     * The records of one message code as ConfirmInfo (QueRenKehu rows; F_IsAudite -1 waiting, 1
     * passed, 0 refused), waiting ones first, filtered by "status" (6 all, 2 waiting, 3 decided)
     * and "key" (name or phone) and paged.
     */
    static Reply pendingRecords(Req req) {
        if (req.user() == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        String code = req.param("messageCode").trim();
        String key = req.param("key").trim();
        String status = req.param("status").trim();
        boolean broker = code.startsWith("Broker");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : records(req, code)) {
            boolean waiting = broker ? pending(a) : salePending(a);
            if ("2".equals(status) && !waiting || "3".equals(status) && waiting) continue;
            if (matches(key, str(a, "CustomerName"), str(a, "F_Phone"))) found.add(a);
        }
        found.sort((x, y) -> {
            boolean px = broker ? pending(x) : salePending(x), py = broker ? pending(y) : salePending(y);
            return px != py ? (px ? -1 : 1) : str(y, "F_AddTime").compareTo(str(x, "F_AddTime"));
        });
        JsonArray records = new JsonArray();
        for (JsonObject a : page(req, found)) {
            JsonObject r = new JsonObject();
            r.addProperty("Kid", a.get("Kid").getAsInt());
            r.addProperty("F_CallbackParameter", str(a, "Kid"));
            r.addProperty("F_TypeCode", code);
            r.addProperty("F_CustomerName", str(a, "CustomerName"));
            r.addProperty("CustomerName", str(a, "CustomerName"));
            r.addProperty("F_Phone", str(a, "F_Phone"));
            r.addProperty("CustomerPhone", str(a, "F_Phone"));
            r.addProperty("F_Sex", str(a, "F_Sex"));
            r.addProperty("F_AddTime", str(a, "F_AddTime"));
            r.addProperty("F_SendTime", str(a, "F_AddTime"));
            r.addProperty("F_BuildingTitle", str(a, "BuildingName"));
            r.addProperty("BuildingKid", a.get("F_BuildingKid").getAsInt());
            int state = broker ? a.get("F_PassType").getAsInt() : a.get("F_Check").getAsInt();
            r.addProperty("F_IsAudite", state);
            r.addProperty("F_IsRebut", 0);
            records.add(r);
        }
        JsonObject data = new JsonObject();
        data.addProperty("RecordsNumber", found.size());
        data.add("Records", records);
        return Reply.ok(data);
    }

    private static JsonObject sale(Req req) {
        return req.store.find("saleApplies", "Kid", req.param("customerBuyRoomKid").trim());
    }

    /** A consultant's sale application (BusinessApply; F_Check -1 waiting, 1 passed, 0 refused). */
    static Reply businessApplyDetail(Req req) {
        if (req.user() == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        JsonObject a = sale(req);
        if (a == null) return Reply.fail(NO_SUCH_ITEM, "申请不存在");
        return Reply.ok(Store.view(a));
    }

    /**
     * auditBusinessApply (check 3: pass) and auditCustomerBuyRoom (check 2: refuse, with remark and
     * F_RefusePassRemark from the reject screen).
     */
    static Reply auditSaleApply(Req req) {
        if (req.user() == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        JsonObject a = sale(req);
        if (a == null) return Reply.fail(NO_SUCH_ITEM, "申请不存在");
        if (!salePending(a)) return Reply.fail(ALREADY_AUDITED, "该申请已审核");
        boolean pass = req.intParam("check", 0) == 3;
        a.addProperty("F_Check", pass ? 1 : 0);
        a.addProperty("CheckAdminName", req.user().get("F_RealName").getAsString());
        a.addProperty("F_CheckTime", now());
        a.addProperty("F_CheckInfo", req.param("remark"));
        if (!pass) a.addProperty("F_RefuseRemark", req.param("F_RefusePassRemark"));
        return Reply.ok("");
    }

    /** 归属 (belong) applications: applyKid, isPass, remark. */
    static Reply belongApply(Req req) {
        if (req.user() == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        boolean pass = "1".equals(req.param("isPass"));
        return decide(req, apply(req, "applyKid"), pass, req.param("remark"), req.param("remark"));
    }

    /**
     * The customer's trades of a kind (type 1 tickets, 2 purchases, 3 deals) that an approved application
     * may be merged into: HistoryTradeBean.
     */
    static Reply historyTrade(Req req) {
        if (req.user() == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        int customer = req.intParam("customerId", 0);
        int type = req.intParam("type", 0);
        JsonArray list = new JsonArray();
        for (JsonObject t : todoRows(req, "tradeTodos")) {
            if (t.get("_customerKid").getAsInt() != customer || t.get("tranType").getAsInt() != type) continue;
            JsonObject item = new JsonObject();
            item.addProperty("tranId", t.get("tranId").getAsLong());
            item.addProperty("type", type);
            item.addProperty("specDate", str(t, "handleTime").split(" ")[0]);
            item.addProperty("info", "");
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("isDelay", false);
        data.add("list", list);
        return Reply.ok(data);
    }
}
