/*
 * A countdown that shows the remaining seconds on a button and restores the button when time runs
 * out.
 */
package org.ralvabex.fs.mobile;

import android.os.CountDownTimer;
import android.widget.Button;

public class TimeCount extends CountDownTimer {
    Button button;

    public TimeCount(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        // Whole seconds come from integer division; for example, 45,300 ms left shows 45.
        button.setText(millisUntilFinished / 1000 + "秒重新获取");
    }

    @Override
    public void onFinish() {
        button.setClickable(true);
        // Both flags are reset because the activity disables the button before requesting a code.
        button.setEnabled(true);
        button.setText("获取验证码");
    }
}
