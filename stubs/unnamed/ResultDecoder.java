// Stand-in for the ads SDK's JS result decoder: turns the JSON reply into the output.
package unnamed;

import org.json.JSONObject;

public interface ResultDecoder<O> {
    O decode(JSONObject result) throws Exception;
}
