/* Stand-in for the Alipay app-payment SDK (vendor SDK, not served by any registry): the payment task that
 * CommonPay.zfbPay runs. No payment is made: every order is answered unpaid, resultStatus "6001" (the user
 * left the payment). */
package billing;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "未支付");
        return result;
    }
}
