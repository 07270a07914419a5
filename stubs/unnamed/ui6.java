// Stand-in for the obfuscated ads response record: outcome, error, response and signals, built into a Bundle.
package unnamed;

import android.os.Bundle;

public class ui6 {
    public r93 error;
    public boolean success;
    public e24 response;
    public String signals;

    public void c(r93 error) {
        this.error = error;
    }

    public void g(boolean success) {
        this.success = success;
    }

    public void d(e24 response) {
        this.response = response;
    }

    public void e(String signals) {
        this.signals = signals;
    }

    public Bundle i() {
        Bundle record = new Bundle();
        record.putBoolean("success", success);
        if (error != null) {
            record.putInt("error_code", error.a);
            record.putString("error_message", error.b);
        }
        if (response != null) {
            record.putString("ad_unit_id", response.a_6);
        }
        record.putString("signals", signals);
        return record;
    }
}
