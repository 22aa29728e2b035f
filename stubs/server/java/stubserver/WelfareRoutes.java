// The stub backend's welfare endpoints (NewWelfareFragment, MyCanyuActivity, WelfTryActivity,
// WelfExchangeActivity, MyshowActivity, MyAddress and NewAddress, Welfare_DetailActivity with its
// AddressDialog) and the H5 pages they open: campaigns with their applications ("userJoinCampaigns",
// one a user and campaign; a points exchange lowers the user's Point by the campaign's Point),
// trial reports ("comments", their images in "uploads" under keyNO Comment<ID>), the users'
// addresses, the old-style activities and the recipients their users leave ("activityUserInfos").
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

final class WelfareRoutes {

    private WelfareRoutes() {
    }

    static void register(final StubServer server) {
        final Store db = server.store();

        // WelfareModel "act" / "shai" (IsEnd 2 ongoing, 1 finished, IsPublish) and "myjoin" (UID:
        // the campaigns the user joined); the H5 pages ask by ID. Each with its JoinCount and, for
        // the asking user, IsJoined.
        server.route("GET", "/Comment/Api/Campaigns", r -> {
            final String uid = r.uid();
            List<JsonObject> campaigns = Store.filter(db.list("campaigns"), r, "ID", "IsEnd", "IsPublish");
            if (r.param("ID") == null && r.param("IsEnd") == null && uid != null) {
                campaigns = db.list("campaigns", c -> joined(db, uid, Store.text(c, "ID")) != null);
            }
            List<JsonObject> answer = new ArrayList<>();
            for (JsonObject campaign : Store.sortDescending(campaigns, "ID")) {
                final String id = Store.text(campaign, "ID");
                JsonObject c = campaign.deepCopy();
                c.addProperty("JoinCount", db.count("userJoinCampaigns", j -> id.equals(Store.text(j, "CampaignID"))));
                c.addProperty("IsJoined", uid != null && joined(db, uid, id) != null ? 1 : 0);
                answer.add(c);
            }
            return StubServer.ok(Store.page(answer, r, 30));
        });

        // "申请试用" (UID, AddressID, CampaignID) and "积分兑换" (and Point): one application a user
        // and campaign, to one of the user's addresses, while the campaign runs; an exchange costs
        // the campaign's Point, which the user's balance must cover.
        server.route("POST", "/Comment/Api/UserJoinCampaign", r -> {
            String uid = r.uid();
            JsonObject user = db.find("users", "UID", uid);
            JsonObject campaign = db.find("campaigns", "ID", r.param("CampaignID"));
            JsonObject address = db.find("addresses", "ID", r.param("AddressID"));
            if (user == null || campaign == null) return refuse("没有这个用户或活动");
            if ("1".equals(Store.text(campaign, "IsEnd"))) return refuse("活动已结束");
            if (address == null || !uid.equals(Store.text(address, "UID")) || "1".equals(Store.text(address, "IsDeleted"))) {
                return refuse("请选择收货地址");
            }
            if (joined(db, uid, Store.text(campaign, "ID")) != null) return refuse("您已经参加过这个活动了");
            int price = "2".equals(Store.text(campaign, "CampaignType")) ? Store.number(campaign, "Point") : 0;
            JsonObject join = new JsonObject();
            synchronized (user) {
                if (Store.number(user, "Point") < price) return refuse("积分不足");
                user.addProperty("Point", Store.number(user, "Point") - price);
            }
            join.addProperty("UID", uid);
            join.add("CampaignID", campaign.get("ID"));
            join.add("CampaignType", campaign.get("CampaignType"));
            join.addProperty("Title", Store.text(campaign, "Title"));
            join.addProperty("Point", price);
            join.add("AddressID", address.get("ID"));
            join.addProperty("CreateTime", Store.now());
            return AccountRoutes.answer("", db.add("userJoinCampaigns", "ID", join));
        });

        // MyshowActivity "晒一晒": UID, KeyNO (the campaign's CamKeyNo), CommentTypeID, Comment;
        // data.commentID names the images' keyNO (Comment<ID>) for UploadImg.
        server.route("POST", "/Comment/Api/Comment", r -> {
            if (db.find("users", "UID", r.uid()) == null || Store.isEmpty(r.param("Comment"))
                    || Store.isEmpty(r.param("KeyNO"))) {
                return refuse("评论内容不完整");
            }
            JsonObject comment = new JsonObject();
            for (String name : new String[]{"UID", "KeyNO", "CommentTypeID", "Comment"}) {
                comment.addProperty(name, r.param(name));
            }
            comment.addProperty("CreateTime", Store.now());
            JsonObject data = new JsonObject();
            data.addProperty("commentID", Store.text(db.add("comments", "ID", comment), "ID"));
            return AccountRoutes.answer("", data);
        });

        // The trial pages' reports: comments by KeyNO (and CommentTypeID), newest first, each with
        // its writer's NickName and the addresses of its images.
        server.route("GET", "/Comment/Api/Comments", r -> {
            List<JsonObject> answer = new ArrayList<>();
            for (JsonObject comment : Store.sortDescending(Store.filter(db.list("comments"), r, "KeyNO", "CommentTypeID"), "ID")) {
                final String keyNO = "Comment" + Store.text(comment, "ID");
                JsonObject c = comment.deepCopy();
                JsonObject user = db.find("users", "UID", Store.text(comment, "UID"));
                c.addProperty("NickName", user == null ? "" : Store.text(user, "NickName"));
                List<String> images = new ArrayList<>();
                for (JsonObject upload : db.list("uploads", u -> keyNO.equals(Store.text(u, "keyNO")))) {
                    images.add(Store.text(upload, "Url"));
                }
                c.add("Images", StubServer.GSON.toJsonTree(images));
                answer.add(c);
            }
            return StubServer.ok(Store.page(answer, r, 20));
        });

        // MyAddressModel / WelfareModel "GetAddress": the user's addresses, oldest first.
        server.route("GET", "/Comment/Api/Addresss", r -> {
            final String uid = r.uid();
            return AccountRoutes.answer("", Store.page(db.list("addresses", a -> uid != null
                    && uid.equals(Store.text(a, "UID")) && !"1".equals(Store.text(a, "IsDeleted"))), r, 15));
        });

        // NewAddress: POST a new address; PUT by ID the fields to change (edit, Default,
        // IsDeleted). A default address makes the user's others not default. Answered with an
        // HTTP error when the user or the address is not there.
        StubServer.Handler saveAddress = r -> {
            String uid = r.uid();
            if (db.find("users", "UID", uid) == null) return new Reply(400, "text/plain", new byte[0]);
            JsonObject address;
            if ("POST".equals(r.method)) {
                address = new JsonObject();
                address.addProperty("UID", Long.parseLong(uid));
                address.addProperty("IsDeleted", 0);
                address.addProperty("Default", "0");
                address.addProperty("CreateTime", Store.now());
                db.add("addresses", "ID", address);
            } else {
                address = db.find("addresses", "ID", r.param("ID"));
                if (address == null || !uid.equals(Store.text(address, "UID"))) return new Reply(404, "text/plain", new byte[0]);
            }
            for (String name : new String[]{"AddressNickName", "AddressMobile", "AddressProvince", "AddressCity",
                    "AddressArea", "AddressDetail", "Default", "IsDeleted"}) {
                if (r.param(name) != null) address.addProperty(name, r.param(name));
            }
            if ("1".equals(Store.text(address, "Default"))) {
                for (JsonObject other : db.list("addresses", a -> uid.equals(Store.text(a, "UID")))) {
                    if (other != address) other.addProperty("Default", "0");
                }
            }
            return AccountRoutes.answer("", address);
        };
        server.route("POST", "/Comment/Api/Address", saveAddress);
        server.route("PUT", "/Comment/Api/Address", saveAddress);

        // Welfare_DetailActivity "weburl" and the #/activitydetail/ page: the activity (Title,
        // ImageUrl, WebUrl, IsEnd, ...) with its JoinCount.
        server.route("*", "/MeiDeNi/Activity/FetchActivityDetail/", r -> {
            final String id = r.param("ActivityID");
            JsonObject activity = db.find("activities", "ID", id);
            JsonObject body = new JsonObject();
            body.addProperty("IsSuccess", activity != null);
            if (activity != null) {
                JsonObject data = activity.deepCopy();
                data.addProperty("JoinCount", db.count("activityUserInfos", i -> id.equals(Store.text(i, "ActivityID"))));
                body.add("Data", data);
            }
            return body;
        });

        // AddressDialog's AvatarTask: the signed-in user's (Cookie UID) Data.Avatar.
        server.route("POST", "/MeiDeNi/User/FetchUserDetail", r -> {
            JsonObject user = db.find("users", "UID", r.uid());
            JsonObject body = new JsonObject();
            body.addProperty("IsSuccess", user != null);
            if (user != null) body.add("Data", AccountRoutes.profile(user));
            return body;
        });

        // AddressDialog's SubmitInfoTask: RealName, City, Mobile, Address, ActivityID and the Cookie
        // UID, a participant's (AddJoinActivityUserInfo) or a winner's (AddCommentWinUserInfo)
        // recipient; IsSuccess as text.
        StubServer.Handler recipient = r -> {
            JsonObject info = new JsonObject();
            info.addProperty("Kind", r.path.contains("Win") ? "win" : "join");
            info.addProperty("UID", r.uid());
            for (String name : new String[]{"RealName", "City", "Mobile", "Address", "ActivityID"}) {
                if (Store.isEmpty(r.param(name))) return recipientAnswer(false);
                info.addProperty(name, r.param(name));
            }
            if (db.find("activities", "ID", r.param("ActivityID")) == null) return recipientAnswer(false);
            db.add("activityUserInfos", "ID", info);
            return recipientAnswer(true);
        };
        server.route("POST", "/MeiDeNi/Activity/AddJoinActivityUserInfo", recipient);
        server.route("POST", "/MeiDeNi/User/AddCommentWinUserInfo", recipient);
    }

    private static JsonObject joined(Store db, String uid, String campaignId) {
        for (JsonObject join : db.list("userJoinCampaigns", j -> uid.equals(Store.text(j, "UID")))) {
            if (campaignId.equals(Store.text(join, "CampaignID"))) return join;
        }
        return null;
    }

    private static JsonObject recipientAnswer(boolean success) {
        JsonObject body = new JsonObject();
        body.addProperty("IsSuccess", String.valueOf(success));
        return body;
    }

    private static JsonObject refuse(String errmsg) {
        JsonObject body = new JsonObject();
        body.addProperty("isSuccess", false);
        body.addProperty("errmsg", errmsg);
        body.add("data", null);
        return body;
    }
}
