/*
 * One fan record from the fans list. Lombok @Data supplies its accessors, equals, hashCode and
 * toString.
 */
package org.ralvabex.fs.promote.fans;

import lombok.Data;

@Data
public class FansCtoModel {
    private String id;

    private String userId;

    private String fansId;

    private String nickName;

    private String avatar;

    private String createTime;

    private Object sortOrder;

    /**
     * Counts start at 0 rather than null when not assigned.
     */
    private Integer reading = 0;

    private Integer fans = 0;

}
