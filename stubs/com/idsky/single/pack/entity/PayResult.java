// Stand-in for the payment SDK's result: not the vendor's code. code 0 is paid.
package com.idsky.single.pack.entity;

public class PayResult {
	public int code;
}
