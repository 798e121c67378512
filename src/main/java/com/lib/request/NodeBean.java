/*
 * One node: name and preview start empty; resources has type T.
 */
package com.lib.request;

public class NodeBean<T> {
    public String name = "";
    public String preview = "";
    public T resources;
}
