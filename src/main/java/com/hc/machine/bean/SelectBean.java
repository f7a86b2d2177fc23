/*
 * Pairs a display key with an integer value for selection lists.
 */
package com.hc.machine.bean;

/**
 * 选择通用bean
 *
 */
public class SelectBean {
    public String key;
    public int value;

    public SelectBean(String key, int value) {
        this.key = key;
        this.value = value;
    }
}
