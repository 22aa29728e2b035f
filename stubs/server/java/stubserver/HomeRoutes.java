// The stub backend's endpoints for the home's content (MirrorFragment, ChoiceHomeFragment,
// NewTagActivity, MyFensiActivity and the H5 pages they open): following users and tags, a user's
// followers and follows, a tag's header, the products to try on and the community photo wall
// from a chosen item. Each answers from the store; follows are kept in "follows" (UID follows
// KeyNO, a user when TypeID is 7, a tag when 17).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class HomeRoutes {

    static final String USER = "7";
    static final String TAG = "17";

    private HomeRoutes() {
    }

    static void register(final StubServer server) {
        final Store db = server.store();

        // MyFensiModel.isCareOp: UID follows KeyNO (OperateVal 1) or stops following it (0);
        // {"isSuccess":true,"errmsg":""} when done.
        server.route("POST", "/Comment/Api/Follow", r -> {
            String uid = r.param("UID");
            if (db.find("users", "UID", uid) == null) return AccountRoutes.answer("用户不存在", "");
            JsonObject follow = follow(db, uid, r.param("TypeID"), r.param("KeyNO"));
            if ("1".equals(r.param("OperateVal"))) {
                if (follow == null) {
                    follow = new JsonObject();
                    follow.addProperty("UID", uid);
                    follow.addProperty("TypeID", r.param("TypeID"));
                    follow.addProperty("KeyNO", r.param("KeyNO"));
                    follow.addProperty("CreateTime", Store.now());
                    db.add("follows", "ID", follow);
                }
            } else if (follow != null) {
                db.remove("follows", follow);
            }
            return AccountRoutes.answer("", "");
        });

        // With StaffID (MyFensiActivity): the user's followers, newest first, as FensiBean reads
        // them, IsFollow telling whether StaffID follows them back. Else with UID (the H5 follow
        // list): the users and tags that UID follows, newest first, with their names. Paged.
        server.route("GET", "/Comment/Api/Follows", r -> {
            final String staff = r.param("StaffID");
            final String uid = r.uid();
            List<JsonObject> rows = new ArrayList<>();
            if (staff != null) {
                for (JsonObject f : Store.sortDescending(db.list("follows", f -> USER.equals(Store.text(f, "TypeID"))
                        && staff.equals(Store.text(f, "KeyNO"))), "ID")) {
                    JsonObject user = db.find("users", "UID", Store.text(f, "UID"));
                    if (user == null) continue;
                    JsonObject row = new JsonObject();
                    row.addProperty("UID", Store.text(user, "UID"));
                    row.addProperty("Username", Store.text(user, "NickName"));
                    row.addProperty("Avatar", Store.text(user, "Avatar"));
                    row.addProperty("CreateTime", Store.text(f, "CreateTime"));
                    row.addProperty("FollowCount", followers(db, USER, Store.text(user, "UID")));
                    row.addProperty("IsFollow", follow(db, staff, USER, Store.text(user, "UID")) != null);
                    rows.add(row);
                }
            } else {
                for (JsonObject f : Store.sortDescending(db.list("follows", f -> Store.text(f, "UID").equals(uid)), "ID")) {
                    boolean isUser = USER.equals(Store.text(f, "TypeID"));
                    JsonObject target = isUser ? db.find("users", "UID", Store.text(f, "KeyNO"))
                            : db.find("infoTags", "ID", Store.text(f, "KeyNO"));
                    if (target == null) continue;
                    JsonObject row = f.deepCopy();
                    row.addProperty("Name", Store.text(target, isUser ? "NickName" : "Tag"));
                    row.addProperty("FollowCount", followers(db, Store.text(f, "TypeID"), Store.text(f, "KeyNO")));
                    rows.add(row);
                }
            }
            return StubServer.ok(Store.page(rows, r, 10));
        });

        // ShowPublisher "GetNTag": data.data[0] the tag, data.count its published posts,
        // data.IsFollow whether UID follows it, data.static its image.
        server.route("GET", "/Info/Api/InfoTag", r -> {
            final String id = r.param("ID");
            JsonObject tag = db.find("infoTags", "ID", id);
            if (tag == null) {
                JsonObject body = AccountRoutes.answer("no such tag", "");
                body.addProperty("isSuccess", false);
                return body;
            }
            JsonObject data = new JsonObject();
            data.add("data", StubServer.GSON.toJsonTree(List.of(tag)));
            data.addProperty("count", String.valueOf(db.count("infos",
                    info -> StartRoutes.hasTag(info, id) && "1".equals(Store.text(info, "IsPublish")))));
            data.addProperty("IsFollow", follow(db, r.param("UID"), TAG, id) != null);
            data.addProperty("static", Store.text(tag, "img"));
            return StubServer.ok(data);
        });

        // The H5 single-product try-on (#/makeup/): the products that have colours to try, paged.
        server.route("GET", "/Product/Api/Cosmetics", r -> StubServer.ok(Store.page(
                db.list("products", p -> p.has("ProductColors")), r, 20)));

        // The H5 photo wall feed (#/minidiab/LastID=): from the item LastID on (0: from the
        // newest), PageSize items, newest first.
        server.route("*", "/MeiDeNiV4/MakeupEffectWall/FetchNewMakeupEffectWall", r -> {
            long last = r.intParam("LastID", 0);
            List<JsonObject> walls = Store.sortDescending(db.list("photoWalls",
                    w -> last <= 0 || Long.parseLong(Store.text(w, "Id")) <= last), "Id");
            return StubServer.capitalised(walls.subList(0, Math.min(walls.size(), r.intParam("PageSize", 15))));
        });
    }

    static JsonObject follow(Store db, String uid, String type, String key) {
        List<JsonObject> found = db.list("follows", f -> String.valueOf(uid).equals(Store.text(f, "UID"))
                && String.valueOf(type).equals(Store.text(f, "TypeID")) && String.valueOf(key).equals(Store.text(f, "KeyNO")));
        return found.isEmpty() ? null : found.get(0);
    }

    static int followers(Store db, String type, String key) {
        return db.count("follows", f -> type.equals(Store.text(f, "TypeID")) && key.equals(Store.text(f, "KeyNO")));
    }
}
