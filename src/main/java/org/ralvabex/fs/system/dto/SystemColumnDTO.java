/*
 * Query parameter for the column list; the constructor stores the column id in cateId.
 */
package org.ralvabex.fs.system.dto;

import lombok.Data;

/**
* 栏目查询的参数模型类
*/
@Data
public class SystemColumnDTO {

    public SystemColumnDTO(String columnId) {
        cateId = columnId;
    }

    String cateId;

}
