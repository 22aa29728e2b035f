// The stub backend's endpoints for publishing a post (ShowActivity through ShowPublisher): the STS
// server that hands out temporary OSS credentials (http://sts.makeup-app.example), a small
// replacement of Alibaba OSS on the bucket's host (PutObject keeps an object, GET serves it back,
// for requests signed with issued credentials) and the info API's post
// (http://api.makeup-app.example:9306/api/info), kept in "infos" as the feed and the author's
// posts read them, with its text and products in "infoDetails" for its article page.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.StubServer.Reply;

final class PublishRoutes {

    private PublishRoutes() {
    }

    static void register(final StubServer server) {
        final Store db = server.store();
        // The objects' bytes by "bucket/key"; the store's "ossObjects" lists them.
        final Map<String, byte[]> objects = new ConcurrentHashMap<>();

        // StsCredentialProvider: StatusCode, AccessKeyId, AccessKeySecret, SecurityToken and
        // Expiration (ISO 8601, UTC), valid for an hour; each is kept in "stsTokens".
        server.route("GET", "/", r -> {
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            JsonObject token = new JsonObject();
            token.addProperty("StatusCode", 200);
            token.addProperty("AccessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""));
            token.addProperty("AccessKeySecret", UUID.randomUUID().toString());
            token.addProperty("SecurityToken", UUID.randomUUID().toString());
            token.addProperty("Expiration", iso.format(new Date(System.currentTimeMillis() + 3600 * 1000)));
            db.add("stsTokens", "ID", token.deepCopy());
            return token;
        });

        // OSS PutObject on <bucket>.<endpoint host>/<key>: signed "OSS <AccessKeyId>:..." with the
        // issued token in x-oss-security-token, else 403 as OSS answers.
        server.route("PUT", "/Web/Assert/*", r -> {
            String auth = String.valueOf(r.header("Authorization"));
            // Only the AccessKeyId between "OSS " and the colon is read, and the signature after
            // the colon is never checked, unlike OSS, which refuses a request whose signature does
            // not match the key's secret.
            String keyId = auth.startsWith("OSS ") ? auth.substring(4, Math.max(4, auth.indexOf(':'))) : "";
            // The token's Expiration is never compared with the clock, so a credential past its
            // hour is still accepted here, unlike OSS, which refuses an expired security token.
            JsonObject token = db.find("stsTokens", "AccessKeyId", keyId);
            if (token == null || !Store.text(token, "SecurityToken").equals(r.header("x-oss-security-token"))) {
                String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>InvalidAccessKeyId</Code>"
                        + "<Message>The OSS Access Key Id you provided does not exist in our records.</Message></Error>";
                return new Reply(403, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
            }
            String host = String.valueOf(r.header("Host")).split(":")[0];
            String bucket = host.split("\\.")[0];
            String key = r.path.substring(1);
            String type = r.header("Content-Type");
            JsonObject found = db.find("ossObjects", "ID", bucket + "/" + key);
            JsonObject object = found == null ? new JsonObject() : found;
            object.addProperty("ID", bucket + "/" + key);
            object.addProperty("Bucket", bucket);
            object.addProperty("Key", key);
            object.addProperty("Size", r.body.length);
            object.addProperty("ContentType", type == null ? "application/octet-stream" : type);
            object.addProperty("Url", "http://" + host + "/" + key);
            objects.put(bucket + "/" + key, r.body);
            if (found == null) db.add("ossObjects", "ID", object);
            return new Reply(200, "application/xml", new byte[0]);
        });

        // OSS GetObject: the object kept under that bucket and key.
        server.route("GET", "/Web/Assert/*", r -> {
            String bucket = String.valueOf(r.header("Host")).split("\\.")[0];
            JsonObject object = db.find("ossObjects", "ID", bucket + "/" + r.path.substring(1));
            // A missing object gives 404 with an empty body in this stub, unlike OSS, which
            // answers with a NoSuchKey XML error.
            if (object == null) return new Reply(404, "application/xml", new byte[0]);
            return new Reply(200, Store.text(object, "ContentType"), objects.get(Store.text(object, "ID")));
        });

        // ShowPublisher "creatShow": CreatorID, Tag (tag IDs, comma separated), Title and HTMLJson
        // (img type 6 cover, 5 list image, 34 cover original, each with its OSS key; h3; p;
        // product). The post is published at once; the answer names it in params.
        server.route("POST", "/api/info", r -> {
            JsonArray html = JsonParser.parseString(r.param("HTMLJson")).getAsJsonArray();
            JsonObject user = db.find("users", "UID", r.param("CreatorID"));
            JsonObject info = new JsonObject();
            info.addProperty("InfoType", 1);
            info.addProperty("Title", r.param("Title"));
            info.addProperty("CreatorID", r.param("CreatorID"));
            info.addProperty("creatorName", user == null ? "" : Store.text(user, "NickName"));
            for (String name : new String[]{"IsExp", "IndexType", "DeviceID"}) info.addProperty(name, r.param(name));
            info.addProperty("LikeCount", 0);
            info.addProperty("IsQuality", 0);
            info.addProperty("IsPublish", 1);
            info.addProperty("PublishTime", Store.now());
            JsonArray tags = new JsonArray();
            for (String id : String.valueOf(r.param("Tag")).split(",")) {
                JsonObject tag = db.find("infoTags", "ID", id.trim());
                if (tag == null) continue;
                JsonObject t = new JsonObject();
                t.add("ID", tag.get("ID"));
                t.add("Tag", tag.get("Tag"));
                tags.add(t);
            }
            info.add("TagList", tags);
            JsonObject avatar = new JsonObject();
            avatar.addProperty("ImageUrl", user == null ? "" : Store.text(user, "Avatar"));
            avatar.addProperty("KeyNO", "User" + r.param("CreatorID"));
            JsonObject avatars = new JsonObject();
            avatars.add("UserAvatar", avatar);
            info.add("avatar", avatars);
            // Each image's address is its object's; the list image (type 5), with its size, is the post's picture.
            String imgUrl = "";
            JsonObject image = new JsonObject();
            StringBuilder content = new StringBuilder();
            JsonArray products = new JsonArray();
            for (JsonElement e : html) {
                JsonObject block = e.getAsJsonObject();
                if ("p".equals(Store.text(block, "tag"))) content.append(content.length() > 0 ? "\n" : "").append(Store.text(block, "data"));
                if ("product".equals(Store.text(block, "tag"))) products.add(block.get("productID"));
                if (!"img".equals(Store.text(block, "tag"))) continue;
                for (JsonObject object : db.list("ossObjects", o -> Store.text(o, "Key").equals(Store.text(block, "data")))) {
                    block.addProperty("url", Store.text(object, "Url"));
                }
                if (!"5".equals(Store.text(block, "type")) || !block.has("url")) continue;
                imgUrl = Store.text(block, "url");
                image.add("Width", block.get("width"));
                image.add("Height", block.get("height"));
            }
            info.add("HTMLJson", html);
            image.addProperty("ImageUrl", imgUrl);
            JsonObject img = new JsonObject();
            img.add("InfoImg", image);
            JsonObject statics = new JsonObject();
            statics.add("img", img);
            info.add("static", statics);
            db.add("infos", "ID", info);
            // The article's text and products, as the article page reads them.
            JsonObject detail = new JsonObject();
            detail.add("InfoID", info.get("ID"));
            detail.addProperty("Content", content.toString());
            detail.add("Products", products);
            detail.addProperty("WebUrl", server.getBaseUrl() + "/web/infos/" + Store.text(info, "ID"));
            detail.addProperty("ViewCount", 0);
            db.add("infoDetails", "InfoID", detail);
            JsonObject params = new JsonObject();
            params.add("ID", info.get("ID"));
            params.addProperty("Title", r.param("Title"));
            params.addProperty("ImgUrl", imgUrl);
            JsonObject answer = StubServer.ok("心得发布成功");
            answer.add("params", params);
            return answer;
        });
    }
}
