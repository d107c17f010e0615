/*
 * Callback contract that receives an integer state and a string payload.
 */
package com.syvitia.app.datamodel.interfaces;

public interface OnRequestListener {
    public void onCallback(int callbackState,String callbackContent);
}
