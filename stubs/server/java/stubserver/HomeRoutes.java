// Stand-in for the company's API server: the home area (password, role homes, today's lists).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Reply;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Paths of the home area, answered from the store (seed-home.json adds its tables):
 * <ul>
 * <li>code, changePasswordByCode, changePasswordByOld (ActivityAmendPassword). A sent SMS code is kept
 * in the table "smsCodes" ({phone, code}); a changed password replaces the user's _password (the
 * lowercase hex MD5 the app sends).</li>
 * <li>indexAdviser, indexManager, indexDecision, homeDelayIndex: a MainViewInfo for the building
 * (buildingKid), counted from the other areas' tables: today's calls / visits from "follows"
 * (F_CustomerFollowTypeKid 2 来电 / 3 来访, F_Time today) and the customers registered today,
 * "customers" (_owner), the trades in "tradeDeals" / "tradePreDeals" / "tradeVouchers" (_consultant,
 * auditStatus 1 = refused is left out, dealDate),
 * "brokerApplies" waiting (_status 0), unread "messages" (_adminKid, F_Status 0), "recommends" and
 * "defines" (F_IsWaitConfirm 延迟, F_IsOutflow 卖拒), and the user's points and today's sign-in (myPoint,
 * IsSign, as the profile's mainViewInfo answers them). A consultant (role 3) counts his own only.</li>
 * <li>defineSwitch: turns the building's 判定 on (isDefine true) or off for defineLength hours,
 * kept on the building as _defineClosedUntil (epoch seconds), as the recommend area's
 * closeOpenDefine keeps it; homeDelayIndex answers it as IsDefine / defineCountTime (seconds left).</li>
 * <li>callToday, visitToday: the customers who called / visited today (firstFollow 1 = the first
 * time, 0 = again) as WrapList&lt;Customer&gt;, paged by pageIndex / pageSize.</li>
 * <li>todayDeal (buildingId): TodayDeal {list, todayBusinessCount, todayBusinessMoney} of the deals
 * dated today, each as a SaleItem.</li>
 * <li>todayCustomer (status 1 calls / 2 visits), allBusiness (type 4: deals): the decision home's web
 * pages (HTML; the user is the page URL's accesstoken), computed as the lists above.</li>
 * <li>tool: the channel home's 小工具 web page, listing the titles of the table "tools" of seed-home.json.</li>
 * </ul>
 */
public final class HomeRoutes {
    static final int BAD_INPUT = 1001;
    static final int WRONG_CODE = 1003;
    static final int WRONG_PASSWORD = 1004;
    static final int NO_SUCH_USER = 1005;
    /** Follow types (followTypes): 2 来电, 3 来访. */
    static final int CALL = 2;
    static final int VISIT = 3;

    private static final String TOPSALES = "/topsales/";

    private HomeRoutes() {
    }

    public static void register(StubServer server) {
        server.route(TOPSALES + "code", HomeRoutes::sendCode);
        server.route(TOPSALES + "changePasswordByCode", HomeRoutes::changeByCode);
        server.route(TOPSALES + "changePasswordByOld", HomeRoutes::changeByOld);
        server.route(TOPSALES + "indexAdviser", req -> home(req, "buildingKid"));
        server.route(TOPSALES + "indexManager", req -> home(req, "buildingKid"));
        server.route(TOPSALES + "indexDecision", req -> home(req, "buildingKid"));
        server.route(TOPSALES + "homeDelayIndex", req -> home(req, "buildingKid"));
        server.route(TOPSALES + "defineSwitch", HomeRoutes::defineSwitch);
        server.route(TOPSALES + "callToday", req -> todayList(req, CALL));
        server.route(TOPSALES + "visitToday", req -> todayList(req, VISIT));
        server.route(TOPSALES + "todayDeal", HomeRoutes::todayDeal);
        server.route(TOPSALES + "todayCustomer", HomeRoutes::todayCustomer);
        server.route(TOPSALES + "allBusiness", HomeRoutes::allBusiness);
        server.route(TOPSALES + "tool", HomeRoutes::tool);
    }

    // ---- password ----

    static Reply sendCode(Req req) {
        String phone = req.param("phone").trim();
        if (!phone.matches("1[3-8][0-9]{9}")) return Reply.fail(BAD_INPUT, "请输入正确的手机号码");
        if (req.store.find("users", "F_LoginName", phone) == null) return Reply.fail(NO_SUCH_USER, "该手机号码未注册");
        JsonObject row = req.store.find("smsCodes", "phone", phone);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("phone", phone);
            req.store.table("smsCodes").add(row);
        }
        String code = String.valueOf(100000 + (int) (Math.random() * 900000));
        row.addProperty("code", code);
        return Reply.ok("");
    }

    static Reply changeByCode(Req req) {
        String phone = req.param("phone").trim();
        String password = req.param("password").trim();
        JsonObject sent = req.store.find("smsCodes", "phone", phone);
        if (sent == null || !sent.get("code").getAsString().equals(req.param("code").trim())) {
            return Reply.fail(WRONG_CODE, "校验码错误");
        }
        JsonObject user = req.store.find("users", "F_LoginName", phone);
        if (user == null) return Reply.fail(NO_SUCH_USER, "该手机号码未注册");
        if (password.isEmpty()) return Reply.fail(BAD_INPUT, "新密码不能为空");
        user.addProperty("_password", password.toLowerCase());
        req.store.table("smsCodes").remove(sent);
        return Reply.ok(true);
    }

    static Reply changeByOld(Req req) {
        JsonObject user = req.user();
        if (user == null) return Reply.fail(AccountRoutes.NOT_LOGGED_IN, "登录已失效，请重新登录");
        if (!user.get("F_LoginName").getAsString().equals(req.param("loginname").trim())) {
            return Reply.fail(BAD_INPUT, "账号不一致");
        }
        if (!user.get("_password").getAsString().equalsIgnoreCase(req.param("oldpassword").trim())) {
            return Reply.fail(WRONG_PASSWORD, "旧密码错误");
        }
        String password = req.param("newpassword").trim();
        if (password.isEmpty()) return Reply.fail(BAD_INPUT, "新密码不能为空");
        user.addProperty("_password", password.toLowerCase());
        return Reply.ok("");
    }

    // ---- homes ----

    /** The logged-in user, checked to hold the building; null (with the refusal in out[0]) otherwise. */
    private static JsonObject building(Req req, String param, Reply[] out) {
        JsonObject user = req.user();
        if (user == null) {
            out[0] = Reply.fail(AccountRoutes.NOT_LOGGED_IN, "登录已失效，请重新登录");
            return null;
        }
        int kid = req.intParam(param, -1);
        for (JsonObject b : req.store.linked(user, "_buildings", "buildings")) {
            if (b.get("Kid").getAsInt() == kid) return b;
        }
        out[0] = Reply.fail(BAD_INPUT, "没有该楼盘的权限");
        return null;
    }

    static Reply home(Req req, String param) {
        Reply[] refused = new Reply[1];
        JsonObject building = building(req, param, refused);
        if (building == null) return refused[0];
        JsonObject user = req.user();
        int b = building.get("Kid").getAsInt();
        boolean own = user.get("F_RoleModuleFlag").getAsInt() == 3;
        int me = user.get("Kid").getAsInt();

        JsonObject info = new JsonObject();
        info.addProperty("TodayIntentPhoneCount", todayCustomers(req, b, CALL, null).size());
        info.addProperty("TodayIntentComeCount", todayCustomers(req, b, VISIT, null).size());

        int customers = 0;
        for (JsonObject c : rows(req, "customers", b)) if (!own || intOf(c, "_owner") == me) customers++;
        info.addProperty("AllCustomerCount", String.valueOf(customers));

        String[] tables = {"tradeDeals", "tradePreDeals", "tradeVouchers"};
        int[] count = new int[3];
        double[] money = new double[3];
        for (int i = 0; i < 3; i++) {
            for (JsonObject t : trades(req, tables[i], b)) {
                if (own && intOf(t, "_consultant") != me) continue;
                count[i]++;
                money[i] += amount(t);
            }
        }
        int todayDeals = 0;
        double todayMoney = 0;
        for (JsonObject t : trades(req, "tradeDeals", b)) {
            if (own && intOf(t, "_consultant") != me) continue;
            if (isToday(strOf(t, "dealDate"))) {
                todayDeals++;
                todayMoney += amount(t);
            }
        }
        info.addProperty("AllBusinessCount", count[0]);
        info.addProperty("AllBusinessMoney", plain(money[0]));
        info.addProperty("AllPreordainCount", count[1]);
        info.addProperty("AllPreordainMoney", plain(money[1]));
        info.addProperty("AllTicketCount", count[2]);
        info.addProperty("TodayBusinessCount", todayDeals);
        info.addProperty("TodayBusinessMoney", todayMoney);

        int applies = 0;
        for (JsonObject a : rows(req, "brokerApplies", b)) if (intOf(a, "_status") == 0) applies++;
        info.addProperty("UnconfirmedApply", applies);
        info.addProperty("BrokerApplyUnAuditCount", applies);

        int unread = 0;
        for (JsonObject m : req.store.table("messages")) {
            if (intOf(m, "_adminKid") == me && intOf(m, "F_Status") == 0) unread++;
        }
        info.addProperty("UnReadSmsPushCount", unread);

        int recommended = 0, waiting = 0, outflow = 0;
        for (JsonObject r : req.store.table("recommends")) if (intOf(r, "F_BuildingKid") == b) recommended++;
        for (JsonObject d : req.store.table("defines")) {
            if (intOf(d, "F_BuildingKid") != b) continue;
            if (bool(d, "F_IsWaitConfirm")) waiting++;
            if (bool(d, "F_IsOutflow")) outflow++;
        }
        info.addProperty("AllRecommendCount", recommended);
        info.addProperty("AllCustomerWaitCount", waiting);
        info.addProperty("AllCustomerWaitOutFllowCount", outflow);

        long closedFor = building.has("_defineClosedUntil")
                ? building.get("_defineClosedUntil").getAsLong() - System.currentTimeMillis() / 1000 : 0;
        boolean define = closedFor <= 0;
        int secondsLeft = (int) Math.max(0, closedFor);
        info.addProperty("IsDefine", define);
        info.addProperty("defineCountTime", secondsLeft);
        info.addProperty("IsValid", true);
        MessageRoutes.addPoints(req, user, info);
        return Reply.ok(info);
    }

    static Reply defineSwitch(Req req) {
        Reply[] refused = new Reply[1];
        JsonObject building = building(req, "buildingKid", refused);
        if (building == null) return refused[0];
        if (req.user().get("F_RoleModuleFlag").getAsInt() != 4) return Reply.fail(BAD_INPUT, "无权限操作");
        boolean on = !"false".equalsIgnoreCase(req.param("isDefine").trim());
        if (on) {
            building.remove("_defineClosedUntil");
        } else {
            int hours = req.intParam("defineLength", 0);
            if (hours <= 0) return Reply.fail(BAD_INPUT, "请至少选择一个时间");
            building.addProperty("_defineClosedUntil", System.currentTimeMillis() / 1000 + hours * 3600L);
        }
        return Reply.ok(on ? "判定已开启" : "判定已关闭");
    }

    // ---- today's lists ----

    /**
     * Today's customers of the building who called (follow type 2, 来电) or visited (3, 来访): the
     * customers registered today as a call / visit (F_FirstPhoneTime / F_FirstComeTime, a first)
     * and the "follows" rows of today. first: TRUE = their first call / visit (no such follow before
     * today), FALSE = again, null = both. A consultant sees his own customers only.
     */
    private static List<JsonObject> todayCustomers(Req req, int building, int kind, Boolean first) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject user = req.user();
        boolean own = user.get("F_RoleModuleFlag").getAsInt() == 3;
        for (JsonObject c : rows(req, "customers", building)) {
            if (Boolean.FALSE.equals(first) || !isToday(strOf(c, kind == VISIT ? "F_FirstComeTime" : "F_FirstPhoneTime"))) continue;
            if (!own || intOf(c, "_owner") == user.get("Kid").getAsInt()) out.add(c);
        }
        List<JsonObject> follows = rows(req, "follows", building);
        for (JsonObject f : follows) {
            if (intOf(f, "F_CustomerFollowTypeKid") != kind || !isToday(strOf(f, "F_Time"))) continue;
            JsonObject customer = req.store.byKid("customers", intOf(f, "F_CustomerKid"));
            if (customer == null || out.contains(customer)) continue;
            if (own && intOf(customer, "_owner") != user.get("Kid").getAsInt()) continue;
            if (first != null) {
                boolean before = false;
                for (JsonObject g : follows) {
                    before |= intOf(g, "F_CustomerKid") == intOf(f, "F_CustomerKid") && intOf(g, "F_CustomerFollowTypeKid") == kind
                            && strOf(g, "F_Time").compareTo(LocalDate.now().toString()) < 0;
                }
                if (before == first) continue;
            }
            out.add(customer);
        }
        return out;
    }

    static Reply todayList(Req req, int kind) {
        Reply[] refused = new Reply[1];
        JsonObject building = building(req, "buildingKid", refused);
        if (building == null) return refused[0];
        Boolean first = req.param("firstFollow").isEmpty() ? null : "1".equals(req.param("firstFollow").trim());
        List<JsonObject> all = todayCustomers(req, building.get("Kid").getAsInt(), kind, first);
        int size = Math.max(1, req.intParam("pageSize", 20));
        int index = Math.max(1, req.intParam("pageIndex", 1));
        JsonArray records = new JsonArray();
        for (int i = (index - 1) * size; i < all.size() && i < index * size; i++) records.add(customerView(req, all.get(i)));
        JsonObject wrap = new JsonObject();
        wrap.add("Records", records);
        wrap.addProperty("RecordsNumber", all.size());
        return Reply.ok(wrap);
    }

    static Reply todayCustomer(Req req) {
        Reply[] refused = new Reply[1];
        JsonObject building = building(req, "buildingKid", refused);
        if (building == null) return refused[0];
        boolean visits = req.intParam("status", 1) == 2;
        List<String[]> rows = new ArrayList<>();
        for (JsonObject c : todayCustomers(req, building.get("Kid").getAsInt(), visits ? VISIT : CALL, null)) {
            JsonObject view = customerView(req, c);
            rows.add(new String[] {strOf(view, "F_Title"), strOf(view, "F_Phone"), strOf(view, "F_Level"), strOf(view, "F_FollowAdminName")});
        }
        return page(visits ? "今日来访" : "今日来电", "共 " + rows.size() + " 人", new String[] {"客户", "电话", "等级", "置业顾问"}, rows);
    }

    /** The building's deals (today's only, when asked), newest first. */
    private static List<JsonObject> deals(Req req, int building, boolean todayOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : trades(req, "tradeDeals", building)) {
            if (!todayOnly || isToday(strOf(t, "dealDate"))) out.add(t);
        }
        out.sort((x, y) -> strOf(y, "dealDate").compareTo(strOf(x, "dealDate")));
        return out;
    }

    static Reply todayDeal(Req req) {
        Reply[] refused = new Reply[1];
        JsonObject building = building(req, "buildingId", refused);
        if (building == null) return refused[0];
        JsonArray list = new JsonArray();
        double money = 0;
        for (JsonObject t : deals(req, building.get("Kid").getAsInt(), true)) {
            list.add(tradeView(t));
            money += amount(t);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("todayBusinessCount", list.size());
        data.addProperty("todayBusinessMoney", money);
        return Reply.ok(data);
    }

    static Reply allBusiness(Req req) {
        Reply[] refused = new Reply[1];
        JsonObject building = building(req, "buildingKid", refused);
        if (building == null) return refused[0];
        if (req.intParam("type", 4) != 4) return Reply.fail(BAD_INPUT, "不支持的类型");
        List<String[]> rows = new ArrayList<>();
        double money = 0;
        for (JsonObject t : deals(req, building.get("Kid").getAsInt(), false)) {
            rows.add(new String[] {strOf(t, "buildingCustomerName"), strOf(t, "roomFullName"), String.format("%.2f", amount(t) / 10000),
                    strOf(t, "consultantName"), strOf(t, "dealDate")});
            money += amount(t);
        }
        return page("全部成交", "共 " + rows.size() + " 套，成交金额 " + String.format("%.2f", money / 10000) + " 万元",
                new String[] {"客户", "房号", "成交金额(万元)", "置业顾问", "成交日期"}, rows);
    }

    /** A web page the app opens (the decision home's, the tools, the profile's): its title, a line of totals and a table. */
    static Reply page(String title, String totals, String[] heads, List<String[]> rows) {
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(ReportRoutes.html(title))
                .append("</title><script>function initialize(){}</script></head><body><h3>").append(ReportRoutes.html(totals)).append("</h3><table><tr>");
        for (String head : heads) page.append("<th>").append(head).append("</th>");
        page.append("</tr>");
        for (String[] row : rows) {
            page.append("<tr>");
            for (String cell : row) page.append("<td>").append(ReportRoutes.html(cell)).append("</td>");
            page.append("</tr>");
        }
        return Reply.page(page.append("</table></body></html>").toString());
    }

    static Reply tool(Req req) {
        if (req.user() == null) return Reply.fail(AccountRoutes.NOT_LOGGED_IN, "登录已失效，请重新登录");
        List<String[]> rows = new ArrayList<>();
        for (JsonObject t : req.store.table("tools")) rows.add(new String[] {strOf(t, "F_Title")});
        return page("小工具", "共 " + rows.size() + " 个工具", new String[] {"工具"}, rows);
    }

    // ---- helpers ----

    /** The rows of a table that belong to the building (field _building). */
    private static List<JsonObject> rows(Req req, String table, int building) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : req.store.table(table)) if (intOf(row, "_building") == building) out.add(row);
        return out;
    }

    private static JsonObject customerView(Req req, JsonObject customer) {
        JsonObject view = Store.view(customer);
        JsonObject owner = req.store.byKid("users", intOf(customer, "_owner"));
        if (owner != null && !view.has("F_FollowAdminName")) view.addProperty("F_FollowAdminName", owner.get("F_RealName").getAsString());
        return view;
    }

    /** A deal (DealInfo fields) as the SaleItem the today / all-business lists show. */
    private static JsonObject tradeView(JsonObject deal) {
        JsonObject item = new JsonObject();
        item.addProperty("Kid", intOf(deal, "Kid"));
        item.addProperty("tranId", strOf(deal, "Kid"));
        item.addProperty("F_TranType", "Deal");
        item.addProperty("CustomerName", strOf(deal, "buildingCustomerName"));
        item.addProperty("CustomerKid", intOf(deal, "buildingCustomerId"));
        item.addProperty("F_Phone", strOf(deal, "customerPhone1"));
        item.addProperty("Room", strOf(deal, "roomFullName"));
        item.addProperty("roomFullName", strOf(deal, "roomFullName"));
        item.addProperty("F_BusinessMoney", amount(deal));
        item.addProperty("totalPrice", amount(deal));
        item.addProperty("ConsultantName", strOf(deal, "consultantName"));
        item.addProperty("F_ConsultantKid", intOf(deal, "_consultant"));
        item.addProperty("F_Time", strOf(deal, "dealDate"));
        item.addProperty("F_BuildingTitle", strOf(deal, "propertyName"));
        return item;
    }

    /** The trades of a table (tradeDeals / tradePreDeals / tradeVouchers) of the building, less those refused (auditStatus 1). */
    private static List<JsonObject> trades(Req req, String table, int building) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : rows(req, table, building)) if (t.has("Kid") && intOf(t, "auditStatus") != 1) out.add(t);
        return out;
    }

    /** A trade's amount: its total price, else its money. */
    private static double amount(JsonObject trade) {
        JsonElement v = trade.has("totalPrice") ? trade.get("totalPrice") : trade.get("money");
        return v == null || v.isJsonNull() ? 0 : v.getAsDouble();
    }

    private static boolean isToday(String time) {
        return time.length() >= 10 && time.substring(0, 10).equals(LocalDate.now().toString());
    }

    private static boolean bool(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v != null && !v.isJsonNull() && v.getAsBoolean();
    }

    private static int intOf(JsonObject row, String field) {
        JsonElement v = row.get(field);
        try {
            return v == null || v.isJsonNull() ? -1 : v.getAsInt();
        } catch (RuntimeException notANumber) {
            return -1;
        }
    }

    private static String strOf(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static String plain(double money) {
        return java.math.BigDecimal.valueOf(money).stripTrailingZeros().toPlainString();
    }
}
