/*
 * Serializable container for a typed request and result plus integer action and what codes.
 */
package com.telnono.main.baseplatform.common.action;

import java.io.Serializable;

public class RMessage<T> implements Serializable{
    private T result;
    public int action;
    public int what;
    private T request;
    
}
