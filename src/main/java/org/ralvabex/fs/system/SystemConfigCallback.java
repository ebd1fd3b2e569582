/*
 * DefaultCallback fixed to SystemConfigCtoModel, passing that class token to its parent.
 */
package org.ralvabex.fs.system;

import org.ralvabex.fs.common.request.DefaultCallback;

/**
 * 系统设置信息获取回调
 */
public class SystemConfigCallback extends DefaultCallback<SystemConfigCtoModel> {

    public SystemConfigCallback() {
        super(SystemConfigCtoModel.class);
    }
}
