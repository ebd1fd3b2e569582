/*
 * Lombok data class for the locally persisted user profile, with sex held as one of the three SEX_
 * constants.
 */
package org.ralvabex.fs.user;

import lombok.Data;

/**
 * 本地持久化数据结构
 */
@Data
public class UserInfoCtoModel {
    /**
     * Allowed values for sex.
     */
    public static final int SEX_UNKONOW = 0;
    public static final int SEX_MAN = 1;
    public static final int SEX_WOMEN = 2;
    private String id;
    private String name;
    private String avatar;
    private String nickName;//昵称
    private String mobile;
    private String email;
    private String address;
    /**
     * Boxed, so besides 0, 1 or 2 it can also be null.
     */
    private Integer sex;// 1:男,2:女,0未知
    private Integer postal;//邮政编号
    private String sharecode;
}
