// The stub backend's account endpoints (LoginActivity, RegisterActivity, the third-party logins,
// BindPhoneActivity, SystemSettingActivity, CollectUploader): users, logins, devices, user
// operations and tracking records, kept in the store; and the WeChat and Weibo REST lookups the
// app makes on their fixed hosts, answered from the users those platforms hold ("wxUsers",
// "weiboUsers": who signs in there, seeded), as a provider would.
package stubserver;

import com.google.gson.JsonObject;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(final StubServer server) {
        final Store db = server.store();

        // AccountPresenter "UserLogin": UserName and the MD5 of the password; data.IsLogined and,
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

        // AccountPresenter.reportDevice: POST the first time (UID, Platform, AppVersion,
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
