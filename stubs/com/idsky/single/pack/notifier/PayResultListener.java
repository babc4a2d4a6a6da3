// Stand-in for the payment SDK's result listener: not the vendor's code.
package com.idsky.single.pack.notifier;

import com.idsky.single.pack.entity.PayResult;

public interface PayResultListener {
	void onPayNotify(PayResult result);
}
