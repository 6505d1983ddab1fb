// Stand-in for the company's API server: messages and profile paths (notices, sign-in, head photo,
// share page data, feedback, account close applications).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Reply;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Notices (NoticeFragment): "messages" rows carry MsgNews fields; "_adminKid" is the receiver.
 * messageList answers Messages {MessageList: WrapList {Records, RecordsNumber}, unReadCount},
 * newest first, paged by pageIndex (from 1) and pageSize; readMessage / readAllMessages set F_Status 1.
 * Profile (ActivityMy): mainViewInfo answers the MainViewInfo fields the screen shows (myPoint,
 * IsSign, AllBusinessCount, AllBusinessMoney) from "points", "signs" and the trade area's "tradeDeals";
 * sign adds today's sign-in and answers the new point total (the head photo upload is UploadRoutes').
 * Share (ActivityShareWebView): shareBuilding answers ShareBuilding from the building and "shareInfo".
 * The profile's web pages are plain HTML (HomeRoutes.page), not the company's pages: scoreMall shows
 * the points of the user of the page's accesstoken, computer its title alone, share (buildingKid, no
 * login, as friends open the shared link) the building's title and introduction as shareBuilding gives them.
 * Settings: addFeedback adds a "feedback" row. Close application (ActivityCloseAccountApply):
 * relocationConsultantList answers WrapItemList {Items, Count} of the building's consultants as
 * AccountInfoEntity; buildingCloseApply adds a "closeApplies" row, after which the account shows
 * "审核中" instead of "申请禁用".
 */
public final class MessageRoutes {
    static final String HOST = "/topsales";
    static final int REFUSED = 1;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static void register(StubServer server) {
        server.route(HOST + "/messageList", MessageRoutes::messageList);
        server.route(HOST + "/readMessage", MessageRoutes::readMessage);
        server.route(HOST + "/readAllMessages", MessageRoutes::readAllMessages);
        server.route(HOST + "/mainViewInfo", MessageRoutes::mainViewInfo);
        server.route(HOST + "/sign", MessageRoutes::sign);
        server.route(HOST + "/shareBuilding", MessageRoutes::shareBuilding);
        server.route(HOST + "/share", MessageRoutes::sharePage);
        server.route(HOST + "/scoreMall", MessageRoutes::scoreMall);
        server.route(HOST + "/computer", req -> HomeRoutes.page("房贷计算器", "房贷计算器", new String[0], List.of()));
        server.route(HOST + "/addFeedback", MessageRoutes::addFeedback);
        server.route(HOST + "/relocationConsultantList", MessageRoutes::relocationConsultantList);
        server.route(HOST + "/buildingCloseApply", MessageRoutes::buildingCloseApply);
    }

    private static Reply notLoggedIn() {
        return Reply.fail(AccountRoutes.NOT_LOGGED_IN, "登录已失效，请重新登录");
    }

    private static int kid(JsonObject row) {
        return row.get("Kid").getAsInt();
    }

    private static boolean is(JsonObject row, String field, int value) {
        JsonElement v = row.get(field);
        return v != null && !v.isJsonNull() && v.getAsString().equals(String.valueOf(value));
    }

    /** The user's messages, in the building asked for (0 or none: all), of the status asked for (-1: all). */
    private static List<JsonObject> messagesOf(Req req, JsonObject user) {
        int building = req.intParam("specifiedBuildingKid", 0);
        int status = req.intParam("status", -1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : req.store.table("messages")) {
            if (!is(m, "_adminKid", kid(user))) continue;
            if (building != 0 && !is(m, "F_BuildingKid", building)) continue;
            if (status != -1 && !is(m, "F_Status", status)) continue;
            out.add(m);
        }
        out.sort(Comparator.comparing((JsonObject m) -> m.get("F_SendTime").getAsString()).reversed());
        return out;
    }

