/*
 * Contract for reading PlaybackInfo from a JSON object with a JsonContext.
 */
package app.media;

import actions.JsonContext;

import org.json.JSONException;
import org.json.JSONObject;

public interface Parser {
    PlaybackInfo parseFromJson(JsonContext jsonContext, JSONObject json) throws JSONException;
}
