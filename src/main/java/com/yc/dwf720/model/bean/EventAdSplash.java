package com.yc.dwf720.model.bean;

/**
 * Posted on EventBus when a splash ad would show; the selected ConfigFragment page answers it.
 */
public class EventAdSplash {
}
