/*
 * Carries one record of six text fields and a boolean, and can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must write and read the
 * fields in the same order, because a Parcel stores values by position, not by name. CREATOR is
 * what the platform calls to rebuild instances.
 */
package com.fenranex.mup004.bean.myprofile;

import android.os.Parcel;
import android.os.Parcelable;

public class MyMeiDabean implements Parcelable{

    private String ID;
    private String TryMakeupID;
    private String MakeupEffectID;
    private String ImageUrl;
    private String VideoLink;
    private String LikeCount;
    private boolean HasVideo;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTryMakeupID() {
        return TryMakeupID;
    }

    public void setTryMakeupID(String TryMakeupID) {
        this.TryMakeupID = TryMakeupID;
    }

    public String getMakeupEffectID() {
        return MakeupEffectID;
    }

    public void setMakeupEffectID(String MakeupEffectID) {
        this.MakeupEffectID = MakeupEffectID;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getVideoLink() {
        return VideoLink;
    }

    public void setVideoLink(String VideoLink) {
        this.VideoLink = VideoLink;
    }

    public String getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(String LikeCount) {
        this.LikeCount = LikeCount;
    }

    public boolean isHasVideo() {
        return HasVideo;
    }

    public void setHasVideo(boolean HasVideo) {
        this.HasVideo = HasVideo;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, which fits because only strings and a
        // byte are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives it back as null, so unset fields survive
        // the round trip.
        dest.writeString(this.ID);
        dest.writeString(this.TryMakeupID);
        dest.writeString(this.MakeupEffectID);
        dest.writeString(this.ImageUrl);
        dest.writeString(this.VideoLink);
        dest.writeString(this.LikeCount);
        // The boolean travels as one byte: true writes 1, false writes 0, and the reader treats
        // any non-zero byte as true.
        dest.writeByte(this.HasVideo ? (byte) 1 : (byte) 0);
    }

    public MyMeiDabean() {
    }

    /**
     * Adding a field means adding a write in writeToParcel and a read here at the same position;
     * if the two orders differ, every later value lands in the wrong field.
     */
    protected MyMeiDabean(Parcel in) {
        this.ID = in.readString();
        this.TryMakeupID = in.readString();
        this.MakeupEffectID = in.readString();
        this.ImageUrl = in.readString();
        this.VideoLink = in.readString();
        this.LikeCount = in.readString();
        this.HasVideo = in.readByte() != 0;
    }

    /**
     * The platform looks up this public static CREATOR field by name when unparceling; newArray
     * only allocates an array of nulls of the given size.
     */
    public static final Parcelable.Creator<MyMeiDabean> CREATOR = new Parcelable.Creator<MyMeiDabean>() {
        @Override
        public MyMeiDabean createFromParcel(Parcel source) {return new MyMeiDabean(source);
        }

        @Override
        public MyMeiDabean[] newArray(int size) {
            return new MyMeiDabean[size];
        }
    };
}