    static Reply messageList(Req req) {
        JsonObject user = req.user();
        if (user == null) return notLoggedIn();
        List<JsonObject> all = messagesOf(req, user);
        int unread = 0;
        for (JsonObject m : all) if (is(m, "F_Status", 0)) unread++;
        int page = Math.max(1, req.intParam("pageIndex", 1));
        int size = Math.max(1, req.intParam("pageSize", 20));
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) records.add(Store.view(all.get(i)));
        JsonObject list = new JsonObject();
        list.add("Records", records);
        list.addProperty("RecordsNumber", all.size());
        JsonObject data = new JsonObject();
        data.add("MessageList", list);
        data.addProperty("unReadCount", unread);
        return Reply.ok(data);
    }

    static Reply readMessage(Req req) {
        JsonObject user = req.user();
        if (user == null) return notLoggedIn();
        JsonObject m = req.store.find("messages", "Kid", req.param("messageKid"));
        if (m == null || !is(m, "_adminKid", kid(user))) return Reply.fail(REFUSED, "消息不存在");
        m.addProperty("F_Status", req.intParam("newStatus", 1));
        return Reply.ok(null);
    }

    static Reply readAllMessages(Req req) {
        JsonObject user = req.user();
        if (user == null) return notLoggedIn();
        for (JsonObject m : req.store.table("messages")) {
            if (is(m, "_adminKid", kid(user))) m.addProperty("F_Status", 1);
        }
        return Reply.ok(null);
    }

    /** The user's "points" row, made with 0 points when missing. */
    private static JsonObject pointsOf(Req req, JsonObject user) {
        JsonObject row = req.store.find("points", "_adminKid", kid(user));
        if (row == null) {
            row = new JsonObject();
            row.addProperty("_adminKid", kid(user));
            row.addProperty("myPoint", 0);
            req.store.table("points").add(row);
        }
        return row;
    }

    private static boolean signedToday(Req req, JsonObject user) {
        String today = LocalDate.now().toString();
        for (JsonObject s : req.store.table("signs")) {
            if (is(s, "_adminKid", kid(user)) && today.equals(s.get("F_Date").getAsString())) return true;
        }
        return false;
    }

    /**
     * The profile's points and today's sign-in on a MainViewInfo; the homes' index answers, which
     * ActivityMy is handed, add them through this too.
     */
    public static void addPoints(Req req, JsonObject user, JsonObject info) {
        info.addProperty("myPoint", pointsOf(req, user).get("myPoint").getAsInt());
        info.addProperty("IsSign", signedToday(req, user));
    }

    /**
     * The trade area's "tradeDeals" of the building (_building) that were not refused (auditStatus 1),
     * a consultant's own only (_consultant), as the homes count them; the amount is totalPrice, else money.
     */
    static Reply mainViewInfo(Req req) {
        JsonObject user = req.user();
        if (user == null) return notLoggedIn();
        int building = req.intParam("buildingKid", 0);
        boolean own = is(user, "F_RoleModuleFlag", 3);
        int count = 0;
        double money = 0;
        for (JsonObject d : req.store.table("tradeDeals")) {
            if (!is(d, "_building", building) || is(d, "auditStatus", 1)) continue;
            if (own && !is(d, "_consultant", kid(user))) continue;
            count++;
            JsonElement amount = d.has("totalPrice") ? d.get("totalPrice") : d.get("money");
            money += amount == null || amount.isJsonNull() ? 0 : amount.getAsDouble();
        }
        JsonObject info = new JsonObject();
        addPoints(req, user, info);
        info.addProperty("AllBusinessCount", count);
        info.addProperty("AllBusinessMoney", java.math.BigDecimal.valueOf(money).stripTrailingZeros().toPlainString());
        return Reply.ok(info);
    }

    static Reply sign(Req req) {
        JsonObject user = req.user();
        if (user == null) return notLoggedIn();
        if (signedToday(req, user)) return Reply.fail(REFUSED, "今天已经签到过了");
        JsonObject s = new JsonObject();
        s.addProperty("_adminKid", kid(user));
        s.addProperty("F_Date", LocalDate.now().toString());
        req.store.table("signs").add(s);
        JsonObject points = pointsOf(req, user);
        String bonus = req.store.setting("signPoints");
        int total = points.get("myPoint").getAsInt() + (bonus.isEmpty() ? 5 : Integer.parseInt(bonus));
        points.addProperty("myPoint", total);
        return Reply.ok(total);
    }

    static Reply shareBuilding(Req req) {
        JsonObject user = req.user();
        if (user == null) return notLoggedIn();
        JsonObject share = share(req);
        return share == null ? Reply.fail(REFUSED, "楼盘不存在") : Reply.ok(share);
    }

    /** The ShareBuilding of the building buildingKid, or null when there is none. */
    private static JsonObject share(Req req) {
        JsonObject building = req.store.byKid("buildings", req.intParam("buildingKid", 0));
        if (building == null) return null;
        JsonObject info = req.store.find("shareInfo", "F_BuildingKid", kid(building));
        JsonObject share = new JsonObject();
        share.addProperty("Title", building.get("F_Title").getAsString());
        share.addProperty("BuildingIntroduction", info == null ? building.get("F_Address").getAsString() : info.get("BuildingIntroduction").getAsString());
        share.addProperty("Logo", info == null ? "" : info.get("Logo").getAsString());
        return share;
    }

    static Reply sharePage(Req req) {
        JsonObject share = share(req);
        if (share == null) return Reply.fail(REFUSED, "楼盘不存在");
        String title = share.get("Title").getAsString();
        return HomeRoutes.page(title, title, new String[] {"楼盘介绍"}, List.<String[]>of(new String[] {share.get("BuildingIntroduction").getAsString()}));
    }

    static Reply scoreMall(Req req) {
        JsonObject user = req.user();
        if (user == null) return notLoggedIn();
        return HomeRoutes.page("积分商城", "我的积分 " + pointsOf(req, user).get("myPoint").getAsInt(), new String[0], List.of());
    }

    static Reply addFeedback(Req req) {
        JsonObject user = req.user();
        if (user == null) return notLoggedIn();
        if (req.param("content").isEmpty()) return Reply.fail(REFUSED, "请输入反馈内容");
        if (req.param("contact").isEmpty()) return Reply.fail(REFUSED, "请输入联系方式");
        JsonObject f = new JsonObject();
        f.addProperty("Kid", req.store.nextKid("feedback"));
        f.addProperty("_adminKid", kid(user));
        f.addProperty("F_BuildingKid", req.intParam("buildingKid", 0));
        f.addProperty("F_Content", req.param("content"));
        f.addProperty("F_Contact", req.param("contact"));
        f.addProperty("F_AddTime", LocalDateTime.now().format(TIME));
        req.store.table("feedback").add(f);
        return Reply.ok(null);
    }

    private static JsonObject pendingClose(Req req, int building, int adminKid) {
        for (JsonObject a : req.store.table("closeApplies")) {
            if (is(a, "F_BuildingKid", building) && is(a, "F_DisableAdminKid", adminKid) && is(a, "F_Status", 0)) return a;
        }
        return null;
    }

    static Reply relocationConsultantList(Req req) {
        JsonObject user = req.user();
        if (user == null) return notLoggedIn();
        int building = req.intParam("buildingKid", 0);
        List<JsonObject> consultants = new ArrayList<>();
        for (JsonObject u : req.store.table("users")) {
            if (!is(u, "F_RoleModuleFlag", 3) || !u.has("_buildings")) continue;
            for (JsonElement b : u.getAsJsonArray("_buildings")) {
                if (b.getAsInt() == building) consultants.add(u);
            }
        }
        consultants.sort(Comparator.comparingInt(MessageRoutes::kid));
        int page = Math.max(1, req.intParam("pageIndex", 1));
        int size = Math.max(1, req.intParam("pageSize", 20));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(consultants.size(), page * size); i++) {
            JsonObject u = consultants.get(i);
            boolean pending = pendingClose(req, building, kid(u)) != null;
            JsonObject a = new JsonObject();
            a.addProperty("Kid", kid(u));
            a.addProperty("F_RealName", u.get("F_RealName").getAsString());
            a.addProperty("F_CellPhone", u.get("F_LoginName").getAsString());
            a.addProperty("F_Enabled", is(u, "F_Status", 1));
            a.addProperty("AuditState", pending);
            a.addProperty("State_Show", pending ? "审核中" : "申请禁用");
            items.add(a);
        }
        JsonObject data = new JsonObject();
        data.add("Items", items);
        data.addProperty("Count", consultants.size());
        return Reply.ok(data);
    }

    static Reply buildingCloseApply(Req req) {
        JsonObject user = req.user();
        if (user == null) return notLoggedIn();
        int building = req.intParam("buildingKid", 0);
        int target = req.intParam("disableAdminKid", 0);
        if (req.param("disableCause").trim().isEmpty()) return Reply.fail(REFUSED, "请填写禁用原因");
        JsonObject u = req.store.byKid("users", target);
        if (u == null) return Reply.fail(REFUSED, "账号不存在");
        if (pendingClose(req, building, target) != null) return Reply.fail(REFUSED, "该账号的关闭申请正在审核中");
        JsonObject a = new JsonObject();
        a.addProperty("Kid", req.store.nextKid("closeApplies"));
        a.addProperty("F_BuildingKid", building);
        a.addProperty("F_DisableAdminKid", target);
        a.addProperty("F_DisableCause", req.param("disableCause"));
        a.addProperty("_applicantKid", kid(user));
        a.addProperty("F_Status", 0);
        a.addProperty("F_AddTime", LocalDateTime.now().format(TIME));
        req.store.table("closeApplies").add(a);
        return Reply.ok(null);
    }
}
