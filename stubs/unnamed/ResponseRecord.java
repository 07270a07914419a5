// Stand-in for the ads response record: outcome, error, response and signals, built into a Bundle.
package unnamed;

import android.os.Bundle;

public class ResponseRecord {
    public AdError error;
    public boolean success;
    public AdResponseEntry response;
    public String signals;

    public void setError(AdError error) {
        this.error = error;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setResponse(AdResponseEntry response) {
        this.response = response;
    }

    public void setSignals(String signals) {
        this.signals = signals;
    }

    public Bundle toBundle() {
        Bundle record = new Bundle();
        record.putBoolean("success", success);
        if (error != null) {
            record.putInt("error_code", error.code);
            record.putString("error_message", error.message);
        }
        if (response != null) {
            record.putString("ad_unit_id", response.adUnitId);
        }
        record.putString("signals", signals);
        return record;
    }
}
