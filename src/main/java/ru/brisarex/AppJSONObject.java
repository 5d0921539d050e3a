/*
 * Parses text into an org.json object, returning an empty object for null and rethrowing any
 * failure as an Exception carrying the text.
 */
package ru.brisarex;

import org.json.JSONObject;

public class AppJSONObject {
    public static JSONObject createJSONObject(String text) throws Exception {
        try {
            if(text == null){
                return new JSONObject();
            }else {
                // strip the byte order mark
                return new JSONObject(text.replace("\uFEFF", ""));
            }
        }catch (Throwable tr){
            throw new Exception(text, tr);
        }
    }
}
