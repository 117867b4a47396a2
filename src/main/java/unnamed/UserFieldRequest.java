/*
 * Volley string request that sends an Apikey header and four form parameters: the user field, its
 * value, a fixed app code and the device id that AdConfig reports for the activity.
 */
package unnamed;

import com.github.mylibrary.Notification.UI.Dailoge_Option;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class UserFieldRequest extends StringRequest {

    public final Dailoge_Option activity;
    public final String userField;
    public final String fieldValue;
    public final String apiKey;

    public UserFieldRequest(Dailoge_Option activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
                            String userField, String fieldValue, String apiKey) {
        super(method, url, listener, errorListener);

        this.activity = activity;
        this.userField = userField;
        this.fieldValue = fieldValue;
        this.apiKey = apiKey;
    }


    @Override
    public Map<String, String> getHeaders() {

        // This map replaces Volley's default headers, so Apikey is the only header this request
        // adds.
        HashMap<String, String> params = new HashMap<>();


        params.put("Apikey", apiKey);
        return params;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley encodes these parameters only for methods that carry a body, such as POST.
        Map<String, String> parms = new HashMap<>();
        // Concatenating with an empty string turns a null field into the text "null" instead of
        // throwing.
        parms.put("user_field", userField + "");
        parms.put("field_value", fieldValue + "");
        parms.put("app_code", "YOUR_APP_CODE");
        parms.put("android_id", AdConfig.getAndroidId(activity) + "");
        return parms;
    }
}
