package org.ralvabex.fs.login;

import lombok.Data;

/**
 * 登录参数
 */
@Data
public class LoginCtoInfo {

    /**
     * 用户名(RSA加密)
     */
    String username;

    /**
     * 密码(RSA加密)
     */
    String password;

    /**
     * 微信授权码
     */
    String code;
}
