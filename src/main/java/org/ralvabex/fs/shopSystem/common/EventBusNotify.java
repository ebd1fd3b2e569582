/*
 * Pairs a notification type with an arbitrary payload; Lombok @Data supplies accessors, equals,
 * hashCode and toString.
 */
package org.ralvabex.fs.shopSystem.common;

import lombok.Data;

@Data
public class EventBusNotify {
    private EventBusNotifyTypeEnum type;
    private Object data;
    public EventBusNotify(EventBusNotifyTypeEnum type, Object data) {
        this.type = type;
        this.data = data;
    }

}
