/*
 * Wraps the outcome of one API call: the raw response object, any exception, and an error flag
 * that is 1 when an exception is present and 0 otherwise.
 */
package com.telnorel.musisnow.api.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ATAPIResponse {
    public ArrayList items;
    public Map<String, Object> infomation;
    public boolean hasNextPart;
    public String title;
    public Object response;
    public Exception exception;
    public int error;

    public ATAPIResponse(Object res, Exception err) {
        items = new ArrayList();
        infomation = new HashMap<>();
        title = "";
        response = res;
        exception = err;
        if (err != null) {
            error = 1;
        } else {
            error = 0;
        }
    }
}
