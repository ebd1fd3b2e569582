package org.ralvabex.fs.regist;

import lombok.Data;

/**
 * 注册参数
 */
@Data
public class RegistUserCtoInfo {

    /***
     * 用户名
     */
    String username;

    /**
     * 密码
     */
    String password;

    /**
     * 昵称
     */
    String nickName;
}
