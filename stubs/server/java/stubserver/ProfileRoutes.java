// The stub backend's endpoints for the user's own pages (NewMyFragment and its tabs,
// MyInfoEditActivity, MyMessageActivity, MyJifenActivity, UserFankuiActivity, the share dialog's
// points): the profile with its counters, operation lists (likes, collections, point records),
// messages, exchange records, points earned, deleting a photo-wall item and feedback. Each answers
// from the store and keeps what the app sends.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class ProfileRoutes {

    private ProfileRoutes() {
    }

    static void register(final StubServer server) {
        final Store db = server.store();

        // ProfileModel "GetUser": data["0"] is the user (with Signature and Point); the
        // counters sit in data: posts, likes, collections, photo-wall items, fans and follows.
        server.route("GET", "/Comment/Api/User", r -> {
            final String uid = r.uid();
            JsonObject user = db.find("users", "UID", uid);
            if (user == null) return AccountRoutes.answer("用户不存在", new JsonObject());
            JsonObject profile = AccountRoutes.profile(user);
            String signature = Store.text(user, "Signature");
            profile.addProperty("Signature", signature == null ? "" : signature);
            profile.addProperty("Point", Store.number(user, "Point"));
            JsonObject data = new JsonObject();
            data.add("0", profile);
            data.addProperty("InfoCount", db.count("infos", i -> uid.equals(Store.text(i, "CreatorID"))));
            data.addProperty("LikeCount", operations(db, uid, "1,4").size());
            data.addProperty("SaveCount", operations(db, uid, "5,6").size());
            data.addProperty("BeautyCount", db.count("photoWalls", w -> uid.equals(Store.text(w, "UID"))));
            data.addProperty("fans", HomeRoutes.followers(db, HomeRoutes.USER, uid));
            data.addProperty("follow", db.count("follows", f -> uid.equals(Store.text(f, "UID"))));
            return AccountRoutes.answer("", data);
        });

        // commentOperationsUrl: the user's operations ("operations": UID, TypeID, KeyNO, OperateVal)
        // of the given OperationTypeIDs, newest first, each with what it was done to: a post (4 like,
        // 6 collect) or a product (1, 5); point records (9) as they are kept.
        server.route("GET", "/Comment/Api/Operations", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject o : operations(db, r.uid(), r.param("OperationTypeID"))) {
                items.add(item(db, o));
            }
            return StubServer.ok(Store.page(items, r, 30));
        });

        // MyMessageActivity: the user's messages, newest first.
        server.route("GET", "/Comment/Api/Communications", r -> StubServer.ok(Store.page(Store.sortDescending(
                Store.filter(db.list("messages"), r, "UID"), "CreateTime"), r, 10)));

        // MyMessModel.changeStatus: the user's messages are read.
        server.route("POST", "/Comment/Api/Communication", r -> {
            for (JsonObject m : Store.filter(db.list("messages"), r, "UID")) m.addProperty("IsRead", 1);
            JsonObject data = new JsonObject();
            data.addProperty("UID", r.uid());
            return StubServer.ok(data);
        });

        // DuihuanRecordFragment: the user's point exchanges (campaign joins that cost points).
        server.route("GET", "/Comment/Api/ExchangeRecord", r -> StubServer.ok(Store.page(Store.sortDescending(
                db.list("userJoinCampaigns", j -> String.valueOf(r.uid()).equals(Store.text(j, "UID"))
                        && Store.text(j, "Point") != null && !"0".equals(Store.text(j, "Point"))), "CreateTime"), r, 10)));

        // ShareDialog.sendSharePoint: UID, TypeID (25: a share), KeyNO. The point type's value is
        // added to the user's balance and kept as a point record (operation TypeID 9).
        server.route("POST", "/Comment/api/AddPoint", r -> {
            JsonObject user = db.find("users", "UID", r.uid());
            JsonObject type = db.find("pointTypes", "TypeID", r.param("TypeID"));
            if (user == null || type == null) return AccountRoutes.answer("无此积分", new JsonObject());
            int value = Integer.parseInt(Store.text(type, "Point"));
            user.addProperty("Point", Store.number(user, "Point") + value);
            JsonObject record = new JsonObject();
            record.addProperty("UID", r.uid());
            record.addProperty("TypeID", 9);
            record.addProperty("KeyNO", r.param("KeyNO"));
            record.addProperty("OperateVal", String.valueOf(value));
            record.addProperty("Remark", Store.text(type, "Remark"));
            record.addProperty("CreateTime", Store.now());
            return AccountRoutes.answer("", db.add("operations", "ID", record));
        });

        // MyMeiDaModel.deletePhotoData: {"status":"200","data":"<number removed>"}.
        server.route("DELETE", "/PhotoWall/PhotoWall", r -> {
            JsonObject wall = db.find("photoWalls", "Id", r.param("ID"));
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "200");
            answer.addProperty("data", wall != null && db.remove("photoWalls", wall) ? "1" : "0");
            return answer;
        });

        // UserFankuiActivity: UID and Content, kept; an empty text is refused.
        server.route("POST", "/App/Api/Feedback", r -> {
            String content = r.param("Content");
            if (Store.isEmpty(content)) return AccountRoutes.answer("请填写反馈内容", new JsonObject());
            JsonObject feedback = new JsonObject();
            feedback.addProperty("UID", r.uid());
            feedback.addProperty("Content", content);
            return AccountRoutes.answer("", db.add("feedbacks", "ID", feedback));
        });
    }

    /**
     * The user's operations whose TypeID is in the list ("1,4"), each the newest on its object
     * (KeyNO) and not undone (OperateVal 0).
     */
    private static List<JsonObject> operations(Store db, final String uid, String types) {
        final List<String> wanted = Arrays.asList(String.valueOf(types).split(","));
        List<JsonObject> mine = Store.sortDescending(db.list("operations", o -> uid != null && uid.equals(Store.text(o, "UID"))
                && wanted.contains(Store.text(o, "TypeID"))), "ID");
        List<JsonObject> result = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (JsonObject o : mine) {
            boolean newest = seen.add(Store.text(o, "TypeID") + "/" + Store.text(o, "KeyNO"));
            if ("9".equals(Store.text(o, "TypeID")) || (newest && !"0".equals(Store.text(o, "OperateVal")))) result.add(o);
        }
        return result;
    }

    /** An operation as the lists read it: with the post's or product's fields. */
    private static JsonObject item(Store db, JsonObject operation) {
        String type = Store.text(operation, "TypeID");
        String id = Store.text(operation, "KeyNO");
        JsonObject item = operation.deepCopy();
        JsonObject info = "4".equals(type) || "6".equals(type) ? db.find("infos", "ID", id) : null;
        JsonObject product = "1".equals(type) || "5".equals(type) ? db.find("products", "ID", id) : null;
        if (info != null) {
            item.addProperty("ID", id);
            item.addProperty("Name", Store.text(info, "creatorName"));
            item.addProperty("Title", Store.text(info, "Title"));
            item.addProperty("InfoImg", info.getAsJsonObject("static").getAsJsonObject("img").getAsJsonObject("InfoImg").get("ImageUrl").getAsString());
            item.add("avatar", info.get("avatar"));
            item.addProperty("creatorName", Store.text(info, "creatorName"));
            item.add("LikeCount", info.get("LikeCount"));
        } else if (product != null) {
            JsonObject brand = db.find("brands", "ID", Store.text(product, "BrandID"));
            item.addProperty("ProductID", id);
            item.addProperty("ProductCName", Store.text(product, "ProductCName"));
            item.addProperty("BrandCName", Store.text(product, "BrandCName"));
            item.addProperty("ProductImageUrl", Store.text(product, "ImageUrl"));
            item.addProperty("BrandLogoImage", brand == null ? "" : Store.text(brand, "Logo"));
            item.add("LikeCount", product.get("LikeCount"));
        }
        return item;
    }
}
