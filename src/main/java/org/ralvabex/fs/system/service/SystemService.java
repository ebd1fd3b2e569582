/*
 * Fetches the column list by passing the DTO to AppHttpUtils.request with the system/column URL;
 * the result is delivered through a callback typed to SystemColumnListCtoModel.
 */
package org.ralvabex.fs.system.service;

import org.ralvabex.fs.common.request.AppHttpUtils;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.request.Urls;
import org.ralvabex.fs.system.SystemColumnListCtoModel;
import org.ralvabex.fs.system.dto.SystemColumnDTO;

/**
 * 服务
 */
public class SystemService {

    /**
     * 获取栏目列表
     */
    public static void column (SystemColumnDTO dto, DefaultCallback<SystemColumnListCtoModel> callback){
        AppHttpUtils.request(Urls.createUrl("system/column"), dto,callback);
    }

}
