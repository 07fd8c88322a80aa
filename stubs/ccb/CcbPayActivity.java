/*
 * Stand-in for the CCB (China Construction Bank) payment SDK's pay screen, which can't be had here: it answers
 * at once, as a payment that was not made, with the SDK's result extras errCode and errInfo.
 */
package ccb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CcbPayActivity extends Activity {
    /** The result code of a payment that was not made. */
    public static final String CODE_UNPAID = "-1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("errCode", CODE_UNPAID);
        result.putExtra("errInfo", "未完成支付");
        setResult(RESULT_CANCELED, result);
        finish();
    }
}
