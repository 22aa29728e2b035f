// The stub backend's account endpoints (LoginActivity, RegisterActivity, the third-party logins,
// BindPhoneActivity, SystemSettingActivity, CollectUploader): users, logins, devices, user
// operations and tracking records, kept in the store; and the WeChat and Weibo REST lookups the
// app makes on their fixed hosts, answered from the users those platforms hold ("wxUsers",
// "weiboUsers": who signs in there, seeded), as a provider would.
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer.Request;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(final StubServer server) {
        final Store db = server.store();

        // AccountModel "UserLogin": UserName and the MD5 of the password; data.IsLogined and,
        // when true, the user's profile (every field a string, as saveUserInfo reads them).
        server.route("POST", "/Comment/Api/Login", r -> {
            JsonObject user = db.find("users", "UserName", r.param("UserName"));
            if (user == null || !String.valueOf(r.param("Password")).equals(Store.text(user, "Password"))) {
                JsonObject data = new JsonObject();
                data.addProperty("IsLogined", false);
                return answer(user == null ? "用户名不存在" : "密码错误", data);
            }
            JsonObject login = new JsonObject();
            login.addProperty("UID", Store.text(user, "UID"));
            login.addProperty("UserName", Store.text(user, "UserName"));
            db.add("logins", "ID", login);
            JsonObject data = profile(user);
            data.addProperty("IsLogined", true);
            return answer("", data);
        });

        // commentUserUrl POST. With a Platform (1 QQ, 2 WeChat, 3 Weibo): the platform's user,
        // made on its first login ("ThirdPartUserLogin"). With a Password: a new user, refused
        // when the name is taken ("RegisterUser"). Else the name check ("VerifyUserName").
        server.route("POST", "/Comment/Api/User", r -> {
            String platform = r.param("Platform");
            if (platform != null) {
                JsonObject user = null;
                for (JsonObject u : db.list("users", u -> platform.equals(Store.text(u, "Platform")))) {
                    if (String.valueOf(r.param("OpenID")).equals(Store.text(u, "OpenID"))) user = u;
                }
                if (user == null) {
                    user = new JsonObject();
                    for (String name : new String[]{"Platform", "OpenID", "NickName", "Sex"}) {
                        user.addProperty(name, r.param(name));
                    }
                    db.add("users", "UID", user);
                }
                return answer("", profile(user));
            }
            boolean taken = db.find("users", "UserName", r.param("UserName")) != null;
            if (r.param("Password") == null || taken) {
                return answer(taken ? "UserName 已经存在" : "", new JsonObject());
            }
            JsonObject user = new JsonObject();
            for (String name : new String[]{"UserName", "Password", "NickName"}) {
                user.addProperty(name, r.param(name));
            }
            return answer("", profile(db.add("users", "UID", user)));
        });

        // RegisterEditModel: commentUserUrl PUT with UserID and the fields to change.
        server.route("PUT", "/Comment/Api/User", r -> {
            JsonObject user = db.find("users", "UID", r.param("UserID"));
            if (user == null) return answer("用户不存在", new JsonObject());
            for (String name : r.params.keySet()) {
                if (!name.equalsIgnoreCase("UserID")) user.addProperty(name, r.param(name));
            }
            return answer("", profile(user));
        });

        // uploadImgUrl: a multipart image with keyNO (User<UID> for an avatar) and imgJson; data is
        // the image's address, which becomes the user's avatar for User<UID>
        // and the photo-wall item's image for PhotoWall<Id>.
        server.route("POST", "/Upload/api/UploadImg", r -> {
            Map<String, String> parts = multipart(r);
            JsonObject upload = upload(db, parts);
            String keyNO = String.valueOf(parts.get("keyNO"));
            String url = server.getBaseUrl() + "/img/" + keyNO + "_" + Store.text(upload, "ID") + ".png";
            upload.addProperty("Url", url);
            JsonObject user = keyNO.startsWith("User") ? db.find("users", "UID", keyNO.substring(4)) : null;
            if (user != null) user.addProperty("Avatar", url);
            JsonObject wall = keyNO.startsWith("PhotoWall") ? db.find("photoWalls", "Id", keyNO.substring(9)) : null;
            if (wall != null) wall.addProperty("ImageUrl", url);
            return StubServer.ok(url);
        });

        // AccountModel "CanBounded": {"Data":{"CanBounded":...}}, true while no user has the number.
        server.route("POST", "/MeiDeNiV4/Point/CheckBoundMobile", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("CanBounded", db.find("users", "BoundMobile", r.param("BoundMobile")) == null);
            return StubServer.capitalised(data);
        });

        // AccountModel "IsBounded": binds the number to the user (UID) unless another has it.
        server.route("POST", "/MeiDeNiV4/Point/BoundMobile", r -> {
            JsonObject user = db.find("users", "UID", r.param("UID"));
            JsonObject owner = db.find("users", "BoundMobile", r.param("BoundMobile"));
            boolean bound = user != null && (owner == null || owner == user);
            if (bound) user.addProperty("BoundMobile", r.param("BoundMobile"));
            JsonObject data = new JsonObject();
            data.addProperty("IsBounded", bound);
            return StubServer.capitalised(data);
        });

        // UserOperationModel "UserOperation" (operationUrl): TypeID, KeyNO, OperateVal and UID, kept.
        server.route("POST", "/Comment/Api/Operation", r -> {
            JsonObject operation = new JsonObject();
            for (String name : new String[]{"UID", "TypeID", "KeyNO", "OperateVal"}) {
                operation.addProperty(name, r.param(name));
            }
            return StubServer.ok(db.add("operations", "ID", operation));
        });

        // CollectUploader: one collected record (UID, Json), kept.
        server.route("POST", "/App/Api/Tracking", r -> {
            JsonObject record = new JsonObject();
            record.addProperty("UID", r.param("UID"));
            record.addProperty("Json", r.param("Json"));
            return StubServer.ok(db.add("trackings", "ID", record));
        });

        // api.weixin.qq.com, the WeChat sign-in a code was given for: its token, then its user.
        server.route("GET", "/sns/oauth2/access_token", r -> {
            // The same code finds its user on every request, while WeChat accepts an authorization
            // code only once; the appid, secret and grant_type that WeChat also checks are not
            // read here.
            JsonObject user = db.find("wxUsers", "code", r.param("code"));
            if (user == null) return providerError("errcode", 40029, "invalid code");
            JsonObject token = new JsonObject();
            // The token carries no refresh_token, which WeChat's answer has beside the access
            // token.
            for (String name : new String[]{"access_token", "openid"}) token.add(name, user.get(name));
            token.addProperty("expires_in", 7200);
            token.addProperty("scope", "snsapi_userinfo");
            return token;
        });
        server.route("GET", "/sns/userinfo", r -> provider(db, "wxUsers", "openid", r.param("openid"), r,
                "errcode", 40001));

        // open.weibo.cn, the Weibo user the token was given for.
        server.route("GET", "/2/users/show.json", r -> provider(db, "weiboUsers", "idstr", r.param("uid"), r,
                "error_code", 21332));

        // AccountModel.reportDevice: POST the first time (UID, Platform, AppVersion,
        // DeviceJson, RID), PUT after (RID, IFA, Platform, DeviceJson), the device known by RID.
        StubServer.Handler device = r -> {
            JsonObject record = db.find("devices", "RID", r.param("RID"));
            if (record == null) record = db.add("devices", "ID", new JsonObject());
            for (String name : r.params.keySet()) record.addProperty(name, r.param(name));
            record.addProperty("Method", r.method);
            return StubServer.ok(record);
        };
        server.route("POST", "/App/Api/Device", device);
        server.route("PUT", "/App/Api/Device", device);
    }

    /**
     * The parts of a multipart/form-data body: each text part's value, and for a file part the
     * size of its content ("1234 bytes").
     */
    static Map<String, String> multipart(Request r) {
        Map<String, String> parts = new LinkedHashMap<>();
        String type = String.valueOf(r.header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) return parts;
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (end < 0 || !name.find(0) || name.start() > end) continue;
            String content = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            boolean file = part.substring(0, end).contains("filename=");
            parts.put(name.group(1), file ? content.length() + " bytes"
                    : new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return parts;
    }

    /** Keeps the parts in "uploads" as one record; returns it. */
    static JsonObject upload(Store db, Map<String, String> parts) {
        JsonObject upload = new JsonObject();
        for (Map.Entry<String, String> part : parts.entrySet()) upload.addProperty(part.getKey(), part.getValue());
        return db.add("uploads", "ID", upload);
    }

    /** A platform's user, shown to the holder of its access token; else the platform's error. */
    private static JsonObject provider(Store db, String collection, String idField, String id, Request r,
                                       String codeField, int code) {
        // Only the one id parameter is matched, so a Weibo users/show.json lookup by screen_name
        // instead of uid finds no user here.
        JsonObject user = db.find(collection, idField, id);
        if (user == null || !Store.text(user, "access_token").equals(r.param("access_token"))) {
            return providerError(codeField, code, "invalid access_token");
        }
        JsonObject shown = user.deepCopy();
        shown.remove("access_token");
        shown.remove("code");
        return shown;
    }

    private static JsonObject providerError(String codeField, int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty(codeField, code);
        error.addProperty(codeField.equals("errcode") ? "errmsg" : "error", message);
        return error;
    }

    /** {"isSuccess":true,"errmsg":...,"data":...}: the account endpoints' envelope. */
    static JsonObject answer(String errmsg, Object data) {
        JsonObject body = StubServer.ok(data);
        body.addProperty("errmsg", errmsg);
        return body;
    }

    /** The user as the app reads it: every field but the password, absent ones empty. */
    static JsonObject profile(JsonObject user) {
        JsonObject data = new JsonObject();
        for (String name : new String[]{"UID", "UserName", "NickName", "Avatar", "Sex", "BirthDay", "Email",
                "Occupy", "SkinType", "BoundMobile"}) {
            String value = Store.text(user, name);
            data.addProperty(name, value == null ? "" : value);
        }
        data.addProperty("UserID", Store.text(user, "UID"));
        return data;
    }
}
