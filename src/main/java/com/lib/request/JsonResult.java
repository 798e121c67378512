/*
 * Holds the node list that ReqDataCallback reads after Gson parsing.
 */
package com.lib.request;

import java.util.ArrayList;

public class JsonResult<T> {
    public ArrayList<NodeBean<T>> nodes;
}
