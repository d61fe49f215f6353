/*
 * Holds one locally cached chat friend with a user id, a display name, a portrait address and a
 * local row id. It can be built empty and filled through setters, or filled all at once through
 * the four-argument constructor.
 */
package com.dalvirex.qm.bean;

/**
 * 本地缓存的聊天好友（tb_userinfo 表的一行）：融云用户id、昵称、头像地址。
 */
public class EntityFriend {

    private String userId;
    private String userName;
    private String portraitUri;
    /**
     * Row id of the local record; an int that stays 0 when the no-argument constructor is used and
     * set_id is never called.
     */
    private int _id;

    public EntityFriend() {
    }

    public EntityFriend(String userId, String userName, String portraitUri, int _id) {
        this.userId = userId;
        this.userName = userName;
        this.portraitUri = portraitUri;
        this._id = _id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPortraitUri() {
        return portraitUri;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    @Override
    public String toString() {
        // Leaves out _id, so two entries that differ only in row id print the same.
        return "EntityFriend{userId=" + userId + ", userName=" + userName + ", portraitUri=" + portraitUri + "}";
    }
}
