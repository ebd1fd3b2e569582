package org.ralvabex.fs.login;

import lombok.Data;

/**
 * 通用返回结果: plain results arrive wrapped as {"content": ...}; login also returns the token.
 */
@Data
public class LoginCtoModel {

    String content;

    /**
     * 登录令牌, sent back in the "authorities" header
     */
    String token;
}
