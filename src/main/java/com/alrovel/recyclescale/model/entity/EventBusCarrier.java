package com.alrovel.recyclescale.model.entity;

/**
 * EventBus message: a type ("1", "clear", "error", "C100", ...) and its payload.
 */
public class EventBusCarrier {
    private String eventType;
    private Object object;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
