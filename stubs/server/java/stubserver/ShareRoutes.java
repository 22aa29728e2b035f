// The stub backend's endpoints for results and sharing (MirrorShareActivity, ShareDialog): a
// try-on result posted to the photo wall ("photoWalls", the list StartRoutes pages), in two steps
// (the wall item, then its image through UploadImg or its video in chunks through UploadIVideo),
// or in one (the share panel's "post to 美哒"); and collections, kept as the user's operations
// ("operations": UID, TypeID, KeyNO, OperateVal, as the operation endpoint keeps them), the newest
// for an object telling whether it is collected.
package stubserver;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

final class ShareRoutes {

    private ShareRoutes() {
    }

    static void register(final StubServer server) {
        final Store db = server.store();

        // PhotoWallUploader / MakeupRepository, step one: UID, MakeupEffectID, Platform,
        // AppVersion; {"status":200,"data":<the new item's Id>}, refused for an unknown user.
        server.route("POST", "/PhotoWall/PhotoWall", r -> {
            JsonObject wall = newWall(db, r.param("UID"), r.param("MakeupEffectID"));
            JsonObject answer = new JsonObject();
            answer.addProperty("status", wall == null ? 401 : 200);
            if (wall != null) {
                for (String name : new String[]{"TryMakeupID", "Platform", "AppVersion"}) wall.addProperty(name, r.param(name));
                answer.add("data", wall.get("Id"));
            }
            return answer;
        });

        // The share panel's post (multipart UID, ImageGUID, MakeupEffectID, EffectImage and, for a
        // video, VideoPath): the item at once; {"IsSuccess":true,"Data":{"IsCreated":...}}.
        server.route("POST", "/MeiDeNiV4/MakeupEffectWall/CreeateMakeupEffectWall", r -> {
            Map<String, String> parts = AccountRoutes.multipart(r);
            JsonObject wall = newWall(db, parts.get("UID"), parts.get("MakeupEffectID"));
            if (wall != null) {
                wall.addProperty("ImageUrl", server.getBaseUrl() + "/img/PhotoWall" + Store.text(wall, "Id") + ".png");
                wall.addProperty("ImageGUID", parts.get("ImageGUID"));
                wall.addProperty("VideoPath", parts.get("VideoPath"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("IsCreated", wall != null);
            return StubServer.capitalised(data);
        });

        // MakeupRepository "UploadEffectMakeups": one chunk of the item's video (keyNO
        // PhotoWall<Id>, index of total, the chunk in the part PhotoWall), kept in "uploads"; the
        // last makes the item a video: {"isSuccess":true,"data":{"IsStop","TempPath","VideoLink"}}.
        server.route("POST", "/Upload/api/UploadIVideo", r -> {
            Map<String, String> parts = AccountRoutes.multipart(r);
            JsonObject wall = db.find("photoWalls", "Id", String.valueOf(parts.get("keyNO")).replace("PhotoWall", ""));
            if (wall == null) return new Reply(404, "text/plain", new byte[0]);
            AccountRoutes.upload(db, parts);
            JsonObject data = new JsonObject();
            boolean last = String.valueOf(parts.get("index")).equals(parts.get("total"));
            data.addProperty("IsStop", last);
            if (last) {
                String link = server.getBaseUrl() + "/video/" + parts.get("keyNO") + ".mp4";
                wall.addProperty("HasVideo", true);
                wall.addProperty("VideoUrl", link);
                data.addProperty("TempPath", "/temp/" + parts.get("keyNO") + ".mp4");
                data.addProperty("VideoLink", link);
            }
            return StubServer.ok(data);
        });

        // ProfileModel "collectLike" (UID, Type, RelateID): the user collects the object;
        // {"IsSuccess":true,"Data":{"IsCollected","CollectID"}}.
        server.route("POST", "/MeiDeNiV4/Collection/CollectLike", r -> {
            JsonObject operation = new JsonObject();
            operation.addProperty("UID", r.uid());
            operation.addProperty("TypeID", r.param("Type"));
            operation.addProperty("KeyNO", r.param("RelateID"));
            operation.addProperty("OperateVal", "1");
            db.add("operations", "ID", operation);
            return collected(db, r);
        });

        // ProfileModel "checkUserIsCollected" (UID, Type, RelateID): the same answer, unchanged.
        server.route("POST", "/MeiDeNiV4/Collection/CheckUserIsCollected", r -> collected(db, r));
    }

    /** A new photo-wall item of that user, or null when there is no such user. */
    private static JsonObject newWall(Store db, String uid, String makeupEffectId) {
        JsonObject user = db.find("users", "UID", uid);
        if (user == null) return null;
        JsonObject wall = new JsonObject();
        wall.addProperty("GID", UUID.randomUUID().toString());
        for (String name : new String[]{"UID", "NickName", "Avatar"}) wall.addProperty(name, Store.text(user, name));
        wall.addProperty("ImageUrl", "");
        wall.addProperty("HasVideo", false);
        wall.addProperty("VideoUrl", "");
        wall.addProperty("LikeCount", "0");
        wall.addProperty("UnLikeCount", "0");
        wall.addProperty("MakeupEffectID", makeupEffectId);
        wall.addProperty("CreateTime", Store.now());
        return db.add("photoWalls", "Id", wall);
    }

    /** Whether the user's newest operation on the object (Type, RelateID) collects it. */
    private static JsonObject collected(Store db, Request r) {
        String uid = r.uid();
        List<JsonObject> ops = Store.sortDescending(db.list("operations", o -> String.valueOf(uid).equals(Store.text(o, "UID"))
                && String.valueOf(r.param("Type")).equals(Store.text(o, "TypeID"))
                && String.valueOf(r.param("RelateID")).equals(Store.text(o, "KeyNO"))), "ID");
        boolean collected = !ops.isEmpty() && "1".equals(Store.text(ops.get(0), "OperateVal"));
        JsonObject data = new JsonObject();
        data.addProperty("IsCollected", collected);
        data.addProperty("CollectID", collected ? Store.text(ops.get(0), "ID") : "0");
        return StubServer.capitalised(data);
    }
}
