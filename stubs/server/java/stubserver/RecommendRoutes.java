// Stand-in for the company's API server: recommended customers and their define (判定) records.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubserver.StubServer.Reply;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Recommended customers and their defines (role 4). Tables of seed-recommend.json: "recommends" (RecommendListInfo rows, with
 * "stage", the timeline "_log" and the define record "_define") and "defines" (DefineCustomer
 * rows, with "_recommend"). Lists are filtered by the request's building and type, searched by
 * keywords, newest first, paged by pageIndex/pageSize. Deciding a define record (valid, or invalid
 * with its reasons and proof photos) or requesting a re-recommend changes the define row, the
 * recommend row's stage and its timeline.
 * closeDefine / closeOpenDefine switch the building's define off for some hours or back on (the
 * building's "_defineClosedUntil", which the home area's homeDelayIndex answers).
 * Visits (roles 3, 4, 6): the visit QR code names a recommended customer; scanInfo answers it as a
 * ConfirmLookInfo (levels from the customer area's "customerLevels"; F_IsChannelDefine from the
 * row: such a visit is confirmed by confirmChannelLook), confirmLook records the visit (带看, stage
 * 21) with its consultant, level, remark and photos (fileUrls, the paths uploadAttachments
 * answered, kept in the row's "lookImgList" as audited visits keep theirs) and makes the
 * recommended customer a customer of the building.
 */
final class RecommendRoutes {
    static final String HOST = "/topsales";

    static final int NOT_LOGGED_IN = AccountRoutes.NOT_LOGGED_IN;
    static final int NOT_FOUND = 4004;       // no such customer in the user's buildings
    static final int BAD_STATE = 4009;       // the record is not in the state the action needs

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * Recommend list "type" (the page index of ActivityRecommendCustomer, in the order of its
     * events: 全部, 待界定, 有效, 无效, 流失, 失效, 带看, 到访, 认筹, 认购, 成交) -> the stage it shows; 0 = all.
     */
    private static final int[] TYPE_STAGE = {0, 10, 11, 12, 13, 14, 21, 31, 41, 51, 61};

    public static void register(StubServer server) {
        server.route(HOST + "/recommendCustomerList", RecommendRoutes::recommendList);
        server.route(HOST + "/recommendDetail/*", RecommendRoutes::recommendDetail);
        server.route(HOST + "/defineCustomerList", RecommendRoutes::defineList);
        server.route(HOST + "/defineDetails", RecommendRoutes::defineDetails);
        server.route(HOST + "/defineCustomer", RecommendRoutes::decide);
        server.route(HOST + "/confirmCustomer", RecommendRoutes::decide);
        server.route(HOST + "/recommend", RecommendRoutes::requestRecommend);
        server.route(HOST + "/requestRecommend", RecommendRoutes::requestRecommend);
        server.route(HOST + "/closeDefine", RecommendRoutes::closeOpenDefine);
        server.route(HOST + "/closeOpenDefine", RecommendRoutes::closeOpenDefine);
        server.route(HOST + "/scanInfo", RecommendRoutes::scanInfo);
        server.route(HOST + "/confirmLook", RecommendRoutes::confirmLook);
        server.route(HOST + "/confirmChannelLook", RecommendRoutes::confirmLook);
    }

    /** The user's buildings' Kids, or null when the token is unknown. */
    private static List<Integer> buildings(Req req) {
        JsonObject user = req.user();
        if (user == null) return null;
        List<Integer> kids = new ArrayList<>();
        for (JsonElement kid : user.getAsJsonArray("_buildings")) kids.add(kid.getAsInt());
        return kids;
    }

    /** The building the request names (when it is one of the user's), else all the user's. */
    private static Predicate<JsonObject> inBuilding(Req req, List<Integer> mine) {
        int asked = req.intParam("buildingKid", 0);
        return row -> {
            int b = row.get("F_BuildingKid").getAsInt();
            return mine.contains(b) && (asked == 0 || asked == b);
        };
    }

    private static boolean bool(JsonObject row, String field) {
        return row.has(field) && row.get(field).getAsBoolean();
    }

    private static String str(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    /** Sorts newest first (F_AddTime) and cuts the page; answers WrapList / DefineCustomerList. */
    private static JsonObject page(Req req, List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject r) -> str(r, "F_AddTime")).reversed());
        int size = Math.max(1, req.intParam("pageSize", 10));
        int index = Math.max(1, req.intParam("pageIndex", 1));
        JsonArray records = new JsonArray();
        for (int i = (index - 1) * size; i < rows.size() && i < index * size; i++) records.add(Store.view(rows.get(i)));
        JsonObject page = new JsonObject();
        page.add("Records", records);
        page.addProperty("RecordsNumber", rows.size());
        return page;
    }

    static Reply recommendList(Req req) {
        List<Integer> mine = buildings(req);
        if (mine == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        int type = req.intParam("type", 0);
        int stage = type >= 0 && type < TYPE_STAGE.length ? TYPE_STAGE[type] : 0;
        String key = req.param("keywords").trim();
        Predicate<JsonObject> building = inBuilding(req, mine);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : req.store.table("recommends")) {
            if (!building.test(row)) continue;
            int s = row.get("stage").getAsInt();
            // 有效 counts every customer the define found valid, whatever stage they reached since
            boolean ofType = stage == 0 || s == stage || (stage == 11 && s >= 20);
            boolean found = key.isEmpty() || str(row, "F_Title").contains(key) || str(row, "F_Phone").contains(key);
            if (ofType && found) rows.add(row);
        }
        return Reply.ok(page(req, rows));
    }

    static Reply recommendDetail(Req req) {
        List<Integer> mine = buildings(req);
        if (mine == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        JsonObject row = req.store.find("recommends", "Kid", req.tail);
        if (row == null || !mine.contains(row.get("F_BuildingKid").getAsInt())) return Reply.fail(NOT_FOUND, "客户不存在");
        JsonObject detail = new JsonObject();
        detail.addProperty("customerName", str(row, "F_Title"));
        detail.addProperty("gender", str(row, "F_Sex"));
        JsonArray phones = new JsonArray();
        for (String f : new String[] {"F_Phone", "F_Phone2", "F_Phone3"}) if (!str(row, f).isEmpty()) phones.add(str(row, f));
        detail.add("phoneList", phones);
        detail.addProperty("brokerName", str(row, "WeiXinBrokerName"));
        detail.addProperty("remark", str(row, "F_Remark"));
        detail.add("customerProcessLogList", row.has("_log") ? row.get("_log").deepCopy() : new JsonArray());
        return Reply.ok(detail);
    }

    /** Define list types (DefineStatusPagerAdapter): 0 全部, 1 待判定, 2 有效, 3 无效, 4 超时. */
    static boolean ofDefineType(JsonObject row, int type) {
        boolean out = bool(row, "F_IsOutflow"), wait = bool(row, "F_IsWaitConfirm"), valid = bool(row, "F_IsConfirm");
        switch (type) {
            case 1: return wait && !out;
            case 2: return !wait && !out && valid;
            case 3: return !wait && !out && !valid;
            case 4: return out;
            default: return true;
        }
    }

    static Reply defineList(Req req) {
        List<Integer> mine = buildings(req);
        if (mine == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        int type = req.intParam("type", 0);
        Predicate<JsonObject> building = inBuilding(req, mine);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : req.store.table("defines")) {
            if (building.test(row) && ofDefineType(row, type)) rows.add(row);
        }
        return Reply.ok(page(req, rows));
    }

    /** The define record the parameter names, if it is in one of the user's buildings. */
    private static JsonObject define(Req req, List<Integer> mine, String kid) {
        JsonObject row = req.store.find("defines", "Kid", kid.trim());
        return row != null && mine.contains(row.get("F_BuildingKid").getAsInt()) ? row : null;
    }

    static Reply defineDetails(Req req) {
        List<Integer> mine = buildings(req);
        if (mine == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        JsonObject row = define(req, mine, req.param("waitKid"));
        if (row == null) return Reply.fail(NOT_FOUND, "客户不存在");
        return Reply.ok(Store.view(row));
    }

    /** Moves the recommend row of a define record to a stage and adds the step to its timeline. */
    private static void advance(Req req, JsonObject define, int stage, String text, String info, String now) {
        JsonObject rec = req.store.find("recommends", "Kid", str(define, "_recommend"));
        if (rec == null) return;
        rec.addProperty("stage", stage);
        rec.addProperty("F_ProcessText", text);
        rec.addProperty("F_ProcessNumber", 1);
        rec.addProperty("CountdownTime", "");
        rec.addProperty("F_LastProcessTime", now);
        JsonObject step = new JsonObject();
        step.addProperty("stage", stage);
        step.addProperty("detailId", str(define, "Kid"));
        step.addProperty("showTime", now);
        step.addProperty("showInfo", info);
        step.addProperty("stageDesc", text);
        JsonArray log = new JsonArray();
        log.add(step);
        if (rec.has("_log")) log.addAll(rec.getAsJsonArray("_log"));
        rec.add("_log", log);
    }

    /**
     * defineCustomer / confirmCustomer: isConfirm true = valid, false = invalid (remark = reasons).
     * The proof photos sent with it (multipart, from the reasons screen) are kept as uploads are
     * and listed in the record's fileList (RejectImage).
     */
    static Reply decide(Req req) {
        JsonObject user = req.user();
        List<Integer> mine = buildings(req);
        if (mine == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        JsonObject row = define(req, mine, req.param("kid"));
        if (row == null) return Reply.fail(NOT_FOUND, "客户不存在");
        if (!bool(row, "F_IsWaitConfirm") || bool(row, "F_IsOutflow")) return Reply.fail(BAD_STATE, "该客户已判定");
        boolean valid = Boolean.parseBoolean(req.param("isConfirm").trim());
        String now = LocalDateTime.now().format(TIME);
        row.addProperty("F_IsWaitConfirm", false);
        row.addProperty("F_IsConfirm", valid);
        row.addProperty("CountdownTime", "");
        row.addProperty("F_ConfirmTime", now);
        row.addProperty("F_ConfirmMan", str(user, "F_RealName"));
        row.addProperty("F_ConfirmRemark", req.param("remark"));
        JsonArray photos = new JsonArray();
        for (Map.Entry<String, byte[]> file : req.files.values()) {
            JsonObject photo = new JsonObject();
            photo.addProperty("F_PicUrl", "http://" + req.headers.getFirst("Host") + UploadRoutes.keep(req.store, file.getKey(), file.getValue()));
            photo.addProperty("F_ThumbPicUrl", photo.get("F_PicUrl").getAsString());
            photos.add(photo);
        }
        row.add("fileList", photos);
        if (valid) {
            advance(req, row, 11, "有效", "界定有效", now);
        } else {
            advance(req, row, 12, "无效", "界定无效：" + req.param("remark"), now);
        }
        return Reply.ok(null);
    }

    /** recommend / requestRecommend: kids = "1,2,3"; each must be a timed-out (流失) record. */
    static Reply requestRecommend(Req req) {
        List<Integer> mine = buildings(req);
        if (mine == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        List<JsonObject> rows = new ArrayList<>();
        for (String kid : req.param("kids").split(",")) {
            if (kid.trim().isEmpty()) continue;
            JsonObject row = define(req, mine, kid);
            if (row == null) return Reply.fail(NOT_FOUND, "客户不存在");
            if (!bool(row, "F_IsOutflow")) return Reply.fail(BAD_STATE, "只有超时客户可以申请重推");
            rows.add(row);
        }
        if (rows.isEmpty()) return Reply.fail(BAD_STATE, "请至少选择一个客户");
        String now = LocalDateTime.now().format(TIME);
        for (JsonObject row : rows) {
            row.addProperty("F_IsAnewPush", true);
            row.addProperty("F_RequestAgainPushTime", now);
            JsonObject rec = req.store.find("recommends", "Kid", str(row, "_recommend"));
            if (rec != null) {
                JsonObject step = new JsonObject();
                step.addProperty("stage", 13);
                step.addProperty("detailId", str(row, "Kid"));
                step.addProperty("showTime", now);
                step.addProperty("showInfo", "已申请重新推荐");
                step.addProperty("stageDesc", "流失");
                JsonArray log = new JsonArray();
                log.add(step);
                if (rec.has("_log")) log.addAll(rec.getAsJsonArray("_log"));
                rec.add("_log", log);
                rec.addProperty("F_LastProcessTime", now);
            }
        }
        return Reply.ok(null);
    }

    /**
     * closeDefine / closeOpenDefine: isDefine false closes the building's define for defineLength
     * hours (the building row keeps "_defineClosedUntil", epoch seconds, for the home's
     * isDefine / DefineCountTime); isDefine true reopens it.
     */
    static Reply closeOpenDefine(Req req) {
        List<Integer> mine = buildings(req);
        if (mine == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        if (req.user().get("F_RoleModuleFlag").getAsInt() != 4) return Reply.fail(BAD_STATE, "无权限操作");
        int kid = req.intParam("buildingKid", 0);
        JsonObject building = req.store.byKid("buildings", kid);
        if (building == null || !mine.contains(kid)) return Reply.fail(NOT_FOUND, "楼盘不存在");
        if (Boolean.parseBoolean(req.param("isDefine").trim())) {
            building.remove("_defineClosedUntil");
        } else {
            int hours = req.intParam("defineLength", 0);
            if (hours <= 0) return Reply.fail(BAD_STATE, "请至少选择一个时间");
            building.addProperty("_defineClosedUntil", System.currentTimeMillis() / 1000 + hours * 3600L);
        }
        return Reply.ok(null);
    }

    /** The recommended customer a scan names (customerKid), in the building it names. */
    private static JsonObject scanned(Req req, List<Integer> mine) {
        JsonObject row = req.store.find("recommends", "Kid", req.param("customerKid").trim());
        if (row == null || !mine.contains(row.get("F_BuildingKid").getAsInt())) return null;
        return String.valueOf(row.get("F_BuildingKid").getAsInt()).equals(req.param("buildingKid").trim()) ? row : null;
    }

    /** scanInfo (customerKid, brokerKid, buildingKid): ConfirmLookInfo of the customer to confirm. */
    static Reply scanInfo(Req req) {
        List<Integer> mine = buildings(req);
        if (mine == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        JsonObject row = scanned(req, mine);
        if (row == null) return Reply.fail(NOT_FOUND, "非本楼盘推荐客户");
        JsonObject broker = row.has("_broker") ? row.getAsJsonObject("_broker") : new JsonObject();
        JsonObject info = new JsonObject();
        info.addProperty("Kid", str(row, "Kid"));
        info.addProperty("Type", "Affirm");
        info.addProperty("F_Name", str(row, "F_Title") + (str(row, "F_Title").length() == 1 ? str(row, "F_Sex") : ""));
        info.addProperty("F_Phone", str(row, "F_Phone"));
        info.addProperty("F_BuildingKid", str(row, "F_BuildingKid"));
        info.addProperty("RecommendName", str(row, "WeiXinBrokerName"));
        info.addProperty("RecommendPhone", str(broker, "RecommendPhone"));
        info.addProperty("F_BrokerCompanyName", str(broker, "F_BrokerCompanyName"));
        info.addProperty("F_WeiXinBrokerKid", str(broker, "Kid"));
        info.addProperty("F_WeiXinCustomerKid", str(row, "Kid"));
        info.addProperty("F_WeiXinAddTime", str(row, "F_AddTime"));
        info.addProperty("waitKid", str(row, "_define"));
        info.addProperty("F_IsChannelDefine", bool(row, "F_IsChannelDefine"));
        info.addProperty("ConsultantKid", str(row, "_consultant"));
        info.addProperty("ConsultantName", str(row, "_consultantName"));
        info.addProperty("CustomLevelValue", str(row, "_level"));
        JsonArray levels = new JsonArray();
        for (JsonObject level : req.store.table("customerLevels")) {
            JsonObject item = new JsonObject();
            item.addProperty("Kid", level.get("customerLevelId").getAsInt());
            item.addProperty("F_Title", str(level, "customerLevelName"));
            levels.add(item);
        }
        info.add("CustomLevelItem", levels);
        return Reply.ok(info);
    }

    /**
     * The building's customer (table "customers") a confirmed visit makes of the recommended one: it
     * has the recommendation's Kid, the Kid the app opens it by (立即完善), and is created on the first
     * visit or, if it exists, linked to the visit's consultant and level.
     */
    private static void visitor(Req req, JsonObject row, JsonObject consultant, String now) {
        JsonObject c = req.store.byKid("customers", row.get("Kid").getAsInt());
        if (c == null) {
            c = new JsonObject();
            c.addProperty("Kid", row.get("Kid").getAsInt());
            c.addProperty("F_BuildingKid", row.get("F_BuildingKid").getAsInt());
            c.addProperty("_building", row.get("F_BuildingKid").getAsInt());
            for (String f : new String[] {"F_Title", "F_Sex", "F_Phone", "F_Phone2", "F_Phone3", "F_Remark"}) c.addProperty(f, str(row, f));
            c.addProperty("F_TypeCode", "A");
            c.addProperty("F_CustomStatus", "T");
            c.addProperty("F_FirstComeTime", now);
            c.addProperty("F_FirstPhoneTime", "");
            c.addProperty("F_AddTime", now);
            c.addProperty("F_FollowLastTime", "");
            c.addProperty("F_IsNewCustom", true);
            c.addProperty("customerLevelId", "");
            c.addProperty("F_Level", "");
            c.addProperty("DealStatus", "");
            c.addProperty("DealStatusTxt", "");
            c.add("_chanceItems", new JsonArray());
            req.store.table("customers").add(c);
        }
        c.addProperty("F_EditTime", now);
        c.addProperty("F_OwnAdminKid", consultant.get("Kid").getAsInt());
        c.addProperty("_owner", consultant.get("Kid").getAsInt());
        c.addProperty("OwnAdminName", str(consultant, "F_RealName"));
        c.addProperty("ConsultantEnabled", true);
        JsonObject level = req.store.find("customerLevels", "customerLevelId", req.param("levelKid").trim());
        if (level != null) {
            c.addProperty("customerLevelId", str(level, "customerLevelId"));
            c.addProperty("F_Level", str(level, "customerLevelName"));
        }
    }

    /**
     * confirmLook / confirmChannelLook: records the visit. consultantKid is a consultant's Kid
     * (role 4 picks one) or, from a consultant or channel user, the user's own Kid (the app's
     * session "token").
     */
    static Reply confirmLook(Req req) {
        JsonObject user = req.user();
        List<Integer> mine = buildings(req);
        if (mine == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        int role = user.get("F_RoleModuleFlag").getAsInt();
        if (role != 3 && role != 4 && role != 6) return Reply.fail(BAD_STATE, "无权限操作");
        JsonObject row = scanned(req, mine);
        if (row == null) return Reply.fail(NOT_FOUND, "非本楼盘推荐客户");
        int stage = row.get("stage").getAsInt();
        if (stage == 10 || stage == 12 || stage == 13 || stage == 14) return Reply.fail(BAD_STATE, "客户未界定有效，不能确认带看");
        if (stage >= 20) return Reply.fail(BAD_STATE, "该客户已确认带看");
        if (req.param("remark").trim().length() > 140) return Reply.fail(BAD_STATE, "备注不能超过140个字");
        String given = req.param("consultantKid").trim();
        JsonObject consultant = req.store.find("users", "Kid", given);
        boolean self = consultant != null && consultant.get("Kid").equals(user.get("Kid"));
        if (consultant == null || (!self && consultant.get("F_RoleModuleFlag").getAsInt() != 3)) return Reply.fail(BAD_STATE, "请选择置业顾问");
        String now = LocalDateTime.now().format(TIME);
        boolean channel = req.path.toLowerCase().endsWith("confirmchannellook");
        boolean effective = !channel || Boolean.parseBoolean(req.param("isConfirmEffective").trim());
        row.addProperty("_consultant", consultant.get("Kid").getAsString());
        row.addProperty("_consultantName", str(consultant, "F_RealName"));
        if (!req.param("levelKid").trim().isEmpty()) row.addProperty("_level", req.param("levelKid").trim());
        visitor(req, row, consultant, now);
        if (!req.param("fileUrls").trim().isEmpty()) row.add("lookImgList", JsonParser.parseString(req.param("fileUrls")));
        row.addProperty("stage", effective ? 21 : 20);
        row.addProperty("F_ProcessText", effective ? "已带看" : "申请带看");
        row.addProperty("F_ProcessNumber", 2);
        row.addProperty("F_LastProcessTime", now);
        JsonObject step = new JsonObject();
        step.addProperty("stage", effective ? 21 : 20);
        step.addProperty("detailId", "0");
        step.addProperty("showTime", now);
        step.addProperty("showInfo", (effective ? "带看确认，置业顾问 " : "延迟带看，置业顾问 ") + str(consultant, "F_RealName")
                + (req.param("remark").trim().isEmpty() ? "" : "：" + req.param("remark").trim()));
        step.addProperty("stageDesc", effective ? "已带看" : "申请带看");
        JsonArray log = new JsonArray();
        log.add(step);
        if (row.has("_log")) log.addAll(row.getAsJsonArray("_log"));
        row.add("_log", log);
        return Reply.ok(null);
    }
}
